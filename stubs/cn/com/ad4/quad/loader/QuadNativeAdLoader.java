// Stand-in for the QUAD ad SDK's native ad loader (vendor service; its ad server can't be had here):
// a load records the ad slot it was asked for and answers at once that there is no ad, so nothing is shown.
package cn.com.ad4.quad.loader;

import cn.com.ad4.quad.listener.QuadNativeAdLoadListener;

import java.util.ArrayList;
import java.util.List;

public class QuadNativeAdLoader {
    private static final List<String> loadedSlots = new ArrayList<>();
    private final String slotId;
    private final QuadNativeAdLoadListener listener;

    public QuadNativeAdLoader(String slotId, QuadNativeAdLoadListener listener) {
        this.slotId = slotId;
        this.listener = listener;
    }

    public void loadAds() {
        loadedSlots.add(slotId);
        listener.onAdLoadFailed(-1, "no ad");
    }

    /** The ad slots asked for so far, oldest first. */
    public static List<String> loadedSlots() {
        return loadedSlots;
    }
}
