// Stand-in for AMap's AMapLocationClient (com.amap.api.location). Plain stand-in: there is no
// positioning device or location service here, so each startLocation() reports one failed fix
// (error code NO_FIX, no coordinates) to the listener on the main thread, as the SDK does when it
// cannot locate. stopLocation() and onDestroy() drop a report not yet delivered.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    /** Error code of the reports: no fix could be had. */
    private static final int NO_FIX = 12;

    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(new AMapLocation(NO_FIX, 0, 0, ""));
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        main.removeCallbacks(report);
        main.post(report);
    }

    public void stopLocation() {
        main.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
