/*
 * Lets tab pages hide the home screen's bottom tab bar and register or unregister their keyboard
 * input listeners with the home screen.
 */
package com.elledor.webtv.commonlib.utils.inter;

import com.elledor.webtv.basiclib.base.BaseActivity;

/**
 * 首页交给各标签页的回调
 */
public interface HomeActivityInterface {
    void hideBottomTab();

    void removeInputListener(BaseActivity.InputListener keyboardAction);

    void addInputListener(BaseActivity.InputListener keyboardAction);
}
