// Stand-in for the Baidu geocoder (outside service stand-in). No geocoding service is reached: a
// reverse query is answered, on the main thread, with the nearest district (within 20 km) of the
// app's own area list (src/main/assets/fenvatix_area.txt, read once from the project root), whose
// rows carry each place's longitude and latitude; farther points find no result.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    static final String AREA_FILE = "src/main/assets/fenvatix_area.txt";
    private static final double NEAREST_METRES = 20000;

    private static List<String[]> districts;

    private OnGetGeoCoderResultListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (listener == null || option == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult result = reverse(option.location);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** Districts (type 4) with coordinates. Columns: no, code, type, name, parent_id, longitude,
     * latitude, city_name, province_name. */
    private static synchronized List<String[]> districts() throws IOException {
        if (districts == null) {
            districts = new ArrayList<String[]>();
            for (String line : Files.readAllLines(Paths.get(AREA_FILE), StandardCharsets.UTF_8)) {
                String[] f = line.split(",", -1);
                if (f.length >= 9 && "4".equals(f[2]) && !f[5].isEmpty() && !f[6].isEmpty()) {
                    districts.add(f);
                }
            }
        }
        return districts;
    }

    static ReverseGeoCodeResult reverse(LatLng point) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        String[] nearest = null;
        double best = NEAREST_METRES;
        try {
            for (String[] f : districts()) {
                double d = DistanceUtil.getDistance(point,
                        new LatLng(Double.parseDouble(f[6]), Double.parseDouble(f[5])));
                if (d < best) {
                    best = d;
                    nearest = f;
                }
            }
        } catch (IOException | NumberFormatException e) {
            return result;
        }
        if (nearest != null) {
            ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
            detail.province = nearest[8];
            detail.city = nearest[7];
            detail.district = nearest[3];
            result.addressDetail = detail;
            result.address = (detail.province.equals(detail.city) ? "" : detail.province) + detail.city
                    + detail.district;
            result.error = SearchResult.ERRORNO.NO_ERROR;
        }
        return result;
    }

    public void destroy() {
        listener = null;
    }
}
