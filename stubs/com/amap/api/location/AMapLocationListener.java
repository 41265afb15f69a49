// Stand-in for the AMap location SDK (a vendor service).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
