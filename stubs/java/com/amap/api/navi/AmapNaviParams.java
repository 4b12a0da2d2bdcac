// Stand-in for AMap's AmapNaviParams (com.amap.api.navi): the trip the route page plans. Plain
// stand-in: holds the stops for the stand-in route page.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.ArrayList;
import java.util.List;

public class AmapNaviParams {

    private final Poi start;
    private final List<Poi> ways;
    private final Poi end;
    private final AmapNaviType naviType;
    private boolean useInnerVoice;

    /** A trip from the current position to end. */
    public AmapNaviParams(Poi end) {
        this(null, null, end, AmapNaviType.DRIVER);
    }

    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType naviType) {
        this.start = start;
        this.ways = ways == null ? new ArrayList<Poi>() : new ArrayList<Poi>(ways);
        this.end = end;
        this.naviType = naviType;
    }

    public void setUseInnerVoice(boolean useInnerVoice) {
        this.useInnerVoice = useInnerVoice;
    }

    Poi getStart() {
        return start;
    }

    List<Poi> getWays() {
        return ways;
    }

    Poi getEnd() {
        return end;
    }

    AmapNaviType getNaviType() {
        return naviType;
    }
}
