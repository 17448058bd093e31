package app.util

import core.SuppressHelper
import java.io.Closeable

object Closeables {
    /**
     * Closes [closeable]. If [throwable] is already pending, a failure while closing
     * is attached to it instead of being thrown.
     */
    @JvmStatic
    public fun closeAndSuppress(
        closeable: Closeable?,
        throwable: Throwable?
    ): Unit {
        // A null closeable is a no-op.
        if (closeable != null) {
            // With nothing pending, a close failure propagates to the caller.
            if (throwable == null) closeable.close()
            else {
                try {
                    closeable.close()
                }catch (closeThrow: Throwable) {
                    // Nothing is thrown here; the close failure travels only on the pending
                    // throwable.
                    SuppressHelper.add(throwable, closeThrow)
                }
            }
        }
    }
}
