package com.galnovex.baojun.appbasis.network.bean;

/**
 * Answer of stamping the test-drive agreement: the id of the stamped file.
 */
public class YyCusDriveStampPojo {
    private String fileId = "";

    public String getFileId() {
        return fileId;
    }
}
