/*
 * Connects ShareHome's layout to its four view fields and to eight buttons that all forward to
 * target.onClick through ButterKnife's debouncing listener. Each button view is kept in a field so
 * unbind can detach its listener and clear it. unbind also nulls the target's fields and then the
 * target itself, which makes a second unbind throw.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.user.share.mview.ViewPagerForNS;

public class ShareHome_ViewBinding<T extends ShareHome> implements Unbinder {
    /**
     * Cleared last in unbind, and that null marks the binding as spent.
     */
    protected T target;

    /**
     * Each field keeps one clicked view for unbind. The buttons on the bottom sheet are wired in
     * ShareHome itself, not here.
     */
    private View view2131296412;
    private View view2131297468;
    private View view2131297480;
    private View view2131297484;
    private View view2131297164;
    private View view2131297473;
    private View view2131297481;
    private View view2131297470;
    @UiThread
    public ShareHome_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is missing or the view has another type.
        // The custom ViewPagerForNS class must therefore match the layout.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
        target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerForNS.class);
        target.share_code = Utils.findRequiredViewAsType(source, R.id.share_code, "field 'share_code'", TextView.class);
        // The local view is reused for each of the eight buttons and stored in its field before
        // the listener is attached.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131296412 = view;
        // The clicked view is forwarded so ShareHome.onClick can switch on its id.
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
        // This button opens the bottom sheet through onClick.
        view = Utils.findRequiredView(source, R.id.nowInvitation, "method 'onClick'");
        view2131297164 = view;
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
        // This button opens share_Facingtwo through onClick.
        view = Utils.findRequiredView(source, R.id.share_facinttow, "method 'onClick'");
        view2131297473 = view;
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
        // A repeated unbind would meet nulled view fields, so the call fails early with a clear
        // message.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears the view references so the activity no longer holds them.
        target.tablayout = null;
        target.userImg = null;
        target.viewPager = null;
        target.share_code = null;

        // Each listener captures target, so it is removed before the field is nulled. All eight
        // are cleared.
        view2131296412.setOnClickListener(null);
        view2131296412 = null;
        view2131297484.setOnClickListener(null);
        view2131297484 = null;
        view2131297480.setOnClickListener(null);
        view2131297480 = null;
        view2131297164.setOnClickListener(null);
        view2131297164 = null;
        view2131297481.setOnClickListener(null);
        view2131297481 = null;
        view2131297468.setOnClickListener(null);
        view2131297468 = null;
        view2131297470.setOnClickListener(null);
        view2131297470 = null;
        view2131297473.setOnClickListener(null);
        view2131297473 = null;

        this.target = null;
    }
}
