// Stand-in for RapidFloatingActionButton (com.github.wangjiegulu:rfab, support-library based, so not
// built beside androidx): the frame that holds the button and, while open, the menu above it.
package com.wangjie.rapidfloatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RapidFloatingActionLayout extends FrameLayout {

    public RapidFloatingActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
