/*
 * Draws a route on an AMap map as one polyline whose colour may change from vertex to vertex.
 * addToMap walks the NavigationReal segments in order, splits each segment's point string into
 * coordinates and adds every vertex with that segment's colour, so the vertex list and the colour
 * list stay the same length. The finished options go to the base class through addPolyLine.
 * removeFromMap clears the base class's drawings and then any waypoint markers held in the list.
 * The static helpers give great-circle distance in whole metres and place a point a set distance
 * along a straight line.
 */
package com.dordaren.moodsmap.presentation.screen.route.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.dordaren.moodsmap.R;
import com.dordaren.moodsmap.domain.entity.navi.NavigationReal;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时导航路线叠加层，用于在地图上显示路线结果。
 */
public class RealNaviOverlay extends RouteOverlay {
    /**
     * Waypoint markers placed on the map, kept so that visibility changes and removeFromMap can
     * reach them.
     */
    private List<Marker> throughPointMarkerList = new ArrayList<Marker>();
    private List<LatLonPoint> throughPointList;
    /**
     * Read when a waypoint marker is created, so a value set before the markers exist still
     * applies to them.
     */
    private boolean throughPointMarkerVisible = true;//default is true
    private float mWidth = 14;
    /**
     * Replaced at the start of each addToMap call, so vertices from an earlier call never carry
     * over.
     */
    private PolylineOptions mPolylineOptions;
    private List<NavigationReal> drivePath;

    public RealNaviOverlay(Context context, AMap amap, List<NavigationReal> drivePath) {
        super(context);
        this.mAMap = amap;
        this.drivePath = drivePath;
    }

    @Override
    public float getRouteWidth() {
        return mWidth;
    }

    public void setRouteWidth(float width) {
        this.mWidth = width;
    }

    /**
     * 添加路线到地图中。
     */
    public void addToMap() {

        // Runs before the checks below, so the width used is the one current at this call, and a
        // fresh options object replaces the old one even when nothing is drawn.
        initPolylineOptions();

        try {
            if (mAMap == null) {
                return;
            }
            // A width of 0 or a missing path draws nothing.
            if (mWidth == 0 || drivePath == null) {
                return;
            }
            List<Integer> colorList = new ArrayList<Integer>();
            for (NavigationReal segment : drivePath) {

                // Each segment holds its points as pairs joined by ";", with the two numbers of a
                // pair joined by ","; for example "a,b;c,d" gives two coordinate strings.
                String[] points = segment.getPoints().split(";");
                LatLonPoint latLonPoint = null;
                // One colour entry is added per vertex: a segment with three points and colour C
                // adds C three times, which keeps colorList aligned index by index with the
                // polyline's vertices.
                int color = getDriveColor(segment.getRgb());
                for (String point : points) {
                    latLonPoint = getLatLonPoint(point);
                    mPolylineOptions.add(convertToLatLng(latLonPoint));
                    colorList.add(color);
                }
            }

            // The line reaches the map only after every segment has parsed; a malformed point
            // throws in getLatLonPoint, the catch below logs it, and no part of the route is
            // drawn.
            mPolylineOptions.colorValues(colorList);
            showColorPolyline();

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The first number becomes latitude and the second longitude; a string without a comma throws
     * ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException, both left to
     * the caller.
     */
    private LatLonPoint getLatLonPoint(String coord) {
        String[] coords = coord.split(",");
        return new LatLonPoint(Double.parseDouble(coords[0]), Double.parseDouble(coords[1]));
    }

    /**
     * 设置线的宽度
     */
    private void initPolylineOptions() {
        mPolylineOptions = new PolylineOptions();
        mPolylineOptions.width(getRouteWidth());
    }


    /**
     * 画实时交通多颜色线
     */
    private void showColorPolyline() {

        addPolyLine(mPolylineOptions);
    }

    /**
     * 转换LatLonPoint 为 LatLng
     */
    public LatLng convertToLatLng(LatLonPoint latLonPoint) {

        return new LatLng(latLonPoint.getLatitude(),
                latLonPoint.getLongitude());
    }

    @Override
    protected LatLngBounds getLatLngBounds() {
        // The bounds cover the base-class start and end points plus every waypoint, so the camera
        // can frame the whole route.
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));
        if (throughPointList != null && throughPointList.size() > 0) {
            for (int i = 0; i < throughPointList.size(); i++) {
                b.include(new LatLng(throughPointList.get(i).getLatitude(),
                        throughPointList.get(i).getLongitude()));
            }
        }
        return b.build();
    }


    /**
     * Stores the flag for markers created later and applies it to each marker already created; any
     * exception is logged, not thrown.
     */
    public void setThroughPointIconVisibility(boolean visibility) {
        try {
            throughPointMarkerVisible = visibility;
            if (throughPointMarkerList != null
                    && throughPointMarkerList.size() > 0) {
                for (int i = 0; i < throughPointMarkerList.size(); i++) {
                    throughPointMarkerList.get(i).setVisible(visibility);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * One marker per non-null waypoint, using the current visibility flag and the waypoint icon,
     * recorded for later removal.
     */
    private void addThroughPointMarker() {
        if (throughPointList != null && throughPointList.size() > 0) {

            for (int i = 0; i < throughPointList.size(); i++) {
                LatLonPoint latLonPoint = throughPointList.get(i);
                if (latLonPoint != null) {
                    Marker marker = mAMap
                            .addMarker(new MarkerOptions()
                                    .position(
                                            new LatLng(latLonPoint.getLatitude(),
                                                    latLonPoint.getLongitude()))
                                    .visible(throughPointMarkerVisible)
                                    .icon(getThroughPointBitDes())
                                    .title("途经点"));
                    throughPointMarkerList.add(marker);
                }

            }
        }
    }

    /**
     * @param code 天气代码
     */
    private BitmapDescriptor getWeatherPointBitDes(int code) {
        // The icon is read from the assets folder by code; for example, code 7 loads
        // "weather_navi/7.webp".
        return BitmapDescriptorFactory
                .fromAsset("weather_navi/" + code + ".webp");
    }

    private BitmapDescriptor getThroughPointBitDes() {
        return BitmapDescriptorFactory
                .fromResource(R.drawable.ic_amap_through);
    }


    /**
     * 计算两个LatLng的距离 单位m
     *
     * @param latLng1 Latlng1
     * @param latLng2 Latlng2
     */
    public static int calculateDistance(LatLng latLng1, LatLng latLng2) {
        // Swaps to the longitude-first argument order that the overload expects.
        return calculateDistance(latLng1.longitude, latLng1.latitude, latLng2.longitude, latLng2.latitude);

    }

    /**
     * 计算两个经纬度的距离 单位m 经度 纬度
     *
     * @param sLongitude 经度1
     * @param sLatitude  纬度1
     * @param eLongitude 经度2
     * @param eLatitude  纬度2
     */
    public static int calculateDistance(double sLongitude, double sLatitude, double eLongitude, double eLatitude) {
        // Multiplying degrees by π/180 gives radians.
        double radiansAX = sLongitude * 0.01745329251994329; // A经弧度
        double radiansAY = sLatitude * 0.01745329251994329; // A纬弧度
        double radiansBX = eLongitude * 0.01745329251994329; // B经弧度
        double radiansBY = 0.01745329251994329 * eLatitude; // B纬弧度
        double sinAX = Math.sin(radiansAX);
        double sinAY = Math.sin(radiansAY);
        double cosAX = Math.cos(radiansAX);
        double cosAY = Math.cos(radiansAY);
        double sinBX = Math.sin(radiansBX);
        double sinBY = Math.sin(radiansBY);
        double cosBX = Math.cos(radiansBX);
        double cosBY = Math.cos(radiansBY);

        // 两点在单位球上的直角坐标差，由弦长换算为大圆距离
        double[] delta = {cosAX * cosAY - cosBX * cosBY, cosAY * sinAX - cosBY * sinBX, sinAY - sinBY};
        // The chord length c between the two unit-sphere points spans a central angle of
        // 2·asin(c/2), so multiplying asin(c/2) by the constant, which here acts as twice the
        // sphere radius in metres, gives the arc length; the int cast truncates, and identical
        // points give 0.
        return (int) (Math.asin(Math.sqrt(delta[0] * delta[0] + delta[1] * delta[1] + delta[2] * delta[2]) / 2.0)
                * 1.27420015798544E07); // 单位m
    }


    public static LatLng getPointForDis(LatLng start, LatLng end, double dis) {
        // The fraction of the straight distance to cover drives a linear step in degrees; for
        // example, dis 250 over a 1000 m span gives 0.25, a quarter of the way in both latitude
        // and longitude, while dis larger than the span lands past end.
        double scaleStep = dis / calculateDistance(start, end);
        return new LatLng(start.latitude + scaleStep * (end.latitude - start.latitude),
                start.longitude + scaleStep * (end.longitude - start.longitude));
    }

    /**
     * 消除路线图上的所有线段
     */
    @Override
    public void removeFromMap() {
        try {
            // The base class removes its own lines and markers first; the waypoint list is then
            // cleared, so a second call finds nothing left to remove.
            super.removeFromMap();
            if (throughPointMarkerList != null && throughPointMarkerList.size() > 0) {
                for (int i = 0; i < throughPointMarkerList.size(); i++) {
                    throughPointMarkerList.get(i).remove();
                }
                throughPointMarkerList.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

}
