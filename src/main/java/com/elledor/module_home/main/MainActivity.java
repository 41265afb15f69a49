/*
 * Runs the launch screen: it shows a cached startup advert while a countdown runs, then opens the
 * home screen. initPresenter creates the presenter, and initData wires the listeners and asks the
 * presenter to load the config, which reports back through showAdvConfig or showConfigError.
 * showAdvConfig decides what to show from the Hawk "adv" entry and the files already in ADV_DIR,
 * stores the newest advert config and downloads its image for the next launch, then starts the
 * countdown. The countdown's end, the skip button, an advert click and the advert detail result
 * each route to home and finish, sharing the countDownTimer field so they can cancel it.
 */
package com.elledor.module_home.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.elledor.module_home.R;
import com.elledor.module_home.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.DownloadProgressCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.constant.PathConfigConstant;
import com.elledor.webtv.commonlib.entity.config.AppConfigBean;
import com.elledor.webtv.commonlib.entity.news.AdvertiseBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;

/**
 * 应用启动页
 */
@Route(path = "/home/mainAct")
public class MainActivity extends BaseActivity implements MainContract.MainView {
    public static final String TAG = MainActivity.class.getSimpleName();
    @BindView(R2.id.loading_mask)
    public LoadingLayout loadingMask;
    @BindView(R2.id.adv_cover)
    public ImageView advCover;
    @BindView(2515)
    public ImageView arrow;
    @BindView(R2.id.adv_layout)
    public RelativeLayout advLayout;
    @BindView(R2.id.skipToMain)
    public TextView skipBtn;
    @BindView(R2.id.adv_tag_txt)
    public TextView advTagTxt;

    @BindView(R2.id.adv_title_layout)
    public RelativeLayout advTitleLayout;
    @BindView(R2.id.adv_title)
    public TextView advTitle;
    /**
     * Directory under the external storage root that holds the cached advert image; it is computed
     * once when the class loads, and the download, the display and the cleanup steps all use it.
     */
    public final static String ADV_DIR = Environment.getExternalStorageDirectory().getPath() + PathConfigConstant.ADVERT_CACHE_DIR;
    public MainPresenter presenter;
    public LoadingDialog.Builder loadingDialogBuilder;
    /**
     * Set only when a cached image is shown; otherwise it stays null, so the countdown's onTick
     * lands in its catch block and leaves the label unchanged.
     */
    public AppConfigBean.startAdvNew startAdvNew;
    public static final long ADV_DURATION_DEFAULT = 2 * 1000;
    /**
     * Countdown length in milliseconds, set in showAdvConfig: ADV_DURATION_DEFAULT (2000) when no
     * advert is shown, otherwise the config's seconds times 1000, so 5 gives 5000.
     */
    public long advDuration;
    public CountDownTimer countDownTimer;

    /**
     * Puts the mask into its Success status so the layout content is displayed rather than an
     * error page.
     */
    public void showLoading() {
        loadingMask.setStatus(LoadingLayout.Success);
    }

    private void setListeners() {
        // The timer is cancelled before navigating so that its onFinish cannot route to home a
        // second time after this activity has finished.
        skipBtn.setOnClickListener(v -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            RouterManager.navigateTo("/home/homeAct");
            MainActivity.this.finish();
        });
        // The reload is reached from the error page set in showConfigError; it retries the load
        // and opens a dialog that showAdvConfig or showConfigError later dismiss.
        loadingMask.setOnReloadListener(v -> {
            if (NetUtil.isNetworkAvailable(MainActivity.this)) {
                presenter.loadData();
                loadingDialogBuilder = new LoadingDialog.Builder(MainActivity.this);
                loadingDialogBuilder.setMessage("获取中...").show();
            } else {
                // The indefinite snackbar stays until it is dismissed, and its action opens the
                // system settings so the user can turn on a network.
                Snackbar.make(loadingMask, "当前没有可以使用的网络，请设置网络！", Snackbar.LENGTH_INDEFINITE)
                        .setAction("设置", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                startActivity(intent);
                            }
                        }).show();
            }
        });
    }

    /**
     * Fetches the image for the next launch only, since the callbacks below do nothing and the
     * current screen never waits for the file.
     */
    private void downloadAdvImage(String url) {
        if (StringUtils.isNotEmpty(url)) {
            // An existing directory is emptied first so that only the new image remains, because
            // showAdvConfig displays files[0]; clearDir keeps the directory itself, so mkdirs then
            // has nothing to create.
            File file = new File(ADV_DIR);
            if (!file.exists()) {
                file.mkdirs();
            } else {
                clearDir(file);
                file.mkdirs();
            }
            String fileName = null;
            try {
                // Uses the last path segment, so a URL ending in /img/b.jpg saves as b.jpg; with
                // no slash, lastIndexOf gives -1 and the whole URL becomes the name.
                fileName = url.substring(url.lastIndexOf("/") + 1);
            } catch (Exception e) {
                fileName = System.currentTimeMillis() + url.substring(url.lastIndexOf("."));
            }
            // Progress and errors are ignored, so a failed download leaves ADV_DIR empty and the
            // next launch shows no advert, running the default countdown instead.
            EasyHttp.downLoad(url).saveName(fileName).savePath(ADV_DIR).execute(new DownloadProgressCallBack<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(String s) {
                }

                @Override
                public void onError(ApiException e) {
                }

                @Override
                public void update(long currentSize, long totalSize, boolean isUpdate) {

                }
            });
        }
    }

    @Override
    public void showConfigError() {
        // Closes any reload dialog and turns the mask into its error page with retry text, whose
        // tap runs the reload listener from setListeners.
        loadingMask.setStatus(LoadingLayout.Success);
        if (loadingDialogBuilder != null) {
            loadingDialogBuilder.dismiss();
        }
        loadingMask.setErrorText("配置信息获取失败，点击重新获取...");
        loadingMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // Returns no presenter; this screen keeps its own MainPresenter in the presenter field
        // instead.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_activity_main;
    }

    @Override
    public void initPresenter() {
        // The presenter has to exist before initData and the reload listener call loadData on it.
        presenter = new MainPresenter(this);
        showLoading();
    }

    @Override
    public void initData() {
        // Listeners are attached before the first load so the skip button and the reload page
        // already work when the presenter calls back.
        setListeners();
        presenter.loadData();
        presenter.restoreToken();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one used when the advert link opens the advert detail page; on
        // return the advert is hidden and home is opened, whatever the result code.
        if (requestCode == 1) {
            advLayout.setVisibility(View.GONE);
            RouterManager.navigateTo("/home/homeAct");
            MainActivity.this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0 以上透明状态栏并使用黑色字体(实现亮色状态栏模式)
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.Transparent));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            //6.0 以下使用半透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // This replaces the visibility flags set in the first block, adding LAYOUT_FULLSCREEN so
        // the content is laid out under the transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from routing to home after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    @Override
    public void onImmersionBarReady(ImmersionBar bar) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // 页面统计 页面关闭
        MobclickAgent.onPageEnd("启动页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("启动页");
        MobclickAgent.onResume(this);//统计时长
    }

    /**
     * Deletes the files at every depth but leaves every directory in place, this one included; any
     * exception during the walk is swallowed, so whatever remains is kept.
     */
    public static void clearDir(File dir) {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            try {
                for (File file : dir.listFiles()) {
                    if (file.isFile()) {
                        file.delete();
                    } else if (file.isDirectory()) {
                        clearDir(file); // 递归清空子文件夹
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same walk as clearDir, but each emptied subdirectory and finally dir itself are removed too;
     * it is used when the config carries no advert, so nothing stale shows on the next launch.
     */
    public static void deleteDir(File dir) {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            try {
                for (File file : dir.listFiles()) {
                    if (file.isFile()) {
                        file.delete();
                    } else if (file.isDirectory()) {
                        deleteDir(file); // 递归删除文件夹
                    }
                }
            } catch (Exception e) {
            }
            dir.delete();// 删除目录本身
        }
    }

    @Override
    public void showAdvConfig(AppConfigBean appConfigBean) {
        // What is shown now comes from the config and image saved by an earlier launch; the config
        // passed in only updates storage for the next one.
        hideLoading();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // With advStyle empty or "0", the advert area gets a 270 px bottom margin and the tag is
        // shown; other styles keep the layout's own params and hide the tag.
        layoutParams.setMargins(0, 0, 0, 270);
        if (StringUtils.isEmpty(appConfigBean.getAdvStyle()) || "0".equals(appConfigBean.getAdvStyle())) {
            advLayout.setLayoutParams(layoutParams);
            advTagTxt.setVisibility(View.VISIBLE);
        } else {
            advTagTxt.setVisibility(View.GONE);
        }
        loadingMask.setStatus(LoadingLayout.Success);
        if (loadingDialogBuilder != null) {
            loadingDialogBuilder.dismiss();
        }
        File file = new File(ADV_DIR);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A null array, such as when the directory cannot be read, is treated the same as an empty
        // one in the branches below.
        File[] files = file.listFiles();
        // With no stored config, nothing is shown and the default two-second countdown runs.
        if (!Hawk.contains("adv")) {
            skipBtn.setVisibility(View.GONE);
            advLayout.setVisibility(View.GONE);
            advDuration = ADV_DURATION_DEFAULT;
        } else {
            if (files != null && files.length >= 1) {
                int size = files.length;
                if (size > 0) {
                    skipBtn.setVisibility(View.VISIBLE);
                    advLayout.setVisibility(View.VISIBLE);
                    File image = files[0];
                    // The duration is read in seconds, so 3 becomes 3000 ms.
                    this.startAdvNew = (AppConfigBean.startAdvNew) Hawk.get("adv");
                    advDuration = startAdvNew.getDuration() * 1000;
                    Glide.with(getApplicationContext()).load(image).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(advCover);
                    // "1" allows skipping; any other value keeps the button visible but disabled,
                    // and the countdown then shows only seconds.
                    if ("1".equals(startAdvNew.getJumpover())) {
                        skipBtn.setEnabled(true);
                    } else {
                        skipBtn.setEnabled(false);
                    }
                    advLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click uses the config read at this launch and only the first
                            // advertise entry.
                            String link = startAdvNew.getAdvertise().get(0).getLink();
                            String name = startAdvNew.getName();
                            AdvertiseBean advertiseBean = startAdvNew.getAdvertise().get(0);
                            // If the link is empty and the link type is not 1 to 4, the click does
                            // nothing; otherwise home is routed to first and the target page after
                            // it.
                            if (StringUtils.isEmpty(link) && !advertiseBean.getLinkType().equals("1") && !advertiseBean.getLinkType().equals("2") && !advertiseBean.getLinkType().equals("3") && !advertiseBean.getLinkType().equals("4")) {
                            } else {
                                RouterManager.navigateTo("/home/homeAct");
                                switch (advertiseBean.getLinkType()) {
                                    case "1":
                                        //视频
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putString("id", advertiseBean.getLinkId());
                                        RouterManager.navigateWithBundle("/live/teletextVideo", bundle1);
                                        break;
                                    case "2":
                                        //爆料
                                        Bundle bundle = new Bundle();
                                        bundle.putString("id", advertiseBean.getLinkId());
                                        RouterManager.navigateWithBundle("/broke/detail", bundle);
                                        break;
                                    case "3":
                                        //资讯详情
                                        switch (advertiseBean.getContentType()) {
                                            case "1":// 普通新闻
                                                Bundle bundle3 = new Bundle();
                                                bundle3.putString("id", advertiseBean.getLinkId());
                                                RouterManager.navigateWithBundle("/news/normal", bundle3);
                                                break;
                                            case "2":// 组图
                                                Bundle bundle4 = new Bundle();
                                                bundle4.putString("id", advertiseBean.getLinkId());
                                                RouterManager.navigateWithBundle("/news/picture", bundle4);
                                                break;
                                            case "101":// 抓拍
                                                Bundle bundle5 = new Bundle();
                                                bundle5.putString("id", advertiseBean.getLinkId());
                                                RouterManager.navigateWithBundle("/news/catch", bundle5);
                                                break;
                                            case "5":// 新闻视频
                                                Bundle bundle6 = new Bundle();
                                                bundle6.putString("id", advertiseBean.getLinkId());
                                                RouterManager.navigateWithBundle("/news/video", bundle6);
                                                break;
                                        }
                                        break;
                                    case "4":
                                        //活动
                                        Bundle bundle8 = new Bundle();
                                        bundle8.putString("actId", advertiseBean.getLinkId());
                                        RouterManager.navigateWithBundle("/act/newdetail", bundle8);
                                        // 统计
                                        ActionLogUtils.getInstance().logEvent("flowScene", "startupPage", "activityDetail");
                                        break;
                                    default:
                                        // Any other link type opens the link in the advert detail
                                        // page with request code 1, which onActivityResult
                                        // handles.
                                        if (StringUtils.isNotEmpty(link)) {
                                            Bundle bundle10 = new Bundle();
                                            bundle10.putString("url", link);
                                            bundle10.putString("title", name);
                                            bundle10.putString("id", startAdvNew.getId() + "");
                                            RouterManager.navigateForResultWithBundle(MainActivity.this, "/adv/advDetail", bundle10, 1);
                                        }
                                        break;
                                }
                                // Cancelling the timer stops its onFinish from routing to home
                                // again while the target page is open.
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                    MainActivity.this.finish();
                                }
                            }
                        }
                    });
                }
            } else {
                skipBtn.setVisibility(View.GONE);
                advLayout.setVisibility(View.GONE);
                advDuration = ADV_DURATION_DEFAULT;
            }
        }
        // The stored config is always replaced by the newest one when it has an advert; with no
        // advert, the cache directory is removed so none shows next time.
        if (appConfigBean.getStartAdvNew() != null && appConfigBean.getStartAdvNew().getAdvertise() != null
                && appConfigBean.getStartAdvNew().getAdvertise().size() > 0 && appConfigBean.getStartAdvNew().getAdvertise().get(0) != null) {
            String url = appConfigBean.getStartAdvNew().getAdvertise().get(0).getImageUrl();
            if (!Hawk.contains("adv")) {
                Hawk.put("adv", appConfigBean.getStartAdvNew());
                downloadAdvImage(url);
            } else {
                // Examples: the same URL with one cached file triggers no download; the same URL
                // with an empty directory downloads again; a different URL or an unreadable
                // directory downloads and replaces the old file.
                AppConfigBean.startAdvNew old = (AppConfigBean.startAdvNew) Hawk.get("adv");
                String oldUrl = old.getAdvertise().get(0).getImageUrl();
                Hawk.put("adv", appConfigBean.getStartAdvNew());
                if (files != null) {
                    if (oldUrl != null && oldUrl.equals(url)) {
                        if (files.length < 1) {
                            downloadAdvImage(url);
                        }
                    } else {
                        downloadAdvImage(url);
                    }
                } else {
                    downloadAdvImage(url);
                }

            }
        } else {
            deleteDir(new File(ADV_DIR));
        }
        // The countdown starts in every case, with either the default or the configured duration.
        startCountDown(advDuration);
    }

    private void startCountDown(long advDuration) {
        // The label counts down to 1 instead of 0: with 4300 ms left, 4300 / 1000 + 1 gives 5.
        countDownTimer = new CountDownTimer(advDuration, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    if ("1".equals(startAdvNew.getJumpover())) {
                        skipBtn.setText((millisUntilFinished / 1000 + 1) + " 跳过");
                    } else {
                        skipBtn.setText((millisUntilFinished / 1000 + 1) + " s");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                // The final label is set to 1 before moving on, and the null checks cover the case
                // where no advert was shown.
                if (startAdvNew != null && startAdvNew.getJumpover() != null) {
                    if ("1".equals(startAdvNew.getJumpover())) {
                        skipBtn.setText("1 跳过");
                    } else {
                        skipBtn.setText("1 s");
                    }
                }
                // Routes to home and finishes unless the skip button, an advert click or onDestroy
                // cancelled the timer first.
                RouterManager.navigateTo("/home/homeAct");
                MainActivity.this.finish();
            }
        }.start();
    }
}
