// Stand-in for the Baidu trace SDK's CoordType (com.baidu.trace.model): the coordinate system of a
// point. Plain stand-in: wgs84 is GPS, bd09ll the map's own system.
package com.baidu.trace.model;

public enum CoordType {
    wgs84, bd09ll
}
