package com.raizlabs.android.dbflow.sql;

/**
 * Stands in for DBFlow's QueryBuilder: o quotes a name in backticks unless it is quoted already.
 */
public final class c_2 {

    private c_2() {
    }

    public static String o(String name) {
        return name.startsWith("`") && name.endsWith("`") ? name : "`" + name + "`";
    }
}
