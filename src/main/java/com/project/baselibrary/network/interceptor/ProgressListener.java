package com.project.baselibrary.network.interceptor;

/**
 * @purpose 进度监听
 */
public interface ProgressListener {

    /**
     * 更新进度
     *
     * @param url         下载任务标识
     * @param overRead    已经读取到的字节长度
     * @param contentSize 文件总长度
     * @param done        是否读取完成
     */
    void onProgress(String url, long overRead, long contentSize, boolean done);
}
