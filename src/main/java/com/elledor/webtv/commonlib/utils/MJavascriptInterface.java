/*
 * Bridge whose openImage method page JavaScript can call; it opens a tapped image in an external
 * viewer only when the URL is one of the list given at construction.
 */
package com.elledor.webtv.commonlib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import java.util.List;

/**
 * 网页正文的图片点击桥（页面中名为"imagelistener"）：点击正文中的图片时用系统的查看器打开它
 */
public class MJavascriptInterface {
    private final Context context;
    private final List<String> imageUrls;

    public MJavascriptInterface(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    /**
     * 网页中点击图片时调用；只打开正文中的图片
     */
    @JavascriptInterface
    public void openImage(String src) {
        // contains compares with String.equals, so a src differing only in encoding or query
        // string is ignored.
        if (imageUrls.contains(src)) {
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(src), "image/*");
            // Without an app able to view images the tap is dropped instead of throwing.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }
    }
}
