/*
 * Turns Baidu trace-service coordinates into Baidu map LatLng values through static methods that
 * need no instance. It also keeps one eagerly created shared instance that holds a single polyline
 * overlay reference.
 */
package com.project.baselibrary.baidutrack;

import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.TraceLocation;

public class MapUtil {

    private static MapUtil INSTANCE = new MapUtil();

    // 覆盖物
    public Overlay polylineOverlay = null;

    private MapUtil() {
    }

    public static MapUtil getInstance() {
        return INSTANCE;
    }


    /**
     * 将终端的轨迹坐标转换为地图坐标
     *
     * @param location 轨迹坐标
     * @return 地图坐标
     */
    public static LatLng convertTraceLocation2Map(TraceLocation location) {
        if (location == null) {
            return null;
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        // Both values must be within 0.000001 of zero to be rejected. For example, (0.0000005,
        // 0.0) returns null, while (0.00001, 0.0) is converted.
        if (Math.abs(latitude - 0.0) < 0.000001 &&
                Math.abs(longitude - 0.0) < 0.000001) {
            // 经纬度接近于0.0时视为无效坐标，返回null
            return null;
        }

        LatLng sourceLatLng = new LatLng(latitude, longitude);
        // Only WGS84 points go through the GPS-to-Baidu converter. Points in any other coordinate
        // type are returned unchanged.
        if (CoordType.wgs84 == location.getCoordType()) {
            // 将GPS设备采集的原始GPS坐标转换成百度坐标
            CoordinateConverter converter = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(sourceLatLng);
            sourceLatLng = converter.convert();
        }

        return sourceLatLng;
    }

    /**
     * 将轨迹坐标转换为地图坐标
     *
     * @param location 轨迹坐标
     * @return 地图坐标
     */
    public static LatLng convertTrace2Map(com.baidu.trace.model.LatLng location) {
        // Copies latitude and longitude as they are, with no coordinate conversion and no zero
        // check.
        return new LatLng(location.latitude, location.longitude);
    }
}
