// Stand-in for the QUAD ad SDK's native ad (a vendor service whose ad server can't be had here): the
// stand-in loader never hands one out, so no ad content, impression or click ever reaches a server.
package cn.com.ad4.quad.base;

import android.app.Activity;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public interface QuadNativeAd {

    JSONObject getContent();

    void onAdShowed(View view) throws JSONException;

    void onAdClick(Activity activity, View view, String downX, String downY, String upX, String upY);
}
