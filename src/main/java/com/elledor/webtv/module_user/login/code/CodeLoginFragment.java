/*
 * Runs the SMS-code login: the user types a phone number and a received code, and a presenter
 * requests the code and submits the login, answering through the view callbacks below. Requesting
 * a code starts a 60-second countdown that keeps the code button disabled; the countdown ending or
 * a send failure resets the button. A login either succeeds, which saves the user info and
 * finishes the host activity, or asks for the profile-completion route with the phone and code;
 * that screen's 777 result finishes the host as well. The click handlers use the presenter, dialog
 * and timer that initViews creates, so initData must run first.
 */
package com.elledor.webtv.module_user.login.code;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.elledor.webtv.module_user.util.LoginUtils;

import es.dmoral.toasty.Toasty;

public class CodeLoginFragment extends BaseFragment implements CodeLoginContract.CodeLoginView {
    @BindView(R2.id.btncode)
    public Button btncode;
    @BindView(R2.id.editcode)
    public EditText editcode;
    @BindView(R2.id.phononum)
    public EditText phononum;
    @BindView(R2.id.login)
    public Button login;

    /**
     * Kept so onDestroyView can detach the inflated layout from its parent and drop the reference.
     */
    public View rootView;
    public LoadingDialog.Builder loadingBuilder;
    public CodeLoginContract.CodeLoginPresenterModel presenter;
    /**
     * Shared by sendCode, resetCodeButton and onDestroyView; it is null after the view is
     * destroyed, which is why resetCodeButton checks it.
     */
    public CountDownTimer countDownTimer;

    public void onLoadStarted() {}

    public void onLoadFinished() {}

    public void onRetry() {}

    public void onNoData() {}

    public void onEmptyData() {}

    @Override
    public void initData() {
        initViews();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.login_fragment_code_login, container, false);
        return rootView;
    }

    private void initViews() {
        presenter = new CodeLoginPresenterModel(this);
        loadingBuilder = new LoadingDialog.Builder(getActivity());
        loadingBuilder.setMessage("登录中...");
        loadingBuilder.setCancelable(false);
        loadingBuilder.setShowMessage(true);

        // 统一的文本变化监听器
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The button only needs both fields non-empty; whether the phone is valid is
                // checked later in submitLogin. For example, phone "138" with code "1234" enables
                // the button, but submitLogin rejects the phone.
                boolean canLogin = !TextUtils.isEmpty(editcode.getText().toString())
                        && !TextUtils.isEmpty(phononum.getText().toString());
                login.setEnabled(canLogin);
            }
        };

        editcode.addTextChangedListener(watcher);
        phononum.addTextChangedListener(watcher);

        // Counts down 60 000 ms in 1 000 ms ticks; integer division shows whole seconds left, so
        // 59 500 ms remaining displays 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btncode.setText(millisUntilFinished / 1000 + "s后重新获取");
            }
            @Override
            public void onFinish() {
                resetCodeButton();
            }
        };
    }

    @OnClick({R2.id.btncode, R2.id.login})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btncode) {
            sendCode();
        } else if (id == R.id.login) {
            submitLogin();
        }
    }

    private void sendCode() {
        String phone = phononum.getText().toString();
        if (StringUtils.isPhoneNumber(phone)) {
            // The countdown starts and the button is disabled before the request goes out, so
            // repeated taps cannot send again; onCodeSendFailed undoes this if the send fails.
            countDownTimer.start();
            btncode.setEnabled(false);
            presenter.getCode(phone);
        } else {
            Toasty.normal(getContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }

    private void submitLogin() {
        String phone = phononum.getText().toString();
        // Only the phone is validated here; the code just has to be non-empty for the button to be
        // enabled.
        if (!StringUtils.isPhoneNumber(phone)) {
            Toasty.normal(getContext(), "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog cannot be cancelled, so every login outcome callback (success,
        // navigateToPerfect, onLoginFailed, onSubmitFailed) dismisses it.
        loadingBuilder.show();
        presenter.login(
                phononum.getText().toString().trim(),
                editcode.getText().toString().trim()
        );
    }

    @Override
    public void onCodeSent() {
        // An answer that comes after the user has switched to another login mode is dropped.
        if (getContext() == null) {
            return;
        }
        Toasty.normal(getContext(), "验证码已发送，请耐心等待...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginSuccess(UserInfoBean userInfoBean) {
        loadingBuilder.dismiss();
        Toasty.normal(getContext(), "登录成功！", Toast.LENGTH_SHORT).show();
        // Stores the user with the tag "accountLogin"; the same sign-in finished through
        // PerfectActivity uses "phoneLogin" instead.
        LoginUtils.saveLoginInfo(userInfoBean, "accountLogin");
        getActivity().finish();
    }

    @Override
    public void navigateToPerfect() {
        loadingBuilder.dismiss();
        Bundle bundle = new Bundle();
        // Reads and trims the fields again, so the profile screen receives the same phone and code
        // that were sent with the login.
        bundle.putString("phone", phononum.getText().toString().trim());
        bundle.putString("code", editcode.getText().toString().trim());
        // Starts the profile screen with request code 777; onActivityResult closes the host only
        // when that screen also returns 777, so backing out of it leaves this login open.
        RouterManager.navigateWithTransitionForResult(
                getActivity(),
                "/users/perfect",
                R.anim.open_next,
                R.anim.close_main,
                777,
                bundle
        );
    }

    @Override
    public void onCodeSendFailed(String error) {
        // When the fragment is detached the button reset is skipped as well as the toast.
        if (getContext() == null) {
            return;
        }
        Toasty.normal(getContext(), error, Toast.LENGTH_SHORT).show();
        resetCodeButton();
    }

    @Override
    public void onLoginFailed(String error) {
        loadingBuilder.dismiss();
        Toasty.normal(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubmitFailed(String error) {
        loadingBuilder.dismiss();
        Toasty.normal(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    private void resetCodeButton() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        btncode.setText("获取验证码");
        btncode.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 777: PerfectActivity sets result 777 only after a successful login.
        if (requestCode == 777 && resultCode == 777) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further ticks from writing to btncode after the view is gone; nulling
        // it makes a later resetCodeButton skip the cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        rootView = null;
    }
}
