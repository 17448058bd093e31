package k1;

import java.util.List;

/**
 * Stands in for DBFlow's Operator: column = value, the value bound as a parameter (a boolean as
 * 1 or 0, as it is stored).
 */
public class Operator implements Condition {

    private final String column;
    private final Object value;

    public Operator(String column, Object value) {
        this.column = column;
        this.value = value instanceof Boolean ? (((Boolean) value) ? 1 : 0) : value;
    }

    @Override
    public void appendTo(StringBuilder sql, List<Object> args) {
        sql.append(column).append("=?");
        args.add(value);
    }
}
