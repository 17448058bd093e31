package com.taltalia.qvweb.device.entity

/**
 * 报警音信息模型
 *
 * @param id 报警声ID
 * @param name 报警声名称
 * @param readOnly 是否只读
 */
class QvAlarmVoiceInfo {
    var id : Int = 0
    var name : String = ""
    /**
     * readOnly is nullable, so an unknown value stays separate from false.
     */
    var readOnly: Boolean? = null
    var ctrl: Int = 0
    var whistle: String? = null
}
