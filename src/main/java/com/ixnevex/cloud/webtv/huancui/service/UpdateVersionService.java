/*
 * Downloads an update APK whose URL and version name arrive as start-intent extras, then opens the
 * system installer on it. A one-second Timer increments the shared counter CacheUitls.flag, and
 * the download progress callback redraws the notification only when that counter has changed, so
 * there is at most one redraw per tick. The static flags MyConfig.isdowning and
 * CacheUitls.iscompleted track the download state. On success the file's MD5 is stored in
 * CacheUitls.apkMD5 and in Hawk. On both success and failure the service stops itself.
 */
package com.ixnevex.cloud.webtv.huancui.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.config.MyConfig;
import com.ixnevex.cloud.webtv.huancui.utils.StringUtils;
import com.ixnevex.cloud.webtv.huancui.utils.cache.CacheUitls;
import com.elledor.webtv.basiclib.utils.Md5Builder;
import com.ixnevex.cloud.webtv.huancui.view.BuildApkActivity;
import com.umeng.socialize.utils.Log;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * @desc 升级的Service方式
 */

public class UpdateVersionService extends Service {
    /**
     * Download URL taken from the "loadUrl" extra; if it is empty, no download starts.
     */
    private String apkUrl;
    private Notification.Builder mBuilder;
    private NotificationManager notiManage;
    private Notification note;
    /**
     * Counter value at the last notification redraw; progress callbacks compare it with
     * CacheUitls.flag to throttle redraws.
     */
    private int index;
    private String versionName;
    private Timer timer;
    private TimerTask timerTask;


    @Override
    public void onCreate() {
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A null intent or an empty URL stops the service at once, so no timer is created in those
        // cases.
        if (intent == null) {
            stopSelf();
        } else {
            apkUrl = intent.getStringExtra("loadUrl");
            versionName = intent.getStringExtra("versionName");
            if (StringUtils.isEmpty(apkUrl)) {
                stopSelf();
            } else {
                // Reset before each download so that the first callback redraws unless the shared
                // counter happens to equal 0.
                index = 0;
                timer = new Timer();
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        CacheUitls.flag++;
                    }
                };
                // The first tick comes after one second and then one every second; the ticks run
                // on the Timer's own thread.
                timer.schedule(timerTask, 1000, 1000);
                downLoad(apkUrl, versionName);
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * @desc 下载方法，完成后进行安装
     */
    private void downLoad(final String url, final String versionName) {
        CacheUitls.iscompleted = false;
        StringBuffer sb = new StringBuffer("huancui.apk");
        // Inserts the version before the dot, so "2.3" gives "huancui2.3.apk"; a null version
        // inserts "null", giving "huancuinull.apk".
        sb.insert(sb.indexOf("."), versionName);
        // Files are saved to a "huancui" folder at the root of external storage, which is created
        // if it is missing.
        String path = Environment.getExternalStorageDirectory().getPath() + "/huancui";
        File tmpFile = new File(path);
        if (!tmpFile.exists()) {
            //文件夹不存在，则创建此文件夹
            tmpFile.mkdirs();
        }
        OkHttpUtils.get().url(url).build().connTimeOut(10000)
                .writeTimeOut(10000)
                .readTimeOut(10000)
                .execute(new FileCallBack(path, sb.toString()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On failure it clears the downloading flag, removes the progress
                        // notification, stops the ticking and ends the service.
                        MyConfig.isdowning = false;
                        Log.i("@@@@下载出错信息", e.getMessage() == null ? "空" : e.getMessage());
                        Toast.makeText(UpdateVersionService.this.getApplicationContext(), "下载失败！", Toast.LENGTH_SHORT).show();
                        if (notiManage != null) {
                            notiManage.cancelAll();
                        }
                        if (timer != null) {
                            timer.cancel();
                        }
                        stopSelf();
                    }

                    @Override
                    public void onResponse(File file, int i) {
                        MyConfig.isdowning = false;
                        CacheUitls.iscompleted = true;//下载完成后修改标志
                        // The MD5 is kept both in the static field and persisted under the Hawk
                        // key "apkmd5" before the installer opens.
                        CacheUitls.apkMD5 = Md5Builder.getFileMD5(file);
                        Hawk.put("apkmd5", CacheUitls.apkMD5);
                        buildApk(file);
                        stopSelf();
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        MyConfig.isdowning = true;
                        // Below 100% it redraws only on a new tick; at exactly 1 it always
                        // redraws, so the final state is still shown.
                        if (progress < 1) {
                            if (index != CacheUitls.flag) {//只有当计时变化时，才调用方法
                                //说明时间在变化
                                index = CacheUitls.flag;
                                showNotification(progress);
                            }
                        } else {
                            showNotification(progress);
                        }

                        super.inProgress(progress, total, id);
                    }
                });
    }

    /**
     * 更新通知栏
     */
    private void showNotification(float current) {
        mBuilder = new Notification.Builder(this);
        notiManage = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        note = new Notification();
        // The value 16 is Notification.FLAG_AUTO_CANCEL, so tapping the notification dismisses it.
        note.flags = 16;
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.activity_notifi);
        contentView.setTextViewText(R.id.notificationTitle, MyConfig.appName);
        // The pattern scales by 100 with one decimal place, so 0.456 becomes "45.6%" and 1.0
        // becomes "100.0%", which triggers the completion text.
        DecimalFormat decimalFormat = new DecimalFormat(".0%");
        String str_progress = decimalFormat.format(current);
        if (str_progress.equals("100.0%")) {
            contentView.setTextViewText(R.id.notificationPercent, "下载完成");
        } else {
            contentView.setTextViewText(R.id.notificationPercent, str_progress);
        }
        // Takes the integer part of the percentage from its string form, e.g. 0.456 gives "45.6"
        // and then 45 for the progress bar.
        String index = 100 * current + "";
        int mCurrent = Integer.parseInt(index.substring(0, index.indexOf(".")));
        contentView.setProgressBar(R.id.notificationProgress, 100, mCurrent,
                false);
        note.contentView = contentView;
        note.tickerText = "正在下载";
        note.icon = R.mipmap.ic_launcher;
        Intent intent = new Intent(UpdateVersionService.this,
                BuildApkActivity.class);
        // Tapping the notification opens BuildApkActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        note.contentIntent = pendingIntent;

        // Fixed id 200, so each call replaces the previous progress notification instead of adding
        // a new one.
        notiManage.notify(200, note);
        // From 99% on, ticking stops and every notification is removed, so the completion text is
        // cleared right after it is posted.
        if (mCurrent >= 99) {
            timer.cancel();
            notiManage.cancelAll();
        }

    }

    /**
     * 安装Apk
     *
     * @param file
     */
    private void buildApk(File file) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.addCategory(Intent.CATEGORY_DEFAULT);
        String type = "application/vnd.android.package-archive";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            installIntent = new Intent();
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setAction(Intent.ACTION_VIEW);
            // The authority is the package name plus ".provider", and it must match a provider
            // declared for the app.
            Uri apkUri = FileProvider.getUriForFile(UpdateVersionService.this, getApplicationContext().getPackageName() + ".provider", file);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            installIntent.setDataAndType(apkUri, getContentResolver().getType(apkUri));
        } else {
            Uri uri = Uri.fromFile(file);
            // On older versions a plain file URI is used, with the APK MIME type set explicitly.
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setDataAndType(uri, type);
        }
        startActivity(installIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the counter from ticking after the service ends.
        if (timer != null) {
            timer.cancel();
        }
    }
}
