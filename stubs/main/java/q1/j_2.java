package q1;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * Stands in for DBFlow's FlowCursor: l(column) is the column's text, or null when the column is
 * absent or NULL; d(index) reads 1 as true.
 */
public class j_2 extends CursorWrapper {

    public j_2(Cursor cursor) {
        super(cursor);
    }

    public String l(String column) {
        int index = getColumnIndex(column);
        return index != -1 && !isNull(index) ? getString(index) : null;
    }

    public boolean d(int index) {
        return getInt(index) == 1;
    }
}
