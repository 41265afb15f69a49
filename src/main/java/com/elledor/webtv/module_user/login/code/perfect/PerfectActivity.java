/*
 * Completes a new user's profile after an SMS login: the router supplies the phone and code, and
 * the user enters a required nickname and an optional invitation code. Tapping complete checks the
 * nickname for illegal characters, shows a non-cancellable loading dialog and passes all four
 * values to the presenter. Success saves the user info, returns result 777 to the caller and
 * finishes; failure dismisses the dialog and shows the error so the user can retry.
 */
package com.elledor.webtv.module_user.login.code.perfect;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.elledor.webtv.module_user.util.LoginUtils;

import es.dmoral.toasty.Toasty;

@Route(path = "/users/perfect")
public class PerfectActivity extends BaseActivity implements PerfectContract.PerfectView {
    /**
     * Filled from the bundle keys "phone" and "code", which CodeLoginFragment sets from its
     * trimmed input.
     */
    @Autowired(name = "phone")
    public String phone;
    @Autowired(name = "code")
    public String code;

    @BindView(R2.id.editname)
    public EditText editname;
    @BindView(R2.id.editinvitation)
    public EditText editinvitation;
    @BindView(R2.id.complete)
    public Button complete;

    public LoadingDialog.Builder loadingBuilder;
    public PerfectContract.PerfectPresenterModel presenter;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_aerfect2;
    }

    @Override
    public void onImmersionBarReady(ImmersionBar bar) {
        setDefaultImmersionBar();
    }

    @Override
    public void initData() {
        initViews();
    }

    /**
     * No base-class presenter; the screen builds its own PerfectPresenterModel in initViews.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void setListener() {
    }

    @OnClick({R2.id.login_back, R2.id.complete})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_back) {
            finish();
        } else if (id == R.id.complete) {
            String nickname = editname.getText().toString();
            // Only illegal characters are checked here; an empty nickname cannot reach this point
            // while the watcher keeps complete disabled.
            if (StringUtils.containsIllegalChars(nickname)) {
                Toasty.normal(this, "昵称含非法字符", Toast.LENGTH_SHORT).show();
                return;
            }

            loadingBuilder.show();
            String invitation = editinvitation.getText().toString();
            // The nickname is sent untrimmed, while the invitation is sent as "" when empty and
            // trimmed otherwise, so " abc " becomes "abc".
            presenter.completeInfo(
                    phone,
                    code,
                    editname.getText().toString(),
                    TextUtils.isEmpty(invitation) ? "" : invitation.trim()
            );
        }
    }

    private void initViews() {
        presenter = new PerfectPresenterModel(this);
        loadingBuilder = new LoadingDialog.Builder(this);
        loadingBuilder.setMessage("登录中...");
        loadingBuilder.setCancelable(false);
        loadingBuilder.setShowMessage(true);

        editname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated on every nickname edit: clearing the field disables complete again.
                complete.setEnabled(!TextUtils.isEmpty(editname.getText().toString()));
            }
        });
    }

    @Override
    public void onLoginSuccess(UserInfoBean userInfoBean) {
        loadingBuilder.dismiss();
        Toasty.normal(this, "登录成功！", Toast.LENGTH_SHORT).show();
        LoginUtils.saveLoginInfo(userInfoBean, "phoneLogin");
        // 777 is the result that CodeLoginFragment waits for to finish its own host activity.
        setResult(777);
        finish();
    }

    @Override
    public void onLoginFailed(String error) {
        loadingBuilder.dismiss();
        Toasty.normal(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
