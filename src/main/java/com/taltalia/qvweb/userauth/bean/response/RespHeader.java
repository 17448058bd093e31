package com.taltalia.qvweb.userauth.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Header of a user-auth reply, in JSON or XML: the seq of the request it answers, result (0 on
 * success), extcode and extmsg with details of a failure, and after a login the session whose id
 * later requests carry.
 */
@Root(name = "header", strict = false)
public class RespHeader {
    @Element(name = "seq", required = false)
    private int seq;
    @Element(name = "result", required = false)
    private int result;
    @Element(name = "extcode", required = false)
    private String extcode;
    @Element(name = "extmsg", required = false)
    private String extmsg;
    @Element(name = "session", required = false)
    private Session session;

    public int getSeq() {
        return seq;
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

    public Session getSession() {
        return session;
    }

    @Root(name = "session", strict = false)
    public static class Session {
        @Element(name = "id", required = false)
        private String id;

        public String getId() {
            return id;
        }
    }
}
