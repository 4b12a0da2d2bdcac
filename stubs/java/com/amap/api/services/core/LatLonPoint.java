// Stand-in for AMap's LatLonPoint (com.amap.api.services.core). Plain stand-in: a
// latitude/longitude pair in degrees, as the geocoder answers it.
package com.amap.api.services.core;

public class LatLonPoint {

    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
