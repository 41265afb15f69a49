// Stand-in for the qinanyu BannerView library (not served): gives a SimpleHolder for each page.
package com.qinanyu.bannerview.holder;

public interface SimpleHolderCreator {

    Object createHolder();
}
