// Stand-in for the location SDK's AMapLocationClient: reports the device's location as Android's
// LocationManager knows it (the newer of the GPS and network providers' last known fixes), with
// the address of the nearest place of PlaceTable within 50 km, to the listeners on the main looper; once or
// every interval until stopped. No fix gives an AMapLocation with an error code.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private volatile boolean started;

    public AMapLocationClient(Context context) { this.context = context.getApplicationContext(); }

    public void setLocationOption(AMapLocationClientOption option) { if (option != null) this.option = option; }

    public void setLocationListener(AMapLocationListener listener) {
        synchronized (listeners) { if (listener != null && !listeners.contains(listener)) listeners.add(listener); }
    }

    public void startLocation() {
        if (started) return;
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        synchronized (listeners) { listeners.clear(); }
    }

    private final Runnable report = new Runnable() {
        @Override public void run() {
            if (!started) return;
            AMapLocation location = locate();
            if (option.isOnceLocation()) started = false;
            else handler.postDelayed(this, option.getInterval());
            List<AMapLocationListener> copy;
            synchronized (listeners) { copy = new ArrayList<>(listeners); }
            for (AMapLocationListener l : copy) l.onLocationChanged(location);
        }
    };

    private AMapLocation locate() {
        Location fix = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location l = lm == null ? null : lm.getLastKnownLocation(provider);
                if (l != null && (fix == null || l.getTime() > fix.getTime())) fix = l;
            }
        } catch (SecurityException e) {
            AMapLocation failed = new AMapLocation("lbs");
            failed.setError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
            return failed;
        }
        if (fix == null) {
            AMapLocation failed = new AMapLocation("lbs");
            failed.setError(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "定位失败，没有可用的位置");
            return failed;
        }
        AMapLocation location = new AMapLocation(fix);
        // a place is named only from an entry near the fix (one in each provincial capital)
        PlaceTable.Place p = PlaceTable.nearest(fix.getLatitude(), fix.getLongitude(), 50_000);
        if (option.isNeedAddress() && p != null) {
            location.setPlace(p.province, p.city, p.district, p.cityCode, p.adCode,
                    p.province + (p.province.equals(p.city) ? "" : p.city) + p.district + p.address, p.name);
        }
        return location;
    }
}
