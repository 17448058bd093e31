/*
 * Wraps the callback-based user and device checks inherited from QvBaseSDK as suspend functions,
 * so coroutine code can await them. Each wrapper suspends, passes the base method two listeners,
 * and resumes with a QvResult built from whichever listener fires: either an integer result code
 * or the checked objects.
 */
package com.taltalia.openapi.base

import com.taltalia.oauth2.common.resumeWithEx
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvDevice
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.publico.entity.QvUser
import kotlin.coroutines.suspendCoroutine

open class QvKtBaseSDK : QvBaseSDK() {

    /**
     * Suspends until the base checkUser reports back; the QvResult carries either the integer code
     * from onResult or the QvUser from onCheck.
     */
    protected suspend fun checkUser(): QvResult<QvUser> {
        return suspendCoroutine { c ->
            checkUser(
                object : SimpleLoadListener {
                    override fun onResult(result: Int) {
                        c.resumeWithEx(QvResult(result))
                    }
                },
                object : CheckUserCallBack {
                    override fun onCheck(user: QvUser) {
                        c.resumeWithEx(QvResult(user))
                    }
                }
            )
        }
    }

    /**
     * The Pair holds the user first and the device second, even though onCheck receives the device
     * first, so callers destructure it as (user, device).
     */
    protected suspend fun checkUserAndDevice(deviceId: String): QvResult<Pair<QvUser,QvDevice>> {
        return suspendCoroutine { c ->
            checkUserAndDevice(
                deviceId, object : SimpleLoadListener {
                    override fun onResult(result: Int) {
                        c.resumeWithEx(QvResult(result))
                    }
                }, object : CheckUserDeviceCallBack {
                    override fun onCheck(device: QvDevice,user: QvUser) {
                        c.resumeWithEx(QvResult(Pair(user,device)))
                    }
                }
            )
        }
    }
}
