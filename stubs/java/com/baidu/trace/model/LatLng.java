// Stand-in for the Baidu trace SDK's LatLng (com.baidu.trace.model). Plain stand-in: a
// latitude/longitude pair in degrees.
package com.baidu.trace.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
