package com.raizlabs.android.dbflow.config;

import com.taltalia.publico.db.QvSdkDatabase;
import com.taltalia.qvfun.database.AppDatabase_Database;

/**
 * Generated holder of the app's databases; FlowManager loads it on init.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        add(new QvSdkDatabase());
        add(new AppDatabase_Database());
    }
}
