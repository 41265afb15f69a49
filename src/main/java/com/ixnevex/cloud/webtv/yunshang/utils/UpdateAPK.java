/*
 * Checks a version endpoint for a newer build, then offers to install an already-downloaded APK or
 * to start a download. checkUpdate compares the server's code with the installed versionCode. When
 * the server's is newer, it hands the data to the listener and to versionSuccess, which picks one
 * of three dialogs. MyConfig.isLoading is the shared flag that blocks both checking and prompting
 * while a download runs; downLoad sets it and VersionService does the download. setListener must
 * be called before checkUpdate, since status messages and update data both go through the
 * listener.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import androidx.core.content.FileProvider;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.VersionBean;
import com.ixnevex.cloud.webtv.yunshang.user.service.VersionService;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CommonDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.UpdateDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;

public class UpdateAPK {

    /**
     * Folder for downloaded APKs, resolved once when the class loads; isDownLoad creates it when
     * absent.
     */
    private static final String PATH = Environment.getExternalStorageDirectory().getPath() + "/huancui/apk";

    /**
     * Installed version code. It stays 0 if the package lookup fails, so any server code above 0
     * then counts as newer.
     */
    private int versionCode;
    /**
     * When false, "already latest" and error messages are suppressed. With no cached APK, the
     * detailed UpdateDialog is then shown instead of the short CommonDialog.
     */
    private boolean isNeedNewToast;
    private Activity activity;
    private OnStateListener listener;

    private File apkFile;
    /**
     * Set by isDownLoad to the matching cached APK and read by installApk, so it is only valid
     * after isDownLoad returned true.
     */
    private File newApkFile;

    /**
     * constructor
     *
     * @param activity      活动
     * @param isNeedNewToast 是否需要已经是最新版本了的提示
     */
    public UpdateAPK(Activity activity, boolean isNeedNewToast) {
        this.activity = activity;
        this.isNeedNewToast = isNeedNewToast;
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 向服务器检查是否有新版本。
     */
    public void checkUpdate() {
        // While a download is in progress no request is made, and the listener is told so
        // regardless of isNeedNewToast.
        if (!MyConfig.isLoading) {
            OkHttpUtils
                    .get()
                    .url("http://conf.i2863.com/App_Config/version/check")
                    .addParams("siteId", String.valueOf(146))
                    .tag(ContextUtilts.getInstance().getmContext())
                    .build()
                    .execute(new GenericsCallback<VersionBean>(new JsonGenericsSerializator()) {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (isNeedNewToast) {
                                listener.onState("检查更新失败，请稍后重试");
                            }
                        }

                        @Override
                        public void onResponse(VersionBean bean, int id) {
                            // A missing body or data is treated the same as having no update.
                            if (bean == null || bean.getData() == null) {
                                if (isNeedNewToast) {
                                    listener.onState("已经是最新版本了！");
                                }
                            } else if (versionCode < bean.getData().getCode()) {
                                listener.getData(bean.getData());
                                versionSuccess(bean.getData());
                            } else {
                                if (isNeedNewToast) {
                                    listener.onState("已经是最新版本了！");
                                }
                            }
                        }
                    });
        } else {
            listener.onState("正在下载中...");
        }
    }

    /**
     * 版本校验成功时，检查更新提示框。
     * 升级提示框的升级说明根据服务器返回的数据显示。
     *
     * @param data
     */
    public void versionSuccess(final VersionBean.DataBean data) {
        // Rechecks isLoading and the version, and needs a live, non-finishing activity before any
        // dialog is built.
        if (!MyConfig.isLoading) {
            if (versionCode < data.getCode() && activity != null && !activity.isFinishing()) {

                // Dialog choice: a cached matching APK gives an install prompt. Otherwise
                // isNeedNewToast true gives a short download prompt, and false gives the detailed
                // dialog. In the detailed dialog, lead text, version name and detail each become
                // an empty string when missing.
                if (isDownLoad(data.getCode())) {
                    CommonDialog.Builder builder = new CommonDialog.Builder(activity)
                            .setTitle("安装提示", R.color.global_black_lv1)
                            .setMessage("安装包已经下载，是否立即安装？", R.color.global_black_lv2)
                            .setPositiveButton("立即安装", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    installApk();
                                }
                            }, R.color.global_base)
                            .setNegativeButton("以后再说", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Declining a forced upgrade (isForceUpgrade == 1) finishes
                                    // the activity.
                                    if (data.getIsForceUpgrade() == 1) {
                                        activity.finish();
                                    }
                                }
                            }, R.color.global_gray_lv2);
                    // Forced upgrades turn off cancelling and outside-touch dismissal, so one of
                    // the two buttons must be pressed.
                    if (data.getIsForceUpgrade() == 1) {
                        builder.setCancelable(false);
                        builder.setCanceledOnTouchOutside(false);
                    }
                    builder.show();
                } else if (isNeedNewToast) {
                    CommonDialog.Builder builder = new CommonDialog.Builder(activity)
                            .setTitle("发现新版本" + data.getVersionName(), R.color.global_black_lv1)
                            .setMessage("是否立即更新，体验最新版本？", R.color.global_black_lv2)
                            .setPositiveButton("立即下载", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    downLoad(data);
                                }
                            }, R.color.global_base)
                            .setNegativeButton("以后更新", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (data.getIsForceUpgrade() == 1) {
                                        activity.finish();
                                    }
                                }
                            }, R.color.global_gray_lv2);
                    if (data.getIsForceUpgrade() == 1) {
                        builder.setCancelable(false);
                        builder.setCanceledOnTouchOutside(false);
                    }
                    builder.show();
                } else {
                    UpdateDialog.Builder builder = new UpdateDialog.Builder(activity)
                            .setIcon(R.mipmap.ic_launcher)
                            .setTitle(StringUtils.isEmpty(data.getDownloadLead()) ? "" : data.getDownloadLead(), R.color.global_black_lv1)
                            .setVersionCode(StringUtils.isEmpty(data.getVersionName()) ? "" : data.getVersionName(), R.color.global_black_lv4)
                            .setMessage(StringUtils.isEmpty(data.getDetail()) ? "" : data.getDetail(), R.color.global_black_lv2)
                            .setPositiveButton("立即下载", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    downLoad(data);
                                }
                            }, R.color.global_base)
                            .setNegativeButton("以后更新", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Only this dialog logs the noUpdate event when the user
                                    // declines.
                                    ActionLogUtils.getInstance().onEvent("noUpdate");
                                    if (data.getIsForceUpgrade() == 1) {
                                        activity.finish();
                                    }
                                }
                            }, R.color.global_gray_lv2);
                    if (data.getIsForceUpgrade() == 1) {
                        builder.setCancelable(false);
                        builder.setCanceledOnTouchOutside(false);
                    }
                    builder.show();
                }
            } else {
                if (isNeedNewToast) {
                    listener.onState("已经是最新版本了！");
                }
            }
        } else {
            listener.onState("正在下载中...");
        }
    }

    /**
     *检查下载的APK是否已经被下载过了
     *
     * @return
     */
    private boolean isDownLoad(int newCode) {
        // Scans the folder for .apk files, checking the signature first and then the version code.
        // The first file in listing order with a code of at least newCode is chosen; for example,
        // newCode 21 accepts a cached 21 or 22 but not 20. listFiles returns null when the folder
        // cannot be read, which counts as no cached file.
        apkFile = new File(PATH);
        if (!apkFile.exists()) {
            apkFile.mkdirs();
        }
        File[] files = apkFile.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.getName().endsWith(".apk") && isSignedLikeInstalled(file.getAbsolutePath())) {
                    int mApkVerCode = getVersionCodeFromApk(file.getAbsolutePath());
                    if (mApkVerCode >= newCode) {
                        newApkFile = file;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 检查 apk 包的包名和签名是否与当前应用一致
     *
     * @param apkPath apk 包路径
     * @return 一致时为 true
     */
    private boolean isSignedLikeInstalled(String apkPath) {
        try {
            PackageManager pm = activity.getPackageManager();
            // Both the archive's and the installed app's signatures are read. Missing or empty
            // signatures on either side reject the file.
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installedInfo = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            // The archive must also declare the same package name as the running app.
            if (!activity.getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            // Signatures are compared as sets, so their order does not matter, but every
            // certificate must appear on both sides.
            return new HashSet<>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<>(Arrays.asList(installedInfo.signatures)));
        } catch (Exception e) {
            // Any exception, such as an unparsable archive, counts as no match.
            return false;
        }
    }

    /**
     * 获取未安装的 apk 包的版本号
     *
     * @param apkPath apk 包路径
     * @return apk 包版本号，读取失败时为 0
     */
    private int getVersionCodeFromApk(String apkPath) {
        PackageInfo arInfo;
        int versionCode = 0;
        // getPackageArchiveInfo returns null for an unreadable file. The NullPointerException on
        // the next line is caught, so the method returns 0, which fails the check against any
        // positive newCode.
        arInfo = activity.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        try {
            versionCode = arInfo.versionCode;

        } catch (Exception e) {
        }
        return versionCode;
    }

    /**
     * 下载apk文件
     *
     * @param data
     */
    private void downLoad(final VersionBean.DataBean data) {
        // The flag is set before the service starts, so later checks see a download in progress;
        // this class never clears it.
        MyConfig.isLoading = true;
        Intent downLoadIntent = new Intent(activity, VersionService.class);
        downLoadIntent.putExtra("loadUrl", data.getUrl());
        downLoadIntent.putExtra("versionName",data.getVersionName());
        activity.startService(downLoadIntent);
        ActionLogUtils.getInstance().onEvent("update");
    }

    /**
     * 安装apk文件
     */
    private void installApk() {
        ActionLogUtils.getInstance().onEvent("update");
        Intent installIntent=new Intent(Intent.ACTION_VIEW);
        installIntent.addCategory(Intent.CATEGORY_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            installIntent=new Intent();
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setAction(Intent.ACTION_VIEW);
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
            Uri apkUri = FileProvider.getUriForFile(activity, activity.getPackageName()+".provider", newApkFile);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            installIntent.setDataAndType(apkUri, activity.getContentResolver().getType(apkUri));
        }else {

            //安装的类型
            Uri data = Uri.fromFile(newApkFile);
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setDataAndType(data, "application/vnd.android.package-archive");
        }
        activity.startActivity(installIntent);
    }

    /**
     * Callbacks for status text and for the server's update data; getData is called before
     * versionSuccess shows any dialog.
     */
    public interface OnStateListener {
        /**
         * 不需要更新的提示。
         *
         * @param str 状态提示字符串
         */
        void onState(String str);

        /**
         * 获取服务器返回的更新信息
         *
         * @param data
         */
        void getData(VersionBean.DataBean data);
    }

    /**
     * Returns this for chaining, e.g. new UpdateAPK(activity, true).setListener(l).checkUpdate().
     */
    public UpdateAPK setListener(OnStateListener listener) {
        this.listener = listener;
        return this;
    }
}
