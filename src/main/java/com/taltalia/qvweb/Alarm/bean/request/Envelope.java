package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * XML request to the alarm server: <envelope><header><version/><command/></header>
 * <content/></envelope>. The server picks the operation from the header's command; content is
 * one of the *Content beans of this package, or absent for a bare command.
 */
@Root(name = "envelope", strict = false)
public class Envelope<T> {
    @Element(name = "header")
    private Header header;
    @Element(name = "content", required = false)
    private T content;

    public Envelope() {
    }

    public Envelope(Header header, T content) {
        this.header = header;
        this.content = content;
    }

    public Header getHeader() {
        return header;
    }

    public T getContent() {
        return content;
    }

    @Root(name = "header", strict = false)
    public static class Header {
        @Element(name = "version", required = false)
        private String version;
        @Element(name = "command")
        private String command;

        public Header() {
        }

        public Header(String version, String command) {
            this.version = version;
            this.command = command;
        }

        public String getCommand() {
            return command;
        }
    }
}
