/*
 * Pages a guide screen made of Views that are already built. Each View serves as its own page key,
 * and setList both replaces the pages and refreshes the pager.
 */
package com.ixnevex.cloud.webtv.huancui.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页适配器
 */
public class SplashViewPagerAdapter extends PagerAdapter {
    private final Context context;
    private List<View> list = new ArrayList<>();

    public SplashViewPagerAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<View> list) {
        this.list = list;
        // Tells the ViewPager to recount its pages and rebuild them.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object that instantiateItem returns is the View itself, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A View can have only one parent, so each page must be detached before it is added here.
        // destroyItem removes it again when the ViewPager drops the page.
        container.addView(list.get(position));
        return list.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
