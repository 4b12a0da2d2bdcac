// Stand-in for the Baidu trace SDK's StayPointResponse (com.baidu.trace.api.analysis): the places
// an entity stayed at. Plain stand-in: status 0 means success.
package com.baidu.trace.api.analysis;

import com.baidu.trace.model.Point;

import java.util.ArrayList;
import java.util.List;

public class StayPointResponse {

    private final int status;
    private final String message;
    private final List<Point> stayPoints = new ArrayList<>();

    public StayPointResponse(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public int getStayPointNum() {
        return stayPoints.size();
    }

    public List<Point> getStayPoints() {
        return stayPoints;
    }
}
