// Stand-in for the QUAD ad SDK's load listener (vendor service): how a native ad request ended.
package cn.com.ad4.quad.listener;

import cn.com.ad4.quad.base.QuadNativeAd;

public interface QuadNativeAdLoadListener {

    void onAdLoadSuccess(QuadNativeAd quadNativeAd);

    void onAdLoadFailed(int errCode, String errMsg);
}
