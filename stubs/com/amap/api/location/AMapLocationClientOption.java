// Stand-in for the AMap location SDK (a vendor service): the options the app sets.
package com.amap.api.location;

/**
 * Keeps only the interval; other setters ignore their argument, unlike AMap's.
 */
public class AMapLocationClientOption {
    private long interval = 2000;

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long timeout) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
