/*
 * Runs the settings screen: cache clearing, version check, image-free mode, font size, screen
 * brightness, shield list, logout, account cancellation, and links to the privacy and user terms
 * pages. initViews (through initData) fills the rows from Hawk, SpfManager, the Glide cache size
 * and package info. bindListeners (through setListener) wires the actions. An event-bus
 * subscription, registered in onCreate and removed in onDestroy, keeps the logout and cancel rows
 * matched to login events posted elsewhere. MyHandler finishes a cache clear 1.5 s later by
 * refreshing the size label and dismissing the loading dialog.
 */
package com.elledor.webtv.module_user.setting;

import static android.provider.Settings.System.SCREEN_BRIGHTNESS;
import static android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.leancloud.chatkit.LCChatKit;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.library.PopupView;
import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.CommonDialog;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.basiclib.utils.glide.GlideCacheUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.ixnevex.cloud.webtv.yunshang.entity.VersionBean;
import com.elledor.webtv.commonlib.entity.config.AppConfigBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.ixnevex.cloud.webtv.yunshang.utils.UpdateAPK;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.push.PushTools;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/users/setting")
public class SettingActivity extends BaseActivity {
    @BindView(R2.id.user_my_home)
    public RelativeLayout user_my_home;
    @BindView(R2.id.user_my_privacy)
    public RelativeLayout user_my_privacy;
    @BindView(R2.id.wifiload)
    public Switch wifiload;
    @BindView(R2.id.popup)
    public PopupView popup;
    @BindView(R2.id.cacheSize)
    public TextView cacheSize;
    @BindView(R2.id.clear)
    public RelativeLayout clear;
    @BindView(R2.id.backBtn)
    public ImageView backBtn;
    @BindView(R2.id.cancel)
    public TextView cancel;
    @BindView(R2.id.unlogin)
    public Button unlogin;
    @BindView(R2.id.brightness)
    public SeekBar brightness;
    @BindView(R2.id.userSettingText)
    public TextView userSettingText;
    @BindView(R2.id.user_my_code)
    public TextView mVersionName;    //当前版本名
    @BindView(R2.id.check_version)
    public RelativeLayout check_version;
    @BindView(R2.id.checkout_new)
    public TextView checkoutNew;
    @BindView(R2.id.shieldList)
    public RelativeLayout shieldList;

    public UpdateAPK updateApk;
    public int versionCode;
    /**
     * Stays true until the first touch on the brightness slider, so the write-permission prompt
     * can appear at most once per screen instance.
     */
    public boolean brightnessTouchPending = true;
    /**
     * Set in initViews when any tab menu has type id 17; it decides whether the shield-list row is
     * shown.
     */
    public boolean shieldEnabled;
    /**
     * Configured in initViews, shown when a cache clear is confirmed, and dismissed by MyHandler.
     */
    public LoadingDialog.Builder loadingDialog;

    /**
     * Holds the activity only through a WeakReference. The only message it handles is what 0,
     * posted after a cache clear.
     */
    public final Handler handler = new MyHandler(this);

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_setting;
    }

    @Override
    public void initData() {
        initViews();
    }

    @Override
    public void setListener() {
        bindListeners();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        // A null event is ignored. A login event shows both the logout and cancel rows, and a
        // logout event hides both.
        if (message != null) {
            if (message.isLogin()) {    //登录
                unlogin.setVisibility(View.VISIBLE);
                cancel.setVisibility(View.VISIBLE);
            } else {    //退出
                unlogin.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R2.id.check_version, R2.id.user_my_home, R2.id.user_my_privacy, R2.id.user_rule})
    public void onClick(View view) {
        int id = view.getId();
        // 版本检测
        if (id == R.id.check_version) {
            checkVersion();
        } else if (id == R.id.user_my_home) {//跳转个人中心
            // A false result and an error both lead to the same toast and an immediate login
            // redirect with a delay of 0.
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onLoginResult(boolean loginSuccess) {
                    if (loginSuccess) {
                        RouterManager.navigateTo("/users/userInfo");
                    } else {
                        Toasty.normal(SettingActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                        RouterManager.navigateToLoginDelayed(SettingActivity.this, 0);
                    }
                }

                @Override
                public void onError(String code) {
                    Toasty.normal(SettingActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                    RouterManager.navigateToLoginDelayed(SettingActivity.this, 0);
                }
            });
        } else if (id == R.id.user_my_privacy) {//隐私条款
            // The privacy and user-terms rows open the same route with the same keys and hasShare
            // set to false. They differ only in title and URL.
            Bundle bundle = new Bundle();
            bundle.putString("title", "隐私条款");
            bundle.putString("url", "http://www.portal.example/privacyIndex.html");
            bundle.putBoolean("hasShare", false);
            RouterManager.navigateWithBundle("/adv/advDetail", bundle);
        } else if (id == R.id.user_rule) {//用户协议
            Bundle bundle = new Bundle();
            bundle.putString("title", "用户协议");
            bundle.putString("url", "http://vod.136.portal.example/customerUse.html");
            bundle.putBoolean("hasShare", false);
            RouterManager.navigateWithBundle("/adv/advDetail", bundle);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so getMessage receives events only while the
        // activity exists.
        BusFactory.getInstance().register(this);
    }

    @Override
    public void onImmersionBarReady(ImmersionBar mImmersionBar) {
        setDefaultImmersionBar();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    //版本检测
    private void checkVersion() {
        // Uses the version info cached by getData when present, and only otherwise queries
        // the server.
        VersionBean.DataBean bean = CommonUtils.getInstance().getVersionBean();
        if (bean != null) {
            updateApk.versionSuccess(bean);
        } else {
            updateApk.checkUpdate();
        }
    }

    /**
     * Static, so a delayed message waiting in the queue keeps no strong reference to the activity.
     */
    public static class MyHandler extends Handler {
        public final WeakReference<SettingActivity> activityRef;

        public MyHandler(SettingActivity settingActivity) {
            this.activityRef = new WeakReference<>(settingActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SettingActivity activity = activityRef.get();
            if (msg.what == 0) {
                // An empty size string is shown as "缓存大小：0" rather than hiding the label, unlike
                // initViews.
                if (StringUtils.isEmpty(GlideCacheUtils.getInstance().getCacheSize(activity))) {
                    activity.cacheSize.setText("缓存大小：0");
                } else {
                    activity.cacheSize.setText("缓存大小：" + GlideCacheUtils.getInstance().getCacheSize(activity));
                }
                // Dismissed only after the size label has been refreshed, so the dialog covers the
                // whole clear-and-refresh step.
                getLoadingDialog(activity).dismiss();
            }
        }
    }

    /**
     * Accessor that MyHandler uses to reach the dialog of the activity it holds.
     */
    private static LoadingDialog.Builder getLoadingDialog(SettingActivity activity) {
        return activity.loadingDialog;
    }

    //=============== 获取和设置屏幕亮度 ===============//

    //获取屏幕亮度
    private int readBrightness() {
        // Returns the system brightness, or 0 if the read throws. initViews uses it as the
        // slider's starting position.
        int rawBrightness = 0;
        try {
            rawBrightness = Settings.System.getInt(getContentResolver(), SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            // 读取失败时返回0
        }
        return rawBrightness;
    }

    //获取屏幕亮度模式
    private int readBrightnessMode() {
        // Returns 0 when the read fails. Settings.System defines 0 as manual mode and 1 as
        // automatic mode.
        int mode = 0;
        try {
            mode = Settings.System.getInt(getContentResolver(), SCREEN_BRIGHTNESS_MODE);
        } catch (Exception e) {
            // 读取失败时返回0
        }
        return mode;
    }

    //设置亮度模式
    private void writeBrightnessMode(int mode) {
        try {
            // If the write fails, the stack trace is printed and the current mode is left as it
            // was.
            Settings.System.putInt(getContentResolver(), SCREEN_BRIGHTNESS_MODE, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //打开系统写入权限
    private void requestWriteSettings() {
        // Before Android M no screen is opened. The intent targets this app's package, so the user
        // lands on its own write-settings toggle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent, 0);
        }
    }

    //设置亮度值
    private void applyBrightness(int value) {

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Scales 0–255 into the window's 0–1 range. For example, 128 × (1/255) ≈ 0.502. The window
        // value is applied before the system write is attempted.
        params.screenBrightness = value * (1 / 255.0f); // 屏幕亮度值在0~1之间
        getWindow().setAttributes(params);

        try {
            Settings.System.putInt(getContentResolver(), SCREEN_BRIGHTNESS, value);
            // After the system value is written, notifyChange alerts observers registered on the
            // brightness URI.
            Uri uri = Settings.System.getUriFor(SCREEN_BRIGHTNESS);
            getContentResolver().notifyChange(uri, null);
        } catch (Exception e) {
            // 没有写入权限时只对当前窗口生效
        }
    }

    /**
     * Static wrappers that forward to the instance methods. onProgressChanged calls them with the
     * enclosing activity.
     */
    private static void setBrightness(SettingActivity activity, int value) {
        activity.applyBrightness(value);
    }

    private static int getBrightnessMode(SettingActivity activity) {
        return activity.readBrightnessMode();
    }

    private static void setBrightnessMode(SettingActivity activity, int mode) {
        activity.writeBrightnessMode(mode);
    }

    //=============== 获取和设置屏幕亮度 end ===============//

    private void initViews() {
        //检测版本升级
        updateApk = new UpdateAPK(SettingActivity.this, true).setListener(new UpdateAPK.OnStateListener() {
            // onState shows whatever string the updater reports as a toast. getData caches the
            // fetched version data under "versionBean", which checkVersion and the version badge
            // below read back through CommonUtils.
            @Override
            public void onState(String code) {
                Toasty.normal(SettingActivity.this, code, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void getData(VersionBean.DataBean data) {
                CommonUtils.getInstance().put("versionBean", data);
            }
        });

        // Non-cancelable, so it stays up until MyHandler dismisses it after the delayed message.
        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setMessage("清理中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setShowMessage(true);

        // Reads the app config stored in Hawk under "config". A tab menu with type id 17 anywhere
        // in the list turns on the shield row.
        List<AppConfigBean.tabMenus> tabMenus = ((AppConfigBean) Hawk.get("config")).getTabMenus();
        for (int i = 0; i < tabMenus.size(); i++) {
            if (tabMenus.get(i).getTypeId() == 17) {
                shieldEnabled = true;
            }
        }

        if (shieldEnabled) {
            shieldList.setVisibility(View.VISIBLE);
        } else {
            shieldList.setVisibility(View.GONE);
        }

        // Ripple backgrounds are set only on Lollipop and later; older versions keep the layout's
        // backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            clear.setBackgroundResource(R.drawable.center_item_ripple);
            shieldList.setBackgroundResource(R.drawable.center_item_ripple);
            user_my_home.setBackgroundResource(R.drawable.center_item_ripple);
            check_version.setBackgroundResource(R.drawable.center_item_ripple);
            user_my_privacy.setBackgroundResource(R.drawable.center_item_ripple);
        }
        // The size label is hidden when the cache size string is empty.
        if (StringUtils.isEmpty(GlideCacheUtils.getInstance().getCacheSize(this))) {
            cacheSize.setVisibility(View.GONE);
        } else {
            cacheSize.setText("缓存大小：" + GlideCacheUtils.getInstance().getCacheSize(this));
        }
        // The logout and cancel rows are shown only when the token is non-empty and Hawk holds a
        // "login" entry. After this, getMessage keeps them updated.
        if (StringUtils.isNotEmpty(CommonUtils.getInstance().getToken()) && Hawk.contains("login")) {
            unlogin.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
        } else {
            unlogin.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
        }

        PackageInfo info;
        try {
            // Shows the installed versionName. The new-version badge appears only when version
            // data is cached and its code is higher, e.g. installed 10 and cached 12 shows it.
            // Otherwise the badge keeps its layout visibility.
            info = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            mVersionName.setText("当前版本V" + info.versionName + "");
            versionCode = info.versionCode;
            VersionBean.DataBean data = CommonUtils.getInstance().getVersionBean();
            if (data != null) {
                if (versionCode < data.getCode()) {
                    checkoutNew.setVisibility(View.VISIBLE);
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Sets the starting states: the slider from the system brightness, the switch from
        // "noPicture" (default false), and the font popup from "fontSize" (default 2).
        brightness.setProgress(readBrightness());
        wifiload.setChecked(SpfManager.getInstance(SettingActivity.this).getBoolean("noPicture", false));
        popup.setPostion(SpfManager.getInstance(SettingActivity.this).getInt("fontSize", 2));
    }

    private void bindListeners() {
        //清除缓存
        clear.setOnClickListener(
                view -> new CommonDialog.Builder(SettingActivity.this).setTitle("提示", R.color.global_black_lv1)
                        .setContent("是否要清除缓存，将会造成首次加载偏慢哟！", R.color.global_black_lv2)
                        .setPositiveButton("确定", view1 -> {
                            // Clearing happens after the dialog is shown. Message 0 is queued 1500
                            // ms later to refresh the size and dismiss the dialog.
                            loadingDialog.show();
                            GlideCacheUtils.getInstance().clearCache(SettingActivity.this);
                            handler.sendEmptyMessageDelayed(0, 1500);
                        }, R.color.global_base)
                        .setNegativeButton("取消", null, R.color.global_gray_lv2).show());
        shieldList.setOnClickListener(
                view -> CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                    @Override
                    public void onLoginResult(boolean loginSuccess) {
                        // Navigates only when logged in; otherwise the user is sent to login.
                        if (loginSuccess) {
                            RouterManager.navigateTo("/users/shieldList");
                        } else {
                            RouterManager.navigateToLoginDelayed(SettingActivity.this, 0);
                        }
                    }

                    @Override
                    public void onError(String code) {
                        RouterManager.navigateToLoginDelayed(SettingActivity.this, 0);
                    }
                }));
        backBtn.setOnClickListener(view -> finish());
        unlogin.setOnClickListener(
                view -> new CommonDialog.Builder(SettingActivity.this).setTitle("注销", R.color.global_black_lv1)
                        .setContent("确定要退出该账号！", R.color.global_black_lv2)
                        .setPositiveButton("确定", view1 -> {
                            // Logout removes the token and login entries if present and blanks
                            // four cached user values. It then unbinds push, posts a logged-out
                            // event for subscribers, closes any open chat client with an empty
                            // callback, and finishes the screen.
                            if (Hawk.contains("token")) {
                                Hawk.delete("token");
                            }
                            if (Hawk.contains("login")) {
                                Hawk.delete("login");
                            }
                            CommonUtils.getInstance().put("nickName", "");
                            CommonUtils.getInstance().put("loginToken", "");
                            CommonUtils.getInstance().put("userName", "");
                            CommonUtils.getInstance().put("inviteCode", "");
                            PushTools.unbindAccount();
                            BusFactory.getInstance().post(new Event.LoginMessage(false));
                            Toasty.normal(SettingActivity.this, "退出成功！").show();

                            unlogin.setVisibility(View.GONE);
                            if (LCChatKit.getInstance().getClient() != null) {
                                LCChatKit.getInstance().close(new AVIMClientCallback() {
                                    @Override
                                    public void done(AVIMClient avimClient, AVIMException e) {
                                    }
                                });
                            }
                            finish();
                        }, R.color.global_base).setNegativeButton("取消", null, R.color.global_gray_lv2).show());
        // 流量模式
        wifiload.setOnCheckedChangeListener((buttonView, isChecked) -> SpfManager.getInstance(SettingActivity.this)
                .put("noPicture", isChecked));
        // 亮度调节
        brightness.setOnTouchListener((v, event) -> {
            // Only the first touch event is checked, and the flag is cleared whatever the event
            // is. The prompt appears only if that first event is ACTION_DOWN on Android M or later
            // without write permission. Returning true consumes that touch so the slider does not
            // move; every other case returns false so the SeekBar handles the touch.
            if (brightnessTouchPending) {
                brightnessTouchPending = false;
                //Android 6.0及以上 弹窗询问设置亮度权限
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(SettingActivity.this)) {
                    new CommonDialog.Builder(SettingActivity.this).setTitle("提示", R.color.global_black_lv1)
                            .setContent("打开系统权限才能全局生效，是否去打开？", R.color.global_black_lv2)
                            .setPositiveButton("去打开", view1 -> requestWriteSettings(), R.color.global_base)
                            .show();
                    return true;
                }
            }
            return false;
        });
        brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // If the system is in automatic mode (1), it is switched to manual (0) before the
                // new progress is applied to the window and, when permitted, to the system
                // setting.
                if (getBrightnessMode(SettingActivity.this) == 1) {
                    setBrightnessMode(SettingActivity.this, 0);  //如果是自动模式，则转为手动模式
                }
                setBrightness(SettingActivity.this, progress);
            }
        });
        // The saved index is read back as the popup position in initViews, with a default of 2.
        popup.setOnItemClickListener((view, positon, data1) -> SpfManager.getInstance(SettingActivity.this).putInt("fontSize", positon));
        // 注销账户
        cancel.setOnClickListener(view -> RouterManager.navigateTo("/users/userCancelTip"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending message 0 so the cache refresh cannot run after destroy. The bus
        // subscription from onCreate is removed as well.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        BusFactory.getInstance().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("设置");
        MobclickAgent.onPause(this);
        // Analytics and the action log both close the "setting" page here and reopen it in
        // onResume, so each visit is timed between resume and pause.
        ActionLogUtils.getInstance().onPageEnd(this, "setting");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("设置");
        MobclickAgent.onResume(this);
        ActionLogUtils.getInstance().onPageStart(this, "setting");
    }


}
