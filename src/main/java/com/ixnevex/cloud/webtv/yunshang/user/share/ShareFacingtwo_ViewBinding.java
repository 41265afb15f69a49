/*
 * Connects ShareFacingtwo's layout to its fields and its click handler using ButterKnife helpers.
 * The constructor looks up five views into the target's fields and gives six buttons a debouncing
 * listener that forwards to target.onClick. unbind undoes both steps. Each button is also kept in
 * its own field only so unbind can detach its listener. After one unbind the binding is empty, and
 * a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class ShareFacingtwo_ViewBinding<T extends ShareFacingtwo> implements Unbinder {
    /**
     * The activity being bound. It is cleared at the end of unbind, and that null marks the
     * binding as spent.
     */
    protected T target;

    /**
     * Each of these fields keeps one clicked view between construction and unbind. They exist so
     * the listeners can be removed later.
     */
    private View view2131296412;
    private View view2131297484;
    private View view2131297480;
    private View view2131297481;
    private View view2131297468;
    private View view2131297470;

    @UiThread
    public ShareFacingtwo_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws, naming the field, if the layout lacks this id or the view is of another type. A
        // layout mismatch therefore fails at bind time.
        target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.describe2 = Utils.findRequiredViewAsType(source, R.id.describe2, "field 'describe2'", TextView.class);
        target.qrimg = Utils.findRequiredViewAsType(source, R.id.qrimg, "field 'qrimg'", ImageView.class);
        target.share_code = Utils.findRequiredViewAsType(source, R.id.share_code, "field 'share_code'", TextView.class);
        // The local view is reused for each button. It is stored in a field before its listener is
        // set.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131296412 = view;
        // The listener passes the clicked view on so onClick can switch on its id. All six buttons
        // share that one method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_circle, "method 'onClick'");
        view2131297468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_wechat, "method 'onClick'");
        view2131297484 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_qq, "method 'onClick'");
        view2131297481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_message, "method 'onClick'");
        view2131297480 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_code_copy, "method 'onClick'");
        view2131297470 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise hit the already-nulled view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the references stops the activity from holding views after unbinding.
        target.userImg = null;
        target.username = null;
        target.describe2 = null;
        target.qrimg = null;
        target.share_code = null;

        // Each listener captures target, so it is detached before the view field is cleared.
        view2131296412.setOnClickListener(null);
        view2131296412 = null;
        view2131297484.setOnClickListener(null);
        view2131297484 = null;
        view2131297480.setOnClickListener(null);
        view2131297480 = null;
        view2131297481.setOnClickListener(null);
        view2131297481 = null;
        view2131297468.setOnClickListener(null);
        view2131297468 = null;
        view2131297470.setOnClickListener(null);
        view2131297470 = null;

        this.target = null;
    }
}
