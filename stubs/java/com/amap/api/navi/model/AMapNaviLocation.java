// Stand-in for AMap's AMapNaviLocation (com.amap.api.navi.model), a position reported during
// navigation. Plain stand-in: with no positioning device none is ever reported, and the project's
// callers read nothing from it.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
