/*
 * Shows the account-cancellation notice in an embedded AgentWeb page and lets the user continue
 * only after ticking the agreement toggle. initData registers on the event bus and loads a fixed
 * page into webLayout, using custom settings and a client that keeps http and https links in the
 * WebView and hands other schemes to the system. The commit button routes to the cancellation
 * form. When that form posts a logged-out LoginMessage, getMessage closes this screen as well, and
 * onDestroy removes the bus registration made in initData.
 */
package com.elledor.webtv.module_user.setting.cancel;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Environment;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.just.library.WebDefaultSettingsManager;
import com.just.library.WebSettings;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/users/userCancelTip")
public class UserCancelTipActivity extends BaseActivity {

  @BindView(R2.id.user_rule)public ToggleButton userRule;
  @BindView(R2.id.commit_btn)public TextView commitBtn;

  @BindView(R2.id.web_layout)public LinearLayout webLayout;

  @Override
  public int getLayoutId() {
    return R.layout.login_activity_user_cancel_tip;
  }

  @Override
  public void onImmersionBarReady(ImmersionBar mImmersionBar) {
    setDefaultImmersionBar();
  }

  @Override
  public void initData() {
    // getMessage needs this registration to receive the logout event; onDestroy unregisters it.
    BusFactory.getInstance().register(this);

    WebViewClient mWebViewClient = new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error stops the load, with no prompt to continue.
        handler.cancel();    //默认的处理方式，WebView变成空白页
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load web links itself; any other scheme is offered to
        // the system as an ACTION_VIEW intent.
        if (url.startsWith("http:") || url.startsWith("https:") ) {
          return false;
        }

        // Otherwise allow the OS to handle things like tel, mailto, etc.
        try {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          startActivity(intent);
        } catch (Exception e) {
          // If no app can open the scheme, the exception is only logged; true is still returned,
          // so the WebView does not try to load it.
          e.printStackTrace();
        }
        return true;
      }
    };

    // AgentWeb places its own WebView inside webLayout, filling it, with a default progress
    // indicator, and applies the settings and client above before the page loads.
    AgentWeb.with(this)
            .setAgentWebParent(webLayout,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator()
            .defaultProgressBarColor()
            .setWebSettings(new CustomSettings())
            .setWebViewClient(mWebViewClient)
            .setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback() {
              @Override
              public void onReceivedTitle(WebView view, String title) {

              }
            })
            .createAgentWeb()
            .ready()
            .go("http://www.portal.example/Registration.html");
  }

  @Override
  public void setListener() {
    // The commit button follows the toggle, so it is enabled only while the agreement is checked.
    userRule.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if(isChecked){
        this.commitBtn.setEnabled(true);
      }else{
        this.commitBtn.setEnabled(false);
      }
    });

  }

  /**
   * Starts from AgentWeb's default settings; super.toSetting runs first so the values below
   * override those defaults.
   */
  public class	CustomSettings extends WebDefaultSettingsManager
  {
    @Override
    public WebSettings toSetting(WebView view)
    {
      super.toSetting(view);
      // A fixed directory on external storage is created if missing and then used as the
      // geolocation database path.
      String dir = Environment.getExternalStorageDirectory().getPath()
              + "/baidudata";
      File file = new File(dir);
      if (!file.exists())
      {
        file.mkdirs();
      }
      getWebSettings().setGeolocationDatabasePath(dir);// 地理定位数据库路径
      getWebSettings().setDomStorageEnabled(true);
      getWebSettings().setBlockNetworkImage(false);
      // File access, including access from file URLs, is turned off, while DOM storage, wide
      // viewport and zoom are turned on.
      getWebSettings().setAllowFileAccess(false);
      getWebSettings().setAllowFileAccessFromFileURLs(false);
      getWebSettings().setAllowUniversalAccessFromFileURLs(false);
      getWebSettings().setUseWideViewPort(true);
      getWebSettings().setSupportZoom(true);
      getWebSettings().setBuiltInZoomControls(true);
      // Returns this manager, which the AgentWeb builder accepts as the WebSettings result.
      return this;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getMessage(Event.LoginMessage message) {
    // Only a logged-out message closes the screen; a null or logged-in message is ignored.
    if(message != null && !message.isLogin()) {
      finish();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    BusFactory.getInstance().unregister(this);
  }

  @OnClick({R2.id.back_btn, R2.id.commit_btn})
  public void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.back_btn) {
      finish();
    } else if (id == R.id.commit_btn) {
      // Routes by path to UserCancelActivity; this screen stays open beneath it until the logout
      // event closes it.
      RouterManager.navigateTo("/users/userCancel");
    }
  }

  @Override
  public BaseIViewPresenter createPresenter() {
    // No presenter is used; all of this screen's logic lives in the activity.
    return null;
  }

}
