package q1;

import android.database.sqlite.SQLiteStatement;

/**
 * Stands in for DBFlow's DatabaseStatement: a compiled statement; f binds a string or NULL, d a
 * long.
 */
public class g_2 {

    private final SQLiteStatement statement;

    g_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void f(int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    public void d(int index, long value) {
        statement.bindLong(index, value);
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public void close() {
        statement.close();
    }
}
