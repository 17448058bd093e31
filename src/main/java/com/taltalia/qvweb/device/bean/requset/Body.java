package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The command of a CGI request and its content. The content element is always written, empty for
 * commands that take no parameters. As content is generic, Simple XML marks it with a class
 * attribute naming its Java type; receivers read the children and ignore that attribute.
 */
@Root(name = "body")
public class Body<T> {
    @Element(name = "command")
    private String command;

    @Element(name = "content", required = false)
    private T content;

    public Body(String command, T content) {
        this.command = command;
        this.content = content;
    }
}
