// Stand-in for QRefreshLayout (q.rorbin:QRefreshLayout, not served): a vertical layout around one
// content view. A pull down while the content is at its top shows the header and calls the handler's
// onRefresh; a pull up at its bottom, when load-more is on, shows the footer and calls onLoadMore;
// refreshComplete/loadMoreComplete hide them.
package q.rorbin.qrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import q.rorbin.qrefreshlayout.listener.RefreshHandler;

public class QRefreshLayout extends LinearLayout {
    private View header;
    private View footer;
    private View content;
    private RefreshHandler handler;
    private boolean loadMoreEnable = true;
    private boolean refreshing;
    private boolean loading;
    private float resistance = 1f;
    private float downY;
    private final int touchSlop;

    public QRefreshLayout(Context context) {
        this(context, null);
    }

    public QRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    public void setHeaderView(View headerView) {
        if (header != null) {
            removeView(header);
        }
        header = headerView;
        header.setVisibility(GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFooterView(View footerView) {
        if (footer != null) {
            removeView(footer);
        }
        footer = footerView;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshHandler(RefreshHandler refreshHandler) {
        handler = refreshHandler;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    /** How far the finger must travel for a pull, as a share of the plain distance. */
    public void setResistance(float value) {
        resistance = value;
    }

    /** Starts a refresh as a pull down would. */
    public void refresh() {
        if (refreshing || handler == null) {
            return;
        }
        refreshing = true;
        if (header != null) {
            header.setVisibility(VISIBLE);
        }
        handler.onRefresh(this);
    }

    /** Starts a load-more as a pull up would, when load-more is on. */
    public void loadMore() {
        if (!loadMoreEnable || loading || handler == null) {
            return;
        }
        loading = true;
        if (footer != null) {
            footer.setVisibility(VISIBLE);
        }
        handler.onLoadMore(this);
    }

    public void refreshComplete() {
        refreshing = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
    }

    public void loadMoreComplete() {
        loading = false;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && content != null) {
            float dy = (event.getY() - downY) * resistance;
            return dy > touchSlop && !content.canScrollVertically(-1)
                    || dy < -touchSlop && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = (event.getY() - downY) * resistance;
            if (dy > touchSlop) {
                refresh();
            } else if (dy < -touchSlop) {
                loadMore();
            }
        }
        return true;
    }
}
