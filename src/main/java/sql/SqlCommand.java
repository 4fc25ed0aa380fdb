package sql;

import java.util.List;

/** One SQL statement with its arguments, as the Flutter database channel sends it. */
public class SqlCommand {
    private final String sql;
    private final List<Object> arguments;

    public SqlCommand(String sql, List<Object> arguments) {
        this.sql = sql;
        this.arguments = arguments;
    }

    public String getSql() {
        return sql;
    }

    public List<Object> getArguments() {
        return arguments;
    }
}
