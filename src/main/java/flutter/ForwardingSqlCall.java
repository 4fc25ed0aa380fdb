/*
 * Wraps an already built SqlCommand and a transaction flag with a channel result, so the command
 * can run as a SqlCall without a map of arguments. Replies go straight to the channel result.
 */
package flutter;

import io.flutter.plugin.common.MethodChannel;

import sql.SqlCommand;

public class ForwardingSqlCall extends SqlCallBase {
    private final SqlCommand command;
    private final MethodChannel.Result result;
    private final Boolean inTransaction;

    public ForwardingSqlCall(MethodChannel.Result result, SqlCommand command, Boolean inTransaction) {
        this.result = result;
        this.command = command;
        this.inTransaction = inTransaction;
    }

    @Override // flutter.SqlCall
    public Boolean isInTransaction() {
        return this.inTransaction;
    }

    @Override // flutter.SqlCall
    public SqlCommand getSqlCommand() {
        return this.command;
    }

    @Override // flutter.ResultSink
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        this.result.error(errorCode, errorMessage, errorDetails);
    }

    @Override // flutter.ResultSink
    public void success(Object value) {
        this.result.success(value);
    }

    @Override // flutter.SqlCall
    public <T> T getArgument(String key) {
        // Always returns null, so the inherited isNoResult and isContinueOnError both give false
        // for this call.
        return null;
    }
}
