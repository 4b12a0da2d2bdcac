// Stand-in for AMap's AmapNaviType (com.amap.api.navi): the kind of trip navigated. Plain stand-in.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
