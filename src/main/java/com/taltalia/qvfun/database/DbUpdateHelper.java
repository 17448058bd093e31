/*
 * Schema migrations for the Device table, each adding columns in onPreMigrate through addColumn.
 * Migration1 adds a text and an integer column by literal name; Migration2 adds one text column
 * named from Device_Table.
 */
package com.taltalia.qvfun.database;

import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.Device_Table;
import com.raizlabs.android.dbflow.sql.d_2;

import m1.a_2;

public class DbUpdateHelper {

    public static class Migration1 extends a_2<Device> {

        public Migration1(Class<Device> table) {
            super(table);
        }

        /**
         * Adds a text and an integer column to the Device table of an existing database.
         */
        @Override
        public void onPreMigrate() {
            addColumn(d_2.TEXT, "defaultOutAuthcode");
            addColumn(d_2.INTEGER, "isBindToServer");
        }
    }

    public static class Migration2 extends a_2<Device> {

        public Migration2(Class<Device> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // The column name comes from the channelAbility property instead of a string literal,
            // so it stays tied to that field.
            addColumn(d_2.TEXT, Device_Table.channelAbility.e());
        }
    }
}
