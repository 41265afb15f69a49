/*
 * Lets a logged-in user delete their account after confirming the stored phone number with a
 * verification code. initData fills the read-only phone field from CommonUtils and creates the
 * presenter and a 60-second countdown. Tapping the code button starts the countdown and asks the
 * presenter to send a code; the commit button sends phone and code to presenter.cancelAccount
 * while a loading indicator shows. The presenter answers through the UserCancelView callbacks: a
 * send failure resets the code button, and a successful cancellation posts a logged-out
 * LoginMessage on the event bus before closing.
 */
package com.elledor.webtv.module_user.setting.cancel;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;

@Route(path = "/users/userCancel")
public class UserCancelActivity extends BaseActivity implements UserCancelContract.UserCancelView{

  @BindView(R2.id.phone)public EditText phone;
  @BindView(R2.id.code)public EditText code;
  @BindView(R2.id.commit_btn)public TextView commitBtn;
  @BindView(R2.id.code_btn)public Button codeBtn;

  /**
   * Created in initData rather than through createPresenter, which returns null; it must exist
   * before any button is tapped.
   */
  public UserCancelPresenter presenter;

  /**
   * Drives the code button's countdown label; resetCodeButton cancels it, and onDestroy cancels
   * and nulls it.
   */
  public CountDownTimer countDownTimer;

  @Override
  public int getLayoutId() {
    return R.layout.login_activity_user_cancel;
  }

  @Override
  public BaseIViewPresenter createPresenter() {
    return null;
  }

  @Override
  public void onImmersionBarReady(ImmersionBar mImmersionBar) {
    setDefaultImmersionBar();
  }

  @Override
  public void initData() {
    presenter = new UserCancelPresenter(this);

    String phoneNumber = CommonUtils.getInstance().getPhone();
    phone.setText(phoneNumber);
    // Moves the cursor to the end; the field is then disabled so only the stored number can be
    // used.
    phone.setSelection(phone.getText().length());
    phone.setEnabled(false);

    // 60000 ms in total with a 1000 ms interval, so onTick runs about once a second and shows
    // whole seconds left, e.g. 45000 ms remaining gives 45.
    countDownTimer=new CountDownTimer(60000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {//跳动的时间
        //1秒钟走一次，也就是说，传递1000毫秒，这个方法走一次
        setCodeButtonText(millisUntilFinished/1000 + "s\u540e\u91cd\u65b0\u83b7\u53d6");
      }

      // When the minute runs out, the button gets its original label back and is enabled again.
      @Override
      public void onFinish() {//结束的时候执行的
        resetCodeButton();
      }
    };

  }

  @Override
  public void setListener() {
    code.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // The commit button is enabled only while the code field has text; the phone and code are
        // checked again on click.
        if (StringUtils.isEmpty(editable.toString())) {
          commitBtn.setEnabled(false);
        } else {
          commitBtn.setEnabled(true);
        }
      }
    });
  }

  @Override
  public void sendCodeError(String message) {
    // Resetting stops the countdown that started before the request, so the user can ask for a new
    // code at once.
    showToast(message, Toast.LENGTH_SHORT);
    resetCodeButton();
  }

  @OnClick({R2.id.cancel_btn, R2.id.code_btn, R2.id.commit_btn})
  public void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.cancel_btn) {
      finish();
    } else if (id == R.id.code_btn) {
      String phoneNum = phone.getText().toString();
      if(!StringUtils.isPhoneNumber(phoneNum)) {//验证手机号码是否有效
        showToast("\u8bf7\u586b\u5199\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801\uff01", Toast.LENGTH_SHORT);
        return;
      } else {
        // The countdown starts before the request, so the button is disabled even if sending fails
        // later; sendCodeError undoes this.
        countDownTimer.start();
        presenter.sendCode(phone.getText().toString());
      }
    } else if (id == R.id.commit_btn) {
      String phoneNum = phone.getText().toString();
      if (!StringUtils.isPhoneNumber(phoneNum)) {//验证手机号码是否有效
        showToast("\u8bf7\u586b\u5199\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801\uff01", Toast.LENGTH_SHORT);
        return;
      }
      String codeNum = code.getText().toString();
      if (StringUtils.isEmpty(codeNum)) {//验证验证码是否为空
        showToast("\u8bf7\u586b\u5199\u9a8c\u8bc1\u7801\uff01", Toast.LENGTH_SHORT);
        return;
      }
      // The loading indicator is hidden by whichever of cancelError or cancelSuccess the presenter
      // calls.
      showLoading();
      presenter.cancelAccount(phone.getText().toString(),code.getText().toString());
    }
  }

  @Override
  public void sendCodeSuccess() {
    showToast("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85...", Toast.LENGTH_SHORT);
  }

  @Override
  public void cancelError(String message) {
    hideLoading();
    showToast(message, Toast.LENGTH_SHORT);
  }

  @Override
  public void cancelSuccess() {
    hideLoading();
    showToast("\u6ce8\u9500\u6210\u529f\uff01", Toast.LENGTH_SHORT);
    // Broadcasts a logged-out state; UserCancelTipActivity listens for it and closes too, so both
    // screens leave the stack.
    BusFactory.getInstance().post(new Event.LoginMessage(false));
    finish();
  }

  private void setCodeButtonText(String text) {
    codeBtn.setText(text);
    // Each tick also disables the button, which blocks a new request while the countdown runs.
    codeBtn.setEnabled(false);
  }

  private void resetCodeButton() {
    // The null check covers a call after onDestroy has cleared the timer.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    codeBtn.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
    codeBtn.setEnabled(true);
  }

  @Override
  public void onDestroy() {
    // Cancelling here stops later ticks from updating codeBtn after the activity is destroyed.
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    super.onDestroy();
  }

}
