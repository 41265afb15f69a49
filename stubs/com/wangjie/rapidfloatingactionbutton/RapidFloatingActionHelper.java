// Stand-in for RapidFloatingActionButton (com.github.wangjiegulu:rfab, support-library based, so not
// built beside androidx): ties the button to its content; a tap on the button shows the content in
// the layout above the button, the next tap (or toggleContent) hides it.
package com.wangjie.rapidfloatingactionbutton;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class RapidFloatingActionHelper {
    private final RapidFloatingActionLayout layout;
    private final RapidFloatingActionButton button;
    private final RapidFloatingActionContent content;

    public RapidFloatingActionHelper(Context context, RapidFloatingActionLayout layout,
                                     RapidFloatingActionButton button, RapidFloatingActionContent content) {
        this.layout = layout;
        this.button = button;
        this.content = content;
    }

    public RapidFloatingActionHelper build() {
        content.setHelper(this);
        content.setVisibility(View.GONE);
        float density = layout.getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
        lp.bottomMargin = (int) (96 * density);
        lp.rightMargin = (int) (16 * density);
        layout.addView(content, lp);
        button.setOnClickListener(v -> toggleContent());
        return this;
    }

    public boolean isContentOpen() {
        return content.getVisibility() == View.VISIBLE;
    }

    public void toggleContent() {
        content.setVisibility(isContentOpen() ? View.GONE : View.VISIBLE);
    }
}
