// Stand-in for the location SDK's AMapLocationClientOption: one report or repeated ones (every
// interval, two seconds), and whether the address is filled in.
package com.amap.api.location;

public class AMapLocationClientOption {
    private static final long INTERVAL_MS = 2000;

    private boolean onceLocation;
    private boolean needAddress = true;

    public boolean isOnceLocation() { return onceLocation; }
    public AMapLocationClientOption setOnceLocation(boolean once) { onceLocation = once; return this; }
    public long getInterval() { return INTERVAL_MS; }
    public boolean isNeedAddress() { return needAddress; }
    public AMapLocationClientOption setNeedAddress(boolean needAddress) { this.needAddress = needAddress; return this; }
}
