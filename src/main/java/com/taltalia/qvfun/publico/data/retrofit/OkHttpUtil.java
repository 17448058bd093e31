/*
 * Supplies one shared OkHttpClient, created on first use with 20-second connect and write timeouts
 * and a 15-second read timeout. Its logging interceptor runs at BODY level, which logs headers and
 * bodies, and passes each line to LogUtil.e under the tag URL.
 */
package com.taltalia.qvfun.publico.data.retrofit;

import com.taltalia.qvlib.util.LogUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpUtil {


    private static volatile OkHttpClient mOkHttpClient;


    /**
     * A new logging interceptor is built on every call, but only the one from the call that
     * creates the client is attached. The volatile field and the second null check inside the lock
     * stop concurrent first calls from building two clients.
     */
    public static OkHttpClient getInstance() {

        HttpLoggingInterceptor.Logger logger = new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.e("URL", "okhttp " + message);
            }
        };
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(logger).setLevel(HttpLoggingInterceptor.Level.BODY);


        if (mOkHttpClient == null) {
            synchronized (OkHttpUtil.class) {
                if (mOkHttpClient == null) {
                    mOkHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(20, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .addInterceptor(loggingInterceptor)
                            .build();
                }
            }
        }
        return mOkHttpClient;
    }
}
