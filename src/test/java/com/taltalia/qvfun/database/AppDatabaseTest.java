/*
 * Exercises the Device table through the calls the app's own models make. It runs on a plain
 * Application, so none of the app's start-up runs, and each test calls FlowManager.o itself. The
 * first test saves, reads back, updates, renames and deletes rows and checks the row count after
 * each step. The second writes an old version-2 file by hand and checks that its row survives and
 * the added columns keep their values.
 */
package com.taltalia.qvfun.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.Device_Table;

import java.util.List;

import k1.m_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's Device table in AppDatabase, used the way the app's screens and models use it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppDatabaseTest {

    /**
     * Fills the fields the first test compares, but not bindToServer or ip, which it checks for
     * their unset values.
     */
    private static Device device(String cid, String name) {
        Device device = new Device();
        device.setCid(cid);
        device.setDeviceName(name);
        device.setPassword("pw");
        device.setDefaultOutAuthcode("012345");
        return device;
    }

    /**
     * Returns a List<Device> for a cid; the tests take get(0) for a stored cid and expect an empty
     * list after that row is deleted.
     */
    private static List<Device> byCid(String cid) {
        return m_2.a().b(Device.class).q(Device_Table.cid.b(cid)).n();
    }

    @Test
    public void deviceIsSavedQueriedUpdatedAndDeleted() {
        // Called before any table access, since the plain Application used here runs none of the
        // app's start-up.
        FlowManager.o(RuntimeEnvironment.getApplication());
        Device device = device("CID1", "door");
        device.setBindToServer(false);
        assertTrue(device.save());
        device("CID2", "yard").insert();

        // the device list (MainDeviceListModel) and the look-up by cid (ScannerActivity)
        assertEquals(2, m_2.a().b(Device.class).n().size());
        Device stored = byCid("CID1").get(0);
        assertEquals("door", stored.getDeviceName());
        assertEquals("012345", stored.getDefaultOutAuthcode());
        assertFalse(stored.isBindToServer());
        // The helper never sets the ip, so it reads back null.
        assertNull(stored.getIp());

        // a second save of the same cid updates its row (DeviceList.saveDeviceInfo)
        device.setPassword("new");
        assertTrue(device.save());
        assertEquals("new", byCid("CID1").get(0).getPassword());
        // The count stays 2 after the second save, so no row was added.
        assertEquals(2, m_2.a().b(Device.class).n().size());

        // the rename (DeviceNameModifyModel) touches only the row of its cid
        m_2.c(Device.class).b(Device_Table.deviceName.b("porch")).q(Device_Table.cid.b("CID1")).f();
        assertEquals("porch", byCid("CID1").get(0).getDeviceName());
        assertEquals("yard", byCid("CID2").get(0).getDeviceName());

        // stored is the copy read back, not the saved object; deleting it still removes the CID1
        // row and leaves only CID2.
        assertTrue(stored.delete());
        assertTrue(byCid("CID1").isEmpty());
        assertEquals(1, m_2.a().b(Device.class).n().size());
    }

    @Test
    public void migrationsBringAnOldDeviceTableUpToDate() {
        Context context = RuntimeEnvironment.getApplication();
        // The file uses the database's own name plus .db, so the app opens this file instead of a
        // new one.
        SQLiteDatabase old = context.openOrCreateDatabase(AppDatabase.NAME + ".db", Context.MODE_PRIVATE, null);
        // The old table has eight columns, with cid as primary key, and none of bindToServer,
        // defaultOutAuthcode or channelAbility.
        old.execSQL("CREATE TABLE `Device`(`deviceName` TEXT, `username` TEXT, `password` TEXT, `passwordExpired` TEXT, `cid` TEXT, `authCode` TEXT, `dataEncodeKey` TEXT, `transparentBasedata` TEXT, PRIMARY KEY(`cid`))");
        old.execSQL("INSERT INTO `Device`(`deviceName`, `cid`) VALUES (?, ?)", new Object[]{"old", "CID0"});
        // The version is set and the file closed before FlowManager.o, so the app finds this old
        // schema when it opens the database.
        old.setVersion(2);
        old.close();

        FlowManager.o(context);
        Device kept = byCid("CID0").get(0);
        assertEquals("old", kept.getDeviceName());
        // A row written before bindToServer existed reads back false.
        assertFalse(kept.isBindToServer());

        // the added columns hold what the app stores: an auth code keeps its leading zero
        kept.setDefaultOutAuthcode("012345");
        kept.setChannelAbility("AQ==");
        kept.setBindToServer(true);
        // The row is saved again through the new columns, then read back fresh, so the checks
        // below read stored values rather than the object's fields.
        assertTrue(kept.save());
        Device reread = byCid("CID0").get(0);
        assertEquals("012345", reread.getDefaultOutAuthcode());
        // The string is stored and returned unchanged.
        assertEquals("AQ==", reread.getChannelAbility());
        assertTrue(reread.isBindToServer());
    }
}
