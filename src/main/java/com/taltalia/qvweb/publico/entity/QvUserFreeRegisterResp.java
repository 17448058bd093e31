package com.taltalia.qvweb.publico.entity;

/**
 * A device bound while registering a new account for the user: the bind reply plus the name of the
 * account made.
 */
public class QvUserFreeRegisterResp extends QvDevBindResp {
    private final String accountName;

    public QvUserFreeRegisterResp(String accountName, String dynamicPassword, String passwordExpired,
                                  String dataEncodeKey, String transparentBasedata, int isDefaultOutAuthcode,
                                  String defaultOutAuthCode) {
        super(dynamicPassword, passwordExpired, dataEncodeKey, transparentBasedata, isDefaultOutAuthcode,
                defaultOutAuthCode);
        this.accountName = accountName;
    }

    public String getAccountName() {
        return accountName;
    }
}
