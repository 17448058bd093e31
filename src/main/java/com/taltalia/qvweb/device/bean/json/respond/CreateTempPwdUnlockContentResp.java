/*
 * Holds the single string pwdid from a CreateTempPwdUnlock reply, with a plain getter and setter.
 */
package com.taltalia.qvweb.device.bean.json.respond;

/**
 * CreateTempPwdUnlock响应数据模型
 */
public class CreateTempPwdUnlockContentResp {

    private String pwdid;

    public String getPwdid() {
        return pwdid;
    }

    public void setPwdid(String pwdid) {
        this.pwdid = pwdid;
    }
}
