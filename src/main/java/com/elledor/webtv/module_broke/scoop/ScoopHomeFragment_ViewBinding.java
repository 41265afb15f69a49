/*
 * Connects ScoopHomeFragment's view fields to the views in its layout by id when created, and sets
 * them all back to null on unbind.
 */
package com.elledor.webtv.module_broke.scoop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_broke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds ScoopHomeFragment's list, refresh layout, add button, loading mask and title bar, and clears them on unbind.
 */
public class ScoopHomeFragment_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind, which sets it to null.
   */
  private ScoopHomeFragment target;

  /**
   * Must run on the UI thread, after the fragment's layout has been inflated into source.
   */
  @UiThread
  public ScoopHomeFragment_ViewBinding(ScoopHomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the field text is used
    // in that message.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rfaLayout = Utils.findRequiredViewAsType(source, R.id.rfaLayout, "field 'rfaLayout'", RapidFloatingActionLayout.class);
    target.rfaButton = Utils.findRequiredViewAsType(source, R.id.rfaButton, "field 'rfaButton'", RapidFloatingActionButton.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoopHomeFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself no longer refers to the fragment.
    this.target = null;

    // With the fields set to null, the fragment no longer refers to views it no longer shows.
    target.listview = null;
    target.refresh = null;
    target.rfaLayout = null;
    target.rfaButton = null;
    target.loadMask = null;
    target.backBtn = null;
    target.titleLayout = null;
    target.mTitle = null;
  }
}
