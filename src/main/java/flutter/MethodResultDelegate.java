/*
 * Implements both reply methods by forwarding them to the sink a subclass returns, so a subclass
 * chooses only where replies go.
 */
package flutter;

public abstract class MethodResultDelegate extends SqlCallBase {
    protected abstract ResultSink getResultSink();

    @Override // flutter.ResultSink
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        getResultSink().error(errorCode, errorMessage, errorDetails);
    }

    @Override // flutter.ResultSink
    public void success(Object result) {
        getResultSink().success(result);
    }
}
