/*
 * Shows a dialog-styled screen that either offers to install a downloaded APK or says the download
 * is still running, chosen by the shared CacheUitls.iscompleted flag. When the flag is set, it
 * scans the "huancui" folder on external storage for a file whose name contains ".apk", and the
 * confirm button hands that file to the system package installer. Otherwise confirm just closes
 * the screen, and cancel closes it in both cases.
 */
package com.ixnevex.cloud.webtv.huancui.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import androidx.core.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.base.BaseActivity;
import com.ixnevex.cloud.webtv.huancui.utils.cache.CacheUitls;

import java.io.File;

public class BuildApkActivity extends BaseActivity {
    @BindView(R.id.message_dialog_activity)
    TextView messageDialogActivity;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    private File file;
    private File apkFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The flag is read once here, so the message and the confirm action stay as set even if
        // the download finishes while this screen is open.
        if (CacheUitls.iscompleted) {
            messageDialogActivity.setText("下载完成，是否确认进行安装！");
            String path = Environment.getExternalStorageDirectory().getPath() + "/huancui";
            file = new File(path);
            if (file.isDirectory()) {
                File[] fList = file.listFiles();
                // The null check covers listFiles returning null. Every match overwrites apkFile,
                // so with several APKs the last one in listing order wins, and that order is not
                // defined.
                for (int i = 0; fList != null && i < fList.length; i++) {
                    File f = fList[i];
                    // A name only has to contain ".apk" somewhere, so "a.apk.tmp" would also
                    // match.
                    if (f.getName().indexOf(".apk") != -1) {
                        apkFile = f;
                    }
                }
            } else {
                showToast("未找到安装包下载路径！");
                finish();
            }
            if (apkFile == null) {
                showToast("未找到安装包！");
                finish();
            }
            confirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    String type = "application/vnd.android.package-archive";
                    //判读版本是否在7.0以上 兼容问题
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri contentUri = FileProvider.getUriForFile(BuildApkActivity.this, BuildApkActivity.this.getApplicationContext().getPackageName() + ".provider", apkFile);
                        intent.setDataAndType(contentUri, type);
                    } else {
                        // Below API 24 the raw file URI is allowed, and NEW_TASK starts the
                        // installer in its own task.
                        Uri uri = Uri.fromFile(apkFile);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(uri, type);
                    }
                    startActivity(intent);
                }
            });
        } else {
            messageDialogActivity.setText("正在下载，请稍等！");
            confirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
