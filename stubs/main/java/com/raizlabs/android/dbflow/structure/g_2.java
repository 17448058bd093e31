package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.sqlite.SQLiteConstraintException;

import com.raizlabs.android.dbflow.config.c_2;

import k1.k_2;
import l1.a_2;
import l1.b_2;
import q1.i_2;
import q1.j_2;

/**
 * Stands in for DBFlow's ModelAdapter: a generated table class names its table, columns and SQL
 * and binds a model to them; this class runs the SQL on the table's database.
 */
public abstract class g_2<T> {

    private final c_2 database;

    public g_2(c_2 databaseDefinition) {
        database = databaseDefinition;
    }

    public abstract b_2 getProperty(String columnName);

    public abstract a_2[] getAllColumnProperties();

    public abstract String getTableName();

    public abstract Class<T> getModelClass();

    public abstract k_2 getPrimaryConditionClause(T model);

    public abstract void bindToInsertStatement(q1.g_2 statement, T model, int start);

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToUpdateStatement(q1.g_2 statement, T model);

    public abstract String getCompiledStatementQuery();

    public abstract void loadFromCursor(j_2 cursor, T model);

    public abstract String getCreationQuery();

    public abstract void bindToDeleteStatement(q1.g_2 statement, T model);

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract boolean exists(T model, i_2 wrapper);

    public abstract T newInstance();

    /**
     * Gives a freshly inserted model its row id; tables keyed by an auto-increment id override it.
     */
    public void updateAutoIncrement(T model, long id) {
    }

    public i_2 getDatabase() {
        return database.getWritableDatabase();
    }

    /**
     * Returns the new row id, or -1 when the row clashes with a stored key.
     */
    public long insert(T model) {
        q1.g_2 statement = getDatabase().compileStatement(getCompiledStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            long id = statement.executeInsert();
            updateAutoIncrement(model, id);
            return id;
        } catch (SQLiteConstraintException e) {
            return -1;
        } finally {
            statement.close();
        }
    }

    public boolean update(T model) {
        q1.g_2 statement = getDatabase().compileStatement(getUpdateStatementQuery());
        try {
            bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    public boolean delete(T model) {
        q1.g_2 statement = getDatabase().compileStatement(getDeleteStatementQuery());
        try {
            bindToDeleteStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    /**
     * Updates the stored row of the model's key, or inserts one when there is none.
     */
    public boolean save(T model) {
        return exists(model, getDatabase()) ? update(model) : insert(model) > -1;
    }
}
