package k1;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for DBFlow's OperatorGroup: p() starts an empty group, n adds a condition joined by
 * AND.
 */
public class k_2 implements Condition {

    private final List<Condition> conditions = new ArrayList<>();

    public static k_2 p() {
        return new k_2();
    }

    public k_2 n(Condition condition) {
        conditions.add(condition);
        return this;
    }

    boolean isEmpty() {
        return conditions.isEmpty();
    }

    @Override
    public void appendTo(StringBuilder sql, List<Object> args) {
        sql.append('(');
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                sql.append(" AND ");
            }
            conditions.get(i).appendTo(sql, args);
        }
        sql.append(')');
    }
}
