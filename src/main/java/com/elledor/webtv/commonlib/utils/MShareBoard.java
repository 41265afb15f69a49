package com.elledor.webtv.commonlib.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 分享：把标题、摘要和分享页链接交给系统的分享面板
 */
public class MShareBoard {
    private final Activity activity;
    private final String id;
    private final String title;
    private final String digest;
    private final String shareUrl;
    /**
     * 内容类型，分享页据此打开对应的内容
     */
    private final int type;

    public MShareBoard(Activity activity, String id, String title, String img, String digest, String shareUrl, int type) {
        this.activity = activity;
        this.id = id;
        this.title = title;
        this.digest = digest;
        this.shareUrl = shareUrl;
        this.type = type;
    }

    public void showPopupWindow() {
        String link = Uri.parse(shareUrl == null ? "" : shareUrl).buildUpon()
                .appendQueryParameter("id", id)
                .appendQueryParameter("type", String.valueOf(type))
                .build().toString();
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, title + "\n" + (digest == null ? "" : digest + "\n") + link);
        activity.startActivity(Intent.createChooser(send, "分享到"));
    }
}
