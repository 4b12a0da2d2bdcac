package com.galnovex.baojun.appbasis.network.bean;

/**
 * Answer of a file upload: status, msg and the stored file's id. data stays null when the upload
 * failed, so callers check it before reading the id.
 */
public class ResponseUpload {

    private DataBean data;
    private String msg;
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String fileId;// 上传后文件的ID

        public String getFileId() {
            return fileId;
        }
    }
}
