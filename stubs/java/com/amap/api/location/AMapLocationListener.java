// Stand-in for AMap's AMapLocationListener (com.amap.api.location). Plain stand-in; see
// AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
