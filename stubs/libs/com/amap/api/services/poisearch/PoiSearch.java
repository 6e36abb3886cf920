// Stand-in for the search SDK's PoiSearch: finds places of PlaceTable whose name, address,
// district or city holds the keyword (and whose type holds the category), in the query's city
// when limited to it (else that city's places first); pages are numbered from 0. The answer comes
// on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    /**
     * The context is ignored; the SDK's class uses it for its network search, while this one
     * answers only from PlaceTable.
     */
    public PoiSearch(Context context, Query query) { this.query = query; }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }

    public void searchPOIAsyn() {
        final Query q = query;
        final OnPoiSearchListener l = listener;
        // Query and listener are read when the search is asked, and the answer is posted to the
        // main looper with no network request, where the SDK searches on a worker thread.
        handler.post(() -> {
            if (l == null) return;
            if (q == null || q.getQueryString() == null || q.getQueryString().trim().isEmpty()) {
                l.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                return;
            }
            l.onPoiSearched(search(q), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private static PoiResult search(Query q) {
        String key = q.getQueryString().trim();
        String type = q.getCategory() == null ? "" : q.getCategory().trim();
        List<PlaceTable.Place> inCity = new ArrayList<>(), others = new ArrayList<>();
        for (PlaceTable.Place p : PlaceTable.all()) {
            boolean hit = p.name.contains(key) || p.address.contains(key) || p.district.contains(key)
                    || p.city.contains(key) || key.contains(p.name);
            if (!hit || (!type.isEmpty() && !p.type.contains(type))) continue;
            if (PlaceTable.inCity(p, q.getCity())) inCity.add(p);
            else if (!q.getCityLimit()) others.add(p);
        }
        inCity.addAll(others);
        int size = Math.max(1, q.getPageSize());
        int from = Math.max(0, q.getPageNum()) * size;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < Math.min(inCity.size(), from + size); i++) page.add(toItem(inCity.get(i)));
        return new PoiResult(q, page);
    }

    static PoiItem toItem(PlaceTable.Place p) {
        PoiItem item = new PoiItem(new LatLonPoint(p.lat, p.lon), p.name, p.address);
        item.setProvinceName(p.province);
        item.setCityName(p.city);
        item.setCityCode(p.cityCode);
        item.setAdName(p.district);
        item.setAdCode(p.adCode);
        return item;
    }

    /**
     * onPoiItemSearched is never called here, as there is no search by id like the SDK's
     * searchPOIIdAsyn.
     */
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** What to search: keyword, category and city (name, city code or adcode; empty for all). */
    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageNum;
        private int pageSize = 20;
        private boolean cityLimit;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() { return queryString; }
        public String getCategory() { return category; }
        public String getCity() { return city; }
        public int getPageNum() { return pageNum; }
        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
        public int getPageSize() { return pageSize; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
        public boolean getCityLimit() { return cityLimit; }
        public boolean isCityLimit() { return cityLimit; }
        public void setCityLimit(boolean cityLimit) { this.cityLimit = cityLimit; }
    }
}
