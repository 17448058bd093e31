/*
 * Creates one thread pool on first use and shares it through getInstance; referThread queues a job
 * on it.
 */
package com.taltalia.publico.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One shared pool for the SDK's short background jobs (port and domain look-ups).
 */
public class ThreadPoolExecutorUtil {
    private final ThreadPoolExecutor executor;

    private ThreadPoolExecutorUtil() {
        // The pool has at least 2 threads, or one per processor if there are more. Core and
        // maximum sizes are equal, so it never grows past this, and extra jobs wait in the
        // unbounded queue.
        int threads = Math.max(2, Runtime.getRuntime().availableProcessors());
        executor = new ThreadPoolExecutor(threads, threads, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Core threads also end after 60 s idle, so a quiet pool keeps no threads alive.
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * The holder class is loaded on the first getInstance call, which builds the pool exactly once
     * without explicit locking.
     */
    private static class SingletonHolder {
        private static final ThreadPoolExecutorUtil instance = new ThreadPoolExecutorUtil();
    }

    public static ThreadPoolExecutorUtil getInstance() {
        return SingletonHolder.instance;
    }

    public void referThread(Runnable runnable) {
        executor.execute(runnable);
    }
}
