package com.taltalia.core;

import static com.taltalia.core.CloudTestEnv.await;
import static com.taltalia.core.CloudTestEnv.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The alarm server: its login at user login, the alarm list and the retry after a 404.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QvAlarmCoreTest {
    private final CloudTestEnv env = new CloudTestEnv();

    @Before
    public void setUp() throws Exception {
        env.start();
        env.cloud.addAccount("carol", "pw-carol");
        env.cloud.addDevice("CAM-AL", "777777");
        env.cloud.bindDevice("CAM-AL", "carol");
        // login returns the callback's QvUser on success or an Integer error code, so a refused
        // login fails this instanceof check and the whole setup.
        assertTrue(login("carol", "pw-carol") instanceof QvUser);
        // the user login logs in to the alarm server as well
        await(() -> env.cloud.getAlarmLoginCount() > 0);
    }

    @After
    public void tearDown() throws Exception {
        env.stop();
    }

    @Test
    public void alarmListQueryMarkReadAndDelete() throws Exception {
        env.cloud.raiseAlarm("CAM-AL", 1, 3, "2026-01-01 10:00:00");
        env.cloud.raiseAlarm("CAM-AL", 2, 5, "2026-01-01 10:05:00");
        env.cloud.raiseAlarm("CAM-AL", 1, 3, "2026-01-01 10:10:00");

        QvAlarmMsg msg = query();
        assertEquals(3, msg.getList().size());
        assertEquals(3, msg.getUnreadCnt());
        // The list comes newest first. Index 0 is the third alarm raised and index 1 is the
        // second, which is why the middle item carries channel 2 and event 5.
        QvAlarmMsgItem newest = msg.getList().get(0);
        QvAlarmMsgItem middle = msg.getList().get(1);
        assertEquals("2026-01-01 10:10:00", newest.getTime());
        assertEquals(2, middle.getChNum());
        assertEquals(5, middle.getEvent());

        // Both updates emit an Integer through an Observable. blockingFirst waits on the test
        // thread for the first one, and the test expects 0.
        assertEquals(0, (int) QvAlarmCore.getInstance()
                .updateAlarmListReaded(Collections.singletonList(newest.getId())).blockingFirst());
        msg = query();
        // Marking one of three read lowers the unread count from 3 to 2, and that item, still
        // first in the list, now shows msg state 1.
        assertEquals(2, msg.getUnreadCnt());
        assertEquals(1, msg.getList().get(0).getMsgState());

        assertEquals(0, (int) QvAlarmCore.getInstance()
                .deleteAlarmList(Collections.singletonList(middle.getId())).blockingFirst());
        msg = query();
        assertEquals(2, msg.getList().size());
        assertEquals(newest.getId(), msg.getList().get(0).getId());
        // The deleted middle item was unread. Two items remain, the read one is still first, and
        // only the oldest is unread, so the count is 1.
        assertEquals(1, msg.getUnreadCnt());
    }

    @Test
    public void aLostAlarmSessionAnswered404IsLoggedInAgainAndRetried() throws Exception {
        env.cloud.raiseAlarm("CAM-AL", 1, 3, "2026-01-02 08:00:00");
        assertEquals(1, query().getList().size());
        // Read before the sessions are dropped, so the comparison below shows that the query
        // itself triggered a new alarm login.
        int logins = env.cloud.getAlarmLoginCount();

        env.cloud.dropAlarmSessions();
        QvAlarmMsg msg = query();

        assertEquals(1, msg.getList().size());
        assertTrue(env.cloud.getAlarmLoginCount() > logins);
    }

    private static QvAlarmMsg query() {
        // Queries the alarms of the test device and blocks until the first QvAlarmMsg is emitted.
        return QvAlarmCore.getInstance().queryAlarmInfo("", 20, 0, "CAM-AL", null, "", "").blockingFirst();
    }
}
