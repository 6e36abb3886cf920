// Part of the stand-in for the map SDK's search and location services (no counterpart of its own):
// the places they answer from. Real places; coordinates approximate (GCJ-02 as the SDK uses).
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A fixed list of places answered from in place of the SDK's online data: PoiSearch filters all()
 * by keyword, type and inCity, and nearest finds the closest entry to a point within a distance.
 */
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
        // one place in each remaining provincial capital
        p.add(new Place("天津之眼", SIGHT, "三岔河口永乐桥", "天津市", "天津市", "022", "河北区", "120105", 39.153200, 117.180600));
        p.add(new Place("石家庄站", STATION, "中华南大街", "河北省", "石家庄市", "0311", "桥西区", "130104", 38.010500, 114.480400));
        p.add(new Place("迎泽公园", SIGHT, "迎泽大街", "山西省", "太原市", "0351", "迎泽区", "140106", 37.858000, 112.560000));
        p.add(new Place("大召寺", SIGHT, "大召前街", "内蒙古自治区", "呼和浩特市", "0471", "玉泉区", "150104", 40.799000, 111.657000));
        p.add(new Place("沈阳故宫", SIGHT, "沈阳路171号", "辽宁省", "沈阳市", "024", "沈河区", "210103", 41.797000, 123.456000));
        p.add(new Place("长春站", STATION, "长白路5号", "吉林省", "长春市", "0431", "宽城区", "220103", 43.907000, 125.319000));
        p.add(new Place("中央大街", SIGHT, "中央大街", "黑龙江省", "哈尔滨市", "0451", "道里区", "230102", 45.773000, 126.617000));
        p.add(new Place("包公园", SIGHT, "芜湖路72号", "安徽省", "合肥市", "0551", "包河区", "340111", 31.853000, 117.296000));
        p.add(new Place("三坊七巷", SIGHT, "南后街", "福建省", "福州市", "0591", "鼓楼区", "350102", 26.083000, 119.297000));
        p.add(new Place("滕王阁", SIGHT, "仿古街58号", "江西省", "南昌市", "0791", "东湖区", "360102", 28.682000, 115.881000));
        p.add(new Place("趵突泉", SIGHT, "趵突泉南路1号", "山东省", "济南市", "0531", "历下区", "370102", 36.661000, 117.017000));
        p.add(new Place("二七纪念塔", SIGHT, "二七广场", "河南省", "郑州市", "0371", "二七区", "410103", 34.754000, 113.668000));
        p.add(new Place("橘子洲", SIGHT, "橘子洲头", "湖南省", "长沙市", "0731", "岳麓区", "430104", 28.182000, 112.960000));
        p.add(new Place("南宁站", STATION, "中华路82号", "广西壮族自治区", "南宁市", "0771", "西乡塘区", "450107", 22.828000, 108.313000));
        p.add(new Place("骑楼老街", SIGHT, "中山路", "海南省", "海口市", "0898", "龙华区", "460106", 20.045000, 110.350000));
        p.add(new Place("甲秀楼", SIGHT, "翠微巷8号", "贵州省", "贵阳市", "0851", "南明区", "520102", 26.570000, 106.714000));
        p.add(new Place("翠湖公园", SIGHT, "翠湖南路67号", "云南省", "昆明市", "0871", "五华区", "530102", 25.049000, 102.706000));
        p.add(new Place("布达拉宫", SIGHT, "北京中路35号", "西藏自治区", "拉萨市", "0891", "城关区", "540102", 29.657000, 91.117000));
        p.add(new Place("中山桥", SIGHT, "滨河路", "甘肃省", "兰州市", "0931", "城关区", "620102", 36.066000, 103.826000));
        p.add(new Place("中心广场", SQUARE, "长江路", "青海省", "西宁市", "0971", "城中区", "630103", 36.617000, 101.777000));
        p.add(new Place("银川鼓楼", SIGHT, "解放东街", "宁夏回族自治区", "银川市", "0951", "兴庆区", "640104", 38.470000, 106.286000));
        p.add(new Place("国际大巴扎", SIGHT, "解放南路8号", "新疆维吾尔自治区", "乌鲁木齐市", "0991", "天山区", "650102", 43.775000, 87.620000));
        p.add(new Place("台北101", SIGHT, "信义路五段7号", "台湾省", "台北市", "1886", "信义区", "710100", 25.034000, 121.565000));
        p.add(new Place("香港会议展览中心", SIGHT, "博览道1号", "香港特别行政区", "香港特别行政区", "1852", "湾仔区", "810002", 22.283000, 114.173000));
        p.add(new Place("大三巴牌坊", SIGHT, "大三巴街", "澳门特别行政区", "澳门特别行政区", "1853", "花王堂区", "820002", 22.197000, 113.541000));
        PLACES = Collections.unmodifiableList(p);
    }

    private PlaceTable() {}

    public static List<Place> all() { return PLACES; }

    /** The place nearest to the point (great-circle distance) within maxMeters of it, or null. */
    public static Place nearest(double lat, double lon, double maxMeters) {
        Place best = null;
        // Starting from maxMeters with a strict test means a place exactly maxMeters away is not
        // taken, a tie keeps the earlier place, and maxMeters of 0 or less gives null.
        double bestD = maxMeters;
        for (Place p : PLACES) {
            double d = distanceMeters(lat, lon, p.lat, p.lon);
            if (d < bestD) { bestD = d; best = p; }
        }
        return best;
    }

    private static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double a1 = Math.toRadians(lat1), a2 = Math.toRadians(lat2);
        double dLat = a2 - a1, dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(a1) * Math.cos(a2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Haversine distance on the mean Earth radius in metres; Math.min caps the root at 1 so
        // rounding cannot push asin outside its domain.
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Whether city (a name with or without 市, a city code or an adcode) names the place's city. */
    public static boolean inCity(Place p, String city) {
        // A null or blank city matches every place.
        if (city == null || city.trim().isEmpty()) return true;
        String c = city.trim();
        String bare = c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
        // Example: "广州" gives "广州市" and matches 广州塔; "440100", six digits ending in 00, matches
        // adcodes starting with 4401, such as 440105.
        return p.city.equals(c) || p.city.equals(bare + "市") || p.cityCode.equals(c) || p.adCode.equals(c)
                || (c.length() == 6 && c.endsWith("00") && p.adCode.startsWith(c.substring(0, 4)));
    }
}
