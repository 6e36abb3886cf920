// Stand-in for the location SDK's AMapLocationListener: receives each location report.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
