// Stand-in for the search SDK's LatLonPoint: a latitude/longitude pair in degrees.
package com.amap.api.services.core;

/**
 * Immutable here; the SDK's class also has setters, a no-argument constructor and copy().
 */
public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }

    @Override public boolean equals(Object o) {
        return o instanceof LatLonPoint && ((LatLonPoint) o).latitude == latitude && ((LatLonPoint) o).longitude == longitude;
    }

    @Override public int hashCode() { return Double.hashCode(latitude) * 31 + Double.hashCode(longitude); }

    @Override public String toString() { return latitude + "," + longitude; }
}
