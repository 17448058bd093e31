package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Header of a user-auth request. flag names the service ("tdkcloud"); seq is the request id the
 * reply on the down channel carries back; session is the id the login reply gave, empty before
 * login; client identifies this app installation.
 */
@Root(name = "header", strict = false)
public class Header {
    @Element(name = "flag")
    private String flag;
    @Element(name = "version", required = false)
    private String version;
    @Element(name = "command")
    private String command;
    @Element(name = "seq")
    private int seq;
    @Element(name = "session", required = false)
    private String session;
    @Element(name = "token", required = false)
    private String token;
    @Element(name = "client", required = false)
    private Client client;

    public Header(String flag, String version, String command, int seq, String session, String token, Client client) {
        this.flag = flag;
        this.version = version;
        this.command = command;
        this.seq = seq;
        this.session = session;
        this.token = token;
        this.client = client;
    }

    public String getCommand() {
        return command;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setSession(String session) {
        this.session = session;
    }

    @Root(name = "client", strict = false)
    public static class Client {
        @Element(name = "id", required = false)
        private String id;
        @Element(name = "type")
        private int type;
        @Element(name = "oem", required = false)
        private String oem;
        @Element(name = "appid", required = false)
        private String appid;

        public Client(String id, int type, String oem, String appid) {
            this.id = id;
            this.type = type;
            this.oem = oem;
            this.appid = appid;
        }
    }
}
