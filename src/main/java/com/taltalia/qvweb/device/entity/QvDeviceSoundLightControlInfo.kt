/*
 * Mutable holder for per-channel one-key sound and light control state, where each channel pairs
 * an id with an optional CtrlState and CtrlPreview pair.
 */
package com.taltalia.qvweb.device.entity

class QvDeviceSoundLightControlInfo {
    var channelList: List<ChannelInfo>? = null

    class ChannelInfo {
        var id = ""
        var SoundAndLightOneKeyCtrl: SoundAndLightOneKeyCtrlInfo? = null

        constructor()
        constructor(id: String, info: SoundAndLightOneKeyCtrlInfo?) {
            this.id = id
            SoundAndLightOneKeyCtrl = info
        }
    }

    class SoundAndLightOneKeyCtrlInfo(
        var CtrlState: Int,
        var CtrlPreview: Int,
    )
}
