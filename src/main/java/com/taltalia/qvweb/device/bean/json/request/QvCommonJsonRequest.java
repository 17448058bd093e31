package com.taltalia.qvweb.device.bean.json.request;

/**
 * JSON request with no content: the body names only the command.
 */
public class QvCommonJsonRequest {

    private QvJsonHeader header;
    private BodyBean body;

    public void setHeader(QvJsonHeader header) {
        this.header = header;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {

        private String command;

        public BodyBean(String command) {
            this.command = command;
        }
    }
}
