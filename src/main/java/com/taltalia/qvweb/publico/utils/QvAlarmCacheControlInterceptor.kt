/*
 * OkHttp interceptor that clears the alarm cookies before a request once the last successful
 * response is older than the server max-age minus ten seconds. After a successful response it
 * saves the request time and any positive Cache-Control max-age, mirrored into QvAlarmCore. The
 * lock guards both fields across concurrent calls.
 */
package com.taltalia.qvweb.publico.utils

import com.taltalia.core.QvAlarmCore
import com.taltalia.publico.utils.LogUtil
import com.taltalia.qvweb.persistentcookiejar.CookieHelper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Clears the alarm cookies once the max-age reported by the server is about to expire,
 * and records the max-age of each successful response.
 */
class QvAlarmCacheControlInterceptor : Interceptor {

    private var lastRequestTimeStamp: Long = 0L
    private var maxAge: Int = 0

    override fun intercept(chain: Interceptor.Chain): Response {
        val currentTimeStamp = System.currentTimeMillis()
        val request = chain.request()
        synchronized(this) {
            // With maxAge 60, cookies clear after more than 50000 ms. While maxAge is still 0, the
            // threshold is -10000 ms, so every request clears.
            if (currentTimeStamp - lastRequestTimeStamp > (maxAge - 10) * 1000) {
                LogUtil.i("clear cookie max-age:$maxAge , lastTime:$lastRequestTimeStamp ,currentTime:$currentTimeStamp")
                CookieHelper.getInstance().clearAlarmCookie()
            }
        }
        val proceed = chain.proceed(request)
        if (proceed.isSuccessful) {
            synchronized(this) {
                // Moves forward only, so an older request finishing late cannot rewind the
                // timestamp.
                if (currentTimeStamp > lastRequestTimeStamp) {
                    lastRequestTimeStamp = currentTimeStamp
                    QvAlarmCore.savedTime = lastRequestTimeStamp
                }
                val cacheControlMaxAge = proceed.cacheControl().maxAgeSeconds()
                // OkHttp reports -1 when max-age is absent, which keeps the previous value.
                if (cacheControlMaxAge > 0) {
                    maxAge = cacheControlMaxAge
                    QvAlarmCore.maxAge = maxAge
                }
            }
        }
        return proceed
    }
}
