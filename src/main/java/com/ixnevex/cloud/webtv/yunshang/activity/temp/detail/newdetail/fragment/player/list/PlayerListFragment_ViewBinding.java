/*
 * Connects PlayerListFragment's annotated fields to views found by id in the inflated layout, and
 * sends clicks on the sort text, sort icon, clear button and search button to the fragment's
 * onclick. Each of those four views is kept in a field so unbind can detach its listener later.
 * unbind nulls the fragment's view fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PlayerListFragment_ViewBinding<T extends PlayerListFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks bindings that are already gone.
     */
    protected T target;

    /**
     * The four clickable views, held only so unbind can remove their listeners.
     */
    private View view2131297561;
    private View view2131297562;
    private View view2131297421;
    private View view2131297432;

    @UiThread
    public PlayerListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Required lookups: a missing id or a wrong view type fails here at bind time rather than
        // later.
        target.mPlayerListRecyle = Utils.findRequiredViewAsType(source, R.id.player_list_recyle, "field 'mPlayerListRecyle'", RecyclerView.class);
        target.mPlayerListRefresh = Utils.findRequiredViewAsType(source, R.id.player_list_refresh, "field 'mPlayerListRefresh'", SmartRefreshLayout.class);
        target.mPlayerListLoading = Utils.findRequiredViewAsType(source, R.id.player_list_loading, "field 'mPlayerListLoading'", LoadingLayout.class);
        target.participant = Utils.findRequiredViewAsType(source, R.id.participant, "field 'participant'", TextView.class);
        target.votenum = Utils.findRequiredViewAsType(source, R.id.votenum, "field 'votenum'", TextView.class);
        target.amountnum = Utils.findRequiredViewAsType(source, R.id.amountnum, "field 'amountnum'", TextView.class);
        // A view bound to both a field and the click method is looked up once, cast into the
        // field, then given a listener.
        view = Utils.findRequiredView(source, R.id.sorttext, "field 'sorttext' and method 'onclick'");
        target.sorttext = Utils.castView(view, R.id.sorttext, "field 'sorttext'", TextView.class);
        view2131297562 = view;
        // The debouncing listener ignores rapid repeated clicks and forwards the rest to onclick,
        // which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.search_clear, "field 'search_clear' and method 'onclick'");
        target.search_clear = Utils.castView(view, R.id.search_clear, "field 'search_clear'", ImageView.class);
        view2131297432 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sortimg, "field 'sortimg' and method 'onclick'");
        target.sortimg = Utils.castView(view, R.id.sortimg, "field 'sortimg'", ImageView.class);
        view2131297561 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        // The search button has no field; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.search, "method 'onclick'");
        view2131297421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target first makes a repeated unbind detectable: the null check throws instead
        // of clearing twice.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPlayerListRecyle = null;
        target.mPlayerListRefresh = null;
        target.mPlayerListLoading = null;
        target.participant = null;
        target.votenum = null;
        target.amountnum = null;
        target.sorttext = null;
        target.edit_search = null;
        target.search_clear = null;
        target.sortimg = null;
        target.topLayout = null;

        // Detaches each listener so these views no longer call into the fragment.
        view2131297562.setOnClickListener(null);
        view2131297562 = null;
        view2131297432.setOnClickListener(null);
        view2131297432 = null;
        view2131297561.setOnClickListener(null);
        view2131297561 = null;
        view2131297421.setOnClickListener(null);
        view2131297421 = null;

        this.target = null;
    }
}
