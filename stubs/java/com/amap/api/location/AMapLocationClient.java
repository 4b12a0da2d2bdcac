// Stand-in for AMap's AMapLocationClient (com.amap.api.location). Plain stand-in: each
// startLocation() reports one fix to the listener on the main thread: the device's last known
// location (android.location.LocationManager, GPS then network then passive), or, when the device
// has none, a failed fix (error code NO_FIX, no coordinates), as the SDK does when it cannot locate.
// stopLocation() and onDestroy() drop a report not yet delivered.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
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
                Location l = lastKnown();
                listener.onLocationChanged(l == null ? new AMapLocation(NO_FIX, 0, 0, "")
                        : new AMapLocation(0, l.getLatitude(), l.getLongitude(), ""));
            }
        }
    };

    private final Context context;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    private Location lastKnown() {
        LocationManager lm = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            try {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null) {
                    return l;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: try the next
            }
        }
        return null;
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
