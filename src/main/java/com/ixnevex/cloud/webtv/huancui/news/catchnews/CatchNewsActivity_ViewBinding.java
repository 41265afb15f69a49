/*
 * Connects the activity's view fields to the inflated layout and disconnects them again. The
 * constructor finds each of the fifteen views by id under the given source view and assigns it to
 * the matching field of the target. It stops with an exception if a view is absent or of another
 * type, and the quoted field name goes into that exception's message. unbind reverses this by
 * nulling the same fields and the stored target.
 */
package com.ixnevex.cloud.webtv.huancui.news.catchnews;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.view.EditBar;
import com.ixnevex.cloud.webtv.huancui.view.LoadingLayout;
import com.ixnevex.cloud.webtv.huancui.view.MyListView.MyListView;
import com.ixnevex.cloud.webtv.huancui.view.TitlebarView;

import q.rorbin.qrefreshlayout.QRefreshLayout;

public class CatchNewsActivity_ViewBinding<T extends CatchNewsActivity> implements Unbinder {
  /**
   * The activity being bound. It is null once unbind has run, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public CatchNewsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.catchTitlebar = Utils.findRequiredViewAsType(source, R.id.catch_titlebar, "field 'catchTitlebar'", TitlebarView.class);
    target.catchWeb = Utils.findRequiredViewAsType(source, R.id.catch_web, "field 'catchWeb'", WebView.class);
    target.catchLayout = Utils.findRequiredViewAsType(source, R.id.catch_layout, "field 'catchLayout'", LoadingLayout.class);
    target.usercommentTitle = Utils.findRequiredViewAsType(source, R.id.usercomment_title, "field 'usercommentTitle'", TextView.class);
    target.usercommentCount = Utils.findRequiredViewAsType(source, R.id.usercomment_count, "field 'usercommentCount'", TextView.class);
    target.commentCountRl = Utils.findRequiredViewAsType(source, R.id.comment_count_rl, "field 'commentCountRl'", LinearLayout.class);
    target.usercommentBottomline = Utils.findRequiredViewAsType(source, R.id.usercomment_bottomline, "field 'usercommentBottomline'", ImageView.class);
    target.commentLv = Utils.findRequiredViewAsType(source, R.id.comment_lv, "field 'commentLv'", MyListView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LoadingLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.catchRefresh = Utils.findRequiredViewAsType(source, R.id.catch_refresh, "field 'catchRefresh'", QRefreshLayout.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", EditBar.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.commentLayoutLocation = Utils.findRequiredViewAsType(source, R.id.comment_layout_location, "field 'commentLayoutLocation'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views even if the activity object
    // lives on.
    target.catchTitlebar = null;
    target.catchWeb = null;
    target.catchLayout = null;
    target.usercommentTitle = null;
    target.usercommentCount = null;
    target.commentCountRl = null;
    target.usercommentBottomline = null;
    target.commentLv = null;
    target.commentLayout = null;
    target.mScrollView = null;
    target.catchRefresh = null;
    target.commentEdit = null;
    target.rootLayout = null;
    target.commentLayoutLocation = null;
    target.title = null;

    this.target = null;
  }
}
