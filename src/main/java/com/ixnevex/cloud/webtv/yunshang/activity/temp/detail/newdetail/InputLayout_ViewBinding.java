/*
 * Binds the four child views of an InputLayout to its fields and sends clicks on the prompt, send
 * and sign-up views to its onClick. Each clickable view is kept in a private field so unbind can
 * remove its listener; unbind then nulls the fields and refuses a second call.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class InputLayout_ViewBinding<T extends InputLayout> implements Unbinder {
  protected T target;

  private View inputTextView;

  private View sendTextView;

  private View inputSingupView;

  @UiThread
  public InputLayout_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The edit box is bound as a field only; typing in it triggers no callback here.
    target.input_edittext = Utils.findRequiredViewAsType(source, R.id.input_edittext, "field 'input_edittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.input_text, "field 'input_text' and method 'onClick'");
    target.input_text = Utils.castView(view, R.id.input_text, "field 'input_text'", TextView.class);
    inputTextView = view;
    // Each listener captures target, so it has to be detached in unbind to release the
    // InputLayout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_text, "field 'send_text' and method 'onClick'");
    target.send_text = Utils.castView(view, R.id.send_text, "field 'send_text'", TextView.class);
    sendTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_singup, "field 'input_singup' and method 'onClick'");
    target.input_singup = Utils.castView(view, R.id.input_singup, "field 'input_singup'", Button.class);
    inputSingupView = view;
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
    // A second unbind throws here rather than reaching the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.input_edittext = null;
    target.input_text = null;
    target.send_text = null;
    target.input_singup = null;

    // Listeners come off before the view references are dropped, and target is cleared last so the
    // guard above trips on any repeat call.
    inputTextView.setOnClickListener(null);
    inputTextView = null;
    sendTextView.setOnClickListener(null);
    sendTextView = null;
    inputSingupView.setOnClickListener(null);
    inputSingupView = null;

    this.target = null;
  }
}
