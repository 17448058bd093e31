package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.g_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m1.a_2;
import q1.i_2;

/**
 * Stands in for DBFlow's DatabaseDefinition: one SQLite database with the model adapters of its
 * tables and the migrations to run when its version rises. Generated database classes extend it.
 */
public abstract class c_2 {

    private final List<g_2<?>> adapters = new ArrayList<>();
    private final Map<Integer, List<a_2<?>>> migrations = new HashMap<>();
    private SQLiteOpenHelper helper;

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    protected final void addModelAdapter(g_2<?> adapter) {
        adapters.add(adapter);
    }

    /**
     * The migration runs when an existing database is upgraded past version.
     */
    protected final void addMigration(int version, a_2<?> migration) {
        List<a_2<?>> list = migrations.get(version);
        if (list == null) {
            list = new ArrayList<>();
            migrations.put(version, list);
        }
        list.add(migration);
    }

    List<g_2<?>> getModelAdapters() {
        return adapters;
    }

    public synchronized i_2 getWritableDatabase() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(FlowManager.getContext(), getDatabaseName() + ".db", null, getDatabaseVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTables(db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    createTables(db);
                    for (int version = oldVersion + 1; version <= newVersion; version++) {
                        List<a_2<?>> list = migrations.get(version);
                        if (list == null) {
                            continue;
                        }
                        for (a_2<?> migration : list) {
                            // Each migration gets only onPreMigrate and migrate here; DBFlow also
                            // calls onPostMigrate on it once migrate returns.
                            migration.onPreMigrate();
                            migration.migrate(new i_2(db));
                        }
                    }
                }
            };
        }
        return new i_2(helper.getWritableDatabase());
    }

    private void createTables(SQLiteDatabase db) {
        for (g_2<?> adapter : adapters) {
            db.execSQL(adapter.getCreationQuery());
        }
    }
}
