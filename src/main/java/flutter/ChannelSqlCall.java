/*
 * Adapts a Flutter MethodCall and its MethodChannel.Result to the SqlCall interface. Arguments are
 * read straight from the method call, so SqlCallBase can derive the SQL command and flags from
 * them. Success and error replies pass through ForwardingResult to the channel result.
 */
package flutter;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class ChannelSqlCall extends MethodResultDelegate {
    final MethodCall methodCall;
    final ForwardingResult resultSink;

    public ChannelSqlCall(MethodCall methodCall, MethodChannel.Result result) {
        this.methodCall = methodCall;
        this.resultSink = new ForwardingResult(result);
    }

    @Override // flutter.SqlCall
    public <T> T getArgument(String key) {
        return this.methodCall.argument(key);
    }

    @Override // flutter.MethodResultDelegate
    public ResultSink getResultSink() {
        return this.resultSink;
    }

    /**
     * Forwards each reply unchanged to the wrapped channel result.
     */
    class ForwardingResult implements ResultSink {
        final MethodChannel.Result target;

        ForwardingResult(MethodChannel.Result target) {
            this.target = target;
        }

        @Override // flutter.ResultSink
        public void success(Object result) {
            this.target.success(result);
        }

        @Override // flutter.ResultSink
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            this.target.error(errorCode, errorMessage, errorDetails);
        }
    }
}
