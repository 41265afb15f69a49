/*
 * A launch activity that shows a three-page guide on first run and goes straight to MainActivity
 * on later runs. A "Skip" boolean in SpfManager decides which path is taken, and that boolean is
 * set true as soon as the guide is first shown. On the guide's last page an enter button fades in,
 * and it accepts clicks only after the animation ends and only if they are not double taps. It
 * also starts Umeng analytics, Baidu page tracking and Bugly crash reporting. For crash reporting
 * it reports the installed version name and limits uploads to the main process.
 */
package com.ixnevex.cloud.webtv.huancui.splash;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.base.BaseActivity;
import com.ixnevex.cloud.webtv.huancui.config.MyConfig;
import com.elledor.module_home.main.MainActivity;
import com.ixnevex.cloud.webtv.huancui.utils.ActivityUtils;
import com.ixnevex.cloud.webtv.huancui.utils.cache.SpfManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.splash_vp)
    ViewPager splashVp;
    @BindView(R.id.splash_indicator_one)
    ImageView splashIndicatorOne;
    @BindView(R.id.splash_indicator_two)
    ImageView splashIndicatorTwo;
    @BindView(R.id.splash_indicator_three)
    ImageView splashIndicatorThree;
    private SplashViewPagerAdapter splashViewPagerAdapter;
    private List<View> list;
    private View splashViewOne, splashViewTwo, splashViewThree;
    private Button btn;
    private boolean lastPageShown;
    private ActivityUtils activityUtils;
    private Animation animation;
    /**
     * Fallback version reported to Bugly if the package lookup fails.
     */
    private String VersionName = "1.0.1";
    private long lastClickTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //统计SDK页面统计代码
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, "YOUR_UMENG_APP_KEY", "huancui", MobclickAgent.EScenarioType.E_UM_NORMAL, false));
        // When the launcher only brings an existing task to the front, this extra instance closes
        // before any layout or setup runs.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // Translucent status bar 透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // With automatic activity tracking off, pages are recorded only by the
        // onPageStart/onPageEnd calls in onResume and onPause.
        MobclickAgent.openActivityDurationTrack(false);//禁止默认的页面统计方式，这样将不会再自动统计Activity。
        activityUtils = new ActivityUtils(this);
        // Clears any unread-count badge on the launcher icon.
        ShortcutBadger.removeCount(this);
        // Must run after ButterKnife.bind and after activityUtils is created, because both paths
        // use them.
        isSkip();
        initBugfy();
    }


    /**
     * 初始化Bugly崩溃上报
     */
    private void initBugfy() {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            VersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        CrashReport.UserStrategy mStrategy = new CrashReport.UserStrategy(context);
        boolean isDebug = true;
        // Uploads are allowed only from the main process, where the process name equals the
        // package name, or when the name can't be read. For example, "pkg:remote" compared with
        // "pkg" gives false.
        mStrategy.setUploadProcess(processName == null || processName.equals(packageName));
        mStrategy.setAppChannel(MyConfig.SITE_NAME);
        mStrategy.setAppVersion(VersionName);
        CrashReport.initCrashReport(getApplicationContext(), MyConfig.BUGLY, isDebug, mStrategy);
        Log.i("*****", "initCrashReport");
    }


    private String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // The process's cmdline file holds its name padded with NUL characters, and trim()
            // removes them because they are at or below U+0020.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/" + "cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only when reading fails; the caller treats null as the main process.
        return null;
    }


    private void isSkip() {
        // Copies the stored "picture" preference into a static flag.
        MyConfig.isNoPicture = SpfManager.getInstance(SplashActivity.this).getBoolean("picture", false);
        boolean skip = SpfManager.getInstance(SplashActivity.this).getBoolean("Skip", false);
        if (skip) {
            activityUtils.startActivity(MainActivity.class);
        } else {
            // The flag is written before the guide appears, so leaving the guide early still skips
            // it on the next launch.
            SpfManager.getInstance(SplashActivity.this).putBoolean("Skip", true);
            start();
        }
    }

    private void start() {
        LayoutInflater li;
        getLayoutInflater();
        li = LayoutInflater.from(this);
        splashViewOne = li.inflate(R.layout.splash_pager_0, null);
        splashViewTwo = li.inflate(R.layout.splash_pager_1, null);
        splashViewThree = li.inflate(R.layout.splash_pager_2, null);
        btn = (Button) splashViewThree.findViewById(R.id.splash_enterbtn);
        list = new ArrayList<View>();
        animation = AnimationUtils.loadAnimation(this, R.anim.alpha_splash_btn);
        list.add(splashViewOne);
        list.add(splashViewTwo);
        list.add(splashViewThree);
        splashViewPagerAdapter = new SplashViewPagerAdapter(this);
        splashViewPagerAdapter.setList(list);
        splashVp.setAdapter(splashViewPagerAdapter);
        // With three pages, a limit of 3 keeps every page view attached while swiping.
        splashVp.setOffscreenPageLimit(3);
        splashVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears all three indicators first, so only the selected page's indicator stays
                // checked.
                reSet();
                switch (position) {
                    case 0:
                        splashIndicatorOne
                                .setBackgroundResource(R.drawable.splash_indicator_checked);
                        break;

                    case 1:
                        splashIndicatorTwo
                                .setBackgroundResource(R.drawable.splash_indicator_checked);
                        break;

                    case 2:
                        splashIndicatorThree
                                .setBackgroundResource(R.drawable.splash_indicator_checked);

                        // Only the first visit to the last page starts the fade-in; later visits
                        // leave the button as it is.
                        if (!lastPageShown) {
                            btn.setVisibility(View.VISIBLE);
                            // The button can't take focus, and has no click listener, until the
                            // fade-in ends.
                            btn.setFocusable(false);
                            Animation.AnimationListener aal = new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    btn.setFocusable(true);

                                    btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (!isFastDoubleClick()) {
                                                activityUtils.startActivity(MainActivity.class);
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            };
                            animation.setAnimationListener(aal);
                            btn.startAnimation(animation);
                        }
                        lastPageShown = true;
                        break;

                    default:
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void reSet() {
        splashIndicatorOne
                .setBackgroundResource(R.drawable.splash_indicator_unchecked);
        splashIndicatorTwo
                .setBackgroundResource(R.drawable.splash_indicator_unchecked);
        splashIndicatorThree
                .setBackgroundResource(R.drawable.splash_indicator_unchecked);
    }


    /**
     * Clicks less than 500 ms apart count as double. With clicks at 1000 and 1300 ms, the second
     * is rejected and lastClickTime stays 1000. A click at 1600 ms is then accepted. A rejected
     * click does not move the window.
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        } else lastClickTime = time;
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name "SplashScreen" must match the one ended in onPause for both analytics
        // libraries to pair start and end.
        StatService.onResume(this);
        StatService.onPageStart(this, "SplashScreen");
        MobclickAgent.onPageStart("SplashScreen"); //统计页面，"SplashScreen"为页面名称，可自定义
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "SplashScreen");
        MobclickAgent.onPageEnd("SplashScreen");      //可自定义页面名称
        MobclickAgent.onPause(this);

    }

}
