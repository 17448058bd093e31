/*
 * Holds the five credential attributes of a request header, set by constructor or setter in any
 * order before the envelope is written.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The credentials of a CGI request, carried as attributes of {@code <header/>}. Null values are
 * left out.
 */
@Root(name = "header")
public class Header {
    @Attribute(name = "security", required = false)
    private String security;

    @Attribute(name = "username", required = false)
    private String username;

    @Attribute(name = "password", required = false)
    private String password;

    @Attribute(name = "passwordencode", required = false)
    private String passwordencode;

    @Attribute(name = "nc", required = false)
    private String nc;

    /**
     * Leaves every attribute null, which writes a bare header element; setters then fill only what
     * a request needs.
     */
    public Header() {
    }

    public Header(String security, String username, String password) {
        this.security = security;
        this.username = username;
        this.password = password;
    }

    /**
     * Delegates to the three-argument form and then adds passwordencode, so both constructors set
     * security, username and password the same way.
     */
    public Header(String security, String username, String password, String passwordencode) {
        this(security, username, password);
        this.passwordencode = passwordencode;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordencode(String passwordencode) {
        this.passwordencode = passwordencode;
    }

    /**
     * nc has no constructor parameter; this setter is the only way to set it.
     */
    public void setNc(String nc) {
        this.nc = nc;
    }
}
