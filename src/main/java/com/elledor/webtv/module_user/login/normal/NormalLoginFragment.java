/*
 * Lets a user log in with phone number and password. The click handler checks the input, shows a
 * blocking loading dialog and posts the phone with an MD5 of the password, then dismisses the
 * dialog on either result. Success saves the returned user through LoginUtils under the
 * accountLogin type; failure shows a toast. initData must run before any login click, because the
 * handler uses the dialog builder it creates. The forget button routes to the password-reset
 * screen instead.
 */
package com.elledor.webtv.module_user.login.normal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.Md5Builder;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.elledor.webtv.module_user.util.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.base.Url;

import es.dmoral.toasty.Toasty;

/**
 * 手机号与密码登录，密码以MD5发送；忘记密码到/users/newmodify
 */
public class NormalLoginFragment extends BaseFragment {
    @BindView(R2.id.phononum)
    public EditText phononum;
    @BindView(R2.id.editpassword)
    public EditText editpassword;
    @BindView(R2.id.login)
    public Button login;

    /**
     * Built in initData. It is not cancelable, so the user cannot dismiss it while the request
     * runs.
     */
    public LoadingDialog.Builder loadingBuilder;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_fragment_normal_login, container, false);
    }

    @Override
    public void initData() {
        loadingBuilder = new LoadingDialog.Builder(getActivity());
        loadingBuilder.setMessage("登录中...");
        loadingBuilder.setCancelable(false);
        loadingBuilder.setShowMessage(true);
    }

    @OnClick({R2.id.login, R2.id.forget})
    public void onClick(View v) {
        // Both buttons share this handler. The forget check returns early, so that path never
        // validates input or starts a request.
        if (v.getId() == R.id.forget) {
            RouterManager.navigateTo("/users/newmodify");
            return;
        }
        // Only the phone is trimmed. The password keeps any surrounding spaces, and they become
        // part of the hash.
        String phone = phononum.getText().toString().trim();
        String password = editpassword.getText().toString();
        if (!StringUtils.isPhoneNumber(phone)) {
            Toasty.normal(getContext(), "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty password is rejected here, but any non-empty one, even a single space, goes on
        // to the server.
        if (TextUtils.isEmpty(password)) {
            Toasty.normal(getContext(), "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Shown before the request so that both callbacks can dismiss it; each callback calls
        // dismiss once.
        loadingBuilder.show();
        EasyHttp.post(Url.NORMAL_USER_LOGIN)
                .params("phone", phone)
                .params("password", Md5Builder.md5(password))
                .execute(new SimpleCallBack<UserInfoBean>() {
                    @Override
                    public void onError(ApiException e) {
                        loadingBuilder.dismiss();
                        // A positive error code shows the server's own message; zero or below
                        // shows the generic network-failure text.
                        Toasty.normal(getContext(), e.getCode() > 0 ? e.getMessage() : "网络异常，登录失败！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(UserInfoBean user) {
                        loadingBuilder.dismiss();
                        Toasty.normal(getContext(), "登录成功！", Toast.LENGTH_SHORT).show();
                        // Persisting the login is left to LoginUtils; this fragment neither closes
                        // nor navigates after success.
                        LoginUtils.saveLoginInfo(user, "accountLogin");
                    }
                });
    }
}
