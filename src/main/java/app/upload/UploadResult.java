/*
 * Holds the outcome of one upload: either an HTTP status with its message, or a negative stage
 * code with the exception that caused it.
 */
package app.upload;

/**
 * Upload 上传结果<br/>
 */
public final class UploadResult {
    /** success:上传成功标志 */
    public boolean success;
    /**
     * 有 2 种类型的返回值 :<br/>
     * 其一:200/400/404/500 这类 http 状态码<br/>
     * 其二:-1/-2/-3/-4 这类异常错误标志<br/>
     */
    public int code;
    /** 请求错误信息 */
    public String errorMessage;
    /** 发生错误的异常名称 */
    public String errorName;
    /** 发生错误的异常原始引用 */
    public Throwable throwable;

    public static UploadResult fromError(int code, Throwable throwable) {
        UploadResult result = new UploadResult();
        // Success is recomputed from the code; the uploaders pass only -1 to -4 here, all of which
        // give false.
        result.success = code >= 200 && code < 300;
        result.code = code;
        result.errorMessage = throwable.getMessage();
        // Simple class name, for example SocketTimeoutException; errorMessage may be null when the
        // exception has no message.
        result.errorName = throwable.getClass().getSimpleName();
        result.throwable = throwable;
        return result;
    }

    @Override
    public String toString() {
        return "UploadResult{" +
                "success=" + success +
                ", code=" + code +
                ", errorMessage='" + errorMessage + '\'' +
                ", errorName='" + errorName + '\'' +
                ", throwable=" + throwable +
                '}';
    }
}
