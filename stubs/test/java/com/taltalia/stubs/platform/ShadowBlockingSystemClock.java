package com.taltalia.stubs.platform;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Stands in for the phone's SystemClock.sleep, which blocks the calling thread. Robolectric's
 * clock only moves its fake time on, so the SDK's waits on worker threads (for the down channel,
 * a login, a device) would end at once; here a worker thread also really waits. The main thread
 * keeps Robolectric's fake time, which the tests drive.
 */
@Implements(SystemClock.class)
public class ShadowBlockingSystemClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long ms) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            boolean interrupted = false;
            long end = System.nanoTime() + ms * 1_000_000L;
            for (long left = ms; left > 0; left = (end - System.nanoTime()) / 1_000_000L) {
                try {
                    Thread.sleep(left);
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowPausedSystemClock.sleep(ms);
    }
}
