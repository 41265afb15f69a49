// Stand-in for the qinanyu BannerView library (not served): a ViewPager of pages made by the
// holders, with a title line and page dots at its bottom, turning itself every interval when it
// may loop, and reporting a tap on a page with the page's position.
package com.qinanyu.bannerview.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qinanyu.bannerview.holder.SimpleHolder;
import com.qinanyu.bannerview.holder.SimpleHolderCreator;
import com.qinanyu.bannerview.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SimpleBannerView<T> extends RelativeLayout {
    private final ViewPager pager;
    private final TextView titleView;
    private final LinearLayout dots;
    private final LinearLayout bar;
    private final List<T> pages = new ArrayList<>();
    private SimpleHolderCreator creator;
    private OnItemClickListener onItemClickListener;
    private int[] indicatorIds;
    private String[] titles;
    private boolean canLoop = true;
    private boolean canTouchScroll = true;
    private long interval;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (canLoop && pages.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
            }
            postDelayed(this, interval);
        }
    };

    public SimpleBannerView(Context context) {
        this(context, null);
    }

    public SimpleBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return canTouchScroll && super.onInterceptTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return canTouchScroll && super.onTouchEvent(ev);
            }
        };
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding / 2, padding, padding / 2);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        bar.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bar, barParams);
        // The dots sit over the bar, centred until an alignment is set.
        dots = new LinearLayout(context);
        dots.setPadding(padding, padding, padding, padding);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dotsParams.addRule(ALIGN_PARENT_BOTTOM);
        dotsParams.addRule(CENTER_HORIZONTAL);
        addView(dots, dotsParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    public SimpleBannerView<T> setPages(SimpleHolderCreator creator, List<T> data) {
        this.creator = creator;
        pages.clear();
        pages.addAll(data);
        pager.setAdapter(new PageAdapter());
        showPage(0);
        return this;
    }

    /** Turns to the next page every interval ms while the banner may loop. */
    public SimpleBannerView<T> startTurning(long interval) {
        this.interval = interval;
        removeCallbacks(turn);
        postDelayed(turn, interval);
        return this;
    }

    /** One dot a page (ids[0] off, ids[1] on) and the title shown under each page. */
    public SimpleBannerView<T> setPageIndicator(int[] ids, String[] titles) {
        this.indicatorIds = ids;
        this.titles = titles;
        dots.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(4, 0, 4, 0);
            dots.addView(dot);
        }
        showPage(pager.getCurrentItem());
        return this;
    }

    public SimpleBannerView<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) dots.getLayoutParams();
        params.removeRule(CENTER_HORIZONTAL);
        params.addRule(align.rule);
        dots.setLayoutParams(params);
        return this;
    }

    public SimpleBannerView<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public SimpleBannerView<T> setPointViewVisible(boolean visible) {
        dots.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /** Whether a swipe turns the pages; taps still reach them. */
    public SimpleBannerView<T> canTouchScroll(boolean canTouchScroll) {
        this.canTouchScroll = canTouchScroll;
        return this;
    }

    public SimpleBannerView<T> setPageTransformer(ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(true, transformer);
        return this;
    }

    public SimpleBannerView<T> hideBannerText(boolean hide) {
        bar.setVisibility(hide ? GONE : VISIBLE);
        return this;
    }

    /** The text under the banner when it has a single page. */
    public void setTextBanner(String text) {
        titleView.setText(text);
    }

    public SimpleBannerView<T> setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private void showPage(int position) {
        if (titles != null && position < titles.length) {
            titleView.setText(titles[position]);
        }
        for (int i = 0; indicatorIds != null && i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(indicatorIds[i == position ? 1 : 0]);
        }
    }

    public enum PageIndicatorAlign {
        ALIGN_PARENT_RIGHT(RelativeLayout.ALIGN_PARENT_RIGHT);

        final int rule;

        PageIndicatorAlign(int rule) {
            this.rule = rule;
        }
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            SimpleHolder<T> holder = (SimpleHolder<T>) creator.createHolder();
            View page = holder.createView(getContext());
            holder.updateUI(getContext(), position, pages.get(position));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
