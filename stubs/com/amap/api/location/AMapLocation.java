// Stand-in for the AMap location SDK (a vendor service): a fix with the address it lies in;
// an empty city means no fix.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final String province;
    private final String city;

    public AMapLocation(Location location, String province, String city) {
        super(location == null ? new Location("amap") : location);
        this.province = province;
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
