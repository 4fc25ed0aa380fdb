/*
 * Holds the status code and body stream of an HTTP response returned by an IUrlFetcher.
 */
package com.liulishuo.lingoweb;

import java.io.InputStream;

/**
 * HTTP请求的响应
 */
public class Response {

    private InputStream inputStream;

    private int statusCode;

    public Response(InputStream inputStream, int statusCode) {
        this.inputStream = inputStream;
        this.statusCode = statusCode;
    }

    /**
     * @return HTTP请求返回的InputStream
     */
    public InputStream getInputStream() {
        return inputStream;
    }

    /**
     * @return 状态码，以此判断请求是否 {@link #isSuccessful()}
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * @return 该请求是否成功
     */
    public boolean isSuccessful() {
        // 200 to 399 count as success, so a 302 is successful and a 404 is not.
        return statusCode >= 200 && statusCode < 400;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }
}
