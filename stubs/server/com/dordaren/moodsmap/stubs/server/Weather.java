// Test stand-in for the weather side of the app's backend: computes live weather, forecasts, air quality, life
// advice, map frames, legends, grids, warnings, earthquakes, typhoons and the weather along routes from the data
// files (stations.json, conditions.json, maps.json, life.json, events.json, tourism.json) and the clock.
package com.dordaren.moodsmap.stubs.server;

import static com.dordaren.moodsmap.stubs.server.BackendServer.m;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;

final class Weather {
    static final long MIN = 60_000L, HOUR = 60 * MIN, DAY = 24 * HOUR;
    static final ZoneId ZONE = ZoneId.systemDefault();
    private static final String[] DIRS8 = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
    private static final String[] DIRS16 = {"北", "北东北", "东北", "东东北", "东", "东东南", "东南", "南东南", "南", "南西南", "西南", "西西南", "西", "西西北", "西北", "北西北"};

    static final class Station {
        int idx;
        String id, name, en;
        double lat, lon, tmp, range, hum, pres, vis, wdeg, wspd;
        int[] days;
        double[] aq;
    }

    final List<Station> stations = new ArrayList<>();
    private final JsonObject codes, kinds, maps, life, events, tourism;

    Weather(Function<String, JsonObject> load) {
        JsonObject c = load.apply("conditions.json");
        codes = c.getAsJsonObject("codes");
        kinds = c.getAsJsonObject("kinds");
        maps = load.apply("maps.json");
        life = load.apply("life.json");
        events = load.apply("events.json");
        tourism = load.apply("tourism.json");
        for (JsonElement e : load.apply("stations.json").getAsJsonArray("stations")) {
            JsonObject j = e.getAsJsonObject();
            Station s = new Station();
            s.idx = stations.size();
            s.id = j.get("id").getAsString();
            s.name = j.get("name").getAsString();
            s.en = j.get("en").getAsString();
            s.lat = j.get("lat").getAsDouble();
            s.lon = j.get("lon").getAsDouble();
            s.tmp = j.get("tmp").getAsDouble();
            s.range = j.get("range").getAsDouble();
            s.hum = j.get("hum").getAsDouble();
            s.pres = j.get("pres").getAsDouble();
            s.vis = j.get("vis").getAsDouble();
            s.wdeg = j.get("wdeg").getAsDouble();
            s.wspd = j.get("wspd").getAsDouble();
            JsonArray d = j.getAsJsonArray("days");
            s.days = new int[d.size()];
            for (int i = 0; i < s.days.length; i++) s.days[i] = d.get(i).getAsInt();
            JsonArray a = j.getAsJsonArray("aq");
            s.aq = new double[a.size()];
            for (int i = 0; i < s.aq.length; i++) s.aq[i] = a.get(i).getAsDouble();
            stations.add(s);
        }
    }

    // ---- time ----

    static String fmt(long t, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochMilli(t).atZone(ZONE));
    }

    /** Reads yyyyMMddHHmmss and its shorter forms, "yyyy-MM-dd HH:mm:ss", or epoch milliseconds. */
    static long parseTime(String s, long def) {
        if (s == null || s.trim().isEmpty()) return def;
        s = s.trim();
        try {
            if (s.matches("\\d{13}")) return Long.parseLong(s);
            String digits = s.replaceAll("[^0-9]", "");
            if (digits.length() >= 8) {
                digits = (digits + "000000").substring(0, 14);
                return LocalDateTime.parse(digits, DateTimeFormatter.ofPattern("uuuuMMddHHmmss")).atZone(ZONE).toInstant().toEpochMilli();
            }
        } catch (RuntimeException ignored) {
            // falls through to the default
        }
        return def;
    }

    static long hourStart(long t) {
        return t - Math.floorMod(t, HOUR);
    }

    private static int dayIndex(long t) {
        return (int) ChronoUnit.DAYS.between(LocalDate.now(ZONE), Instant.ofEpochMilli(t).atZone(ZONE).toLocalDate());
    }

    private static double hourOfDay(long t) {
        ZonedDateTime z = Instant.ofEpochMilli(t).atZone(ZONE);
        return z.getHour() + z.getMinute() / 60.0;
    }

    // ---- geography ----

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 12742 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static double squaredDegrees(double lat1, double lon1, double lat2, double lon2) {
        double dx = (lon2 - lon1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        return dx * dx + (lat2 - lat1) * (lat2 - lat1);
    }

    Station nearest(double lat, double lon) {
        return Collections.min(stations, Comparator.comparingDouble(s -> km(lat, lon, s.lat, s.lon)));
    }

    // ---- one station's weather at a time ----

    int code(Station s, long t) {
        return s.days[Math.floorMod(dayIndex(t), s.days.length)];
    }

    private JsonObject cond(int code) {
        JsonObject c = codes.getAsJsonObject(String.valueOf(code));
        return c != null ? c : codes.getAsJsonObject("101");
    }

    private static double num(JsonObject o, String k, double def) {
        return o.has(k) ? o.get(k).getAsDouble() : def;
    }

    String condText(int code) {
        return cond(code).get("txt").getAsString();
    }

    private String kindOf(int code) {
        return cond(code).get("kind").getAsString();
    }

    private double mean(Station s, long t) {
        return s.tmp + 2 * Math.sin(dayIndex(t) * 1.3 + s.idx);
    }

    double temp(Station s, long t) {
        return mean(s, t) + s.range / 2 * Math.sin(2 * Math.PI * (hourOfDay(t) - 9) / 24);
    }

    double rain(Station s, long t) {
        double r = num(cond(code(s, t)), "rain", 0);
        return r <= 0 ? 0 : r * (0.7 + 0.3 * Math.sin(2 * Math.PI * t / (5.0 * HOUR) + s.idx));
    }

    double vis(Station s, long t) {
        return Math.min(s.vis, num(cond(code(s, t)), "vis", 99)) / (1 + rain(s, t) / 5);
    }

    double hum(Station s, long t) {
        double h = s.hum - s.range * 1.5 * Math.sin(2 * Math.PI * (hourOfDay(t) - 9) / 24) + rain(s, t) * 8;
        return Math.max(5, Math.min(100, h));
    }

    double windKmh(Station s, long t) {
        return s.wspd * (1 + 0.3 * Math.sin(2 * Math.PI * (hourOfDay(t) - 8) / 24));
    }

    private double pres(Station s, long t) {
        return s.pres - rain(s, t) * 0.5 + Math.sin(2 * Math.PI * hourOfDay(t) / 12);
    }

    private int cloud(Station s, long t) {
        return (int) num(cond(code(s, t)), "cloud", 50);
    }

    private static String scale(double ms) {
        double[] limits = {0.3, 1.6, 3.4, 5.5, 8.0, 10.8, 13.9, 17.2, 20.8, 24.5, 28.5, 32.7};
        int b = 0;
        while (b < limits.length && ms >= limits[b]) b++;
        return String.valueOf(b);
    }

    private static int feels(double tmp, double hum, double ms) {
        return (int) Math.round(tmp - ms * 0.7 + (tmp > 26 ? (hum - 50) / 10 : 0));
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    /** The fields that ActualElements, RealNowEntity and HourlyData share. */
    private Map<String, Object> obs(Station s, long t) {
        int code = code(s, t);
        double tmp = temp(s, t), hum = hum(s, t), kmh = windKmh(s, t);
        return m("cid", s.id, "cond_code", code, "cond_txt", condText(code), "tmp", (int) Math.round(tmp),
                "fl", feels(tmp, hum, kmh / 3.6), "wind_deg", (int) s.wdeg, "wind_dir", DIRS8[(int) Math.round(s.wdeg / 45) % 8],
                "wind_sc", scale(kmh / 3.6), "wind_spd", (int) Math.round(kmh), "hum", (int) Math.round(hum),
                "pcpn", (float) round1(rain(s, t)), "pres", (int) Math.round(pres(s, t)), "vis", (int) Math.round(vis(s, t)),
                "cloud", cloud(s, t));
    }

    Map<String, Object> actual(Station s, long t) {
        Map<String, Object> o = obs(s, t);
        double mean = mean(s, t);
        o.put("tmp_max", (int) Math.round(mean + s.range / 2));
        o.put("tmp_min", (int) Math.round(mean - s.range / 2));
        o.put("loc", s.en);
        o.put("cityname", s.name);
        o.put("thisid", s.idx + 1);
        return o;
    }

    Map<String, Object> realNow(Station s, long t, double dis) {
        Map<String, Object> o = obs(s, hourStart(t));
        o.put("dis", round1(dis));
        o.put("cityname", s.name);
        o.put("lon", s.lon);
        o.put("lat", s.lat);
        o.put("id", (long) s.idx + 1);
        o.put("loc", hourStart(t));
        return o;
    }

    private int pop(Station s, long t) {
        double r = rain(s, t);
        int cl = cloud(s, t);
        return r > 0 ? (int) Math.min(95, 40 + r * 10) : cl > 80 ? 20 : cl > 40 ? 10 : 0;
    }

    List<Map<String, Object>> hourly(Station s, long now) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 1; i <= 24; i++) {
            long t = hourStart(now) + i * HOUR;
            Map<String, Object> o = obs(s, t);
            o.put("cond_code", String.valueOf(o.get("cond_code")));
            o.put("loc", fmt(hourStart(now), "yyyy-MM-dd HH:mm"));
            o.put("cityname", s.name);
            o.put("fortype", "forecast");
            o.put("time", fmt(t, "yyyy-MM-dd HH:mm"));
            o.put("pop", pop(s, t));
            o.put("dew", (int) Math.round(temp(s, t) - (100 - hum(s, t)) / 5));
            o.keySet().removeAll(List.of("fl", "pcpn", "vis"));
            list.add(o);
        }
        return list;
    }

    List<Map<String, Object>> daily(Station s, long now) {
        List<Map<String, Object>> list = new ArrayList<>();
        LocalDate today = LocalDate.now(ZONE);
        for (int d = 0; d < 7; d++) {
            LocalDate day = today.plusDays(d);
            long noon = day.atTime(12, 0).atZone(ZONE).toInstant().toEpochMilli();
            long night = day.atTime(22, 0).atZone(ZONE).toInstant().toEpochMilli();
            double mean = mean(s, noon);
            int cd = code(s, noon), cn = code(s, night);
            double kmh = windKmh(s, noon);
            long[] sun = sun(s.lat, s.lon, day);
            double age = ((noon - 947182440000L) / (29.530588853 * DAY)) % 1; // days since the new moon of 2000-01-06
            long mr = sun[0] + (long) (age * 24.84 * HOUR);
            list.add(m("cid", s.id, "loc", fmt(hourStart(now), "yyyy-MM-dd HH:mm"), "fortype", "forecast",
                    "date", day.toString(), "sr", fmt(sun[0], "HH:mm"), "ss", fmt(sun[1], "HH:mm"),
                    "mr", fmt(mr, "HH:mm"), "ms", fmt(mr + (long) (12.4 * HOUR), "HH:mm"),
                    "tmp_max", (int) Math.round(mean + s.range / 2), "tmp_min", (int) Math.round(mean - s.range / 2),
                    "cond_code_d", cd, "cond_code_n", cn, "cond_txt_d", condText(cd), "cond_txt_n", condText(cn),
                    "wind_deg", (int) s.wdeg, "wind_dir", DIRS8[(int) Math.round(s.wdeg / 45) % 8], "wind_sc", scale(kmh / 3.6),
                    "wind_spd", (int) Math.round(kmh), "hum", (int) Math.round(hum(s, noon)),
                    "pcpn", (int) Math.round(rain(s, noon) * 8), "pop", pop(s, noon), "pres", (int) Math.round(pres(s, noon)),
                    "uv_index", Math.max(1, Math.min(10, (100 - cloud(s, noon)) / 10)), "vis", (int) Math.round(vis(s, noon))));
        }
        return list;
    }

    /** Sunrise and sunset (epoch ms) from the sun's declination and the equation of time. */
    private static long[] sun(double lat, double lon, LocalDate day) {
        int n = day.getDayOfYear();
        double decl = Math.toRadians(-23.44 * Math.cos(2 * Math.PI / 365 * (n + 10)));
        double b = 2 * Math.PI * (n - 81) / 364;
        double eot = 9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b);
        double cosH = -Math.tan(Math.toRadians(lat)) * Math.tan(decl);
        double h = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosH))));
        double noonUtcMin = 720 - 4 * lon - eot;
        long base = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        return new long[]{base + (long) ((noonUtcMin - 4 * h) * MIN), base + (long) ((noonUtcMin + 4 * h) * MIN)};
    }

    private static int iaqi(double c, double[] bp) {
        int[] idx = {0, 50, 100, 150, 200, 300, 400, 500};
        for (int i = 1; i < bp.length; i++) {
            if (c <= bp[i]) return (int) Math.round(idx[i - 1] + (c - bp[i - 1]) * (idx[i] - idx[i - 1]) / (bp[i] - bp[i - 1]));
        }
        return 500;
    }

    Map<String, Object> air(Station s, long t) {
        long h = hourStart(t);
        double f = (1 + 0.15 * Math.sin(2 * Math.PI * (hourOfDay(h) - 2) / 24)) / (1 + Math.min(rain(s, h), 10) / 10); // rain washes out
        double o3 = s.aq[4] * (1 + 0.3 * Math.sin(2 * Math.PI * (hourOfDay(h) - 9) / 24)); // ozone peaks in the afternoon
        int pm25 = (int) Math.round(s.aq[0] * f), pm10 = (int) Math.round(s.aq[1] * f);
        int a25 = iaqi(pm25, new double[]{0, 35, 75, 115, 150, 250, 350, 500});
        int a10 = iaqi(pm10, new double[]{0, 50, 150, 250, 350, 420, 500, 600});
        int aqi = Math.max(a25, a10);
        String qlty = aqi <= 50 ? "优" : aqi <= 100 ? "良" : aqi <= 150 ? "轻度" : aqi <= 200 ? "中度" : aqi <= 300 ? "重度" : "严重";
        return m("cid", s.id, "loc", s.en, "air_sta", s.name + "监测站", "aqi", aqi, "asid", s.id + "1",
                "co", (float) round1(s.aq[5] * f), "lat", s.lat, "lon", s.lon, "main", aqi <= 50 ? "" : a25 >= a10 ? "PM2.5" : "PM10",
                "no2", (int) Math.round(s.aq[3] * f), "o3", (int) Math.round(o3), "pm10", pm10, "pm25", pm25,
                "pub_time", fmt(h, "yyyy-MM-dd HH:mm"), "qlty", qlty, "so2", (int) Math.round(s.aq[2] * f));
    }

    Map<String, Object> life(Station s, long t) {
        double tmp = temp(s, t), ms = windKmh(s, t) / 3.6, mean = mean(s, t);
        int aqi = (Integer) air(s, t).get("aqi");
        double rain = rain(s, t), rain2 = 0;
        for (int d = 0; d < 2; d++) rain2 += rain(s, t + d * DAY);
        Map<String, Object> o = m("cid", s.id, "loc", s.en);
        advice(o, "comf", Math.abs(tmp - 22) + (hum(s, t) > 75 ? 3 : 0) + ms / 4);
        advice(o, "cw", rain2);
        advice(o, "drsg", mean);
        advice(o, "flu", s.range + (mean < 8 ? 4 : 0));
        advice(o, "sport", rain * 3 + aqi / 60.0 + Math.abs(tmp - 20) / 6);
        advice(o, "trav", rain * 3 + Math.abs(tmp - 22) / 5 + (ms > 8 ? 2 : 0));
        advice(o, "uv", (100 - cloud(s, t)) / 20.0);
        advice(o, "air", aqi);
        return o;
    }

    private void advice(Map<String, Object> o, String key, double measure) {
        JsonArray rows = life.getAsJsonArray(key);
        JsonArray pick = rows.get(rows.size() - 1).getAsJsonArray();
        for (JsonElement row : rows) {
            if (measure < row.getAsJsonArray().get(0).getAsDouble()) {
                pick = row.getAsJsonArray();
                break;
            }
        }
        o.put(key + "_brf", pick.get(1).getAsString());
        o.put(key + "_txt", pick.get(2).getAsString());
    }

    Map<String, Object> basic(Station s, long now) {
        return m("realnow", actual(s, now), "forecasthour", hourly(s, now), "forecastday", daily(s, now),
                "airdata", air(s, now), "lifedata", life(s, now));
    }

    // ---- fields over the map ----

    double rainAt(double lat, double lon, long t) {
        double sum = 0;
        for (Station s : stations) {
            double r = rain(s, t);
            if (r <= 0) continue;
            double shift = 0.8 * Math.sin(2 * Math.PI * t / (12.0 * HOUR) + s.idx); // rain cells drift east and west
            sum += r * Math.exp(-squaredDegrees(lat, lon, s.lat, s.lon + shift) / 2);
        }
        return sum;
    }

    private double idw(ToDoubleFunction<Station> f, double lat, double lon) {
        double ws = 0, v = 0;
        for (Station s : stations) {
            double w = 1 / (squaredDegrees(lat, lon, s.lat, s.lon) + 1e-4);
            ws += w;
            v += w * f.applyAsDouble(s);
        }
        return v / ws;
    }

    double field(String f, double lat, double lon, long t) {
        switch (f) {
            case "rain": return rainAt(lat, lon, t);
            case "rain3": return rainAt(lat, lon, t) * 3;
            case "radar": {
                double r = rainAt(lat, lon, t);
                return r < 0.05 ? 0 : 10 * Math.log10(200 * Math.pow(r, 1.6));
            }
            case "vis": return idw(s -> vis(s, t), lat, lon);
            case "hum": return idw(s -> hum(s, t), lat, lon);
            case "wind": return idw(s -> windKmh(s, t), lat, lon) / 3.6;
            case "road": {
                double h = hourOfDay(t);
                return idw(s -> temp(s, t), lat, lon) + (h > 9 && h < 17 ? 3 : -1);
            }
            default: return idw(s -> temp(s, t), lat, lon);
        }
    }

    // ---- map layers ----

    /** The frames of a layer inside [start, end], one per step (six spread over it at most), named yyyyMMddHHmm, each a Base64 PNG. */
    List<Map<String, Object>> frames(String api, long start, long end, long now, boolean clampToNow) {
        JsonObject layer = maps.getAsJsonObject("layers").getAsJsonObject(api);
        long step = layer.get("step").getAsLong() * MIN;
        boolean obs = layer.get("obs").getAsBoolean();
        long from = start, to = end;
        if (clampToNow) {
            from = Math.max(start, obs ? now - 2 * DAY : now - Math.floorMod(now, step));
            to = Math.min(end, obs ? now : now + 3 * DAY);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (long t = from + Math.floorMod(-from, step); t <= to && list.size() < 72; t += step) {
            list.add(m("code", Base64.getEncoder().encodeToString(render(layer, t)), "name", fmt(t, "yyyyMMddHHmm")));
        }
        // the app's time bar holds six frames at most: six spread over the window, from its first to its last
        if (list.size() > 6) {
            List<Map<String, Object>> six = new ArrayList<>();
            for (int i = 0; i < 6; i++) six.add(list.get(i * (list.size() - 1) / 5));
            list = six;
        }
        if (layer.has("newestFirst") && layer.get("newestFirst").getAsBoolean()) Collections.reverse(list);
        return list;
    }

    private byte[] render(JsonObject layer, long t) {
        JsonObject box = maps.getAsJsonObject("boxes").getAsJsonObject(layer.get("box").getAsString());
        int w = box.getAsJsonArray("px").get(0).getAsInt(), h = box.getAsJsonArray("px").get(1).getAsInt();
        double s = box.get("s").getAsDouble(), n = box.get("n").getAsDouble(), west = box.get("w").getAsDouble(), e = box.get("e").getAsDouble();
        JsonArray levels = maps.getAsJsonObject("legends").getAsJsonObject(layer.get("legend").getAsString()).getAsJsonArray("levels");
        String f = layer.get("field").getAsString();
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double v = field(f, n - (y + 0.5) * (n - s) / h, west + (x + 0.5) * (e - west) / w, t);
                for (JsonElement le : levels) {
                    JsonArray l = le.getAsJsonArray();
                    if (v >= l.get(4).getAsDouble() && v <= l.get(5).getAsDouble()) {
                        px[y * w + x] = 0xB0000000 | l.get(1).getAsInt() << 16 | l.get(2).getAsInt() << 8 | l.get(3).getAsInt();
                        break;
                    }
                }
            }
        }
        return Png.encode(w, h, px);
    }

    List<Map<String, Object>> legend(String element) {
        List<Map<String, Object>> list = new ArrayList<>();
        JsonObject lg = maps.getAsJsonObject("legends").getAsJsonObject(element);
        if (lg == null) return list;
        for (JsonElement le : lg.getAsJsonArray("levels")) {
            JsonArray l = le.getAsJsonArray();
            list.add(legendRow(element, lg.get("name").getAsString(), l.get(0).getAsString(), l.get(1).getAsInt(), l.get(2).getAsInt(),
                    l.get(3).getAsInt(), l.get(4).getAsDouble(), l.get(5).getAsDouble()));
        }
        return list;
    }

    private static Map<String, Object> legendRow(String type, String name, String level, int r, int g, int b, double min, double max) {
        return m("COLOR_TYPE", type, "ch_name", name, "ch_zblevelname", level, "i4_zbcolor_r", r, "i4_zbcolor_g", g,
                "i4_zbcolor_b", b, "i8_zbmin", min, "i8_zbmax", max);
    }

    List<Map<String, Object>> indexLegend(String element) {
        List<Map<String, Object>> list = new ArrayList<>();
        JsonObject idx = maps.getAsJsonObject("indexes").getAsJsonObject(element);
        if (idx == null) return list;
        JsonArray levels = maps.getAsJsonArray("indexLevels");
        for (int i = 0; i < levels.size(); i++) {
            JsonArray l = levels.get(i).getAsJsonArray();
            list.add(legendRow(element, idx.get("name").getAsString(), l.get(0).getAsString(), l.get(1).getAsInt(), l.get(2).getAsInt(),
                    l.get(3).getAsInt(), i + 1, i + 1));
        }
        return list;
    }

    /** Values at the centres of a cells x cells grid over the box between the two corners. */
    static List<Map<String, Object>> grid(double lat1, double lon1, double lat2, double lon2, int cells, ValueAt v) {
        List<Map<String, Object>> list = new ArrayList<>();
        double s = Math.min(lat1, lat2), n = Math.max(lat1, lat2), w = Math.min(lon1, lon2), e = Math.max(lon1, lon2);
        for (int i = 0; i < cells; i++) {
            for (int j = 0; j < cells; j++) {
                double lat = s + (i + 0.5) * (n - s) / cells, lon = w + (j + 0.5) * (e - w) / cells;
                list.add(m("lat", round4(lat), "lon", round4(lon), "value", v.at(lat, lon)));
            }
        }
        return list;
    }

    interface ValueAt {
        double at(double lat, double lon);
    }

    private static double round4(double v) {
        return Math.round(v * 10000) / 10000.0;
    }

    /** Life index level 1..5 at a point, or null for an index that the data files don't know. */
    ValueAt index(String element, long t) {
        JsonObject idx = maps.getAsJsonObject("indexes").getAsJsonObject(element);
        if (idx == null) return null;
        String f = idx.get("field").getAsString();
        double ideal = idx.get("ideal").getAsDouble(), spread = idx.get("spread").getAsDouble();
        return (lat, lon) -> 1 + Math.min(4, Math.floor(Math.abs(field(f, lat, lon, t) - ideal) / spread));
    }

    /** Traffic grid value at a point (visibility, 3-hour rain, wind, road temperature), or null for an unknown element. */
    ValueAt traffic(String element, long t) {
        JsonElement f = maps.getAsJsonObject("trafficGrid").get(element);
        return f == null ? null : (lat, lon) -> round1(field(f.getAsString(), lat, lon, t));
    }

    /** Points of a 0.5 degree grid over China where the rain of the given hours reaches the threshold. */
    List<Map<String, Object>> threshold(int hours, double threshold, long t) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (double lat = 18.5; lat < 53.5; lat += 0.5) {
            for (double lon = 74; lon < 135; lon += 0.5) {
                double v = rainAt(lat, lon, t) * hours;
                if (v >= threshold) list.add(m("lat", lat, "lon", lon, "value", round1(v)));
            }
        }
        return list;
    }

    // ---- events ----

    List<Map<String, Object>> warnings(long since, long now) {
        List<Map<String, Object>> list = new ArrayList<>();
        JsonArray colors = events.getAsJsonArray("warnColors");
        for (JsonElement e : events.getAsJsonArray("warnings")) {
            JsonObject w = e.getAsJsonObject();
            long t = now - w.get("minutesAgo").getAsLong() * MIN;
            t -= Math.floorMod(t, MIN);
            if (t < since) continue;
            int level = w.get("level").getAsInt();
            String content = w.get("area").getAsString() + "气象台" + fmt(t, "M月d日HH时mm分") + "发布" + w.get("type").getAsString()
                    + colors.get(level - 1).getAsString() + "预警信号：" + w.get("text").getAsString();
            list.add(m("ID", w.get("id").getAsInt(), "warntype", w.get("type").getAsString(), "warnlevel", level,
                    "lat", w.get("lat").getAsDouble(), "lon", w.get("lon").getAsDouble(), "warncontent", content, "issuetime", t));
        }
        list.sort(Comparator.comparing(o -> -(Long) o.get("issuetime")));
        return list;
    }

    List<Map<String, Object>> quakes(long since, long now, String url) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : events.getAsJsonArray("quakes")) {
            JsonObject q = e.getAsJsonObject();
            long t = now - (long) (q.get("hoursAgo").getAsDouble() * HOUR);
            if (t < since) continue;
            list.add(m("id", q.get("id").getAsLong(), "rank", q.get("rank").getAsString(), "earthquakeTime", t,
                    "lat", q.get("lat").getAsDouble(), "lon", q.get("lon").getAsDouble(), "deepth", q.get("deepth").getAsInt(),
                    "place", q.get("place").getAsString(), "placeUrl", url + "quake/" + q.get("id").getAsLong()));
        }
        list.sort(Comparator.comparing(o -> -(Long) o.get("earthquakeTime")));
        return list;
    }

    /** The track of one typhoon up to now, a point every 6 hours. */
    List<Map<String, Object>> typhoonPath(long tfid, long now) {
        for (JsonElement e : events.getAsJsonArray("typhoons")) {
            JsonObject ty = e.getAsJsonObject();
            if (ty.get("tfid").getAsLong() != tfid) continue;
            long start = hourStart(now - ty.get("startHoursAgo").getAsLong() * HOUR);
            JsonArray pts = ty.getAsJsonArray("points");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < pts.size() && start + i * 6 * HOUR <= now; i++) {
                JsonArray p = pts.get(i).getAsJsonArray(), q = pts.get(i > 0 ? i - 1 : Math.min(1, pts.size() - 1)).getAsJsonArray();
                double lat = p.get(0).getAsDouble(), lng = p.get(1).getAsDouble();
                double plat = q.get(0).getAsDouble(), plng = q.get(1).getAsDouble();
                if (i == 0) { // the first point moves towards the second
                    double tl = lat, tg = lng;
                    lat = plat;
                    lng = plng;
                    plat = tl;
                    plng = tg;
                }
                double bearing = Math.toDegrees(Math.atan2((lng - plng) * Math.cos(Math.toRadians(lat)), lat - plat));
                int power = p.get(2).getAsInt();
                list.add(m("name", ty.get("name").getAsString(), "enname", ty.get("enname").getAsString(), "tfid", tfid,
                        "lat", p.get(0).getAsDouble(), "lng", p.get(1).getAsDouble(),
                        "movedirection", DIRS16[(int) Math.round(Math.floorMod(Math.round(bearing), 360L) / 22.5) % 16],
                        "movespeed", round1(km(plat, plng, lat, lng) / 6), "power", power, "pressure", p.get(3).getAsInt(),
                        "radius7", (power - 5) * 40, "radius10", power >= 10 ? (power - 9) * 30 : null,
                        "speed", round1(0.836 * Math.pow(power, 1.5)),
                        "strong", power <= 7 ? "热带低压" : power <= 9 ? "热带风暴" : power <= 11 ? "强热带风暴" : power <= 13 ? "台风" : power <= 15 ? "强台风" : "超强台风",
                        "time", start + i * 6 * HOUR));
            }
            return list;
        }
        return null;
    }

    /** Each typhoon at its latest point, the newest typhoon first. */
    List<Map<String, Object>> typhoons(long now) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : events.getAsJsonArray("typhoons")) all.add(e.getAsJsonObject());
        all.sort(Comparator.comparingLong(t -> t.get("startHoursAgo").getAsLong()));
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject ty : all) {
            List<Map<String, Object>> path = typhoonPath(ty.get("tfid").getAsLong(), now);
            if (!path.isEmpty()) list.add(path.get(path.size() - 1));
        }
        return list;
    }

    // ---- routes ----

    /** Lines of the app's coordinate form: [{"line":1,"latLons":"lat,lon;lat,lon;"}]. */
    static List<List<double[]>> lines(String coordinate) {
        List<List<double[]>> lines = new ArrayList<>();
        JsonArray arr = BackendServer.GSON.fromJson(coordinate, JsonArray.class);
        for (JsonElement e : arr) {
            List<double[]> pts = new ArrayList<>();
            for (String p : e.getAsJsonObject().get("latLons").getAsString().split(";")) {
                String[] ll = p.trim().split(",");
                if (ll.length == 2) pts.add(new double[]{Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim())});
            }
            if (!pts.isEmpty()) lines.add(pts);
        }
        return lines;
    }

    private static String pt(double[] p) {
        return p[0] + "," + p[1];
    }

    /** For each line, segments by nearest station with the weather expected when the car gets there (60 km/h). */
    Map<String, Object> navigation(List<List<double[]>> lines, long now) {
        List<Map<String, Object>> segs = new ArrayList<>();
        List<String> summary = new ArrayList<>();
        for (List<double[]> line : lines) {
            double dist = 0;
            Station cur = null;
            StringBuilder pts = null;
            double[] prev = null;
            List<String> cities = new ArrayList<>();
            int worst = -1;
            String worstKind = null;
            for (double[] p : line) {
                if (prev != null) dist += km(prev[0], prev[1], p[0], p[1]);
                Station s = nearest(p[0], p[1]);
                if (s != cur) {
                    if (pts != null) pts.append(pt(p)).append(';'); // joins the segments
                    cur = s;
                    int code = code(s, now + (long) (dist / 60 * HOUR));
                    JsonObject kind = kinds.getAsJsonObject(kindOf(code));
                    pts = new StringBuilder();
                    segs.add(m("cityname", s.name, "cond_code", code, "cond_txt", condText(code), "points", pts,
                            "rgb", kind.get("rgb").getAsString(), "trafficdescribe", kind.get("traffic").getAsString()));
                    cities.add(s.name + "(" + condText(code) + ")");
                    if (kind.get("level").getAsInt() > worst) {
                        worst = kind.get("level").getAsInt();
                        worstKind = kindOf(code);
                    }
                }
                pts.append(pt(p)).append(';');
                prev = p;
            }
            String advice = worst > 0 ? "沿途有" + condTextOfKind(worstKind) + "，" + kinds.getAsJsonObject(worstKind).get("traffic").getAsString() + "。"
                    : "沿途天气良好，祝您一路顺风。";
            summary.add((lines.size() > 1 ? "路线" + (summary.size() + 1) + "：" : "") + "全程约" + Math.round(dist) + "公里，途经"
                    + String.join("、", cities) + "。" + advice);
        }
        for (Map<String, Object> seg : segs) seg.put("points", seg.get("points").toString());
        return m("dataList", segs, "weatherAccess", String.join("；", summary));
    }

    private String condTextOfKind(String kind) {
        Map<String, String> names = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> c : codes.entrySet()) {
            names.putIfAbsent(c.getValue().getAsJsonObject().get("kind").getAsString(), c.getValue().getAsJsonObject().get("txt").getAsString());
        }
        return "storm".equals(kind) ? "强降水" : names.getOrDefault(kind, kind);
    }

    /** Segments of like weather along the points at the given time, read from the map fields. */
    List<Map<String, Object>> realNavigation(List<List<double[]>> lines, long t0) {
        List<Map<String, Object>> segs = new ArrayList<>();
        String curKind = null;
        StringBuilder pts = null;
        double dist = 0;
        double[] prev = null;
        for (List<double[]> line : lines) {
            for (double[] p : line) {
                if (prev != null) dist += km(prev[0], prev[1], p[0], p[1]);
                prev = p;
                long t = t0 + (long) (dist / 60 * HOUR);
                double rain = rainAt(p[0], p[1], t), tmp = field("temp", p[0], p[1], t), vis = field("vis", p[0], p[1], t);
                Station s = nearest(p[0], p[1]);
                String sk = kindOf(code(s, t));
                String kind = rain >= 0.1 ? (tmp <= 0 ? "snow" : rain >= 8 ? "storm" : "rain")
                        : vis < 1 ? "fog" : vis < 5 ? ("dust".equals(sk) ? "dust" : "haze")
                        : ("clear".equals(sk) || "cloud".equals(sk) ? sk : "cloud");
                if (!kind.equals(curKind)) {
                    curKind = kind;
                    JsonObject k = kinds.getAsJsonObject(kind);
                    boolean wet = rain >= 0.1, dim = !wet && vis < 5;
                    double value = wet ? round1(rain) : dim ? round1(vis) : round1(tmp);
                    String describe = wet ? ("snow".equals(kind) ? "降雪" : "降水") + value + "毫米/小时"
                            : dim ? "能见度" + value + "公里" : condText(code(s, t)) + "，气温" + Math.round(tmp) + "℃";
                    pts = new StringBuilder();
                    // the app draws levels 1..4 (kinds count from 0)
                    segs.add(m("firstpoint", pt(p), "level", k.get("level").getAsInt() + 1, "points", pts, "rgb", k.get("rgb").getAsString(),
                            "trafficdescribe", k.get("traffic").getAsString(), "weatherdescribe", describe, "value", (float) value,
                            "type", kind, "voicecode", k.get("voice").getAsString(), "voicetext", k.get("say").getAsString()));
                }
                pts.append(pt(p)).append(';');
            }
        }
        for (Map<String, Object> seg : segs) seg.put("points", seg.get("points").toString());
        return segs;
    }

    // ---- tourism ----

    List<Map<String, Object>> spots(double lat, double lon, double radiusKm, long now) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : tourism.getAsJsonArray("spots")) {
            JsonObject j = e.getAsJsonObject();
            double sl = j.get("lat").getAsDouble(), so = j.get("lon").getAsDouble();
            double d = km(lat, lon, sl, so);
            if (d > radiusKm) continue;
            Station s = nearest(sl, so);
            int code = code(s, now);
            Map<String, Object> o = m("thisid", j.get("thisid").getAsLong(), "spotid", j.get("spotid").getAsString(),
                    "spotname", j.get("spotname").getAsString(), "province", j.get("province").getAsString(), "lon", so, "lat", sl,
                    "level", j.get("level").getAsInt(), "loc", hourStart(now), "cond_code", code, "cond_txt", condText(code), "_d", d);
            Map<String, Object> lf = life(s, now);
            lf.keySet().removeAll(List.of("cid", "loc", "sport_txt"));
            o.putAll(lf);
            list.add(o);
        }
        list.sort(Comparator.comparingDouble(o -> (Double) o.get("_d")));
        list.forEach(o -> o.remove("_d"));
        return list;
    }

    List<Map<String, Object>> strategies() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : tourism.getAsJsonArray("strategies")) {
            JsonObject j = e.getAsJsonObject();
            list.add(m("id", j.get("id").getAsLong(), "lon", j.get("lon").getAsDouble(), "lat", j.get("lat").getAsDouble(),
                    "title", j.get("title").getAsString(), "location", j.get("location").getAsString(), "content", j.get("content").getAsString()));
        }
        return list;
    }
}
