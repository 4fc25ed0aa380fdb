/*
 * Carries a numeric code and message from a failed audio processing step, keeping both as fields
 * and folding them into the exception text, e.g. code 3 and "x" give "process code= 3, errorMsg =
 * x".
 */
package com.liulishuo.lingoscorer;

public class ProcessException extends ScorerException {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }

    public ProcessException(int code, String msg) {
        super(String.format("process code= %d, errorMsg = %s", code, msg));
        this.code = code;
        this.msg = msg;
    }
}
