package com.taltalia.qvweb.device.bean.json.respond;

/**
 * Reply of "g.alm.disarm.number", unwrapped like GetAlarmDisarmContent: the error code and the
 * number of channels that can be armed.
 */
public class GetAlarmDisarmChannelContent {

    public int error;
    public int number;
}
