/*
 * Request body listing subscription fields to drop, with appId and clientId taken from SDKVariates
 * when not passed.
 */
package com.taltalia.shadow.http.entity

import com.taltalia.publico.common.SDKVariates

/**
 * Kotlin evaluates the default expressions at each construction, not once.
 */
data class QvDeviceShadowUnsubscribeRequest(var appId: String = SDKVariates.APP_ID.toString(),
                                            var clientId: String = SDKVariates.ALARM_CLIENT_ID,
                                            var subData: List<QvDeviceUnsubscribeFieldInfo>
)
{
    companion object {
        const val DO_TYPE_ACCOUNT_LOGOUT = 1 //退出登录
        const val DO_TYPE_UNBIND_DEVICE = 2 //解除绑定
    }
}
