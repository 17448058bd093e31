package com.raizlabs.android.dbflow.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for DBFlow's database holder: the app's generated holder subclass adds its
 * databases; FlowManager reads them on init.
 */
public abstract class DatabaseHolder {

    final List<c_2> databases = new ArrayList<>();

    protected final void add(c_2 database) {
        databases.add(database);
    }
}
