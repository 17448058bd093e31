/*
 * Wraps the password to check as the only element of content; a null password leaves content
 * empty.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class CheckUnlockPasswordContent {
    @Element(name = "password", required = false)
    private String password;

    public CheckUnlockPasswordContent(String password) {
        this.password = password;
    }
}
