/*
 * Derives the SQL command and flags from named arguments read through getArgument: "sql",
 * "arguments", "inTransaction", "noResult" and "continueOnError".
 */
package flutter;

import java.util.List;

import sql.SqlCommand;

public abstract class SqlCallBase implements SqlCall {
    /**
     * Returns null when the key is missing or not a Boolean, so isInTransaction has three possible
     * states.
     */
    private Boolean optBoolean(String key) {
        Object arg = getArgument(key);
        if (arg instanceof Boolean) {
            return (Boolean) arg;
        }
        return null;
    }

    private String getSql() {
        return getArgument("sql");
    }

    private List<Object> getArgumentList() {
        return getArgument("arguments");
    }

    @Override // flutter.SqlCall
    public Boolean isInTransaction() {
        return optBoolean("inTransaction");
    }

    @Override // flutter.SqlCall
    public SqlCommand getSqlCommand() {
        return new SqlCommand(getSql(), getArgumentList());
    }

    @Override // flutter.SqlCall
    public boolean isNoResult() {
        // Only Boolean.TRUE counts; a missing or non-Boolean value gives false.
        return Boolean.TRUE.equals(getArgument("noResult"));
    }

    public boolean isContinueOnError() {
        return Boolean.TRUE.equals(getArgument("continueOnError"));
    }
}
