package com.ixnevex.cloud.webtv.yunshang.view.imagebrowser;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 全屏查看一张图片，点击关闭
 */
public class ImageBrowser {

    public static void show(Activity activity, View view, int position, ArrayList<String> urls) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(activity);
        Glide.with(activity).load(urls.get(position)).into(image);
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image);
        dialog.show();
    }
}
