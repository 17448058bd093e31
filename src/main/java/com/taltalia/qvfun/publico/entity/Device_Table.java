/*
 * Maps the Device model to a SQL table named Device with cid as its primary key, covering only
 * names, credentials, auth codes, channel ability, keys, transparent base data and the
 * bound-to-server flag. The fixed SQL strings and the bind and load methods share one column
 * order, so each positional index must follow the column lists in the INSERT and UPDATE queries.
 * Ports, IP, status and version fields have no column here, so a loaded Device keeps whatever
 * newInstance gives it for those.
 */
package com.taltalia.qvfun.publico.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.structure.g_2;

import k1.k_2;
import k1.m_2;

import l1.a_2;
import l1.b_2;

import q1.i_2;
import q1.j_2;

public final class Device_Table extends g_2<Device> {
    /**
     * Column descriptors returned by getProperty and collected in ALL_COLUMN_PROPERTIES; each name
     * string must match the column name used in the SQL below.
     */
    public static final b_2<String> deviceName =
            new b_2<String>(Device.class, "deviceName");
    public static final b_2<String> username =
            new b_2<String>(Device.class, "username");
    public static final b_2<String> password =
            new b_2<String>(Device.class, "password");
    public static final b_2<String> passwordExpired =
            new b_2<String>(Device.class, "passwordExpired");
    public static final b_2<String> cid =
            new b_2<String>(Device.class, "cid");
    public static final b_2<String> authCode =
            new b_2<String>(Device.class, "authCode");
    public static final b_2<String> defaultOutAuthcode =
            new b_2<String>(Device.class, "defaultOutAuthcode");
    public static final b_2<String> channelAbility =
            new b_2<String>(Device.class, "channelAbility");
    public static final b_2<String> dataEncodeKey =
            new b_2<String>(Device.class, "dataEncodeKey");
    public static final b_2<String> transparentBasedata =
            new b_2<String>(Device.class, "transparentBasedata");
    public static final b_2<Boolean> isBindToServer =
            new b_2<Boolean>(Device.class, "isBindToServer");
    /**
     * Same order as the columns in the creation and insert queries.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{deviceName, username, password, passwordExpired, cid, authCode, defaultOutAuthcode, channelAbility, dataEncodeKey, transparentBasedata, isBindToServer};

    public Device_Table(c_2 databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * The name is first passed through the conversion call, and the switch then matches only
     * backtick-wrapped column names; anything that does not end up as one of the eleven columns
     * throws IllegalArgumentException.
     */
    @Override
    public final b_2 getProperty(String columnName) {
        columnName = com.raizlabs.android.dbflow.sql.c_2.o(columnName);
        switch (columnName) {
            case "`deviceName`": {
                return deviceName;
            }
            case "`username`": {
                return username;
            }
            case "`password`": {
                return password;
            }
            case "`passwordExpired`": {
                return passwordExpired;
            }
            case "`cid`": {
                return cid;
            }
            case "`authCode`": {
                return authCode;
            }
            case "`defaultOutAuthcode`": {
                return defaultOutAuthcode;
            }
            case "`channelAbility`": {
                return channelAbility;
            }
            case "`dataEncodeKey`": {
                return dataEncodeKey;
            }
            case "`transparentBasedata`": {
                return transparentBasedata;
            }
            case "`isBindToServer`": {
                return isBindToServer;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getTableName() {
        return "`Device`";
    }

    @Override
    public final Class<Device> getModelClass() {
        return Device.class;
    }

    @Override
    public final k_2 getPrimaryConditionClause(Device model) {
        k_2 clause = k_2.p();
        clause.n(cid.b(model.getCid()));
        return clause;
    }

    /**
     * Binds the eleven values at start+1 to start+11 in the INSERT column order; with start 0, cid
     * goes to position 5 and the flag to 11, stored as 1 or 0 because the column is INTEGER.
     */
    @Override
    public final void bindToInsertStatement(q1.g_2 statement, Device model, int start) {
        statement.f(start + 1, model.getDeviceName());
        statement.f(start + 2, model.getUsername());
        statement.f(start + 3, model.getPassword());
        statement.f(start + 4, model.getPasswordExpired());
        statement.f(start + 5, model.getCid());
        statement.f(start + 6, model.getAuthCode());
        statement.f(start + 7, model.getDefaultOutAuthcode());
        statement.f(start + 8, model.getChannelAbility());
        statement.f(start + 9, model.getDataEncodeKey());
        statement.f(start + 10, model.getTransparentBasedata());
        statement.d(start + 11, model.isBindToServer() ? 1L : 0L);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Device model) {
        values.put("`deviceName`", model.getDeviceName());
        values.put("`username`", model.getUsername());
        values.put("`password`", model.getPassword());
        values.put("`passwordExpired`", model.getPasswordExpired());
        values.put("`cid`", model.getCid());
        values.put("`authCode`", model.getAuthCode());
        values.put("`defaultOutAuthcode`", model.getDefaultOutAuthcode());
        values.put("`channelAbility`", model.getChannelAbility());
        values.put("`dataEncodeKey`", model.getDataEncodeKey());
        values.put("`transparentBasedata`", model.getTransparentBasedata());
        values.put("`isBindToServer`", model.isBindToServer() ? 1 : 0);
    }

    /**
     * Positions 1 to 11 fill the SET list and position 12 fills WHERE cid, so cid is bound twice
     * and the row is found by the model's current cid.
     */
    @Override
    public final void bindToUpdateStatement(q1.g_2 statement, Device model) {
        statement.f(1, model.getDeviceName());
        statement.f(2, model.getUsername());
        statement.f(3, model.getPassword());
        statement.f(4, model.getPasswordExpired());
        statement.f(5, model.getCid());
        statement.f(6, model.getAuthCode());
        statement.f(7, model.getDefaultOutAuthcode());
        statement.f(8, model.getChannelAbility());
        statement.f(9, model.getDataEncodeKey());
        statement.f(10, model.getTransparentBasedata());
        statement.d(11, model.isBindToServer() ? 1L : 0L);
        statement.f(12, model.getCid());
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Device`(`deviceName`,`username`,`password`,`passwordExpired`,`cid`,`authCode`,`defaultOutAuthcode`,`channelAbility`,`dataEncodeKey`,`transparentBasedata`,`isBindToServer`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void loadFromCursor(j_2 cursor, Device model) {
        model.setDeviceName(cursor.l("deviceName"));
        model.setUsername(cursor.l("username"));
        model.setPassword(cursor.l("password"));
        model.setPasswordExpired(cursor.l("passwordExpired"));
        model.setCid(cursor.l("cid"));
        model.setAuthCode(cursor.l("authCode"));
        model.setDefaultOutAuthcode(cursor.l("defaultOutAuthcode"));
        model.setChannelAbility(cursor.l("channelAbility"));
        model.setDataEncodeKey(cursor.l("dataEncodeKey"));
        model.setTransparentBasedata(cursor.l("transparentBasedata"));
        int index_isBindToServer = cursor.getColumnIndex("isBindToServer");
        if (index_isBindToServer != -1 && !cursor.isNull(index_isBindToServer)) {
            model.setBindToServer(cursor.d(index_isBindToServer));
        } else {
            model.setBindToServer(false);
        }
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Device`(`deviceName` TEXT, `username` TEXT, `password` TEXT, `passwordExpired` TEXT, `cid` TEXT, `authCode` TEXT, `defaultOutAuthcode` TEXT, `channelAbility` TEXT, `dataEncodeKey` TEXT, `transparentBasedata` TEXT, `isBindToServer` INTEGER, PRIMARY KEY(`cid`))";
    }

    @Override
    public final void bindToDeleteStatement(q1.g_2 statement, Device model) {
        statement.f(1, model.getCid());
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Device` SET `deviceName`=?,`username`=?,`password`=?,`passwordExpired`=?,`cid`=?,`authCode`=?,`defaultOutAuthcode`=?,`channelAbility`=?,`dataEncodeKey`=?,`transparentBasedata`=?,`isBindToServer`=? WHERE `cid`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Device` WHERE `cid`=?";
    }

    @Override
    public final boolean exists(Device model, i_2 wrapper) {
        return m_2.b().b(Device.class).q(getPrimaryConditionClause(model)).h(wrapper);
    }

    @Override
    public final Device newInstance() {
        return new Device();
    }
}
