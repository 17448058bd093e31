/*
 * Holds the unlock content of channelnum, locknum and password, filled through setters.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class DeviceUnlockContent {
    /**
     * Both numbers are ints, so they are always written, as 0 when their setters are never called;
     * only a null password is left out.
     */
    @Element(name = "channelnum", required = false)
    private int channelNum;

    @Element(name = "locknum", required = false)
    private int lockNum;

    @Element(name = "password", required = false)
    private String password;

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setLockNum(int lockNum) {
        this.lockNum = lockNum;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
