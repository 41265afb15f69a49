// Stand-in for FloatingText (com.ufreedom.uikit:FloatingTextLibrary, not served): a short text that
// rises from a view and fades out, drawn in the activity's window.
package com.ufreedom.uikit;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FloatingText {
    private final Activity activity;
    private final TextView text;

    private FloatingText(FloatingTextBuilder builder) {
        activity = builder.activity;
        text = new TextView(activity);
        text.setTextColor(builder.textColor);
        text.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, builder.textSize);
        text.setText(builder.textContent);
        text.setVisibility(View.INVISIBLE);
    }

    /** Adds the text to the window's content frame, hidden until it floats. */
    public void attach2Window() {
        ViewGroup root = activity.findViewById(android.R.id.content);
        root.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Lets the text rise from the given view and fade out. */
    public void startFloating(View view) {
        int[] at = new int[2];
        int[] rootAt = new int[2];
        view.getLocationInWindow(at);
        ((View) text.getParent()).getLocationInWindow(rootAt);
        text.setX(at[0] - rootAt[0]);
        text.setY(at[1] - rootAt[1]);
        text.setAlpha(1f);
        text.setVisibility(View.VISIBLE);
        text.animate().translationYBy(-view.getHeight() * 2f).alpha(0f).setDuration(800)
                .withEndAction(() -> text.setVisibility(View.INVISIBLE)).start();
    }

    /**
     * The rise is fixed at twice the view's height over 800 ms. The library's builder also takes
     * offsets and a custom floating animator, which this builder does not offer.
     */
    public static class FloatingTextBuilder {
        private final Activity activity;
        private int textColor;
        private int textSize;
        private String textContent;

        public FloatingTextBuilder(Activity activity) {
            this.activity = activity;
        }

        public FloatingTextBuilder textColor(int color) {
            textColor = color;
            return this;
        }

        public FloatingTextBuilder textSize(int size) {
            textSize = size;
            return this;
        }

        public FloatingTextBuilder textContent(String content) {
            textContent = content;
            return this;
        }

        public FloatingText build() {
            return new FloatingText(this);
        }
    }
}
