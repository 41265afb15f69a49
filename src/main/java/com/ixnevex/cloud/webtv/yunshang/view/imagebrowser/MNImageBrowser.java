/*
 * Shows a list of image URLs full screen, one per page of a ViewPager inside a black full-screen
 * Dialog, starting at the given index; a tap on any image dismisses the dialog.
 */
package com.ixnevex.cloud.webtv.yunshang.view.imagebrowser;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 大图浏览：全屏翻看图片，从第position张开始，点击关闭
 */
public class MNImageBrowser {

    public static void showImageBrowser(Context context, View view, int position, final ArrayList<String> urls) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View v, Object object) {
                return v == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView image = new ImageView(container.getContext());
                // Glide loads each image only when the pager builds its page, not all up front.
                Glide.with(image).load(urls.get(index)).into(image);
                image.setOnClickListener(v -> dialog.dismiss());
                // ViewPager expects the adapter to add the page view to the container itself; the
                // view returned is also the page's key object.
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                // ViewPager destroys pages that leave its kept range, so this removal pairs with
                // the addView in instantiateItem.
                container.removeView((View) object);
            }
        });
        // Clamps the start index to the last page, e.g. position 7 with 3 URLs opens page 2; with
        // no URLs the upper bound becomes 0.
        pager.setCurrentItem(Math.min(position, Math.max(urls.size() - 1, 0)));
        dialog.setContentView(pager);
        dialog.show();
    }
}
