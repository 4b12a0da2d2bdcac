// Stand-in for the Baidu map SDK's CoordinateConverter (com.baidu.mapapi.utils), which turns
// coordinates of another system into the map's own. Plain stand-in: no map is shown here, so
// convert() hands the point back unchanged.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {

    public enum CoordType {
        GPS
    }

    private CoordType from;
    private LatLng coord;

    public CoordinateConverter from(CoordType from) {
        this.from = from;
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    public LatLng convert() {
        return coord;
    }
}
