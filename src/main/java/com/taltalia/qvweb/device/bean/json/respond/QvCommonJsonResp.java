package com.taltalia.qvweb.device.bean.json.respond;

/**
 * JSON reply whose body carries only the error code; any content is ignored.
 */
public class QvCommonJsonResp {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private int error;

        public int getError() {
            return error;
        }
    }
}
