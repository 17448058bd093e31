package com.taltalia.qvweb.device.entity

/**
 * 报警音信息模型
 *
 * @param id 报警声id
 * @param filemax 用户上传最大数量
 * @param uploadmax 上传最大长度
 * @param freespace 剩余空间
 * @param alarmlink 报警联动类型
 * @param namemax 最大名称长度
 * @param filenum 用户上传数量
 * @param fileList  报警声列表
 *
 * @property name 报警声名称
 * @property readonly 是否只读
 * @property size 报警声大小
 */
class QvDeviceAlarmVoiceInfo {
    var id: String = ""
    var filemax: Int = 0
    var uploadmax: Long = 0
    var freespace: Long = 0
    var alarmlink: String = ""
    var namemax: Int = 0
    var filenum: Int = 0
    /**
     * A null fileList stays separate from an empty list.
     */
    var fileList: List<File>? = null

    class File {
        var name: String = ""
        var readonly: Boolean = false
        var size: Int = 0
        /**
         * The constructor does not set isOpen, select or state, so these start false, false and
         * DEFAULT.
         */
        var isOpen = false
        var select = false
        var state : STATE = STATE.DEFAULT

        constructor()

        constructor(name: String, readonly: Boolean, size: Int) {
            this.name = name
            this.readonly = readonly
            this.size = size
        }
    }

    /**
     * New File entries start at DEFAULT; nothing here moves them to another state.
     */
    enum class STATE {
        DEFAULT,
        DOWNLOAD,
        PLAY,
        PAUSE
    }
}
