/*
 * Built once through the constructor. A null mode is dropped, but the int locknum is always
 * written.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class OpenLockContent {
    @Element(name = "mode", required = false)
    private String mode;

    @Element(name = "locknum", required = false)
    private int lockNum;

    public OpenLockContent(String mode, int lockNum) {
        this.mode = mode;
        this.lockNum = lockNum;
    }
}
