/*
 * Looks up the sign-up screen's views in a source hierarchy, stores them in the activity's fields,
 * and sends clicks on five views to the activity's single onViewClicked handler along with the
 * clicked view. The constructor does every lookup and listener setup. unbind reverses that by
 * nulling each field and detaching each listener. It may run only once per binding, because it
 * clears target and a second call throws. Clicks go through DebouncingOnClickListener, which
 * collapses rapid repeat taps.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SignUpActActivity_ViewBinding<T extends SignUpActActivity> implements Unbinder {
    /**
     * The activity whose fields are filled in; null after unbind, which marks this binding as
     * cleared.
     */
    protected T target;
    /**
     * These views are kept only so unbind can detach their listeners; back, add_commit and
     * video_name_change have no field on the activity.
     */
    private View viewAddCommit;
    private View viewBack;
    private View viewVideoNameChange;
    private View viewSignVideo;
    private View viewVideoDel;

    @UiThread
    public SignUpActActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field from the description string, if the id
        // is missing or the view has another type, so a layout mismatch fails here rather than as
        // a later null.
        target.mRoomView = Utils.findRequiredViewAsType(source, R.id.room_view, "field 'mRoomView'", LinearLayout.class);
        target.nestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedscrollview'", NestedScrollView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.act_view_loading, "field 'mLoadingLayout'", LoadingLayout.class);
        target.video_work_name = Utils.findRequiredViewAsType(source, R.id.video_work_name, "field 'video_work_name'", TextView.class);
        target.sign_act_phone_edit = Utils.findRequiredViewAsType(source, R.id.sign_act_phone_edit, "field 'sign_act_phone_edit'", EditText.class);
        // One lookup serves as both the cast mSignVideo field and the click source, so the field
        // and the listener always refer to the same view.
        viewSignVideo = Utils.findRequiredView(source, R.id.act_sign_video, "field 'mSignVideo' and method 'onViewClicked'");
        target.mSignVideo = Utils.castView(viewSignVideo, R.id.act_sign_video, "field 'mSignVideo'", ImageView.class);
        viewSignVideo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        viewVideoDel = Utils.findRequiredView(source, R.id.act_video_del, "field 'mImageDel' and method 'onViewClicked'");
        target.mImageDel = Utils.castView(viewVideoDel, R.id.act_video_del, "field 'mImageDel'", ImageView.class);
        viewVideoDel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // All five listeners call the same method with the clicked view, which leaves the activity
        // to tell back, commit, name change, video and delete apart by that view.
        viewBack = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        viewAddCommit = Utils.findRequiredView(source, R.id.add_commit, "method 'onViewClicked'");
        viewAddCommit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        viewVideoNameChange = Utils.findRequiredView(source, R.id.video_name_change, "method 'onViewClicked'");
        viewVideoNameChange.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat unbind throws here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRoomView = null;
        target.nestedscrollview = null;
        target.mLoadingLayout = null;
        target.video_work_name = null;
        target.sign_act_phone_edit = null;
        target.mSignVideo = null;
        target.mImageDel = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // anonymous listeners that capture target.
        viewSignVideo.setOnClickListener(null);
        viewSignVideo = null;
        viewVideoDel.setOnClickListener(null);
        viewVideoDel = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAddCommit.setOnClickListener(null);
        viewAddCommit = null;
        viewVideoNameChange.setOnClickListener(null);
        viewVideoNameChange = null;

        // Clearing target last is what makes a later call hit the check above.
        this.target = null;
    }
}
