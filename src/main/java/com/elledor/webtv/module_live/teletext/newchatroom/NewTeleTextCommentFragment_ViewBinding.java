/*
 * Fills NewTeleTextCommentFragment's four view fields from the root view given by the fragment,
 * checking each id exists and has the field's class, and nulls them again on unbind.
 */
package com.elledor.webtv.module_live.teletext.newchatroom;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds NewTeleTextCommentFragment's message list, loading mask, new-message button and refresh
 * layout, and clears them on unbind.
 */
public class NewTeleTextCommentFragment_ViewBinding implements Unbinder {
  public NewTeleTextCommentFragment target;

  @UiThread
  public NewTeleTextCommentFragment_ViewBinding(NewTeleTextCommentFragment target, View source) {
    this.target = target;

    // The message list is a RecyclerView here, unlike the ListView-based list screens.
    target.chatRoom = Utils.findRequiredViewAsType(source, R.id.chat_room, "field 'chatRoom'", RecyclerView.class);
    // layout_2 is bound as a LoadingLayout, so the view at R.id.layout_2 must be one.
    target.layout_2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout_2'", LoadingLayout.class);
    target.newmessage = Utils.findRequiredViewAsType(source, R.id.newmessage, "field 'newmessage'", ImageView.class);
    target.commentRefresh = Utils.findRequiredViewAsType(source, R.id.commentRefresh, "field 'commentRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTeleTextCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above instead of clearing
    // twice.
    this.target = null;

    target.chatRoom = null;
    target.layout_2 = null;
    target.newmessage = null;
    target.commentRefresh = null;
  }
}
