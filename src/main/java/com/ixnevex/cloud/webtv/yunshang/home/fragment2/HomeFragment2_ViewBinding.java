/*
 * ButterKnife view binding for HomeFragment2. The constructor finds each view by id in the
 * inflated layout and stores it in the matching field of the fragment. unbind clears those fields
 * and then the target reference, so any later view access through those fields sees null.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * Holds the fragment only so that unbind can clear the fields it filled.
 */
public class HomeFragment2_ViewBinding<T extends HomeFragment2> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment2_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    // home2_vp must therefore be a HomeMainViewPager in the layout.
    target.home2tablayout = Utils.findRequiredViewAsType(source, R.id.home2tablayout, "field 'home2tablayout'", SlidingTabLayout.class);
    target.home2_vp = Utils.findRequiredViewAsType(source, R.id.home2_vp, "field 'home2_vp'", HomeMainViewPager.class);
    target.home2_toolbar = Utils.findRequiredViewAsType(source, R.id.home2_toolbar, "field 'home2_toolbar'", RelativeLayout.class);
    target.home2_toobar_img = Utils.findRequiredViewAsType(source, R.id.home2_toobar_img, "field 'home2_toobar_img'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.circleMessage = Utils.findRequiredViewAsType(source, R.id.circleMessage, "field 'circleMessage'", ImageView.class);
    target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", LinearLayout.class);
    target.home2_toobar_title = Utils.findRequiredViewAsType(source, R.id.home2_toobar_title, "field 'home2_toobar_title'", TextView.class);
    target.circleMessagePoint = Utils.findRequiredViewAsType(source, R.id.circleMessagePoint, "field 'circleMessagePoint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is null once the bindings are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.home2tablayout = null;
    target.home2_vp = null;
    target.home2_toolbar = null;
    target.home2_toobar_img = null;
    target.search = null;
    target.circleMessage = null;
    target.titlelayout = null;
    target.home2_toobar_title = null;
    target.circleMessagePoint = null;

    // Releases the fragment so the binding no longer keeps it reachable.
    this.target = null;
  }
}
