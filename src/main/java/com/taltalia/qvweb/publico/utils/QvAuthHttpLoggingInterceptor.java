package com.taltalia.qvweb.publico.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The HTTP log of the device clients that answer digest challenges (OkHttpUtil
 * getDeviceCgiAuthInstance): OkHttp's logging interceptor under its own Level and Logger types,
 * with AuthHttpLogUtil as the default logger.
 */
public final class QvAuthHttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    public interface Logger {
        Logger DEFAULT = AuthHttpLogUtil::log;

        void log(String message);
    }

    private final HttpLoggingInterceptor delegate;

    public QvAuthHttpLoggingInterceptor(Logger logger) {
        delegate = new HttpLoggingInterceptor(logger::log);
    }

    public QvAuthHttpLoggingInterceptor setLevel(Level level) {
        delegate.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
