// Stand-in for the navigation SDK's AMapNaviViewListener: what the navigation view tells its host.
// AMapNaviView here calls onNaviViewLoaded and onNaviBackClick; the rest exist for the listener's
// signature only.
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviSetting();

    void onNaviCancel();

    boolean onNaviBackClick();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean locked);

    void onNaviViewLoaded();

    void onMapTypeChanged(int type);

    void onNaviViewShowMode(int mode);
}
