/*
 * A plain ViewPager subclass for the home column pages, created from a layout with its attributes.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 首页栏目ViewPager
 */
public class HomeMainViewPager extends ViewPager {

    public HomeMainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
