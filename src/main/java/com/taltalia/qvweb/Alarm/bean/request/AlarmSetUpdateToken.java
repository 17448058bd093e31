/*
 * Holds the content of a token update request: a client element with optional id and token
 * strings, set directly through public fields since there are no accessors.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class AlarmSetUpdateToken {

    @Element(name = "client", required = false)
    public Client client;

    @Root(name = "client", strict = false)
    public static class Client{
        @Element(name = "id", required = false)
        public String id;
        @Element(name = "token", required = false)
        public String token;
    }
}
