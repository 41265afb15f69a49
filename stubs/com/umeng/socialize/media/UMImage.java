// Stand-in for Umeng's share SDK (U-Share, not served; a vendor service): a share thumbnail by URL (the
// plain text share here sends none).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }

    public UMImage(Context context, int resId) {
    }
}
