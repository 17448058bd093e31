/*
 * Registers the Device table adapter and two Device migrations with the database base class, and
 * reports the database's name and version from AppDatabase.
 */
package com.taltalia.qvfun.database;

import com.raizlabs.android.dbflow.config.c_2;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.Device_Table;

/**
 * Generated definition of AppDatabase: the Device table and the DbUpdateHelper migrations.
 */
public final class AppDatabase_Database extends c_2 {

    public AppDatabase_Database() {
        addModelAdapter(new Device_Table(this));
        // Each migration is registered under a version number, 3 and 4, and both work on the
        // Device table.
        addMigration(3, new DbUpdateHelper.Migration1(Device.class));
        addMigration(4, new DbUpdateHelper.Migration2(Device.class));
    }

    @Override
    public final String getDatabaseName() {
        return AppDatabase.NAME;
    }

    @Override
    public final int getDatabaseVersion() {
        return AppDatabase.VERSION;
    }
}
