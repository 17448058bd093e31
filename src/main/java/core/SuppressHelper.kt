package core

object SuppressHelper {
    /** Attaches [suppressed] to [pending], so that it travels with the pending throwable. */
    @JvmStatic
    fun add(pending: Throwable, suppressed: Throwable) {
        if (pending !== suppressed) pending.addSuppressed(suppressed)
    }
}
