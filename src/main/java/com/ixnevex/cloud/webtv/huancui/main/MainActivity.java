/*
 * Runs the startup splash screen. On creation it checks any cached login token, then fetches the
 * app configuration, and either outcome ends with a splash or advert image and a four-second
 * countdown before the home screen opens. MainPresenter does the network and cache work and calls
 * back into the view methods here. Both showSuccess and showError load the cached config into
 * global settings through setConfig before they start the timer. Tapping the countdown label skips
 * ahead, and tapping an advert image opens its link.
 */
package com.ixnevex.cloud.webtv.huancui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.base.BaseActivity;
import com.ixnevex.cloud.webtv.huancui.config.MyConfig;
import com.ixnevex.cloud.webtv.huancui.entity.TokenBean;
import com.ixnevex.cloud.webtv.huancui.entity.json.JsonAppConFig;
import com.ixnevex.cloud.webtv.huancui.home.homeactivity.HomeActivity;
import com.ixnevex.cloud.webtv.huancui.utils.HawkCacheUtil;
import com.ixnevex.cloud.webtv.huancui.utils.NetWorkUtils;
import com.ixnevex.cloud.webtv.huancui.utils.PendingUtils;
import com.ixnevex.cloud.webtv.huancui.utils.StringUtils;
import com.ixnevex.cloud.webtv.huancui.view.dialog.MyDialog;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends BaseActivity implements MainContract.mainView {

    @BindView(R.id.start_icon)
    ImageView startIcon;
    @BindView(R.id.lastTime_tv)
    TextView lastTimeTv;
    @BindView(R.id.restart)
    Button restart;

    /**
     * Created once in onCreate before compareToken, which needs it; every result from it comes
     * back through the mainView methods below.
     */
    private MainPresenter mainPresenter;
    private Intent intent;
    /**
     * Advert link from the cached config, or null when there is none; showSuccess sets it and the
     * image click listener reads it, possibly adding a scheme first.
     */
    private String url;
    private final String TAG = "MainActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The translucent status and navigation flags exist only from KitKat on, so older versions
        // skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // The annotated views must be bound before any listener is set on them below.
        ButterKnife.bind(this);
        mainPresenter = new MainPresenter(this);
        // Starts the chain: a token check when a token is cached, and both of its outcomes then
        // lead to configHttpGet.
        compareToken();

        restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden while the retry request runs; setNetWork's dialog shows it again.
                restart.setVisibility(View.GONE);
                mainPresenter.configHttpGet();
            }
        });

        lastTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manual skip: the timer is cancelled so its onFinish does not call skip and open
                // the home screen a second time.
                openActivity(HomeActivity.class, PendingUtils.PendingType.MOVE);
                if (mainPresenter.getCountDownTimer() != null) {
                    mainPresenter.getCountDownTimer().cancel();
                }
                finish();
            }
        });
    }

    @Override
    public void setPresenter(MainContract.mainPresenter presenter) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showLastTime(String lastTime) {
        lastTimeTv.setText(lastTime);
    }

    @Override
    public void showError() {
        // setConfig loads any cached config into global settings; if nothing is cached it calls
        // setNetWork, which may request the config again.
        mainPresenter.setConfig();
        // Without a fresh response the splash image comes from the last cached config. It falls
        // back to the bundled drawable when that config has no loading image or when nothing is
        // cached.
        if (Hawk.contains("appconfig")){
            Gson gson = new Gson();
            JsonAppConFig bean = gson.fromJson(HawkCacheUtil.getInstance().getCache("appconfig"), JsonAppConFig.class);
            if (StringUtils.isEmpty(bean.getData().getAppLoadingImg())){
                Glide.with(getApplicationContext()).load(R.drawable.start_icon).into(startIcon);
            }else {
                Glide.with(getApplicationContext()).load(bean.getData().getAppLoadingImg()).into(startIcon);
            }
        }else {
            Glide.with(getApplicationContext()).load(R.drawable.start_icon).into(startIcon);
        }
        // The countdown starts even after a failure, so skip opens the home screen about four
        // seconds later either way.
        mainPresenter.countDown(4000);
    }

    @Override
    public void showSuccess() {
        // configHttpGet caches the response before calling here, so setConfig reads this same
        // config back from the cache.
        mainPresenter.setConfig();
        // A start advert replaces the loading image and makes the countdown label visible;
        // otherwise the loading image is shown, with the bundled drawable as its error fallback.
        if (mainPresenter.getAppConFigdata().getData().getStartAdv() != null) {
            lastTimeTv.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext()).load(mainPresenter.getAppConFigdata().getData().getStartAdv().getUploadFilePath1()).into(startIcon);
        }else {
            Glide.with(getApplicationContext()).load(mainPresenter.getAppConFigdata().getData().getAppLoadingImg()).error(R.drawable.start_icon).into(startIcon);
        }
        mainPresenter.countDown(4000);
        // A null url disables the image, so a splash without a link is not treated as a tappable
        // advert.
        url = mainPresenter.skipToAdv(this);
        if (url==null){
            startIcon.setEnabled(false);
        }
        startIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After 100 ms the countdown text is replaced by the plain skip label. When a link
                // exists the timer is cancelled so it does not move to the home screen while the
                // link is open.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lastTimeTv.setText("跳过");
                    }
                }, 100);
                if (url!=null){
                    mainPresenter.getCountDownTimer().cancel();
                    if (url.indexOf("http://")<0 && url.indexOf("https://")<0){
                        url = "http://"+url;
                    }
                    // An implicit ACTION_VIEW intent, so the system picks the app that handles the
                    // link.
                    intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void skip() {
        // Called from the countdown's onFinish; finish removes the splash so Back from the home
        // screen does not return to it.
        openActivity(HomeActivity.class, PendingUtils.PendingType.MOVE);
        finish();
    }

    @Override
    public void setNetWork() {
        // With a connection the config is simply requested again. Without one, the user chooses
        // between opening system settings and exiting.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            mainPresenter.configHttpGet();
        } else {
            MyDialog.builder builder = new MyDialog.builder(this);
            builder.setTitle("提示").setMessage("网络错误或服务器出错，是否尝试去设置网络？");
            builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Shown so the user can retry the config request after returning from
                    // settings.
                    restart.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
            });
            builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Ends the whole process, not just this activity.
                    System.exit(0);
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void loginSuccess(TokenBean bean) {
        Log.i("@@@token校验成功！", bean.getLoginTime());
        // A valid token is only logged; startup continues with the config fetch.
        mainPresenter.configHttpGet();
    }

    @Override
    public void loginError() {
        // A rejected token, or a failed check, removes the stored login and token; the config
        // fetch still runs so startup is not blocked.
        Hawk.delete("login");
        Hawk.delete("token");
        mainPresenter.configHttpGet();
    }


    private void compareToken() {
        // A cached token is copied into the global MyConfig.loginToken and verified on the server;
        // loginSuccess or loginError then continues to the config fetch.
        if (Hawk.contains("token")) {
            MyConfig.loginToken = HawkCacheUtil.getInstance().getCache("token");
            mainPresenter.loginTimeHttpInvoke(MyConfig.loginToken);
        } else {
            mainPresenter.configHttpGet();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both analytics libraries get paired resume and page-start calls here, and pause and
        // page-end calls in onPause, under the same page name.
        StatService.onResume(this);
        StatService.onPageStart(this, "StartScreen");
        MobclickAgent.onPageStart("StartScreen");
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "StartScreen");
        MobclickAgent.onPageEnd("StartScreen");
        MobclickAgent.onPause(this);
    }


}
