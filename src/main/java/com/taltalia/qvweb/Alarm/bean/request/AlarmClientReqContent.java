package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A client of an account: the logout of that client, or (with id and msgtype) a test message the
 * alarm server is asked to push to it.
 */
@Root(name = "content", strict = false)
public class AlarmClientReqContent {
    @Element(name = "account")
    private String account;
    @Element(name = "client")
    private String client;
    @Element(name = "id", required = false)
    private Integer id;
    @Element(name = "msgtype", required = false)
    private Integer msgType;

    public AlarmClientReqContent(String account, String client, Integer id, Integer msgType) {
        this.account = account;
        this.client = client;
        this.id = id;
        this.msgType = msgType;
    }
}
