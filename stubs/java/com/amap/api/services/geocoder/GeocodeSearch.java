// Stand-in for AMap's GeocodeSearch (com.amap.api.services.geocoder). Plain stand-in: the
// geocoding service cannot be reached here, so each getFromLocationNameAsyn answers
// onGeocodeSearched on the main thread with an empty result and the code NO_SERVICE (the SDK's
// success code is 1000).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class GeocodeSearch {

    /** Result code of every answer: the service could not be reached. */
    private static final int NO_SERVICE = 1802;

    public interface OnGeocodeSearchListener {

        void onGeocodeSearched(GeocodeResult result, int rCode);

        void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(new ArrayList<GeocodeAddress>()), NO_SERVICE);
                }
            }
        });
    }
}
