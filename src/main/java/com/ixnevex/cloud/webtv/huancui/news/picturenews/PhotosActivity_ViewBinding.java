/*
 * Copies PhotosActivity's image pager and page-count text view from the inflated layout into the
 * activity's fields, and clears them on unbind. The required-view lookups throw if either id is
 * missing or has the wrong type. Unbind can run only once, because a second call finds the target
 * already null and throws.
 */
package com.ixnevex.cloud.webtv.huancui.news.picturenews;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.view.HackyViewPager;

public class PhotosActivity_ViewBinding<T extends PhotosActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PhotosActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mPhototsViewPage = Utils.findRequiredViewAsType(source, R.id.photots_view_page, "field 'mPhototsViewPage'", HackyViewPager.class);
        target.mPageSize = Utils.findRequiredViewAsType(source, R.id.page_size, "field 'mPageSize'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPhototsViewPage = null;
        target.mPageSize = null;

        this.target = null;
    }
}
