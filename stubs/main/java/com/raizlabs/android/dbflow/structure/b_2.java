package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Stands in for DBFlow's BaseModel: a table's model class extends it to store itself through its
 * table's model adapter.
 */
public class b_2 {

    @SuppressWarnings("unchecked")
    private g_2<b_2> adapter() {
        return (g_2<b_2>) FlowManager.getModelAdapter(getClass());
    }

    public boolean save() {
        return adapter().save(this);
    }

    public long insert() {
        return adapter().insert(this);
    }

    public boolean update() {
        return adapter().update(this);
    }

    public boolean delete() {
        return adapter().delete(this);
    }
}
