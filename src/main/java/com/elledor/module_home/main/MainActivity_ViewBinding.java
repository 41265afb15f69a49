/*
 * Binds the launch screen's loading mask, advert image, arrow, layout, skip button, tag text and
 * title views into the activity, and sets them to null on unbind. The one-argument constructor
 * searches the window's decor view, so the content view has to be set first. Every lookup is
 * required and throws on a missing id or a mismatched type. A second unbind throws because the
 * target is cleared first.
 */
package com.elledor.module_home.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_home.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds MainActivity's loading mask, advert views and skip button, and clears them on unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Several ids differ from their field names, for example loading_mask maps to loadingMask and
    // skipToMain to skipBtn. Rename an id in the layout and here together, or binding fails.
    target.loadingMask = Utils.findRequiredViewAsType(source, R.id.loading_mask, "field 'loadingMask'", LoadingLayout.class);
    target.advCover = Utils.findRequiredViewAsType(source, R.id.adv_cover, "field 'advCover'", ImageView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.advLayout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'advLayout'", RelativeLayout.class);
    target.skipBtn = Utils.findRequiredViewAsType(source, R.id.skipToMain, "field 'skipBtn'", TextView.class);
    target.advTagTxt = Utils.findRequiredViewAsType(source, R.id.adv_tag_txt, "field 'advTagTxt'", TextView.class);
    target.advTitleLayout = Utils.findRequiredViewAsType(source, R.id.adv_title_layout, "field 'advTitleLayout'", RelativeLayout.class);
    target.advTitle = Utils.findRequiredViewAsType(source, R.id.adv_title, "field 'advTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The target is read and then cleared, so only the first call sets the fields to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingMask = null;
    target.advCover = null;
    target.arrow = null;
    target.advLayout = null;
    target.skipBtn = null;
    target.advTagTxt = null;
    target.advTitleLayout = null;
    target.advTitle = null;
  }
}
