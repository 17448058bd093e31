/*
 * Carries the old and new unlock password as the request content; either may be null, and a null
 * one is left out of the written XML.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class SetUnlockPasswordContent {
    @Element(name = "oldpassword", required = false)
    private String oldPassword;

    @Element(name = "newpassword", required = false)
    private String newPassword;

    public SetUnlockPasswordContent(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
