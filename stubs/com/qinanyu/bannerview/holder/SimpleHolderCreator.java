// Stand-in for the qinanyu BannerView library (not served): makes a SimpleHolder for each page.
package com.qinanyu.bannerview.holder;

public interface SimpleHolderCreator {
    Object createHolder();
}
