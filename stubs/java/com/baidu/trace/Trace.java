// Stand-in for the Baidu trace SDK's Trace (com.baidu.trace.Trace): which trace service and which
// entity (the tracked device or person) a trace belongs to. Plain stand-in.
package com.baidu.trace;

public class Trace {

    private final long serviceId;
    private final String entityName;

    public Trace(long serviceId, String entityName) {
        this.serviceId = serviceId;
        this.entityName = entityName;
    }

    public long getServiceId() {
        return serviceId;
    }

    public String getEntityName() {
        return entityName;
    }
}
