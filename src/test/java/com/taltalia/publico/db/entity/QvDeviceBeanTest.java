package com.taltalia.publico.db.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.taltalia.publico.entity.QvDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The SDK's stored devices, used the way QvOpenSDK adds, renames, lists and deletes them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QvDeviceBeanTest {

    @Test
    public void ipDeviceKeepsItsRowWhenItsUidChanges() {
        FlowManager.o(RuntimeEnvironment.getApplication());
        QvDevice ip = new QvDevice();
        ip.setUmid("192.168.1.5_17");
        ip.setCloudType(2);
        ip.setHttpPort(80);
        ip.setIpAddUid("false");
        QvDeviceBean bean = new QvDeviceBean(ip);
        bean.setAddType(5);
        bean.save();
        QvDevice hs = new QvDevice();
        hs.setUmid("HS1");
        hs.setCloudType(2);
        new QvDeviceBean(hs).save();

        // updateIpDeviceUid: the stored row follows the new address
        QvDeviceBean stored = QvDeviceBean_Table.query("192.168.1.5_17", 5);
        stored.setUid("10.0.0.9");
        stored.update();
        assertNull(QvDeviceBean_Table.query("192.168.1.5_17", 5));
        assertEquals(1, QvDeviceBean_Table.queryList(5).size());
        QvDevice loaded = QvDeviceBean_Table.queryList(5).get(0).toQvDevice();
        assertEquals("10.0.0.9", loaded.getIp());
        assertEquals(80, loaded.getHttpPort());
        assertTrue(loaded.isLocalMode());
        assertEquals("false", QvDeviceBean_Table.getUid("10.0.0.9"));

        // updateHsDevice finds a device added without login under add type 1
        assertEquals("HS1", QvDeviceBean_Table.query("HS1", 1).getUid());
        assertEquals(1, QvDeviceBean_Table.queryList(1, 2, 3).size());

        QvDeviceBean_Table.delete(hs);
        assertTrue(QvDeviceBean_Table.queryList(1, 2, 3).isEmpty());
    }
}
