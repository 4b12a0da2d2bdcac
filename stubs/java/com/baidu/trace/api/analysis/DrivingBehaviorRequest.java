// Stand-in for the Baidu trace SDK's DrivingBehaviorRequest (com.baidu.trace.api.analysis): asks
// for the driving behaviour of one entity between two times (seconds). Plain stand-in.
package com.baidu.trace.api.analysis;

import com.baidu.trace.model.BaseRequest;

public class DrivingBehaviorRequest extends BaseRequest {

    private String entityName;
    private long startTime;
    private long endTime;

    public DrivingBehaviorRequest() {
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
