/*
 * Constants for the device shadow client: a compile-time debug flag set to false, HTTP paths for
 * querying one or many device statuses and for subscribing and unsubscribing, MQTT topic prefixes
 * for subscribing and publishing, and the command names for info updates, status updates and app
 * heartbeats.
 */
package com.taltalia.shadow

object QvShadowConfig {
    //Debug mode
    const val DEBUG_MODE = false

    //http models 消息事务
    const val HTTP_PATH_GET_SHADOW_STATUS=  "/openapi-tdk/device/status"
    const val HTTP_PATH_GET_SHADOW_STATUS_MULTI=  "/openapi-tdk/device/status/multi"
    const val HTTP_PATH_SUBSCRIBE = "/openapi-tdk/device/status/sub"
    const val HTTP_PATH_UNSUBSCRIBE = "/openapi-tdk/device/status/unsub"


    //mqtt models 消息事务
    //用户和设备的话题订阅
    const val MQTT_SUBSCRIBE_PATH_SYSTEM = "tdk/client_api/sys/get/"
    const val MQTT_SUBSCRIBE_PATH_CUSTOM = "tdk/client_api/users/get/"

    const val COMMAND_MQTT_DEVICE_INFO_UPDATE = "device_info_update"
    const val COMMAND_MQTT_DEVICE_STATUS_UPDATE = "device_status_update"

    //消息发布主题
    const val MQTT_PUBLISH_PATH_BEAT = "tdk/client_api/sys/update/"
    const val COMMAND_MQTT_APP_BEAT= "app_beat"

}
