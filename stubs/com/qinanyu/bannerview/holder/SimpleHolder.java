// Stand-in for the qinanyu BannerView library (not served): makes and fills the view of one page.
package com.qinanyu.bannerview.holder;

import android.content.Context;
import android.view.View;

public interface SimpleHolder<T> {

    View createView(Context context);

    void updateUI(Context context, int position, T data);
}
