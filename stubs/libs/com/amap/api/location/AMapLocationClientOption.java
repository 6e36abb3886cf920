// Stand-in for the location SDK's AMapLocationClientOption: one report or repeated ones, how
// often, and whether the address is filled in.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    private boolean onceLocation;
    private long interval = 2000;
    private boolean needAddress = true;
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;

    public boolean isOnceLocation() { return onceLocation; }
    public AMapLocationClientOption setOnceLocation(boolean once) { onceLocation = once; return this; }
    public long getInterval() { return interval; }
    public AMapLocationClientOption setInterval(long interval) { this.interval = Math.max(1000, interval); return this; }
    public boolean isNeedAddress() { return needAddress; }
    public AMapLocationClientOption setNeedAddress(boolean needAddress) { this.needAddress = needAddress; return this; }
    public AMapLocationMode getLocationMode() { return locationMode; }
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { locationMode = mode; return this; }
}
