// Stand-in for the Baidu trace SDK's HistoryTrackResponse (com.baidu.trace.api.track): the track of
// an entity, its length in metres and its points. Plain stand-in: status 0 means success.
package com.baidu.trace.api.track;

import com.baidu.trace.model.Point;

public class HistoryTrackResponse {

    private final int status;
    private final String message;
    private final String entityName;
    private double distance;
    private double tollDistance;
    private Point endPoint;
    private int size;

    public HistoryTrackResponse(int status, String message, String entityName) {
        this.status = status;
        this.message = message;
        this.entityName = entityName;
    }

    public int getStatus() {
        return status;
    }

    public String getEntityName() {
        return entityName;
    }

    /** Track length, metres. */
    public double getDistance() {
        return distance;
    }

    /** Length on toll roads, metres. */
    public double getTollDistance() {
        return tollDistance;
    }

    /** Last point of the track, null when there is none. */
    public Point getEndPoint() {
        return endPoint;
    }

    /** Number of track points. */
    public int getSize() {
        return size;
    }
}
