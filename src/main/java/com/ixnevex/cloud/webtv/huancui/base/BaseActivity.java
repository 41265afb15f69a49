/*
 * Base for the app's activities. Before super.onCreate it picks a theme from the cached app
 * config, or from a default colour, then registers the activity with the app-wide AppManager. On
 * destroy it cancels HTTP requests tagged with the activity and unregisters it. Screens are opened
 * through the openActivity overloads, which all funnel into one method that picks a transition by
 * type and picks a plain start or start-for-result by code. It also offers keyboard hiding, a
 * loading dialog and toasts. A layout-change test reports soft keyboard show and hide to the
 * listener given to setInputListener.
 */
package com.ixnevex.cloud.webtv.huancui.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.common.AppManager;
import com.ixnevex.cloud.webtv.huancui.config.MyConfig;
import com.ixnevex.cloud.webtv.huancui.entity.json.JsonAppConFig;
import com.ixnevex.cloud.webtv.huancui.utils.HawkCacheUtil;
import com.ixnevex.cloud.webtv.huancui.utils.PendingUtils;
import com.ixnevex.cloud.webtv.huancui.utils.StringUtils;
import com.ixnevex.cloud.webtv.huancui.view.dialog.SimpleLoadDialog;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Activity基类
 */

public class BaseActivity extends AppCompatActivity implements View.OnLayoutChangeListener {
    /**
     * onLayoutChange calls this without a null check, so it must be set before layout changes are
     * reported.
     */
    private InputListener inputListener;
    private int screenHeight = 0;//屏幕高度
    /**
     * Set in onCreate to screenHeight / 3; e.g. a 1920-pixel screen gives 640.
     */
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    /**
     * Colour code from the cached config's appColor, else MyConfig.appColor; codes 1 to 4 each
     * select a fallback style.
     */
    private int colorId = 0;//主题id

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //判断并获取当前颜色值
        if (Hawk.contains("appconfig")) {
            // The config is cached as a JSON string under "appconfig" and parsed again on every
            // creation.
            JsonAppConFig bean = new Gson().fromJson(HawkCacheUtil.getInstance().getCache("appconfig"), JsonAppConFig.class);
            colorId = bean.getData().getAppColor();
        } else {
            colorId = MyConfig.appColor;
        }
        // Stays 0 when colorId is outside 1 to 4, and setTheme then receives 0.
        int theme = 0;
        //判断颜色添加style
        switch (colorId) {
            case 1:
                // A theme stored under "theme" in the "cons" preferences wins in every case; the
                // colour only decides the default style used when none is stored.
                theme = getSharedPreferences("cons", MODE_PRIVATE).getInt("theme", R.style.AppStyle_one);
                break;
            case 2:
                theme = getSharedPreferences("cons", MODE_PRIVATE).getInt("theme", R.style.AppStyle_two);
                break;
            case 3:
                theme = getSharedPreferences("cons", MODE_PRIVATE).getInt("theme", R.style.AppStyle_three);
                break;
            case 4:
                theme = getSharedPreferences("cons", MODE_PRIVATE).getInt("theme", R.style.AppStyle_four);
                break;
            default:
                break;
        }
        // The theme must be applied before super.onCreate so that views inflated later use it.
        setTheme(theme);
        super.onCreate(savedInstanceState);
        // When the launch only brought an existing instance to the front, this one finishes at
        // once and never registers with AppManager.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Height of the default display in pixels, used only to derive the keyboard threshold.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为屏幕高度的1/3
        keyHeight = screenHeight / 3;
        //添加到ActivityManager
        AppManager.getAppManager().addActivity(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity so their callbacks no longer target a
        // destroyed screen.
        OkHttpUtils.getInstance().cancelTag(this);
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * 设置window属性
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus() {
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * 回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to UMShareAPI, which needs it for flows it launched from
        // this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 打开Activity
     */
    public void openActivity(Class<?> pClass) {
        // 1000 is the code meaning "no result wanted"; every overload without an explicit code
        // passes it.
        openActivity(pClass, null, null,1000);
    }
    public void openActivity(Class<?> pClass, int code) {
        openActivity(pClass, null, null, code);
    }

    //跳转
    public void openActivity(Class<?> pClass, Bundle pBundle) {
        openActivity(pClass, pBundle, null, 1000);
    }

    public void openActivity(Class<?> pClass, Bundle pBundle, PendingUtils.PendingType type) {
        openActivity(pClass, pBundle, type, 1000);
    }

    public void openActivity(Class<?> pClass, PendingUtils.PendingType type) {
        openActivity(pClass, null, type, 1000);
    }


    /**
     * A null or MOVE type uses PendingUtils' normal start, ALPHA uses its alpha start, and any
     * other type uses the plain Activity start. In each branch, code 1000 starts without a result
     * and any other code starts for a result. E.g. (X.class, null, ALPHA, 5) calls
     * startAlphaActivityForResult with 5, and a result can never be requested with code 1000.
     */
    public void openActivity(Class<?> pClass, Bundle pBundle, PendingUtils.PendingType type, int code) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        if (type == null || type == PendingUtils.PendingType.MOVE) {
            if (code == 1000) {
                PendingUtils.startActivity(this, intent);
            } else {
                PendingUtils.startActivityForResult(this, intent, code);
            }
        } else if (type == PendingUtils.PendingType.ALPHA) {
            if (code == 1000) {
                PendingUtils.startAlphaActivity(this, intent);
            } else {
                PendingUtils.startAlphaActivityForResult(this, intent, code);
            }
        } else {
            if (code == 1000) {
                startActivity(intent);
            } else {
                startActivityForResult(intent, code);
            }
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The decor view's window token hides the keyboard whichever view currently holds focus.
        imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 显示加载框
     */
    public void showSimpleLoading() {
        // The static SimpleLoadDialog.dismiss runs before a new dialog is created and shown.
        dismissSimpleLoading();
        SimpleLoadDialog.create(this).show();
    }

    public void showSimpleLoading(Object httpTag) {
        dismissSimpleLoading();
        // Same as the overload above, but the httpTag is handed to the dialog along with this
        // activity.
        SimpleLoadDialog.create(this, httpTag).show();
    }

    public void dismissSimpleLoading() {
        SimpleLoadDialog.dismiss();
    }

    public void showToast(String msg) {
        // Messages that StringUtils.isNotEmpty rejects show nothing; the application context backs
        // the toast.
        if (StringUtils.isNotEmpty(msg)) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            inputListener.showkeyboard();
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            inputListener.hideKeyboard();
        }
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * Implemented by screens that react to the soft keyboard; onLayoutChange calls one method per
     * detected change.
     */
    public interface InputListener {
        void showkeyboard();

        void hideKeyboard();
    }
}
