/*
 * Bottom tab bar built from parallel arrays. The setters store labels, icon URLs, colours and
 * sizes, and setupWithViewPager reads them once, so they must run first. setupWithViewPager builds
 * one equal-width item per label and links it to the pager in both directions. Clicking an item
 * sets the pager's page. The pager's page-change callback calls select, which recolours the labels
 * and loads each item's selected or normal icon through Glide.
 */
package com.elledor.module_home.utils.ltab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页底部标签栏：每个标签是服务端给出的图标和文字，选中的标签用选中图标和选中颜色；
 * 点击标签切换ViewPager的页面，页面切换时标签随之选中
 */
public class HomeTab extends LinearLayout {
    /**
     * Indexed by tab position in select, so seleUrls and normalUrls need at least as many entries
     * as dataText.
     */
    private String[] seleUrls;
    private String[] normalUrls;
    private String[] dataText;
    private int imgPadding;
    private int seleColor;
    private int normalColor;
    /**
     * Label size in sp; it stays 12 unless setTextSize runs.
     */
    private int textSize = 12;
    /**
     * Passed as raw pixel sizes to each icon's LayoutParams; the value is 0 until setImgSize runs.
     */
    private int imgWidth;
    private int imgHeight;
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> texts = new ArrayList<>();
    /**
     * -1 means nothing is selected yet, so the first select call always recolours.
     */
    private int selected = -1;

    public HomeTab(Context context) {
        this(context, null);
    }

    public HomeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setSeleUrls(String[] seleUrls) {
        this.seleUrls = seleUrls;
    }

    public void setNormalUrls(String[] normalUrls) {
        this.normalUrls = normalUrls;
    }

    public void setImgPaddint(int imgPadding) {
        this.imgPadding = imgPadding;
    }

    public void setSeleColor(int seleColor) {
        this.seleColor = seleColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setDataText(String[] dataText) {
        this.dataText = dataText;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setImgSize(int width, int height) {
        this.imgWidth = width;
        this.imgHeight = height;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // Clearing the children, the lists and the selection lets a repeated call rebuild from the
        // current arrays without leftover items.
        removeAllViews();
        icons.clear();
        texts.clear();
        selected = -1;
        for (int i = 0; i < dataText.length; i++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setPadding(imgPadding, imgPadding, imgPadding, imgPadding);
            item.addView(icon, new LayoutParams(imgWidth, imgHeight));
            TextView text = new TextView(getContext());
            text.setText(dataText[i]);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            text.setGravity(Gravity.CENTER);
            item.addView(text);
            final int position = i;
            item.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // A width of 0 with weight 1 splits the bar evenly; four tabs each get a quarter.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            icons.add(icon);
            texts.add(text);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Applies the pager's current page at once, since onPageSelected only fires on later
        // changes.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        // Skips a repeat of the selected page and any page beyond the tab count, so on a pager
        // with more pages than tabs the last highlight stays in place.
        if (position == selected || position >= texts.size()) {
            return;
        }
        selected = position;
        for (int i = 0; i < texts.size(); i++) {
            boolean isSelected = i == position;
            texts.get(i).setTextColor(isSelected ? seleColor : normalColor);
            Glide.with(getContext()).load(isSelected ? seleUrls[i] : normalUrls[i]).into(icons.get(i));
        }
    }
}
