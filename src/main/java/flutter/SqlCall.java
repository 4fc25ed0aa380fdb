/*
 * A SQL request: named arguments, command, flags and reply methods.
 */
package flutter;

import sql.SqlCommand;

public interface SqlCall extends ResultSink {
    <T> T getArgument(String key);

    Boolean isInTransaction();

    SqlCommand getSqlCommand();

    boolean isNoResult();
}
