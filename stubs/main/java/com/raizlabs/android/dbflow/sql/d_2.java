package com.raizlabs.android.dbflow.sql;

/**
 * Stands in for DBFlow's SQLiteType: the SQL type of a column.
 */
public enum d_2 {
    INTEGER,
    TEXT
}
