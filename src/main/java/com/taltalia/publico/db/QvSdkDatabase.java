package com.taltalia.publico.db;

import com.raizlabs.android.dbflow.config.c_2;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;

/**
 * The SDK's database: the devices it keeps on the phone (QvDeviceBean).
 */
public final class QvSdkDatabase extends c_2 {

    public QvSdkDatabase() {
        addModelAdapter(new QvDeviceBean_Table(this));
    }

    @Override
    public final String getDatabaseName() {
        return "QvSdk";
    }

    @Override
    public final int getDatabaseVersion() {
        return 1;
    }
}
