package com.taltalia.qvweb.publico.entity;

/**
 * The header of a cloud reply: result 0 is success; extcode and extmsg are the server's optional
 * detail of a failure.
 */
public class QvRespHeader {
    private final int result;
    private final String extcode;
    private final String extmsg;

    public QvRespHeader(int result, String extcode, String extmsg) {
        this.result = result;
        this.extcode = extcode;
        this.extmsg = extmsg;
    }

    public int getResult() {
        return result;
    }

    public String getExtcode() {
        return extcode;
    }

    public String getExtmsg() {
        return extmsg;
    }
}
