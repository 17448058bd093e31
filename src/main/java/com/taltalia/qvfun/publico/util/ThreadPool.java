/*
 * Holds one executor for the whole process, created the first time getInstance runs.
 */
package com.taltalia.qvfun.publico.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One cached pool the app's background loops share.
 */
public class ThreadPool {
    /**
     * A cached pool starts a new thread whenever none is idle, with no upper bound, and ends
     * threads left idle for a while.
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool();

    private static class SingletonHolder {
        private static final ThreadPool INSTANCE = new ThreadPool();
    }

    public static ThreadPool getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }
}
