/*
 * Receives a call's outcome: a success value or a coded error.
 */
package flutter;

public interface ResultSink {
    void error(String errorCode, String errorMessage, Object errorDetails);

    void success(Object result);
}
