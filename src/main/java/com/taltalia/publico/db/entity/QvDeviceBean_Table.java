/*
 * Maps QvDeviceBean objects to the QvDeviceBean SQLite table and offers static look-ups of the
 * stored devices. ALL_COLUMN_PROPERTIES, values() and the INSERT and UPDATE strings list the
 * columns in one order, and the bind methods depend on it: insert binds the 18 non-id values from
 * placeholder 1, update binds the same values and then id at placeholder 19, and delete binds only
 * id. Writes find their row by id. query and getUid go by uid, and queryList by add type. Because
 * the uid column replaces a conflicting row, the table keeps at most one row for each non-null
 * uid.
 */
package com.taltalia.publico.db.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.structure.g_2;
import com.taltalia.publico.common.Callback;
import com.taltalia.publico.entity.QvDevice;

import java.util.ArrayList;
import java.util.List;

import k1.k_2;
import k1.m_2;
import l1.a_2;
import l1.b_2;
import q1.i_2;
import q1.j_2;

/**
 * The QvDeviceBean table, keyed by an auto-increment id (so a device's uid can change), one row
 * per uid; and the SDK's look-ups of its stored devices.
 */
public final class QvDeviceBean_Table extends g_2<QvDeviceBean> {
    public static final b_2<Long> id = new b_2<Long>(QvDeviceBean.class, "id");
    public static final b_2<String> uid = new b_2<String>(QvDeviceBean.class, "uid");
    public static final b_2<String> name = new b_2<String>(QvDeviceBean.class, "name");
    public static final b_2<String> userName = new b_2<String>(QvDeviceBean.class, "userName");
    public static final b_2<String> password = new b_2<String>(QvDeviceBean.class, "password");
    public static final b_2<String> authCode = new b_2<String>(QvDeviceBean.class, "authCode");
    public static final b_2<String> model = new b_2<String>(QvDeviceBean.class, "model");
    public static final b_2<String> abilityInfo = new b_2<String>(QvDeviceBean.class, "abilityInfo");
    public static final b_2<Integer> channelNum = new b_2<Integer>(QvDeviceBean.class, "channelNum");
    public static final b_2<Integer> streamPort = new b_2<Integer>(QvDeviceBean.class, "streamPort");
    public static final b_2<Integer> cgiPort = new b_2<Integer>(QvDeviceBean.class, "cgiPort");
    public static final b_2<Integer> intValue1 = new b_2<Integer>(QvDeviceBean.class, "intValue1");
    public static final b_2<Integer> intValue2 = new b_2<Integer>(QvDeviceBean.class, "intValue2");
    public static final b_2<Integer> stringValue1 = new b_2<Integer>(QvDeviceBean.class, "stringValue1");
    public static final b_2<String> stringValue2 = new b_2<String>(QvDeviceBean.class, "stringValue2");
    public static final b_2<Integer> addType = new b_2<Integer>(QvDeviceBean.class, "addType");
    public static final b_2<Integer> cloudType = new b_2<Integer>(QvDeviceBean.class, "cloudType");
    public static final b_2<Integer> deviceModel = new b_2<Integer>(QvDeviceBean.class, "deviceModel");
    public static final b_2<Integer> deviceCategory = new b_2<Integer>(QvDeviceBean.class, "deviceCategory");
    /**
     * id must stay at index 0 and the rest must follow the order of values(): bindToInsertValues
     * pairs row[i] with entry i + 1, and bindToUpdateStatement uses this array's length as the
     * placeholder for id.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id, uid, name, userName, password, authCode, model, abilityInfo, channelNum, streamPort, cgiPort, intValue1, intValue2, stringValue1, stringValue2, addType, cloudType, deviceModel, deviceCategory};

    public QvDeviceBean_Table(c_2 databaseDefinition) {
        super(databaseDefinition);
    }

    public static QvDeviceBean query(QvDevice device) {
        // Takes the first bean of the result, or null when the list is empty; with uid unique
        // there is at most one match for a non-null umid.
        List<QvDeviceBean> beans = m_2.a().b(QvDeviceBean.class).q(uid.b(device.getUmid())).n();
        return beans.isEmpty() ? null : beans.get(0);
    }

    public static QvDeviceBean query(String deviceId, int type) {
        // Both the uid and the addType must match, so a row stored under the same uid with another
        // add type gives null.
        List<QvDeviceBean> beans = m_2.a().b(QvDeviceBean.class).q(uid.b(deviceId), addType.b(type)).n();
        return beans.isEmpty() ? null : beans.get(0);
    }

    public static List<QvDeviceBean> queryList(int... types) {
        List<QvDeviceBean> beans = new ArrayList<>();
        // Loads every row and filters in memory, so the cost grows with the whole table, not with
        // the number of matches.
        for (QvDeviceBean bean : m_2.a().b(QvDeviceBean.class).n()) {
            for (int type : types) {
                if (bean.addType == type) {
                    beans.add(bean);
                    // break adds each bean at most once, even if a type repeats: types (1, 1)
                    // still add a bean of add type 1 a single time. Empty types give an empty
                    // list.
                    break;
                }
            }
        }
        return beans;
    }

    public static void delete(QvDevice device) {
        // Nothing is deleted when no row has the device's umid.
        QvDeviceBean bean = query(device);
        if (bean != null) {
            bean.delete();
        }
    }

    /**
     * The stored ipAddUid flag ("true" or "false") of the device, null when none is stored.
     */
    public static String getUid(String deviceId) {
        List<QvDeviceBean> beans = m_2.a().b(QvDeviceBean.class).q(uid.b(deviceId)).n();
        return beans.isEmpty() ? null : beans.get(0).stringValue2;
    }

    /**
     * Lets change alter the device's stored row and writes it back; nothing when none is stored.
     */
    public static void updateDeviceBeanInfo(QvDevice device, Callback<QvDeviceBean> change) {
        QvDeviceBean bean = query(device);
        if (bean != null) {
            // The callback edits the loaded bean before update writes it back; an exception from
            // change skips the update.
            change.onCallback(bean);
            bean.update();
        }
    }

    @Override
    public final b_2 getProperty(String columnName) {
        // Checks every column property in turn; a name that matches none throws
        // IllegalArgumentException, not null.
        for (a_2 property : ALL_COLUMN_PROPERTIES) {
            if (com.raizlabs.android.dbflow.sql.c_2.o(((b_2) property).e()).equals(com.raizlabs.android.dbflow.sql.c_2.o(columnName))) {
                return (b_2) property;
            }
        }
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }

    @Override
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getTableName() {
        return "`QvDeviceBean`";
    }

    @Override
    public final Class<QvDeviceBean> getModelClass() {
        return QvDeviceBean.class;
    }

    @Override
    public final k_2 getPrimaryConditionClause(QvDeviceBean model) {
        // Rows are keyed by id, not by uid, so changing a bean's uid and updating it rewrites the
        // same row. A bean that was never inserted or loaded still has the id 0 it started with.
        return k_2.p().n(id.b(model.id));
    }

    /**
     * Holds 18 values in the INSERT and UPDATE column order, without id, which AUTOINCREMENT
     * assigns on insert. The int fields autobox to Integer, and the bind methods branch on that.
     */
    private static Object[] values(QvDeviceBean m) {
        return new Object[]{m.uid, m.name, m.userName, m.password, m.authCode, m.model, m.abilityInfo,
                m.channelNum, m.streamPort, m.cgiPort, m.intValue1, m.intValue2, m.stringValue1,
                m.stringValue2, m.addType, m.cloudType, m.deviceModel, m.deviceCategory};
    }

    @Override
    public final void bindToInsertStatement(q1.g_2 statement, QvDeviceBean model, int start) {
        Object[] values = values(model);
        // Placeholders count from 1: with start 0, uid (index 0) binds at 1 and deviceCategory
        // (index 17) at 18. Any value that is not an Integer, a null String included, takes the
        // String branch.
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof Integer) {
                statement.d(start + i + 1, (Integer) values[i]);
            } else {
                statement.f(start + i + 1, (String) values[i]);
            }
        }
    }

    @Override
    public final void bindToInsertValues(ContentValues values, QvDeviceBean model) {
        Object[] row = values(model);
        for (int i = 0; i < row.length; i++) {
            // The i + 1 skips id at index 0, so row[0] (uid) is paired with the uid property at
            // index 1.
            String column = ((b_2) ALL_COLUMN_PROPERTIES[i + 1]).e();
            if (row[i] instanceof Integer) {
                values.put(column, (Integer) row[i]);
            } else {
                values.put(column, (String) row[i]);
            }
        }
    }

    @Override
    public final void bindToUpdateStatement(q1.g_2 statement, QvDeviceBean model) {
        bindToInsertStatement(statement, model, 0);
        // The 18 SET values fill placeholders 1 to 18, and ALL_COLUMN_PROPERTIES.length, which is
        // 19, is the WHERE id placeholder. A new column must be added to the array, values() and
        // both SQL strings together.
        statement.d(ALL_COLUMN_PROPERTIES.length, model.id);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `QvDeviceBean`(`uid`,`name`,`userName`,`password`,`authCode`,`model`,`abilityInfo`,`channelNum`,`streamPort`,`cgiPort`,`intValue1`,`intValue2`,`stringValue1`,`stringValue2`,`addType`,`cloudType`,`deviceModel`,`deviceCategory`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void loadFromCursor(j_2 cursor, QvDeviceBean model) {
        // Columns are read by name, so the order here does not matter; stringValue1 is read as an
        // int, to match its INTEGER column.
        model.id = cursor.getLong(cursor.getColumnIndex("id"));
        model.uid = cursor.l("uid");
        model.name = cursor.l("name");
        model.userName = cursor.l("userName");
        model.password = cursor.l("password");
        model.authCode = cursor.l("authCode");
        model.model = cursor.l("model");
        model.abilityInfo = cursor.l("abilityInfo");
        model.channelNum = cursor.getInt(cursor.getColumnIndex("channelNum"));
        model.streamPort = cursor.getInt(cursor.getColumnIndex("streamPort"));
        model.cgiPort = cursor.getInt(cursor.getColumnIndex("cgiPort"));
        model.intValue1 = cursor.getInt(cursor.getColumnIndex("intValue1"));
        model.intValue2 = cursor.getInt(cursor.getColumnIndex("intValue2"));
        model.stringValue1 = cursor.getInt(cursor.getColumnIndex("stringValue1"));
        model.stringValue2 = cursor.l("stringValue2");
        model.addType = cursor.getInt(cursor.getColumnIndex("addType"));
        model.cloudType = cursor.getInt(cursor.getColumnIndex("cloudType"));
        model.deviceModel = cursor.getInt(cursor.getColumnIndex("deviceModel"));
        model.deviceCategory = cursor.getInt(cursor.getColumnIndex("deviceCategory"));
    }

    @Override
    public final String getCreationQuery() {
        // For uid, UNIQUE ON CONFLICT REPLACE means that an insert or update that gives a row the
        // uid of another row deletes that other row. Saving a device again under its uid therefore
        // leaves one row, with a new id.
        return "CREATE TABLE IF NOT EXISTS `QvDeviceBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` TEXT UNIQUE ON CONFLICT REPLACE, `name` TEXT, `userName` TEXT, `password` TEXT, `authCode` TEXT, `model` TEXT, `abilityInfo` TEXT, `channelNum` INTEGER, `streamPort` INTEGER, `cgiPort` INTEGER, `intValue1` INTEGER, `intValue2` INTEGER, `stringValue1` INTEGER, `stringValue2` TEXT, `addType` INTEGER, `cloudType` INTEGER, `deviceModel` INTEGER, `deviceCategory` INTEGER)";
    }

    @Override
    public final void bindToDeleteStatement(q1.g_2 statement, QvDeviceBean model) {
        // id is the only placeholder of the delete statement.
        statement.d(1, model.id);
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `QvDeviceBean` SET `uid`=?,`name`=?,`userName`=?,`password`=?,`authCode`=?,`model`=?,`abilityInfo`=?,`channelNum`=?,`streamPort`=?,`cgiPort`=?,`intValue1`=?,`intValue2`=?,`stringValue1`=?,`stringValue2`=?,`addType`=?,`cloudType`=?,`deviceModel`=?,`deviceCategory`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `QvDeviceBean` WHERE `id`=?";
    }

    @Override
    public final boolean exists(QvDeviceBean model, i_2 wrapper) {
        // Existence is checked through getPrimaryConditionClause, so it goes by id; a bean with a
        // stored uid but no id counts as absent.
        return m_2.b().b(QvDeviceBean.class).q(getPrimaryConditionClause(model)).h(wrapper);
    }

    @Override
    public final void updateAutoIncrement(QvDeviceBean model, long id) {
        // Storing the assigned id here is what lets later update, delete and exists calls find the
        // row.
        model.id = id;
    }

    @Override
    public final QvDeviceBean newInstance() {
        return new QvDeviceBean();
    }
}
