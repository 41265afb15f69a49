/*
 * WebView subclass with only the attribute-set constructor, so it is created from layout XML.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 正文网页
 */
public class MyWebView extends WebView {
    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
