/*
 * Binds an account whose id, name, gender and icon URL arrive as intent extras, by collecting a
 * nickname, phone number, SMS code and optional invitation code and passing them to a presenter.
 * initData builds the presenter, reads the extras, prefills the nickname, and attaches watchers
 * that enable the bind button only while name, phone and code are all non-empty. Requesting a code
 * starts a 60-second countdown that keeps the code button disabled. When the countdown ends, or
 * showError is called, resetCodeButton restores the button. The presenter reports back through
 * onLoginSuccess, onBindFailed, onCodeSent and showError.
 */
package com.elledor.webtv.module_user.login.wx.binding;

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
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.elledor.webtv.module_user.util.LoginUtils;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

@Route(path = "/users/binding")
public class BindingActivity extends BaseActivity implements BindingContract.BindingView {

    @BindView(R2.id.binding)
    public Button binding;
    @BindView(R2.id.editcode)
    public EditText editcode;
    @BindView(R2.id.phononum)
    public EditText phononum;
    @BindView(R2.id.editname)
    public EditText editname;
    @BindView(R2.id.editinvitation)
    public EditText editinvitation;
    @BindView(R2.id.btncode)
    public Button btncode;

    /**
     * These values come from the launching intent and are sent with the bind request. initViews
     * normalises gender to M, F or C.
     */
    public String gender, iconUrl, userName, userId;
    /**
     * Created in initViews. sendCode starts it without a null check. onDestroy cancels it and
     * clears it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Built directly in initViews rather than through createPresenter, so initViews must run
     * before any click reaches onClick or sendCode.
     */
    public BindingContract.BindingPresenterModel presenter;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_binding;
    }

    @Override
    public void initData() {
        initViews();
    }

    @Override
    public void onImmersionBarReady(ImmersionBar mImmersionBar) {
        setDefaultImmersionBar();
    }

    @OnClick({R2.id.login_back, R2.id.binding, R2.id.btncode})
    public void onClick(View view) {
        int id = view.getId();
        // 返回
        if (id == R.id.login_back) {
            finish();
        } else if (id == R.id.binding) {//立即绑定
            // 非法符号不能作为昵称
            if (StringUtils.containsIllegalChars(editname.getText().toString())) {
                Toasty.normal(this, "昵称含非法字符", Toast.LENGTH_SHORT).show();
                // 昵称中不能有非法字符
            } else if (StringUtils.isMobileNumber(phononum.getText().toString().trim())) {// 手机号码格式验证
                // showLoading is undone by hideLoading in onLoginSuccess or onBindFailed. The
                // invitation code is sent untrimmed, while every other field is trimmed.
                showLoading();
                presenter.bindAccount(userId, editname.getText().toString().trim(), phononum.getText().toString().trim(),
                        editcode.getText().toString().trim(), editinvitation.getText().toString(), gender, iconUrl);
            } else {
                Toasty.normal(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.btncode) {//获取验证码
            sendCode();
        }
    }

    //发送短信
    private void sendCode() {
        // Unlike the bind path, the number is not trimmed before it is validated and sent.
        String phone = phononum.getText().toString();
        if (StringUtils.isMobileNumber(phone)){
            // The countdown and the disabled button start before the request answers. If the
            // presenter calls showError, both are reset.
            countDownTimer.start();
            btncode.setEnabled(false);
            presenter.getCode(phone);
        }else{
            Toasty.normal(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }

    }

    //初始化其它变量
    private void initViews() {
        presenter = new BindingPresenterModel(this);

        userId = getIntent().getExtras().getString("uid");
        userName = getIntent().getExtras().getString("name");
        gender = getIntent().getExtras().getString("gender");
        // Example mappings: "男" becomes M, "女" becomes F, and null, empty or any other value
        // becomes C.
        if (TextUtils.isEmpty(gender)) {
            gender = "C";
        } else if (gender.equals("男")) {
            gender = "M";
        } else if (gender.equals("女")) {
            gender = "F";
        } else {
            gender = "C";
        }
        iconUrl = getIntent().getExtras().getString("iconurl");

        // The text is set before any watcher is attached, so the prefill does not change the bind
        // button's state; the first edit does.
        editname.setText(userName);
        editname.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same rule is used in all three watchers. For example, with name and phone
                // filled but the code empty, the button stays disabled.
                if (!TextUtils.isEmpty(editname.getText().toString())
                        && !TextUtils.isEmpty(phononum.getText().toString())
                        && !TextUtils.isEmpty(editcode.getText().toString())) {
                    binding.setEnabled(true);
                } else {
                    binding.setEnabled(false);
                }
            }
        });
        phononum.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(editname.getText().toString())
                        && !TextUtils.isEmpty(phononum.getText().toString())
                        && !TextUtils.isEmpty(editcode.getText().toString())) {
                    binding.setEnabled(true);
                } else {
                    binding.setEnabled(false);
                }
            }
        });
        editcode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(editname.getText().toString())
                        && !TextUtils.isEmpty(phononum.getText().toString())
                        && !TextUtils.isEmpty(editcode.getText().toString())) {
                    binding.setEnabled(true);
                } else {
                    binding.setEnabled(false);
                }
            }
        });

        // The timer runs 60000 ms and ticks every 1000 ms. The label shows whole seconds by
        // integer division, so 59999 ms displays as 59s.
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                btncode.setText(millisUntilFinished / 1000 + "s后重新获取");
            }

            public void onFinish() {
                resetCodeButton();
            }
        };
    }

    private void resetCodeButton() {
        // Cancelling lets showError reset the button in the middle of a countdown. When called
        // from onFinish, the timer has already stopped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        btncode.setText("获取验证码");
        btncode.setEnabled(true);
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onLoginSuccess(UserInfoBean userInfo) {
        // The nickname and account data are saved under the "accountLogin" tag. Result code 666
        // tells the caller that binding ended in a login.
        hideLoading();// loading消失
        Toasty.normal(this, "登录成功！", Toast.LENGTH_SHORT).show();
        LoginUtils.saveLoginInfo(userInfo, "accountLogin");
        setResult(666);
        finish();
    }

    @Override
    public void onBindFailed(String msg) {
        // Only the loading state is cleared here. A running code countdown keeps going.
        hideLoading();
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCodeSent() {
        Toasty.normal(BindingActivity.this,"验证码已发送，请耐心等待...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String msg) {
        Toasty.normal(BindingActivity.this,msg, Toast.LENGTH_SHORT).show();
        // Resetting the code button lets the user request another code straight after a failure.
        resetCodeButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks from writing to the button after destroy. Nulling the
        // field makes any later resetCodeButton skip the cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page started in onResume under the same name, so each visit is timed
        // between resume and pause.
        MobclickAgent.onPageEnd("微信绑定");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("微信绑定");
        MobclickAgent.onResume(this);
    }

}
