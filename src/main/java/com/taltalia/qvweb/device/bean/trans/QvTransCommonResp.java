package com.taltalia.qvweb.device.bean.trans;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON reply of a file upload to /tdkfile: only its error code (0 = success).
 */
public class QvTransCommonResp {
    @SerializedName("error")
    private int error;

    public int getError() {
        return error;
    }
}
