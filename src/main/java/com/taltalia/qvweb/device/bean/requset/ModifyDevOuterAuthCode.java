package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Changes the device's verification code: the new code twice and the current one. The local flag
 * is left out when not given.
 */
@Root(name = "content")
public class ModifyDevOuterAuthCode {
    @Element(name = "newauthcode", required = false)
    private String newAuthCode;

    @Element(name = "newauthcode2", required = false)
    private String newAuthCode2;

    @Element(name = "sourceauthcode", required = false)
    private String sourceAuthCode;

    @Element(name = "local", required = false)
    private Boolean isLocal;

    public ModifyDevOuterAuthCode(String newAuthCode, String newAuthCode2, String sourceAuthCode) {
        this.newAuthCode = newAuthCode;
        this.newAuthCode2 = newAuthCode2;
        this.sourceAuthCode = sourceAuthCode;
    }

    public ModifyDevOuterAuthCode(String newAuthCode, String newAuthCode2, String sourceAuthCode, boolean isLocal) {
        this(newAuthCode, newAuthCode2, sourceAuthCode);
        this.isLocal = isLocal;
    }
}
