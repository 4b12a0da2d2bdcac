// Stand-in for AMap's AMapLocation (com.amap.api.location). Plain stand-in: one location report.
// The client stand-in reports the device's last known location, or a failure (non-zero error code,
// no coordinates) when there is none. Written from the project's callers.
package com.amap.api.location;

public class AMapLocation {

    private final int errorCode;
    private final double latitude;
    private final double longitude;
    private final String address;

    AMapLocation(int errorCode, double latitude, double longitude, String address) {
        this.errorCode = errorCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    /** 0 for a fix, anything else for a failure. */
    public int getErrorCode() {
        return errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }
}
