// Stand-in for the base of the Baidu trace SDK's requests (com.baidu.trace.model.BaseRequest):
// every request carries a tag (to match its answer) and the trace service id. Plain stand-in.
package com.baidu.trace.model;

public class BaseRequest {

    private int tag;
    private long serviceId;

    public BaseRequest() {
    }

    public BaseRequest(int tag, long serviceId) {
        this.tag = tag;
        this.serviceId = serviceId;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public long getServiceId() {
        return serviceId;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }
}
