package q1;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stands in for DBFlow's DatabaseWrapper: an open SQLite database.
 */
public class i_2 {

    private final SQLiteDatabase db;

    public i_2(SQLiteDatabase db) {
        this.db = db;
    }

    public Cursor rawQuery(String sql, String[] args) {
        return db.rawQuery(sql, args);
    }

    /**
     * Takes bind args; DBFlow's DatabaseWrapper.execSQL takes only the SQL.
     */
    public void execSQL(String sql, Object[] args) {
        db.execSQL(sql, args);
    }

    public g_2 compileStatement(String sql) {
        return new g_2(db.compileStatement(sql));
    }
}
