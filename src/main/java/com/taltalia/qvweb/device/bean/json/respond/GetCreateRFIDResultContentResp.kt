/*
 * Reports the status of a card-creation query as one integer code.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class GetCreateRFIDResultContentResp(val status: Int) {
    /**
     * Codes run from 1 to 4, and only 1 means the result is still awaited.
     */
    companion object {
        const val CREATE_RFID_RESULT_WAIT = 1 //等待查询结果
        const val CREATE_RFID_RESULT_SUCCESS = 2 //  获取成功
        const val CREATE_RFID_RESULT_DUPLICATE = 3 //  插卡失败,卡重复。
        const val CREATE_RFID_RESULT_TIMEOUT = 4 // 获取信息超时，请重新插卡或者贴卡再获取
    }
}
