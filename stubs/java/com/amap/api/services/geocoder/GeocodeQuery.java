// Stand-in for AMap's GeocodeQuery (com.amap.api.services.geocoder): an address to look up, and
// the city to look in ("" for anywhere). Plain stand-in.
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    private final String locationName;
    private final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
