package com.taltalia.publico.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.utils.Base64;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
// Conscrypt reads android.os.Build from the plain class path, which an earlier plain test may
// have left unusable in the shared test JVM.
public class QvDeviceTest {

    @Test
    public void onlyCodeZeroIsSuccess() {
        assertTrue(new QvResult<>("device").retSuccess());
        assertFalse(new QvResult<String>(-10004).retSuccess());
        assertTrue(new QvResult<>(0, "device").retSuccess());
    }

    @Test
    public void requestsGoToTheResolvedAddressOfTheRealDevice() {
        QvDevice device = new QvDevice("adminapp2", "pwd", "cam.example", 34567);
        assertEquals("cam.example", device.getUseIp());
        device.setParsedIp("127.0.0.1");
        assertEquals("127.0.0.1", device.getUseIp());

        device.setUmid("ABC123\uffe5house7");
        assertEquals("ABC123", device.getRealCid());
        device.setDeviceCloudTypeInfo(1);
        assertTrue(device.isHsDevice());
        device.setDeviceCloudTypeInfo(0);
        assertTrue(device.isQvDevice());
    }

    @Test
    public void abilityFollowsTheAbilityData() {
        QvDevice device = new QvDevice();
        device.setUmid("ABC123");
        assertFalse(device.getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_PTZ));
        byte[] data = new byte[19];
        data[2] = 1 << QvDeviceAbility.TYPE_PTZ;
        device.setTransparentBasedata(Base64.encode(data));
        assertTrue(device.getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_PTZ));

        QvDevice copy = device.getNewInstance();
        assertNotSame(device, copy);
        assertEquals(-1, copy.getCgiScheme());
        assertTrue(copy.getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_PTZ));
    }

    @Test
    public void recordUrlTakesTheNewConnection() {
        QvMediaFile file = new QvMediaFile();
        file.setUrl("quii://admin:old@10.0.0.9:34567/mode=file&name=a.h264");
        file.resetConnectInfo("adminapp2", "", "127.0.0.1", 4000);
        assertEquals("quii://adminapp2@127.0.0.1:4000/mode=file&name=a.h264", file.getUrl());
    }

    @Test
    public void stoppingTheHandleDisposesItsWork() {
        QvObservable observable = new QvObservable();
        Disposable work = Disposables.empty();
        observable.setDisposable(work);
        CompositeDisposable composite = new CompositeDisposable();
        observable.attachCompositeDisposable(composite);
        composite.clear();
        assertTrue(observable.isStop());
        assertTrue(work.isDisposed());

        Disposable late = Disposables.empty();
        observable.setDisposable(late);
        assertTrue(late.isDisposed());
    }

    @Test
    public void switchingOneAlarmOnWhenAllAreOffLeavesTheOthersOff() {
        boolean expand = SDKConfig.SUPPORT_EXPAND_ALARM;
        SDKConfig.SUPPORT_EXPAND_ALARM = true;
        try {
            QvAlarmStatus status = new QvAlarmStatus(QvAlarmStatus.ENABLE_NONE_ALARM, false);
            status.setStatus(QvAlarmStatus.TYPE_MOTION_DECTION, true);
            assertTrue(status.getStatus(QvAlarmStatus.TYPE_MOTION_DECTION));
            assertFalse(status.getStatus(QvAlarmStatus.TYPE_VIDEO_OCCLUSION));
            assertFalse(status.getStatus(QvAlarmStatus.TYPE_BYCY_AREAOUT));
        } finally {
            SDKConfig.SUPPORT_EXPAND_ALARM = expand;
        }
    }
}
