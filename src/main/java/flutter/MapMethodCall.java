/*
 * Represents one SQL operation given as a map of arguments and records its outcome in a
 * ResultCollector instead of replying at once. After the operation runs, the caller turns the
 * recorded outcome into a response map and adds it to a list unless noResult is set. The caller
 * can also send the recorded error to a channel result.
 */
package flutter;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapMethodCall extends MethodResultDelegate {
    final Map<String, Object> arguments;
    final boolean noResult;
    final ResultCollector result = new ResultCollector();

    public MapMethodCall(Map<String, Object> arguments, boolean noResult) {
        this.arguments = arguments;
        this.noResult = noResult;
    }

    @Override // flutter.SqlCall
    public <T> T getArgument(String key) {
        return (T) this.arguments.get(key);
    }

    @Override // flutter.SqlCall
    public boolean isNoResult() {
        return this.noResult;
    }

    @Override // flutter.MethodResultDelegate
    public ResultSink getResultSink() {
        return this.result;
    }

    /**
     * The operation name comes from the "method" key of the same map that holds the other
     * arguments.
     */
    public String getMethod() {
        return (String) this.arguments.get("method");
    }

    /**
     * Builds {"error": {"code", "message", "data"}} from the last recorded error; each field is
     * null if no error was reported.
     */
    public Map<String, Object> buildErrorResponse() {
        HashMap response = new HashMap();
        HashMap errorInfo = new HashMap();
        errorInfo.put("code", this.result.errorCode);
        errorInfo.put("message", this.result.errorMessage);
        errorInfo.put("data", this.result.errorDetails);
        response.put("error", errorInfo);
        return response;
    }

    /**
     * Builds {"result": value}; the value is null when success was never called or was given null.
     */
    public Map<String, Object> buildSuccessResponse() {
        HashMap response = new HashMap();
        response.put("result", this.result.successValue);
        return response;
    }

    public void sendError(MethodChannel.Result channelResult) {
        ResultCollector collector = this.result;
        channelResult.error(collector.errorCode, collector.errorMessage, collector.errorDetails);
    }

    /**
     * Adds nothing when noResult is true, so such a call leaves no entry in the list.
     */
    public void addErrorResponse(List<Map<String, Object>> list) {
        if (!isNoResult()) {
            list.add(buildErrorResponse());
        }
    }

    public void addSuccessResponse(List<Map<String, Object>> list) {
        if (!isNoResult()) {
            list.add(buildSuccessResponse());
        }
    }

    /**
     * Keeps the latest reply. A later call to either method overwrites its own fields but does not
     * clear the fields of the other kind.
     */
    public class ResultCollector implements ResultSink {
        String errorCode;
        Object errorDetails;
        String errorMessage;
        Object successValue;

        @Override
        public void success(Object result) {
            this.successValue = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.errorDetails = errorDetails;
        }
    }
}
