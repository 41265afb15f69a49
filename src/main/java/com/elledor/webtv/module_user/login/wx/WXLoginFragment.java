/*
 * Starts WeChat login through the UMeng share API. Once the user's WeChat profile arrives, it
 * opens the phone-binding screen for a result, passing that profile in a bundle. Cancel and error
 * each show a toast and stop there. Nothing is saved in this class; the login continues on the
 * binding screen.
 */
package com.elledor.webtv.module_user.login.wx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.OnClick;

import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import es.dmoral.toasty.Toasty;

/**
 * 微信快捷登录：取得微信资料后到/users/binding绑定手机号；绑定后保存登录时登录页随之关闭
 */
public class WXLoginFragment extends BaseFragment {

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_fragment_wx_login, container, false);
    }

    /**
     * Nothing needs to be set up before the click.
     */
    @Override
    public void initData() {
    }

    @OnClick(R2.id.wxlogin)
    public void onClick(View v) {
        // getPlatformInfo fetches the user's profile, not just an authorization, so the callback's
        // map holds the profile fields read below.
        UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Only uid, name, gender and iconurl are copied. A key missing from the map stores
                // null in the bundle.
                Bundle bundle = new Bundle();
                bundle.putString("uid", data.get("uid"));
                bundle.putString("name", data.get("name"));
                bundle.putString("gender", data.get("gender"));
                bundle.putString("iconurl", data.get("iconurl"));
                // The activity, not the fragment, is passed as the caller, together with request
                // code 666.
                RouterManager.navigateForResultWithBundle(getActivity(), "/users/binding", bundle, 666);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // If t.getMessage() is null, string concatenation makes the toast end in the text
                // null.
                Toasty.normal(getContext(), "微信登录失败：" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toasty.normal(getContext(), "已取消微信登录", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
