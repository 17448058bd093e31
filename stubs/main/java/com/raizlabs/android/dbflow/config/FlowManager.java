package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.g_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for DBFlow's FlowManager (not served by any registry): init (o) loads the app's
 * generated database holder and keeps the model adapters of its tables by model class.
 */
public final class FlowManager {

    private static final String HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static Context context;
    private static final Map<Class<?>, g_2<?>> adapters = new HashMap<>();

    private FlowManager() {
    }

    /**
     * init: each call builds the databases afresh, each opened on first use.
     */
    public static synchronized void o(Context ctx) {
        context = ctx.getApplicationContext();
        DatabaseHolder holder;
        try {
            holder = (DatabaseHolder) Class.forName(HOLDER).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No generated database holder " + HOLDER, e);
        }
        adapters.clear();
        for (c_2 database : holder.databases) {
            for (g_2<?> adapter : database.getModelAdapters()) {
                adapters.put(adapter.getModelClass(), adapter);
            }
        }
    }

    static Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> g_2<T> getModelAdapter(Class<T> modelClass) {
        g_2<T> adapter = (g_2<T>) adapters.get(modelClass);
        if (adapter == null) {
            throw new IllegalStateException(modelClass.getName() + " is no table of an initialised database (FlowManager.o)");
        }
        return adapter;
    }
}
