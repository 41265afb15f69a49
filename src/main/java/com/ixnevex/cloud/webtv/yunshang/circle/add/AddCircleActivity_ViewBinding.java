/*
 * Wires the add-circle screen's views to an AddCircleActivity and later tears that wiring down.
 * The constructor finds each required view in the source hierarchy and stores it in the activity's
 * fields. It also routes clicks from six views through debounced listeners into the activity's
 * single onViewClicked handler, keeping its own references to those six views. unbind may run
 * once: it clears the activity's view fields and detaches and drops the stored click views.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.add;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The type parameter lets the binding serve subclasses of AddCircleActivity; a null target is how
 * a repeated unbind is detected.
 */
public class AddCircleActivity_ViewBinding<T extends AddCircleActivity> implements Unbinder {
    protected T target;

    /**
     * These six fields exist so unbind can detach the click listeners; only the location and
     * cover-layout views are also kept in activity fields.
     */
    private View addCircleLocationView;

    private View videoCoverLayoutView;

    private View addVideoImgView;

    private View videoImageDeleteView;

    private View addCircleCancelView;

    private View addCircleSubmitView;

    @UiThread
    public AddCircleActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each findRequired call throws, naming the quoted field, if the id is missing or the view
        // has the wrong class, so a layout change fails here at construction time.
        target.mAddCircleContent = Utils.findRequiredViewAsType(source, R.id.add_circle_content, "field 'mAddCircleContent'", EditText.class);
        target.mAddCircleImage = Utils.findRequiredViewAsType(source, R.id.add_circle_image, "field 'mAddCircleImage'", RecyclerView.class);
        // A view that is both a field and a click source is looked up once and then cast; the
        // local variable is reused for each later click source.
        View view = Utils.findRequiredView(source, R.id.add_circle_location, "field 'mAddCircleLocation' and method 'onViewClicked'");
        target.mAddCircleLocation = Utils.castView(view, R.id.add_circle_location, "field 'mAddCircleLocation'", TextView.class);
        addCircleLocationView = view;
        // All six listeners call the same onViewClicked(View), which must tell the sources apart
        // by the clicked view; the debouncing base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mCircleTags = Utils.findRequiredViewAsType(source, R.id.add_circle_tags, "field 'mCircleTags'", TagFlowLayout.class);
        target.mAddVideoLayout = Utils.findRequiredViewAsType(source, R.id.add_video_layout, "field 'mAddVideoLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.video_cover_layout, "field 'mVideoYu' and method 'onViewClicked'");
        target.mVideoYu = Utils.castView(view, R.id.video_cover_layout, "field 'mVideoYu'", FrameLayout.class);
        videoCoverLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mVideoCover = Utils.findRequiredViewAsType(source, R.id.video_cover_img, "field 'mVideoCover'", ImageView.class);
        target.taglistLayout = Utils.findRequiredViewAsType(source, R.id.taglist_layout, "field 'taglistLayout'", LinearLayout.class);
        target.contentNum = Utils.findRequiredViewAsType(source, R.id.add_circle_content_num, "field 'contentNum'", TextView.class);
        // From here on, views are bound only for clicks and have no matching activity field.
        view = Utils.findRequiredView(source, R.id.add_video_img, "method 'onViewClicked'");
        addVideoImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.video_image_delete, "method 'onViewClicked'");
        videoImageDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_circle_cancel, "method 'onViewClicked'");
        addCircleCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_circle_submit, "method 'onViewClicked'");
        addCircleSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        // A second call finds target already null and throws, so unbinding is one-shot.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAddCircleContent = null;
        target.mAddCircleImage = null;
        target.mAddCircleLocation = null;
        target.mCircleTags = null;
        target.mAddVideoLayout = null;
        target.mVideoYu = null;
        target.mVideoCover = null;
        target.taglistLayout = null;
        target.contentNum = null;

        // Clearing the listeners releases the anonymous classes that capture target, so the views
        // stop referencing the activity.
        addCircleLocationView.setOnClickListener(null);
        addCircleLocationView = null;
        videoCoverLayoutView.setOnClickListener(null);
        videoCoverLayoutView = null;
        addVideoImgView.setOnClickListener(null);
        addVideoImgView = null;
        videoImageDeleteView.setOnClickListener(null);
        videoImageDeleteView = null;
        addCircleCancelView.setOnClickListener(null);
        addCircleCancelView = null;
        addCircleSubmitView.setOnClickListener(null);
        addCircleSubmitView = null;

        this.target = null;
    }
}
