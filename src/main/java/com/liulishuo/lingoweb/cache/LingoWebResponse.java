/*
 * Holder, with no setters, for a response served in place of a network load: its mime type, text
 * encoding, body stream and headers. Values are stored and returned as given; nothing here reads
 * or closes the stream, so that falls to whoever consumes it.
 */
package com.liulishuo.lingoweb.cache;

import java.io.InputStream;
import java.util.Map;

public class LingoWebResponse {
    private String mimeType;
    private String encoding;
    private InputStream inputStream;
    private Map<String, String> headers;

    public LingoWebResponse(String mimeType, String encoding, InputStream inputStream, Map<String, String> headers) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.inputStream = inputStream;
        this.headers = headers;
    }

    public String getEncoding() {
        return encoding;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public String getMimeType() {
        return mimeType;
    }
}
