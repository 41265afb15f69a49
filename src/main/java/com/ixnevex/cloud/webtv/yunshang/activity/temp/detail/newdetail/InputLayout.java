/*
 * Provides an input bar that switches between two states: a default state with a prompt text and a
 * sign-up button, and an input state with an edit box and a send control. Tapping the prompt first
 * runs a login check through the host activity and enters input mode only when the user is logged
 * in. Sending passes the typed text to an InputListener, then hides the keyboard and clears the
 * box. The sign-up button's label and enabled state come from a numeric code given to
 * setSingUpEnable. Callers supply the activity and listener through setActivity and
 * setInputListener before the bar is clicked.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import es.dmoral.toasty.Toasty;

public class InputLayout extends RelativeLayout {

    public static final int STATUS_DEFAULT = 0;//默认状态
    public static final int STATUS_INPUT = 1;//输入状态

    /**
     * Holds STATUS_DEFAULT or STATUS_INPUT; each change method checks it, so a transition runs
     * only from the opposite state.
     */
    public int STATUS = STATUS_DEFAULT;

    @BindView(R.id.input_edittext)
    EditText input_edittext;

    @BindView(R.id.input_text)
    TextView input_text;


    @BindView(R.id.send_text)
    TextView send_text;

    @BindView(R.id.input_singup)
    Button input_singup;

    private Activity activity;
    private InputListener inputListener;

    //是否有报名按钮
    private boolean isSingup = true;
    //设置是否可以发送
    private boolean isloginsend = true;
    //报名状态
    private int singUpCode = -1;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public InputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Sets a 46dp minimum height, converted to pixels for the device density, before inflating
        // the children.
        setMinimumHeight(StringUtils.dip2px(context, 46));

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this view as root and attachToRoot true puts the layout's children
        // directly under this view; ButterKnife.bind then fills the @BindView fields and wires the
        // three clicks to onClick.
        View view = layoutInflater.inflate(R.layout.inputlayout_view, this, true);
        ButterKnife.bind(this, view);
    }


    @OnClick({R.id.input_text, R.id.send_text, R.id.input_singup})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.input_text:
                // isloginsend blocks a second login check while one is still pending; both
                // callbacks set it back to true so the prompt responds again afterwards.
                if (isloginsend) {
                    isloginsend = false;
                    LoginUtils.checkLogin(activity, new LoginUtils.LoginCallBack() {
                        @Override
                        public void error(String content) {
                            isloginsend = true;
                        }

                        @Override
                        public void login(boolean is_login) {
                            if (is_login) {
                                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                changeSendStatus();
                            } else {
                                // When the user is not logged in, a toast is shown and
                                // RouterManager.routerLogin is called, and the bar stays in its
                                // default state.
                                Toasty.normal(activity, "尚未登录或登录已失效！").show();
                                RouterManager.routerLogin(activity, 0);//跳转登录地址
                            }
                            isloginsend = true;
                        }
                    });
                }
                break;
            case R.id.send_text:
                // The raw text, possibly empty, goes to the listener before the box is cleared;
                // clearing first would send an empty string.
                inputListener.send(input_edittext.getText().toString());
                closeKey();
                clearText();
                break;
            case R.id.input_singup:
                inputListener.singup();
                break;
        }
    }

    public void changeDefaultStatus() {
        // Does nothing unless the bar is in input mode; the sign-up button reappears only when
        // isSingup is set, so a bar configured without sign-up keeps it hidden.
        if (STATUS == STATUS_INPUT) {
            input_edittext.setVisibility(GONE);
            send_text.setVisibility(GONE);
            input_text.setVisibility(VISIBLE);
            if (isSingup) {
                input_singup.setVisibility(VISIBLE);
            }
            STATUS = 0;
        }
    }

    public void changeSendStatus() {
        // Acts only from the default state: hides the prompt and sign-up button, shows the edit
        // box and send control, focuses the box and requests the keyboard; when no activity is
        // set, the input manager comes from the ContextUtilts instance's context instead.
        if (STATUS == STATUS_DEFAULT) {
            input_text.setVisibility(GONE);
            input_singup.setVisibility(GONE);
            input_edittext.setVisibility(VISIBLE);
            send_text.setVisibility(VISIBLE);
            input_edittext.setFocusable(true);
            input_edittext.setFocusableInTouchMode(true);
            input_edittext.requestFocus();
            InputMethodManager imm = activity != null ? (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                    : (InputMethodManager) ContextUtilts.getInstance().getmContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(input_edittext, InputMethodManager.SHOW_IMPLICIT);
            STATUS = 1;
        }
    }

    public void closeKey() {
        // Needs setActivity to have run first, since the input manager is taken from activity
        // alone.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);//隐藏键盘
        imm.hideSoftInputFromWindow(input_edittext.getWindowToken(), 0);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void clearText() {
        input_edittext.setText("");
    }


    public int getStatus() {
        return STATUS;
    }

    public void setSingUpVisibility(boolean show) {
        // The flag is remembered so changeDefaultStatus can respect it when it leaves input mode.
        this.isSingup = show;
        if (show) {
            input_singup.setVisibility(VISIBLE);
        } else {
            input_singup.setVisibility(GONE);
        }
    }

    public void setCommentVisibility() {
        input_text.setVisibility(VISIBLE);
    }

    public void setSingUpEnable(int singUpCode, String text) {
        this.singUpCode = singUpCode;
        // Maps the code to the button: 0 and 211 show the caller's text and stay enabled; 2 and
        // 212 share one fixed label, 213 and 214 another, and 222 a third, all disabled; any other
        // code, including the initial -1, shows the default label and stays enabled. For example,
        // setSingUpEnable(214) gives a disabled button.
        switch (this.singUpCode) {
            case 0:
                input_singup.setText(text);
                input_singup.setEnabled(true);
                break;
            case 2:
                input_singup.setText("报名已结束");
                input_singup.setEnabled(false);
                break;
            case 213:
            case 214:
                input_singup.setText("已报名");
                input_singup.setEnabled(false);
                break;
            case 211:
                input_singup.setText(text);
                input_singup.setEnabled(true);
                break;
            case 212:
                input_singup.setText("报名已结束");
                input_singup.setEnabled(false);
                break;
            case 222:
                input_singup.setText("名额已满");
                input_singup.setEnabled(false);
                break;
            default:
                input_singup.setText("立即报名");
                input_singup.setEnabled(true);
                break;
        }
    }

    public void setSingUpEnable(int singUpCode) {
        // Passing an empty text means codes 0 and 211 show a blank label.
        setSingUpEnable(singUpCode, "");
    }

    public int getSingUpCode() {
        return singUpCode;
    }

    public interface InputListener {
        void singup();

        void send(String content);
    }
}
