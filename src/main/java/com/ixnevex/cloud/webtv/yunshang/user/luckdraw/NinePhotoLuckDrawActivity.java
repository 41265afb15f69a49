/*
 * Fetches a lottery page address for the activity id passed in the intent and shows that page in
 * an embedded AgentWeb view placed inside advWebLayout. getData posts an encrypted JSON request,
 * and its callback either builds the web view and loads the returned URL, or switches the loading
 * layout to an error state whose reload button calls getData again. The back key and the toolbar
 * home button first step back through the web view's history, and close the screen only when there
 * is no history or no web view yet. The resume, pause and destroy callbacks are forwarded to the
 * web view once it exists, and the screen is reported to ActionLogUtils under "lottery".
 */
package com.ixnevex.cloud.webtv.yunshang.user.luckdraw;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.just.library.AgentWeb;
import com.just.library.WebDefaultSettingsManager;
import com.just.library.WebSettings;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.huancui.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonLuckDrawUrl;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

@Route("nine_luck_draw")
public class NinePhotoLuckDrawActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.adv_toolbar)
    Toolbar advToolbar;
    @BindView(R.id.adv_web_layout)
    LinearLayout advWebLayout;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Stays null until the first successful response, so every other use checks for null first.
     */
    private AgentWeb mAgentWeb;
    /**
     * Read from the "id" extra, or 0 when the extra is missing, and sent as actId in every
     * request.
     */
    private int actId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nine_luck_draw);
        // The light status bar flag only exists from API 23, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // After LOLLIPOP not translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Then call setStatusBarColor.
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding has to happen before init, because init reads the bound views.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            // back() returns true when AgentWeb handled the press by going back in its history;
            // the screen finishes only when that fails or no web view has been built yet.
            if (mAgentWeb == null || !mAgentWeb.back()) {
                finish();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void init() {
        loadMask.setStatus(LoadingLayout.Loading);
        actId = getIntent().getIntExtra("id", 0);
        setSupportActionBar(advToolbar);
        getData();
        // Each reload sets the button text to the loading message and sends the same request again
        // with the current actId.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                {
                    loadMask.setReloadButtonText("加载中...");
                    getData();
                }
            }
        });
    }

    /**
     * Builds a JSON body with fixed siteId and version values, the method name getLotteryUrl, the
     * stored username and actId. It encrypts the body with the codeKey from
     * DESedeUtil.encodeMapUrl, posts the raw bytes to that map's url, and decodes the reply with
     * the same key.
     */
    private void getData() {
        String userName = (String) AppContext.getApp().getConValue("userName");
        Map map = DESedeUtil.encodeMapUrl("http://api.example/api");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("siteId", 146);
            jsonObject.put("version", 1);
            jsonObject.put("name", "getLotteryUrl");
            jsonObject.put("username", userName);
            jsonObject.put("actId", actId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Encryption and response decoding must use the same codeKey from the same map.
        byte[] content = DESedeUtil.encryptMode((String) map.get("codeKey"), jsonObject.toString());
        OkHttpUtils.postByte().
                url(((String) map.get("url"))).
                content(content).
                mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new DeCodeGenericsCallback<JsonLuckDrawUrl>(new JsonGenericsSerializator(), (String) map.get("codeKey")) {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A transport failure shows No_Network, while a reply that is not usable shows
                // Error instead.
                loadMask.setReloadButtonText("点击重试~");
                loadMask.setStatus(LoadingLayout.No_Network);
            }

            @Override
            public void onResponse(JsonLuckDrawUrl response, int i) {
                // Success needs both code 200 and a non-null URL; any other reply falls through to
                // the Error state.
                if (response.getCode() == 200 && response.getData().getUrl() != null) {
                    // 获取数据成功
                    loadMask.setStatus(LoadingLayout.Success);
                    loadMask.setReloadButtonText("点击重试~");
                    // A null or empty title is shown as an empty string.
                    title.setText(StringUtils.isEmpty(response.getData().getTitle()) ? "" : response.getData().getTitle());
                    // The web view fills advWebLayout in both directions, shows the default
                    // progress bar and uses CustomSettings.
                    mAgentWeb = AgentWeb.with(NinePhotoLuckDrawActivity.this)
                            .setAgentWebParent(advWebLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                            .useDefaultIndicator()// 使用默认进度条
                            .defaultProgressBarColor() // 使用默认进度条颜色
                            .setWebSettings(new CustomSettings())
                            .createAgentWeb()
                            .ready()
                            .go(response.getData().getUrl());
                } else {
                    // 获取数据失败
                    loadMask.setReloadButtonText("点击重试~");
                    loadMask.setStatus(LoadingLayout.Error);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Same back handling as the toolbar home button.
                if (mAgentWeb == null || !mAgentWeb.back()) {
                    finish();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            // The WebView is resumed before super.onResume and paused before super.onPause.
            mAgentWeb.getWebCreator().get().onResume();
        }
        super.onResume();
        ActionLogUtils.getInstance().onResume(this, "lottery");
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebCreator().get().onPause();
        }
        super.onPause();
        ActionLogUtils.getInstance().onPause(this, "lottery");
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            // The WebView is destroyed before super.onDestroy, and only if it was ever created.
            mAgentWeb.getWebCreator().get().destroy();
        }
        super.onDestroy();
    }

    /**
     * Starts from AgentWeb's default settings, then overrides some of them.
     */
    class CustomSettings extends WebDefaultSettingsManager {
        @Override
        public WebSettings toSetting(WebView webView) {
            super.toSetting(webView);
            // The geolocation database directory sits under external storage and is created when
            // missing.
            String dir = Environment.getExternalStorageDirectory().getPath() + "/baidudata";
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
            getWebSettings().setGeolocationDatabasePath(dir);
            getWebSettings().setDomStorageEnabled(true);
            getWebSettings().setBlockNetworkImage(false);
            // File access and file-URL cross access are all turned off for the page.
            getWebSettings().setAllowFileAccess(false);
            getWebSettings().setAllowFileAccessFromFileURLs(false);
            getWebSettings().setAllowUniversalAccessFromFileURLs(false);
            // A wide viewport together with built-in zoom lets the page be pinch-zoomed.
            getWebSettings().setUseWideViewPort(true);
            getWebSettings().setSupportZoom(true);
            getWebSettings().setBuiltInZoomControls(true);
            // The manager itself is returned as the WebSettings result.
            return this;
        }

    }
}
