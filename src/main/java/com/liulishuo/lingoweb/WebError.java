package com.liulishuo.lingoweb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回调给js的错误：{"message": ..., "code": ...}
 */
public class WebError extends RuntimeException {
    private final int code;

    public WebError(String message) {
        this(message, -1);
    }

    public WebError(String message, int code) {
        super(message);
        this.code = code;
    }

    public WebError(Throwable cause) {
        this(String.valueOf(cause.getMessage()), -1);
    }

    public int getCode() {
        return code;
    }

    public JSONObject toJSON() {
        try {
            return new JSONObject().put("message", String.valueOf(getMessage())).put("code", code);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
