/*
 * Binds and releases the child-view references of one list-row holder. The constructor looks up
 * each child view by id in the inflated row and stores it on the holder, and unbind clears them
 * again. The target field is the only state: it is set in the constructor and nulled by unbind, so
 * each binding can be unbound once.
 */
package com.ixnevex.cloud.webtv.huancui.news.smallvideo.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.huancui.R;

public class SmallVideoRecommendAdapter$ViewHolder_ViewBinding<T extends SmallVideoRecommendAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SmallVideoRecommendAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the layout or the view has
    // another class. A layout edit that drops or retypes one of these views therefore fails here
    // at bind time rather than as a later null.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'itemIcon'", ImageView.class);
    target.itemPlaynum = Utils.findRequiredViewAsType(source, R.id.item_playnum, "field 'itemPlaynum'", TextView.class);
    target.itemPlaytime = Utils.findRequiredViewAsType(source, R.id.item_playtime, "field 'itemPlaytime'", TextView.class);
    target.itemShare = Utils.findRequiredViewAsType(source, R.id.item_share, "field 'itemShare'", TextView.class);
    target.itemTagOne = Utils.findRequiredViewAsType(source, R.id.item_tag_one, "field 'itemTagOne'", TextView.class);
    target.itemTagTwo = Utils.findRequiredViewAsType(source, R.id.item_tag_two, "field 'itemTagTwo'", TextView.class);
    target.itemTagThree = Utils.findRequiredViewAsType(source, R.id.item_tag_three, "field 'itemTagThree'", TextView.class);
    target.itemTagFour = Utils.findRequiredViewAsType(source, R.id.item_tag_four, "field 'itemTagFour'", TextView.class);
    target.itemTagFive = Utils.findRequiredViewAsType(source, R.id.item_tag_five, "field 'itemTagFive'", TextView.class);
    target.itemTagLayout = Utils.findRequiredViewAsType(source, R.id.item_tag_layout, "field 'itemTagLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemTitle = null;
    target.itemIcon = null;
    target.itemPlaynum = null;
    target.itemPlaytime = null;
    target.itemShare = null;
    target.itemTagOne = null;
    target.itemTagTwo = null;
    target.itemTagThree = null;
    target.itemTagFour = null;
    target.itemTagFive = null;
    target.itemTagLayout = null;

    // Dropping the holder reference also makes any further unbind call fail the check above.
    this.target = null;
  }
}
