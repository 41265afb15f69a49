// Stand-in for the AMap location SDK (a vendor service: PLAN 9).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
