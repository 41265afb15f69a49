// Stand-in for Umeng's share SDK (U-Share, not served; a vendor service): hands the page's title
// and link to the target's app as a plain text share when that app is installed, and reports an
// error when it is not, as U-Share does.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        listener.onStart(platform);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(platform.getAppPackage())
                .putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                .putExtra(Intent.EXTRA_TEXT, web.getTitle() + " " + web.toUrl());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            listener.onError(platform, new IllegalStateException("没有安装应用"));
            return;
        }
        activity.startActivity(intent);
        listener.onResult(platform);
    }
}
