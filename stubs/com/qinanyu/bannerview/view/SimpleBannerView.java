// Stand-in for the qinanyu BannerView library (not served): a ViewPager of pages made by holders
// that turns by itself, with a row for page points and a text line under the pages.
package com.qinanyu.bannerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qinanyu.bannerview.holder.SimpleHolder;
import com.qinanyu.bannerview.holder.SimpleHolderCreator;
import com.qinanyu.bannerview.listener.OnItemClickListener;

import java.util.List;

public class SimpleBannerView extends RelativeLayout {
    private final BannerPager pager;
    private final LinearLayout pointView;
    private final TextView bannerText;
    private boolean canLoop = true;
    private long turningTime;
    private OnItemClickListener onItemClickListener;
    private final Runnable turning = new Runnable() {
        @Override
        public void run() {
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            int next = pager.getCurrentItem() + 1;
            if (count > 1 && (next < count || canLoop)) {
                pager.setCurrentItem(next % count);
                postDelayed(this, turningTime);
            }
        }
    };

    public SimpleBannerView(Context context) {
        this(context, null);
    }

    public SimpleBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new BannerPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bannerText = new TextView(context);
        bottom.addView(bannerText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        pointView = new LinearLayout(context);
        bottom.addView(pointView);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottom, params);
    }

    public <T> SimpleBannerView setPages(final SimpleHolderCreator creator, final List<T> data) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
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
                holder.updateUI(getContext(), position, data.get(position));
                page.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    /** Turns to the next page every turningTime ms; without looping it stops at the last page. */
    public SimpleBannerView startTurning(long turningTime) {
        this.turningTime = turningTime;
        removeCallbacks(turning);
        postDelayed(turning, turningTime);
        return this;
    }

    public SimpleBannerView setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public SimpleBannerView setPointViewVisible(boolean visible) {
        pointView.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /** false: the pages do not follow a swipe and change only by turning. */
    public SimpleBannerView canTouchScroll(boolean canTouchScroll) {
        pager.canTouchScroll = canTouchScroll;
        return this;
    }

    public SimpleBannerView setPageTransformer(ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(true, transformer);
        return this;
    }

    public SimpleBannerView hideBannerText(boolean hide) {
        bannerText.setVisibility(hide ? GONE : VISIBLE);
        return this;
    }

    public SimpleBannerView setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    private static class BannerPager extends ViewPager {
        boolean canTouchScroll = true;

        BannerPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return canTouchScroll && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return canTouchScroll && super.onTouchEvent(ev);
        }
    }
}
