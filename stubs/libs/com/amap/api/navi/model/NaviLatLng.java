// Stand-in for the navigation SDK's NaviLatLng: a latitude/longitude pair in degrees.
package com.amap.api.navi.model;

/**
 * Immutable here; the SDK's class also has setters and a no-argument constructor.
 */
public class NaviLatLng {
    private final double latitude;
    private final double longitude;

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }

    @Override public boolean equals(Object o) {
        return o instanceof NaviLatLng && ((NaviLatLng) o).latitude == latitude && ((NaviLatLng) o).longitude == longitude;
    }

    @Override public int hashCode() { return Double.hashCode(latitude) * 31 + Double.hashCode(longitude); }

    @Override public String toString() { return latitude + "," + longitude; }
}
