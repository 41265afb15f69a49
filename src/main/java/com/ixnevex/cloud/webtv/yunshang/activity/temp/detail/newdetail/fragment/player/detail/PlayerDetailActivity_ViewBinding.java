/*
 * Connects PlayerDetailActivity's annotated fields and click method to the views in its layout.
 * The constructor looks up each view by id through Utils, which fails when a required view is
 * missing or has the wrong type. It also sends clicks on the vote and back buttons to
 * onViewClicked. unbind clears the fields and listeners and may run only once, because a second
 * call throws IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;

public class PlayerDetailActivity_ViewBinding<T extends PlayerDetailActivity> implements Unbinder {
  /**
   * Held until unbind sets it to null. A null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Keeps the vote button so unbind can remove its listener.
   */
  private View view2131297263;

  /**
   * Keeps the back button for the same reason.
   */
  private View view2131296412;

  @UiThread
  public PlayerDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.votenum = Utils.findRequiredViewAsType(source, R.id.votenum, "field 'votenum'", TextView.class);
    target.ranking = Utils.findRequiredViewAsType(source, R.id.ranking, "field 'ranking'", TextView.class);
    target.mApplyImage = Utils.findRequiredViewAsType(source, R.id.player_apply_image, "field 'mApplyImage'", RoundedImageView.class);
    target.mResultRootView = Utils.findRequiredViewAsType(source, R.id.player_results, "field 'mResultRootView'", LinearLayout.class);
    target.player_works = Utils.findRequiredViewAsType(source, R.id.player_works, "field 'player_works'", LinearLayout.class);
    // Found as a plain View first, because the same view is both cast into the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.player_vote, "field 'player_vote' and method 'onViewClicked'");
    target.player_vote = Utils.castView(view, R.id.player_vote, "field 'player_vote'", Button.class);
    view2131297263 = view;
    // The debouncing listener collapses rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", ImageView.class);
    target.mVideoWorks = Utils.findRequiredViewAsType(source, R.id.vid_works, "field 'mVideoWorks'", RelativeLayout.class);
    target.mWorksVideoTitle = Utils.findRequiredViewAsType(source, R.id.works_vid_title, "field 'mWorksVideoTitle'", TextView.class);
    target.mWorksDes = Utils.findRequiredViewAsType(source, R.id.works_vid_description, "field 'mWorksDes'", TextView.class);
    target.mPlayerVideoGo = Utils.findRequiredViewAsType(source, R.id.player_video_go, "field 'mPlayerVideoGo'", ImageView.class);
    target.mPlayerVideo = Utils.findRequiredViewAsType(source, R.id.player_video, "field 'mPlayerVideo'", RoundedImageView.class);
    target.mPicWorks = Utils.findRequiredViewAsType(source, R.id.pic_works, "field 'mPicWorks'", RelativeLayout.class);
    target.imgRecyclerView = Utils.findRequiredViewAsType(source, R.id.imgRecyclerView, "field 'imgRecyclerView'", RecyclerView.class);
    target.mWorksPicTitle = Utils.findRequiredViewAsType(source, R.id.works_pic_title, "field 'mWorksPicTitle'", TextView.class);
    target.mWorksPicDes = Utils.findRequiredViewAsType(source, R.id.works_pic_description, "field 'mWorksPicDes'", TextView.class);
    // The back button has no field, only the click method, so just the listener and the stored
    // view are kept.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after which target would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.votenum = null;
    target.ranking = null;
    target.mApplyImage = null;
    target.mResultRootView = null;
    target.player_works = null;
    target.player_vote = null;
    target.mShare = null;
    target.mVideoWorks = null;
    target.mWorksVideoTitle = null;
    target.mWorksDes = null;
    target.mPlayerVideoGo = null;
    target.mPlayerVideo = null;
    target.mPicWorks = null;
    target.imgRecyclerView = null;
    target.mWorksPicTitle = null;
    target.mWorksPicDes = null;

    // Removing the listeners means the views no longer reach the activity through them.
    view2131297263.setOnClickListener(null);
    view2131297263 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;

    this.target = null;
  }
}
