/*
 * Turns a call's SQL command into a map with "sql" and "arguments" keys, or returns null when the
 * call has no command.
 */
package flutter;

import java.util.HashMap;
import java.util.Map;

import sql.SqlCommand;

public class SqlCallMaps {
    public static Map<String, Object> toSqlMap(SqlCall sqlCall) {
        SqlCommand sqlCommand = sqlCall.getSqlCommand();
        if (sqlCommand != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("sql", sqlCommand.getSql());
            hashMap.put("arguments", sqlCommand.getArguments());
            return hashMap;
        }
        return null;
    }
}
