// Stand-in for RapidFloatingActionButton (com.github.wangjiegulu:rfab, support-library based, so not
// built beside androidx): what the button opens.
package com.wangjie.rapidfloatingactionbutton;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class RapidFloatingActionContent extends LinearLayout {
    protected RapidFloatingActionHelper helper;

    public RapidFloatingActionContent(Context context) {
        super(context);
    }

    void setHelper(RapidFloatingActionHelper helper) {
        this.helper = helper;
    }
}
