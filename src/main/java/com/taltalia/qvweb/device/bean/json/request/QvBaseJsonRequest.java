package com.taltalia.qvweb.device.bean.json.request;

/**
 * JSON request envelope for the device CGI: {"header": {...}, "body": {"command": ..., "content":
 * ...}}. The device picks the operation from body.command alone. A null content is left out by
 * Gson, so the body then carries only the command.
 */
public class QvBaseJsonRequest<T> {

    private QvJsonHeader header;
    private BodyBean<T> body;

    public void setHeader(QvJsonHeader header) {
        this.header = header;
    }

    public void setBody(BodyBean<T> body) {
        this.body = body;
    }

    public static class BodyBean<T> {

        private String command;
        private T content;

        public void setCommand(String command) {
            this.command = command;
        }

        public void setContent(T content) {
            this.content = content;
        }
    }
}
