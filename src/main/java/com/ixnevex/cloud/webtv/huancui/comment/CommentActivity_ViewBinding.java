/*
 * ButterKnife binding for CommentActivity. The constructor looks up each @BindView id in the
 * source view and stores it, cast to the field's type, in the activity. unbind() clears those
 * fields again. Once unbind() has cleared the target, a second call throws.
 */
package com.ixnevex.cloud.webtv.huancui.comment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.view.EditBar;
import com.ixnevex.cloud.webtv.huancui.view.LoadingLayout;
import com.ixnevex.cloud.webtv.huancui.view.TitlebarView;

import q.rorbin.qrefreshlayout.QRefreshLayout;

public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType fails with an exception naming the field when the id is missing from
     * the layout or the view has another type. A layout lacking any of these nine views therefore
     * breaks binding.
     */
    @UiThread
    public CommentActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.commentTitlebar = Utils.findRequiredViewAsType(source, R.id.comment_titlebar, "field 'commentTitlebar'", TitlebarView.class);
        target.usercommentTitle = Utils.findRequiredViewAsType(source, R.id.usercomment_title, "field 'usercommentTitle'", TextView.class);
        target.usercommentCount = Utils.findRequiredViewAsType(source, R.id.usercomment_count, "field 'usercommentCount'", TextView.class);
        target.commentCountRl = Utils.findRequiredViewAsType(source, R.id.comment_count_rl, "field 'commentCountRl'", LinearLayout.class);
        target.commentRefresh = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'commentRefresh'", QRefreshLayout.class);
        target.usercommentRl = Utils.findRequiredViewAsType(source, R.id.usercomment_rl, "field 'usercommentRl'", RelativeLayout.class);
        target.commentDetailLoadmask = Utils.findRequiredViewAsType(source, R.id.comment_detail_loadmask, "field 'commentDetailLoadmask'", LoadingLayout.class);
        target.usercommentLv = Utils.findRequiredViewAsType(source, R.id.usercomment_lv, "field 'usercommentLv'", ListView.class);
        target.commentEditbar = Utils.findRequiredViewAsType(source, R.id.comment_editbar, "field 'commentEditbar'", EditBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the "still bound" flag; it is null only after an earlier unbind().
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commentTitlebar = null;
        target.usercommentTitle = null;
        target.usercommentCount = null;
        target.commentCountRl = null;
        target.commentRefresh = null;
        target.usercommentRl = null;
        target.commentDetailLoadmask = null;
        target.usercommentLv = null;
        target.commentEditbar = null;

        // Clearing target last drops the reference to the activity and makes any later unbind()
        // throw.
        this.target = null;
    }
}
