/*
 * Wraps a response body's source so that reads are counted and reported. Each read forwards to the
 * wrapped source and adds the bytes it returned to a running total. It then hands that total, the
 * body's content length and the URL given at construction to each listener in the list.
 */
package com.project.baselibrary.network.interceptor;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import okio.Buffer;
import okio.ForwardingSource;

/**
 * @purpose 进度监听
 */
public class ProgressSource extends ForwardingSource {

    private ResponseBody responseBody;

    private String url;

    private long totalByteRead = 0;

    private List<ProgressListener> listener_list;


    public ProgressSource(ResponseBody responseBody, String url, List<ProgressListener> listener_list) {
        super(responseBody.source());
        this.responseBody = responseBody;
        this.url = url;
        this.listener_list = listener_list;
    }



    @Override
    public long read(Buffer sink, long byteCount) throws IOException {

        long currentByteRead = super.read(sink, byteCount);

        // End of stream returns -1, which adds nothing to the total. For example, reads of 8192,
        // then 100, then -1 report 8192, then 8292, then 8292 again, the last one with done true.
        totalByteRead += currentByteRead == -1 ? 0 : currentByteRead;

        if (listener_list != null) {
            for (ProgressListener listener : listener_list) {

                listener.onProgress(url, totalByteRead, responseBody.contentLength(), currentByteRead == -1);
            }
        }

        return currentByteRead;
    }

}
