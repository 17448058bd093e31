package k1;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.g_2;

import java.util.ArrayList;
import java.util.List;

import q1.i_2;
import q1.j_2;

/**
 * Stands in for DBFlow's From/Where: q adds conditions (where), n reads the rows as models
 * (queryList), h tells whether a count is above 0 or any row matches (hasData), f runs an update
 * (execute).
 */
public class Where<T> {

    private final g_2<T> adapter;
    private final String head;
    private final List<Object> headArgs;
    private final boolean count;
    private final k_2 conditions = k_2.p();

    Where(Class<T> table, String head, List<Object> headArgs, boolean count) {
        this.adapter = FlowManager.getModelAdapter(table);
        this.head = head;
        this.headArgs = headArgs;
        this.count = count;
    }

    public Where<T> q(Condition... where) {
        for (Condition condition : where) {
            conditions.n(condition);
        }
        return this;
    }

    private String sql(List<Object> args) {
        StringBuilder sql = new StringBuilder(head);
        args.addAll(headArgs);
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ");
            conditions.appendTo(sql, args);
        }
        return sql.toString();
    }

    /**
     * Values go to SQLite as bound parameters, each as its text; DBFlow instead writes escaped
     * values into the SQL itself.
     */
    private Cursor query(i_2 db) {
        List<Object> args = new ArrayList<>();
        String sql = sql(args);
        String[] values = new String[args.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(args.get(i));
        }
        return db.rawQuery(sql, values);
    }

    public List<T> n() {
        List<T> models = new ArrayList<>();
        j_2 cursor = new j_2(query(adapter.getDatabase()));
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    public boolean h(i_2 db) {
        Cursor cursor = query(db);
        try {
            return cursor.moveToFirst() && (!count || cursor.getLong(0) > 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Binds args as well, where DBFlow's execute passes only the built SQL.
     */
    public void f() {
        List<Object> args = new ArrayList<>();
        adapter.getDatabase().execSQL(sql(args), args.toArray());
    }
}
