/*
 * Draws a weather-annotated route on an AMap map, with each NavigationLine segment drawn as its
 * own single-colour polyline. For every segment, addToMap parses the point string, puts a station
 * marker on the first point and a weather marker, whose icon is picked by the segment's weather
 * code, on the middle point, then hands the segment's polyline to the base class. After all
 * segments it replaces the start and end markers and adds waypoint markers. The markers it creates
 * are kept in lists, so removeFromMap can take them off after the base class clears its own
 * drawings. Static helpers give great-circle distance in whole metres and a point placed a set
 * distance along a straight line.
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
import com.dordaren.moodsmap.domain.entity.navi.NavigationLine;
import com.dordaren.moodsmap.presentation.utils.AMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气导航路线叠加层，用于在地图上显示路线结果。
 */
public class WeatherRouteOverlay extends RouteOverlay {
    /**
     * Waypoint markers placed by addThroughPointMarker, kept for visibility changes and removal.
     */
    private List<Marker> throughPointMarkerList = new ArrayList<Marker>();
    /**
     * One weather marker per segment whose middle point parses; removeFromMap empties it.
     */
    private List<Marker> weatherMarkerList = new ArrayList<Marker>();
    /**
     * Read when a waypoint marker is created, so a value set before drawing still applies.
     */
    private boolean throughPointMarkerVisible = true;//default is true
    private float mWidth = 14;
    private List<NavigationLine> drivePath;
    /**
     * Used both for the waypoint markers and for the map bounds.
     */
    private List<LatLonPoint> throughPointList;

    public WeatherRouteOverlay(Context context, AMap amap, List<NavigationLine> drivePath,
        LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPointList) {
        super(context);
        this.mAMap = amap;// 地图对象
        this.drivePath = drivePath;// 驾车路线信息
        // Converted once here, because getLatLngBounds reads these base-class fields directly.
        startPoint = AMapUtil.convertToLatLng(start);
        endPoint = AMapUtil.convertToLatLng(end);
        this.throughPointList = throughPointList;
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

        initPolylineOptions();

        try {
            if (mAMap == null) {
                return;
            }
            // A width of 0 or a missing path draws nothing, not even markers.
            if (mWidth == 0 || drivePath == null) {
                return;
            }
            List<Integer> colorList;

            for (NavigationLine segment : drivePath) {

                // A fresh options object per segment makes each segment a separate polyline that
                // uses the width current at this call.
                PolylineOptions polylineOptions = initPolylineOptions();

                colorList = new ArrayList<Integer>();

                // Points are pairs joined by ";", with the two numbers of a pair joined by ",";
                // for example "a,b;c,d" gives two entries.
                String[] points = segment.getPoints().split(";");

                // If the first point does not parse, getLatLonPoint and convertToLatLng both
                // return null and the station marker is skipped.
                addDrivingStationMarkers(segment, convertToLatLng(getLatLonPoint(points[0])));
                // The middle index is length/2: five points give index 2, four points also give
                // index 2, and a single point gives index 0, the same spot as the station marker.
                addWeatherPointMarker(getLatLonPoint(points[points.length / 2]), segment);

                LatLonPoint latLonPoint;
                // Every vertex of the segment gets the same colour, so colorList grows to exactly
                // the number of vertices in this polyline.
                int color = getDriveColor(segment.getRgb());
                for (String point : points) {
                    latLonPoint = getLatLonPoint(point);
                    polylineOptions.add(convertToLatLng(latLonPoint));
                    colorList.add(color);
                }

                polylineOptions.colorValues(colorList);
                showColorPolyline(polylineOptions);
            }

            // Any start or end marker from an earlier drawing is taken off the map and the field
            // cleared before new ones are added below.
            if (startMarker != null) {
                startMarker.remove();
                startMarker = null;
            }

            if (endMarker != null) {
                endMarker.remove();
                endMarker = null;
            }

            addStartAndEndMarker();
            addThroughPointMarker();

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Returns null instead of throwing: input that does not split into exactly two parts (for
     * example "1.5") or a number that does not parse yields null, the latter after logging the
     * stack trace.
     */
    private LatLonPoint getLatLonPoint(String coord) {
        String[] coords = coord.split(",");
        if (coords.length == 2) {
            try {
                return new LatLonPoint(Double.parseDouble(coords[0]), Double.parseDouble(coords[1]));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 设置线的宽度
     */
    private PolylineOptions initPolylineOptions() {
        // The width is read at each call, so setRouteWidth affects only polylines built
        // afterwards.
        PolylineOptions mPolylineOptions = new PolylineOptions();
        mPolylineOptions.width(getRouteWidth());
        return mPolylineOptions;
    }


    /**
     * 画实时交通多颜色线
     */
    private void showColorPolyline(PolylineOptions mPolylineOptions) {

        addPolyLine(mPolylineOptions);
    }

    /**
     * 转换LatLonPoint 为 LatLng
     */
    public LatLng convertToLatLng(LatLonPoint llp) {
        // Null in gives null out, which lets the marker helpers skip points that failed to parse.
        if (llp == null) {
            return null;
        }
        return new LatLng(llp.getLatitude(),
                llp.getLongitude());
    }

    /**
     * 在路段起点添加站点Marker并设置标题。
     */
    private void addDrivingStationMarkers(NavigationLine drivePath, LatLng latLng) {
        if (latLng == null) {
            return;
        }
        // The title shows the city name and the condition text on two labelled lines, the snippet
        // repeats the condition text, visibility follows the base-class node flag, and the icon is
        // centred on the point.
        addStationMarker(new MarkerOptions()
                .position(latLng)
                .title("方向:" + drivePath.getCityname()
                        + "\n道路:" + drivePath.getCond_txt())
                .snippet(drivePath.getCond_txt())
                .visible(nodeIconVisible)
                .anchor(0.5f, 0.5f)
                .icon(getDriveBitmapDescriptor()));
    }


    @Override
    protected LatLngBounds getLatLngBounds() {
        // The bounds cover start, end and every waypoint, so the camera can frame the whole route.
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
     * recorded so removeFromMap can clear it.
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

    private void addWeatherPointMarker(LatLonPoint latLonPoint, NavigationLine weather) {
        if (latLonPoint == null) {
            return;
        }
        // The title stacks city name, condition text and traffic description on three lines; no
        // visibility is set, so the marker uses the map default.
        weatherMarkerList.add(mAMap.addMarker(new MarkerOptions()
                .title(weather.getCityname() + "\n" + weather.getCond_txt() + "\n" + weather.getTrafficdescribe())
                .position(
                        new LatLng(latLonPoint.getLatitude(),
                                latLonPoint.getLongitude()))
                .icon(getWeatherPointBitDes(weather.getCond_code()))));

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
        // The chord length c spans a central angle of 2·asin(c/2), so multiplying asin(c/2) by the
        // constant, which acts as twice the sphere radius in metres, gives the arc length; the int
        // cast truncates, and identical points give 0.
        return (int) (Math.asin(Math.sqrt(delta[0] * delta[0] + delta[1] * delta[1] + delta[2] * delta[2]) / 2.0)
                * 1.27420015798544E07); // 单位m
    }


    public static LatLng getPointForDis(LatLng start, LatLng end, double dis) {
        // The requested distance is turned into a fraction of the whole span and applied linearly
        // in degrees; dis 500 over a 2000 m span moves a quarter of the way from start toward end.
        double scaleStep = dis / calculateDistance(start, end);
        return new LatLng(start.latitude + scaleStep * (end.latitude - start.latitude),
                start.longitude + scaleStep * (end.longitude - start.longitude));
    }

    /**
     * 消除路线图上的所有线段
     */
    @Override
    public void removeFromMap() {
        // The lists are cleared after their markers are removed, so calling this again leaves
        // nothing stale to remove.
        try {
            // The base class clears its own lines and markers before the waypoint and weather
            // markers held here are removed.
            super.removeFromMap();
            if (throughPointMarkerList != null && throughPointMarkerList.size() > 0) {
                for (int i = 0; i < throughPointMarkerList.size(); i++) {
                    throughPointMarkerList.get(i).remove();
                }
                throughPointMarkerList.clear();
            }
            // The weather list is emptied even when it holds nothing, unlike the waypoint list
            // above, which is only touched when it is non-empty.
            for (Marker marker : weatherMarkerList) {
                marker.remove();
            }
            weatherMarkerList.clear();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

}
