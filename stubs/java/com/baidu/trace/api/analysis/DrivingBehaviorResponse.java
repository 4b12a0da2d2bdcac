// Stand-in for the Baidu trace SDK's DrivingBehaviorResponse (com.baidu.trace.api.analysis). Plain
// stand-in: status 0 means success; the counts and point lists describe the drive.
package com.baidu.trace.api.analysis;

import com.baidu.trace.model.Point;

import java.util.ArrayList;
import java.util.List;

public class DrivingBehaviorResponse {

    private final int status;
    private final String message;
    private final List<SpeedingInfo> speedings = new ArrayList<>();
    private final List<Point> harshAccelerationPoints = new ArrayList<>();
    private final List<Point> harshBreakingPoints = new ArrayList<>();
    private final List<Point> harshSteeringPoints = new ArrayList<>();
    /**
     * In this stub nothing fills the lists or sets maxSpeed, so every count and getMaxSpeed() give
     * 0, whereas the SDK's response carries the service's analysis of the drive.
     */
    private double maxSpeed;

    public DrivingBehaviorResponse(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public int getSpeedingNum() {
        return speedings.size();
    }

    public int getHarshAccelerationNum() {
        return harshAccelerationPoints.size();
    }

    public int getHarshBreakingNum() {
        return harshBreakingPoints.size();
    }

    public int getHarshSteeringNum() {
        return harshSteeringPoints.size();
    }

    public List<SpeedingInfo> getSpeedings() {
        return speedings;
    }

    public List<Point> getHarshAccelerationPoints() {
        return harshAccelerationPoints;
    }

    public List<Point> getHarshBreakingPoints() {
        return harshBreakingPoints;
    }

    public List<Point> getHarshSteeringPoints() {
        return harshSteeringPoints;
    }

    /** Highest speed of the drive, km/h. */
    public double getMaxSpeed() {
        return maxSpeed;
    }
}
