/*
 * Drives an alarm push from the event bus to the screen it opens. An AlarmMessageInfo posted on
 * the default EventBus is expected to raise a notification whose id is the message's first
 * argument, 7. Sending that notification's content intent must start LoadingActivity. Built here
 * with the same intent, LoadingActivity moves on to MainTabActivity, which carries the device id,
 * alarm id and event as extras and shows the messages fragment.
 */
package com.taltalia.qvfun.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.taltalia.qvfun.AppHarness;
import com.taltalia.qvfun.main.view.MainMessageListFragment;
import com.taltalia.qvfun.main.view.MainTabActivity;
import com.taltalia.qvfun.publico.LoadingActivity;
import com.taltalia.qvfun.push.entity.AlarmMessageInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * An alarm push reaching the app shows a notification; tapping it starts the app at the
 * splash with the alarm, which lands on the messages tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHarness.PhoneApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlarmPushTest {

    @Test
    public void anAlarmPushOpensTheMessagesTab() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            EventBus.getDefault().post(new AlarmMessageInfo(7, "QVDOOR0001", 1, 2, "2026-12-17 07:00:00"));
            // Drains the main looper so whatever the post queued there has run before the
            // notification is looked up.
            shadowOf(Looper.getMainLooper()).idle();

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = shadowOf(manager).getNotification(7);
            notification.contentIntent.send();
            // Under Robolectric, sending the pending intent only records the start on the
            // application; no activity is launched from it.
            Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LoadingActivity.class.getName(), tapped.getComponent().getClassName());

            // The recorded intent is replayed by hand so the splash receives the push's extras.
            LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, tapped).setup().get();
            MainTabActivity main = AppHarness.next(loading, MainTabActivity.class, 15000);
            assertEquals("QVDOOR0001", main.getIntent().getStringExtra("devid"));
            // The -1 defaults make a missing extra fail the check instead of passing it.
            assertEquals(7, main.getIntent().getIntExtra("id", -1));
            assertEquals(2, main.getIntent().getIntExtra("event", -1));
            assertTrue(main.getSupportFragmentManager().findFragmentByTag(
                    MainMessageListFragment.class.getName()).isVisible());
            AppHarness.screenshot(main, "push-messages");
        } finally {
            app.stop();
        }
    }
}
