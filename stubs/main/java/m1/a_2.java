package m1;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.c_2;
import com.raizlabs.android.dbflow.sql.d_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import q1.i_2;

/**
 * Stands in for DBFlow's AlterTableMigration: onPreMigrate lists columns with addColumn, and
 * migrate adds to the model's table each listed column it does not have yet.
 */
public class a_2<T> {

    private final Class<T> table;
    private final List<String> names = new ArrayList<>();
    private final List<d_2> types = new ArrayList<>();

    public a_2(Class<T> table) {
        this.table = table;
    }

    public void onPreMigrate() {
    }

    /**
     * Columns can only be added: this stub has no renameFrom, unlike DBFlow's AlterTableMigration,
     * which can also rename the table.
     */
    public a_2<T> addColumn(d_2 type, String columnName) {
        names.add(columnName.replace("`", ""));
        types.add(type);
        return this;
    }

    public void migrate(i_2 db) {
        String tableName = FlowManager.getModelAdapter(table).getTableName();
        Set<String> present = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
        try {
            while (cursor.moveToNext()) {
                present.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        } finally {
            cursor.close();
        }
        for (int i = 0; i < names.size(); i++) {
            if (!present.contains(names.get(i))) {
                db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + c_2.o(names.get(i)) + " " + types.get(i).name(), new Object[0]);
            }
        }
    }
}
