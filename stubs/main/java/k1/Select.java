package k1;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;

/**
 * Stands in for DBFlow's Select: b(table) names the table to read (from).
 */
public class Select {

    private final boolean count;

    Select(boolean count) {
        this.count = count;
    }

    public <T> Where<T> b(Class<T> table) {
        String sql = "SELECT " + (count ? "COUNT(*)" : "*") + " FROM " + FlowManager.getModelAdapter(table).getTableName();
        return new Where<>(table, sql, new ArrayList<>(), count);
    }
}
