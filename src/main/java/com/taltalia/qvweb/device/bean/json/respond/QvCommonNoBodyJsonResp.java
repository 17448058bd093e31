package com.taltalia.qvweb.device.bean.json.respond;

/**
 * Reply with the error code at the top level and no body, as "s.alm.disarm" answers.
 */
public class QvCommonNoBodyJsonResp {

    public int error;
}
