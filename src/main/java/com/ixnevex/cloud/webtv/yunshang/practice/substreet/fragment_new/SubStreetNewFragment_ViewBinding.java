/*
 * Connects SubStreetNewFragment's annotated fields to views in its root view and routes clicks on
 * the search button and delete button to onViewClicked. Each view is looked up once in the
 * constructor, and unbind later clears every reference.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment_new;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SubStreetNewFragment_ViewBinding<T extends SubStreetNewFragment> implements Unbinder {
    protected T target;

    private View searchBtnView;
    private View searchDelView;

    @UiThread
    public SubStreetNewFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
        target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
        searchBtnView = view;
        // The debouncing listener blocks repeat clicks that arrive in quick succession, so one tap
        // runs the search or cancel logic only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_txt_delete, "field 'searchDel' and method 'onViewClicked'");
        target.searchDel = Utils.castView(view, R.id.search_txt_delete, "field 'searchDel'", ImageButton.class);
        searchDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The cleared target acts as a marker, so a second unbind call fails instead of silently
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycleView = null;
        target.loadMask = null;
        target.refresh = null;
        target.searchBtn = null;
        target.searchDel = null;
        target.searchTxt = null;
        target.spinner = null;

        // The listeners are detached here because they hold the fragment as target and would
        // otherwise keep it reachable from the views.
        searchBtnView.setOnClickListener(null);
        searchBtnView = null;
        searchDelView.setOnClickListener(null);
        searchDelView = null;

        this.target = null;
    }
}
