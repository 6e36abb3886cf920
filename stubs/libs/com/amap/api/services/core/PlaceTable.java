// Part of the stand-in for the map SDK's search and location services (no counterpart of its own):
// the places they answer from. Real places; coordinates approximate (GCJ-02 as the SDK uses).
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceTable {
    public static final class Place {
        public final String name, type, address, province, city, cityCode, district, adCode;
        public final double lat, lon;

        Place(String name, String type, String address, String province, String city,
              String cityCode, String district, String adCode, double lat, double lon) {
            this.name = name; this.type = type; this.address = address;
            this.province = province; this.city = city; this.cityCode = cityCode;
            this.district = district; this.adCode = adCode; this.lat = lat; this.lon = lon;
        }
    }

    private static final String SIGHT = "风景名胜", STATION = "交通设施服务", SQUARE = "地名地址信息";
    private static final List<Place> PLACES;

    static {
        List<Place> p = new ArrayList<>();
        // name, type, address, province, city, city code, district, adcode, lat, lon
        p.add(new Place("天安门", SIGHT, "东长安街", "北京市", "北京市", "010", "东城区", "110101", 39.908823, 116.397470));
        p.add(new Place("故宫博物院", SIGHT, "景山前街4号", "北京市", "北京市", "010", "东城区", "110101", 39.916345, 116.397155));
        p.add(new Place("北京西站", STATION, "莲花池东路118号", "北京市", "北京市", "010", "丰台区", "110106", 39.894939, 116.321592));
        p.add(new Place("颐和园", SIGHT, "新建宫门路19号", "北京市", "北京市", "010", "海淀区", "110108", 39.999982, 116.275475));
        p.add(new Place("外滩", SIGHT, "中山东一路", "上海市", "上海市", "021", "黄浦区", "310101", 31.240018, 121.490317));
        p.add(new Place("东方明珠广播电视塔", SIGHT, "世纪大道1号", "上海市", "上海市", "021", "浦东新区", "310115", 31.239703, 121.499740));
        p.add(new Place("上海虹桥站", STATION, "申贵路1500号", "上海市", "上海市", "021", "闵行区", "310112", 31.194062, 121.320205));
        p.add(new Place("广州塔", SIGHT, "阅江西路222号", "广东省", "广州市", "020", "海珠区", "440105", 23.106414, 113.324553));
        p.add(new Place("广州南站", STATION, "南站北路", "广东省", "广州市", "020", "番禺区", "440113", 22.988600, 113.269150));
        p.add(new Place("越秀公园", SIGHT, "解放北路988号", "广东省", "广州市", "020", "越秀区", "440104", 23.139140, 113.266670));
        p.add(new Place("深圳北站", STATION, "致远中路", "广东省", "深圳市", "0755", "龙华区", "440309", 22.609700, 114.029000));
        p.add(new Place("世界之窗", SIGHT, "深南大道9037号", "广东省", "深圳市", "0755", "南山区", "440305", 22.534600, 113.973600));
        p.add(new Place("黄鹤楼", SIGHT, "蛇山西山坡特1号", "湖北省", "武汉市", "027", "武昌区", "420106", 30.544200, 114.302600));
        p.add(new Place("武汉站", STATION, "白云路1号", "湖北省", "武汉市", "027", "洪山区", "420111", 30.607000, 114.424000));
        p.add(new Place("天府广场", SQUARE, "人民南路一段", "四川省", "成都市", "028", "青羊区", "510105", 30.657400, 104.065800));
        p.add(new Place("成都东站", STATION, "邛崃山路333号", "四川省", "成都市", "028", "成华区", "510108", 30.629500, 104.141000));
        p.add(new Place("西湖", SIGHT, "龙井路1号", "浙江省", "杭州市", "0571", "西湖区", "330106", 30.242900, 120.150200));
        p.add(new Place("杭州东站", STATION, "天城路1号", "浙江省", "杭州市", "0571", "上城区", "330102", 30.290600, 120.212600));
        p.add(new Place("西安钟楼", SIGHT, "东大街与西大街交汇处", "陕西省", "西安市", "029", "碑林区", "610103", 34.261000, 108.942700));
        p.add(new Place("夫子庙", SIGHT, "贡院街152号", "江苏省", "南京市", "025", "秦淮区", "320104", 32.020700, 118.788700));
        p.add(new Place("解放碑", SQUARE, "民族路177号", "重庆市", "重庆市", "023", "渝中区", "500103", 29.557400, 106.577100));
        PLACES = Collections.unmodifiableList(p);
    }

    private PlaceTable() {}

    public static List<Place> all() { return PLACES; }

    /** The place nearest to the point (great-circle distance). */
    public static Place nearest(double lat, double lon) {
        Place best = null;
        double bestD = Double.MAX_VALUE;
        for (Place p : PLACES) {
            double d = distanceMeters(lat, lon, p.lat, p.lon);
            if (d < bestD) { bestD = d; best = p; }
        }
        return best;
    }

    public static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double a1 = Math.toRadians(lat1), a2 = Math.toRadians(lat2);
        double dLat = a2 - a1, dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(a1) * Math.cos(a2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Whether city (a name with or without 市, a city code or an adcode) names the place's city. */
    public static boolean inCity(Place p, String city) {
        if (city == null || city.trim().isEmpty()) return true;
        String c = city.trim();
        String bare = c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
        return p.city.equals(c) || p.city.equals(bare + "市") || p.cityCode.equals(c) || p.adCode.equals(c)
                || (c.length() == 6 && c.endsWith("00") && p.adCode.startsWith(c.substring(0, 4)));
    }
}
