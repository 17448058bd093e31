package l1;

import k1.Operator;

/**
 * Stands in for DBFlow's Property: a column of a table; b(value) is the condition column = value
 * (eq), e() the column's name.
 */
public class b_2<T> implements a_2 {

    private final String name;

    public b_2(Class<?> table, String name) {
        this.name = name;
    }

    public Operator b(T value) {
        return new Operator(com.raizlabs.android.dbflow.sql.c_2.o(name), value);
    }

    public String e() {
        return name;
    }
}
