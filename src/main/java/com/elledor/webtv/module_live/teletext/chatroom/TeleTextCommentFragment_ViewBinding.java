/*
 * Binds TeleTextCommentFragment's chat views from a given root view and nulls them on unbind,
 * which may run only once. A missing id or wrong view type makes the lookup throw.
 */
package com.elledor.webtv.module_live.teletext.chatroom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds TeleTextCommentFragment's message list, refresh layout and loading mask, and clears them on unbind.
 */
public class TeleTextCommentFragment_ViewBinding implements Unbinder {
  public TeleTextCommentFragment target;

  @UiThread
  public TeleTextCommentFragment_ViewBinding(TeleTextCommentFragment target, View source) {
    this.target = target;

    // Ids differ from field names here: comment_refresh, chat_room and layout2 feed
    // commentRefresh, chatRoom and layout_2. Renaming either side means editing this mapping and
    // the unbind lines.
    target.commentRefresh = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'commentRefresh'", SmartRefreshLayout.class);
    target.chatRoom = Utils.findRequiredViewAsType(source, R.id.chat_room, "field 'chatRoom'", RecyclerView.class);
    target.layout_2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout_2'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeleTextCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRefresh = null;
    target.chatRoom = null;
    target.layout_2 = null;
  }
}
