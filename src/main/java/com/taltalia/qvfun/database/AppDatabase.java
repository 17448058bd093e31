/*
 * Holds the database name and its schema version number.
 */
package com.taltalia.qvfun.database;

public class AppDatabase {

    public static final String NAME = "QvFun";
    public static final int VERSION = 4;

}
