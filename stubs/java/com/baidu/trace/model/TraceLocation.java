// Stand-in for the Baidu trace SDK's TraceLocation (com.baidu.trace.model), a position the trace
// device reports. Plain stand-in: with no device none is reported.
package com.baidu.trace.model;

public class TraceLocation {

    private double latitude;
    private double longitude;
    private CoordType coordType = CoordType.bd09ll;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public CoordType getCoordType() {
        return coordType;
    }
}
