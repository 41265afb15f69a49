// Stand-in for the QUAD ad SDK's entry point (vendor service): hands out a loader for the ad slot.
package cn.com.ad4.quad.biyi;

import android.app.Activity;

import cn.com.ad4.quad.listener.QuadNativeAdLoadListener;
import cn.com.ad4.quad.loader.QuadNativeAdLoader;

public class QUAD {

    public static QuadNativeAdLoader getNativeAdLoader(Activity activity, String slotId, QuadNativeAdLoadListener listener) {
        return new QuadNativeAdLoader(slotId, listener);
    }
}
