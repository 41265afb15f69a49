/*
 * Resets a password using the phone number and an SMS code. Requesting a code follows the same
 * 60-second countdown pattern as the code login: the button is disabled while it runs, and a send
 * failure or the end of the countdown restores it. Submitting checks the phone format, a minimum
 * password length and that the two passwords match, then sends the phone, an MD5 hash of the
 * password and the code to the presenter. Success deletes the stored "token" and "login" entries,
 * posts a logged-out event on the bus and finishes; the screen is also reported to analytics on
 * resume and pause.
 */
package com.elledor.webtv.module_user.login.modifypwd;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.Md5Builder;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

@Route(path = "/users/newmodify")
public class NewModifyActivity extends BaseActivity implements NewModifyContract.NewModifyView {
    @BindView(R2.id.phononum)
    public EditText phononum;
    @BindView(R2.id.editcode)
    public EditText editcode;
    @BindView(R2.id.editpassword)
    public EditText editpassword;
    @BindView(R2.id.editconfirmpassword)
    public EditText editconfirmpassword;
    @BindView(R2.id.btncode)
    public Button btncode;
    @BindView(R2.id.confirm)
    public Button confirm;

    public CountDownTimer countDownTimer;
    public NewModifyContract.NewModifyPresenterModel presenter;
    public LoadingDialog.Builder loadingBuilder;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_new_modify;
    }

    @Override
    public void onImmersionBarReady(ImmersionBar bar) {
        setDefaultImmersionBar();
    }

    @Override
    public void initData() {
        initViews();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void setListener() {
    }

    @OnClick({R2.id.login_back, R2.id.confirm, R2.id.btncode})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_back) {
            finish();
        } else if (id == R.id.btncode) {
            sendCode();
        } else if (id == R.id.confirm) {
            submitNewPassword();
        }
    }

    private void sendCode() {
        String phone = phononum.getText().toString();
        if (StringUtils.isPhoneNumber(phone)) {
            // The countdown starts and the button is disabled before the request, so repeat taps
            // cannot trigger another send while it runs.
            countDownTimer.start();
            btncode.setEnabled(false);
            presenter.getCode(phone);
        } else {
            Toasty.normal(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }

    private void submitNewPassword() {
        if (!StringUtils.isPhoneNumber(phononum.getText().toString())) {
            showToast("请输入正确的手机号", 1);
            return;
        }

        String password = editpassword.getText().toString();
        // Only the lower bound is tested: a 5-character "abc12" is rejected and a 6-character
        // password passes.
        if (password.length() < 6) {
            Toasty.normal(this, "密码应为6-20位", Toast.LENGTH_SHORT).show();
            return;
        }

        // Compared as typed, so trailing spaces count and must match in both fields.
        if (!password.equals(editconfirmpassword.getText().toString())) {
            Toasty.normal(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        loadingBuilder.show();
        // The password is hashed without trimming, so any spaces become part of the hash; phone
        // and code are trimmed.
        String md5Password = Md5Builder.md5(password);
        presenter.modifyPassword(
                phononum.getText().toString().trim(),
                md5Password,
                editcode.getText().toString().trim()
        );
    }

    private void initViews() {
        presenter = new NewModifyPresenterModel(this);
        loadingBuilder = new LoadingDialog.Builder(this);
        loadingBuilder.setMessage("正在提交...");
        loadingBuilder.setCancelable(false);
        loadingBuilder.setShowMessage(true);

        // Shows whole seconds remaining through integer division; for example, 30 400 ms left
        // displays 30.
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

        TextWatcher commonWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // One watcher is attached to all four fields, so editing any of them re-checks
                // that all four are non-empty.
                confirm.setEnabled(!TextUtils.isEmpty(editconfirmpassword.getText().toString())
                        && !TextUtils.isEmpty(phononum.getText().toString())
                        && !TextUtils.isEmpty(editpassword.getText().toString())
                        && !TextUtils.isEmpty(editcode.getText().toString()));
            }
        };

        editconfirmpassword.addTextChangedListener(commonWatcher);
        phononum.addTextChangedListener(commonWatcher);
        editcode.addTextChangedListener(commonWatcher);
        editpassword.addTextChangedListener(commonWatcher);

    }

    @Override
    public void onModifySuccess() {
        loadingBuilder.dismiss();
        Toasty.normal(this, "密码修改成功！", Toast.LENGTH_SHORT).show();
        // Removes the saved "token" and "login" entries and then posts LoginMessage(false), so bus
        // subscribers see a logged-out state after the reset.
        if (Hawk.contains("token")) Hawk.delete("token");
        if (Hawk.contains("login")) Hawk.delete("login");
        BusFactory.getInstance().post(new Event.LoginMessage(false));
        finish();
    }

    @Override
    public void onPasswordChangeFailed(String error) {
        loadingBuilder.dismiss();
        Toasty.normal(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCodeSendFailed(String error) {
        Toasty.normal(this, error, Toast.LENGTH_SHORT).show();
        // Re-enables the code button at once instead of waiting out the countdown.
        resetCodeButton();
    }

    @Override
    public void onCodeSent() {
        Toasty.normal(this, "验证码已发送，请耐心等待...", Toast.LENGTH_SHORT).show();
    }

    private void resetCodeButton() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        btncode.setText("获取验证码");
        btncode.setEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy so no tick writes to btncode after the screen is torn
        // down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onResume so the analytics start and end calls pair up.
        MobclickAgent.onPageEnd("找回密码");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("找回密码");
        MobclickAgent.onResume(this);
    }
}
