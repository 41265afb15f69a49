/*
 * Shows the signed-in user's invite card: avatar, nickname, invite code, and a QR image view that
 * is handed to UserShareUtil. initData builds the views and the share helper. The click handler
 * passes each share button to the helper with a platform key, or calls the helper's message or
 * copy method. onDestroy releases the helper before the activity is torn down.
 */
package com.elledor.webtv.module_user.share;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;

@Route(path = "/users/shareFacingtwo")
public class ShareFacingtwo extends BaseActivity {

    @BindView(R2.id.describe2)
    public TextView describe2;
    @BindView(R2.id.userImg)
    public ImageView userImg;
    @BindView(R2.id.username)
    public TextView username;
    @BindView(R2.id.share_code)
    public TextView share_code;
    @BindView(R2.id.qrimg)
    public ImageView qrimg;

    public UserShareUtil shareUtil;

    @Override
    public void onImmersionBarReady(ImmersionBar immersionBar) {
        setDefaultImmersionBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_share_qrcode;
    }

    @Override
    public void initData() {
        initView();
    }

    private void initView() {
        // The invite line embeds the app name from string resources.
        describe2.setText("立刻扫码，我在" + getString(R.string.app_name) + "等你");
        String headIconUrl = CommonUtils.getInstance().getHeadIcon();
        Glide.with(this).load(headIconUrl)
                .apply(new RequestOptions()
                        .centerCrop()
                        .error(R.drawable.comment_head_default)
                        .transform(new GlideCircleTransform(this)))
                .into(userImg);

        String shareCode = CommonUtils.getInstance().getInviteCode();
        share_code.setText(shareCode);

        String username_text = CommonUtils.getInstance().getNickName();
        username.setText(username_text);

        // Created in initData; onClick and onDestroy both use it, so it must exist before any
        // click or teardown.
        shareUtil = new UserShareUtil(this, 200, qrimg);
    }

    public void initWidget() {

    }

    /**
     * The annotation needs R2 ids because it requires constants, while the runtime comparison uses
     * R ids; in a library module R ids are not final, so a switch cannot be used here.
     */
    @OnClick({R2.id.back, R2.id.share_circle, R2.id.share_wechat, R2.id.share_qq, R2.id.share_message, R2.id.share_code_copy})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.share_circle) {
            shareUtil.share("Circle");
        } else if (id == R.id.share_wechat) {
            shareUtil.share("WeiXin");
        } else if (id == R.id.share_qq) {
            shareUtil.share("QQ");
        } else if (id == R.id.share_message) {
            shareUtil.shareMessage();
        } else if (id == R.id.share_code_copy) {
            shareUtil.copyShareCode();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        // Released before the base class teardown runs.
        shareUtil.release();
        super.onDestroy();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }
}
