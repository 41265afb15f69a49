// Stand-in for the qinanyu BannerView library (not served): a tap on a banner page.
package com.qinanyu.bannerview.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
