// Stand-in for the Baidu trace SDK's SpeedingInfo (com.baidu.trace.api.analysis): one stretch of
// speeding and its points. Plain stand-in.
package com.baidu.trace.api.analysis;

import com.baidu.trace.model.Point;

import java.util.ArrayList;
import java.util.List;

public class SpeedingInfo {

    private final List<Point> points = new ArrayList<>();

    public List<Point> getPoints() {
        return points;
    }
}
