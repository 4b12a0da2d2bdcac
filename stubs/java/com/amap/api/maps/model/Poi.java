// Stand-in for AMap's Poi (com.amap.api.maps.model), a named point of a route. Plain stand-in,
// Parcelable so a list of them can travel in an Intent.
package com.amap.api.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Poi implements Parcelable {

    private final String name;
    private final LatLng coordinate;
    /**
     * This id is parcelled but has no getter here, unlike AMap's Poi, which offers getPoiId().
     */
    private final String poiId;

    public Poi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
        this.poiId = poiId;
    }

    public String getName() {
        return name;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(coordinate, flags);
        dest.writeString(poiId);
    }

    public static final Creator<Poi> CREATOR = new Creator<Poi>() {
        @Override
        public Poi createFromParcel(Parcel source) {
            String name = source.readString();
            LatLng coordinate = source.readParcelable(LatLng.class.getClassLoader());
            String poiId = source.readString();
            return new Poi(name, coordinate, poiId);
        }

        @Override
        public Poi[] newArray(int size) {
            return new Poi[size];
        }
    };
}
