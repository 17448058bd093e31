package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Unbinds the user from a device. The same credentials also make the request's header.
 */
@Root(name = "content")
public class DeviceUnBindRequest {
    @Element(name = "unbinding", required = false)
    public Unbinding unbinding;

    @Root(name = "unbinding")
    public static class Unbinding {
        @Element(name = "username", required = false)
        public String username;

        @Element(name = "password", required = false)
        public String password;

        @Element(name = "nc", required = false)
        public String nc;
    }
}
