/*
 * Hosts the login screen and swaps WeChat, password and SMS-code login fragments in one container.
 * Two toggle buttons offer the two modes not on screen. A click reads the clicked button's tag to
 * choose a fragment, then rewrites both buttons' text, icon and tag. The screen also shows a terms
 * notice with a tappable link. It closes when a finish event arrives on the event bus; it
 * registers in initData and unregisters in onDestroy.
 */
package com.elledor.webtv.module_user.login;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.elledor.webtv.module_user.login.code.CodeLoginFragment;
import com.elledor.webtv.module_user.login.normal.NormalLoginFragment;
import com.elledor.webtv.module_user.login.wx.WXLoginFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/users/login")
public class NewLoginActivity extends BaseActivity {

    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.wxandcode)
    public TextView wxandcode;
    @BindView(R2.id.userandcode)
    public TextView userandcode;
    @BindView(R2.id.clause)
    public TextView clause;
    public FragmentManager fragmentManager;
    /**
     * Login fragments are reused: the WeChat one is created in initData and the others on their
     * first switch, so returning to a mode shows the same instance.
     */
    public WXLoginFragment wxLoginFragment;
    public NormalLoginFragment normalLoginFragment;
    public CodeLoginFragment codeLoginFragment;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_wxlogin;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void onImmersionBarReady(ImmersionBar i) {
        i.statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

    }

    @Override
    public void initData() {

        // Paired with the unregister in onDestroy; without this the finish event would not close
        // the screen.
        BusFactory.getInstance().register(this);
        fragmentManager = getSupportFragmentManager();
        //默认微信登录
        wxLoginFragment = new WXLoginFragment();
        // The WeChat fragment is added only when the container is empty, so a container that
        // already holds a fragment is not given a second one.
        if (fragmentManager.findFragmentById(R.id.frameLayout) == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.frameLayout,wxLoginFragment)
                    .commit();
        }
        // Builds the notice as plain text followed by an underlined, styled, clickable terms link
        // that routes to the clause page.
        SpanUtils spanUtils = new SpanUtils(this);
        spanUtils.append("登录即代表您已阅读并同意")
                .append("《使用条款》").setUnderline()
                .setSpans(new TextAppearanceSpan(this,R.style.login_clause))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        RouterManager.navigateTo("/users/clause");
                    }
                });
        clause.setText(spanUtils.create());
        // LinkMovementMethod makes the ClickableSpan respond to taps, and the transparent
        // highlight hides the tap highlight.
        clause.setMovementMethod(LinkMovementMethod.getInstance());
        clause.setHighlightColor(ContextCompat.getColor(this,android.R.color.transparent));
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.finishActivity msg) {
        // Any non-null finish event closes the screen, whatever it carries.
        if (msg != null)
            this.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusFactory.getInstance().unregister(this);
    }

    @OnClick({R2.id.login_back, R2.id.wxandcode, R2.id.userandcode})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_back) {
            finish();
        } else if (id == R.id.wxandcode) {
            switchWxTab(v);
        } else if (id == R.id.userandcode) {
            switchPasswordTab(v);
        }
    }

    /**
     * Tag cycle for userandcode: "user" shows the password form and turns the button into the
     * SMS-code option; "code" shows the SMS form and turns it into the password option. Then
     * wxandcode becomes the WeChat option, so after a "user" click the two buttons offer SMS code
     * and WeChat.
     */
    private void switchPasswordTab(View v) {
        String tag = (String) v.getTag();
        if (tag.equals("user")){
            this.title.setText("账号密码登录");
            setupCodeButton(userandcode);
            if(normalLoginFragment == null)
                normalLoginFragment = new NormalLoginFragment();
            fragmentManager.beginTransaction()
                    .replace(R.id.frameLayout,normalLoginFragment)
                    .commit();
        }else if (tag.equals("code")){
            this.title.setText("手机验证登录");
            setupPasswordButton(userandcode);
            if(codeLoginFragment == null)
                codeLoginFragment = new CodeLoginFragment();
            fragmentManager.beginTransaction()
                    .replace(R.id.frameLayout,codeLoginFragment)
                    .commit();
        }
        // Runs for any tag, so an unrecognised tag still resets the WeChat button without
        // switching fragments.
        setupWxButton(wxandcode);
    }

    private void setupWxButton(TextView button){
        // The tag set here is what the next click reads, so text, icon and tag must change
        // together.
        button.setTag("wx");
        button.setText("微信登录");
        Drawable drawable = ContextCompat.getDrawable(this,R.drawable.login_wechat_icon);
        button.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
    }

    private void setupPasswordButton(TextView button){
        button.setText("账号密码登录");
        button.setTag("user");
        Drawable drawable = ContextCompat.getDrawable(this,R.drawable.login_password_icon);
        button.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
    }

    private void setupCodeButton(TextView button){
        button.setText("手机验证码登录");
        button.setTag("code");
        Drawable drawable = ContextCompat.getDrawable(this,R.drawable.login_mobilecode_icon);
        button.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
    }

    /**
     * Mirror of switchPasswordTab for wxandcode: "wx" shows WeChat login and makes the button the
     * SMS-code option, and "code" shows the SMS form and makes it the WeChat option. userandcode
     * then becomes the password option. Example: tapping wxandcode while its tag is "code" shows
     * SMS login, with buttons for WeChat and password.
     */
    private void switchWxTab(View v) {
        String tag = (String) v.getTag();
        if (tag.equals("wx")){
            this.title.setText("快捷登录");
            setupCodeButton(wxandcode);
            // replace swaps out whatever fragment the container holds, and no back-stack entry is
            // added, so modes are never stacked.
            fragmentManager.beginTransaction()
                    .replace(R.id.frameLayout,wxLoginFragment)
                    .commit();
        }else if (tag.equals("code")){
            this.title.setText("手机验证登录");
            setupWxButton(wxandcode);
            if(codeLoginFragment == null)
                codeLoginFragment = new CodeLoginFragment();
            fragmentManager.beginTransaction()
                    .replace(R.id.frameLayout,codeLoginFragment)
                    .commit();
        }
        setupPasswordButton(userandcode);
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
