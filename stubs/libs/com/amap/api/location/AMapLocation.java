// Stand-in for the location SDK's AMapLocation: an android Location with an error code and the
// address parts the client fills in.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String province = "", city = "", district = "", cityCode = "", adCode = "", address = "", poiName = "";

    public AMapLocation(String provider) { super(provider); }

    public AMapLocation(Location location) { super(location); }

    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getCityCode() { return cityCode; }
    public String getAdCode() { return adCode; }
    public String getAddress() { return address; }
    public String getPoiName() { return poiName; }

    /**
     * Error and address are set only through these package-private methods, which the location
     * client calls. The public AMapLocation class instead offers public setters such as
     * setErrorCode and setCity.
     */
    void setError(int code, String info) {
        errorCode = code;
        errorInfo = info;
    }

    void setPlace(String province, String city, String district, String cityCode, String adCode, String address, String poiName) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.cityCode = cityCode;
        this.adCode = adCode;
        this.address = address;
        this.poiName = poiName;
    }

    @Override public String toString() {
        return errorCode == LOCATION_SUCCESS ? super.toString() + " " + address + " " + poiName
                : "errorCode=" + errorCode + " " + errorInfo;
    }
}
