package k1;

import java.util.List;

/**
 * Stands in for DBFlow's SQL operator type: a piece of a WHERE or SET clause, with "?" for each
 * value it adds to args.
 */
public interface Condition {

    void appendTo(StringBuilder sql, List<Object> args);
}
