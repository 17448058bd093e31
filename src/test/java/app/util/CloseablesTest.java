/*
 * Pins down Closeables.closeAndSuppress. With no pending throwable, a close failure is thrown
 * unchanged. With a pending one, the failure is added to that throwable's suppressed list instead
 * of being thrown. A null closeable does nothing, and a normal close adds nothing.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.Closeable;
import java.io.IOException;

import org.junit.Test;

public class CloseablesTest {

    /**
     * Rethrows the very instance it was given, so the tests can compare by identity with
     * assertSame.
     */
    private static Closeable failing(IOException e) {
        return () -> {
            throw e;
        };
    }

    @Test
    public void closeFailureWithNothingPendingIsThrown() {
        IOException closeFailure = new IOException("close");
        try {
            Closeables.closeAndSuppress(failing(closeFailure), null);
            // Reached only if closeAndSuppress returned normally, which here would mean the close
            // failure was dropped.
            fail("the close failure must propagate");
        } catch (Exception e) {
            assertSame(closeFailure, e);
        }
    }

    @Test
    public void closeFailureTravelsOnThePendingThrowable() throws IOException {
        IOException closeFailure = new IOException("close");
        RuntimeException pending = new RuntimeException("pending");
        Closeables.closeAndSuppress(failing(closeFailure), pending);
        assertArrayEquals(new Throwable[]{closeFailure}, pending.getSuppressed());
    }

    @Test
    public void nullCloseableIsANoOpAndAGoodOneIsClosed() throws IOException {
        Closeables.closeAndSuppress(null, null);
        boolean[] closed = {false};
        RuntimeException pending = new RuntimeException("pending");
        Closeables.closeAndSuppress(() -> closed[0] = true, pending);
        assertTrue(closed[0]);
        assertEquals(0, pending.getSuppressed().length);
    }
}
