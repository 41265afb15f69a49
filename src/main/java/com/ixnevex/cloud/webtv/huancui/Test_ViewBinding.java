/*
 * Binds four views of a Test target by resource id and clears them again. The constructor looks up
 * each required view in the source and stores it, cast, in the target's field. unbind nulls those
 * fields and drops the target, so unbind can succeed only once.
 */
package com.ixnevex.cloud.webtv.huancui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Test_ViewBinding<T extends Test> implements Unbinder {
  protected T target;

  @UiThread
  public Test_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another class; the quoted field
    // name labels that error.
    target.testBtn = Utils.findRequiredViewAsType(source, R.id.test_btn, "field 'testBtn'", Button.class);
    target.testTv = Utils.findRequiredViewAsType(source, R.id.test_tv, "field 'testTv'", TextView.class);
    target.testEd = Utils.findRequiredViewAsType(source, R.id.test_ed, "field 'testEd'", EditText.class);
    target.mylayout = Utils.findRequiredViewAsType(source, R.id.mylayout, "field 'mylayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.testBtn = null;
    target.testTv = null;
    target.testEd = null;
    target.mylayout = null;

    this.target = null;
  }
}
