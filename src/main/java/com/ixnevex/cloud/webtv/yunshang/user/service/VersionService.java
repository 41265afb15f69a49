/*
 * Downloads an APK named in the start intent, shows its progress in an ongoing notification, and
 * installs it only if its package name and signatures match the running app. onStart reads the URL
 * and version name and starts the download. The download callback drives setNotification while
 * bytes arrive. It then either cancels the notification and reports failure, or checks the file
 * with isSignedLikeThisApp before handing it to the system installer. Each exit path sets
 * MyConfig.isLoading to false, mirrors it into Hawk under "isLoading", and stops the service.
 */
package com.ixnevex.cloud.webtv.yunshang.user.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.elledor.module_home.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;

public class VersionService extends Service {

    /**
     * notification, manager and remoteViews are created on the first progress update and reused by
     * every later one.
     */
    private Notification notification;
    private NotificationManager manager;
    private RemoteViews remoteViews;
    /**
     * Highest whole percent already shown; reset to -1 before the download so the first report of
     * 0% still posts the notification.
     */
    private int pro;
    private String versionName;
    private String apkUrl;

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // Without an intent or a URL there is nothing to download, so the service stops and clears
        // the loading flag at once.
        if (intent == null) {
            stopSelf();
            MyConfig.isLoading = false;
            Hawk.put("isLoading", MyConfig.isLoading);
            return;
        }
        apkUrl = intent.getStringExtra("loadUrl");
        versionName = intent.getStringExtra("versionName");
        if (StringUtils.isEmpty(apkUrl)) {
            stopSelf();
            MyConfig.isLoading = false;
            Hawk.put("isLoading", MyConfig.isLoading);
            return;
        }
        startDownLoad(apkUrl);
    }

    private void startDownLoad(final String url) {
        StringBuffer sb = new StringBuffer("WebTV_YunShang.apk");
        // Inserts version and date before the extension: versionName "2.1" turns
        // "WebTV_YunShang.apk" into "WebTV_YunShang_V2.1" + DateUtils.getDate() + ".apk".
        sb.insert(sb.indexOf("."), "_V" + versionName + DateUtils.getDate());
        String destFileDir = Environment.getExternalStorageDirectory().getPath() + "/huancui/apk";
        pro = -1;
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(destFileDir, sb.toString()) {

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // progress is a fraction of 1, so 0.374 becomes 37; further reports at 37
                        // fail the check below, so the notification updates at most once per
                        // percent.
                        int temp = (int) (progress * 100);

                        if (temp > pro) {
                            pro = temp;
                            setNotification(temp);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyConfig.isLoading = false;
                        Hawk.put("isLoading", MyConfig.isLoading);
                        // The manager exists only after a progress update was shown, so it may
                        // still be null here; 200 is the id setNotification posts under.
                        if (manager != null) {
                            manager.cancel(200);
                        }
                        Toasty.normal(VersionService.this, "下载失败...", Toast.LENGTH_SHORT).show();
                        stopSelf();
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        MyConfig.isLoading = false;
                        Hawk.put("isLoading", MyConfig.isLoading);
                        if (manager != null) {
                            manager.cancel(200);
                        }
                        // A file that fails the package and signature check is deleted and
                        // reported as a failed download instead of being installed.
                        if (!isSignedLikeThisApp(response)) {
                            if (response != null) {
                                response.delete();
                            }
                            Toasty.normal(VersionService.this, "下载失败...", Toast.LENGTH_SHORT).show();
                            stopSelf();
                            return;
                        }
                        installApk(response);
                        stopSelf();
                    }
                });
    }

    /**
     * Returns true only when the archive parses, declares this app's package name, and carries at
     * least one signature, and that signature array equals the installed app's element by element
     * in order; a missing file or an unknown installed package gives false.
     */
    private boolean isSignedLikeThisApp(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)
                    || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //下载完毕后自动安装APK
    private void installApk(File file) {

        Intent appIntent = new Intent(Intent.ACTION_VIEW);
        // On Android N and above this intent is replaced by a new one, so this category applies
        // only to the older branch.
        appIntent.addCategory(Intent.CATEGORY_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            appIntent = new Intent();
            appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appIntent.setAction(Intent.ACTION_VIEW);
            // From N on, the file is shared through a FileProvider whose authority is the package
            // name plus ".provider", with read permission granted to the installer, and the MIME
            // type is taken from that provider.
            Uri uri = FileProvider.getUriForFile(VersionService.this, getApplicationContext().getPackageName()
                    + ".provider", file);
            appIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            appIntent.setDataAndType(uri, getContentResolver().getType(uri));
        } else {

            // Before N, a plain file Uri is passed with the APK MIME type set explicitly.
            Uri preview = Uri.fromFile(file);
            appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appIntent.setDataAndType(preview, "application/vnd.android.package-archive");
        }
        startActivity(appIntent);
    }


    /**
     * Builds the views and notification once; later calls only update the percent text and bar on
     * the same RemoteViews and repost under id 200, replacing the previous one.
     */
    private void setNotification(int pro) {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        if (remoteViews == null) {

            remoteViews = new RemoteViews(getPackageName(), R.layout.notification_version);

            String appName = (String) AppContext.getApp().getConValue("appName");
            remoteViews.setTextViewText(R.id.title, appName);
            remoteViews.setImageViewResource(R.id.logo, R.mipmap.ic_launcher);
            /**
             * 上面参数如下：
             * 参数一：progress bar的id
             * 参数二：设置进度条的最大刻度
             * 参数三：当前进度
             * 参数四：表示进度是不是不确定。通常在下载开始与结束时，进度是不确定的，此时应设置为 true；下载中应设置为 false。
             */
            remoteViews.setProgressBar(R.id.progress_bar, 100, pro, false);
            remoteViews.setTextViewText(R.id.progress_txt, pro + "%");
        } else {
            remoteViews.setTextViewText(R.id.progress_txt, pro + "%");
            remoteViews.setProgressBar(R.id.progress_bar, 100, pro, false);
        }
        if (notification == null) {
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, HomeActivity.class), 0);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O a channel is required; "update" is low importance, with sound and
                // vibration off so repeated progress posts stay quiet.
                NotificationChannel channel = new NotificationChannel("update", "updateApk", NotificationManager.IMPORTANCE_LOW);

                final Notification.Builder builder = new Notification.Builder(this, "update");

                channel.setSound(null, null);
                channel.enableLights(true);
                channel.enableVibration(false);
                channel.setVibrationPattern(new long[]{0});

                manager.createNotificationChannel(channel);

                builder.setCustomContentView(remoteViews).
                        setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(contentIntent)
                        .setTicker("正在下载")
                        .setWhen(System.currentTimeMillis());

                notification = builder.build();
            } else {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

                builder.setCustomContentView(remoteViews).
                        setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(contentIntent)
                        .setTicker("正在下载")
                        .setWhen(System.currentTimeMillis());

                notification = builder.build();
            }
            // Stops the user's clear action from removing it; only cancel(200) at the end of the
            // download does.
            notification.flags = Notification.FLAG_NO_CLEAR;
        }
        manager.notify(200, notification);

    }

    /**
     * Binding is not supported; the service works only through start intents.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
