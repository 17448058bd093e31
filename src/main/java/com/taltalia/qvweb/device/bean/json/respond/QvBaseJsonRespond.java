package com.taltalia.qvweb.device.bean.json.respond;

/**
 * JSON reply envelope of the device CGI: {"body": {"error": 0, "content": {...}}}. error 0 means
 * success; content is typed by the caller's TypeToken or Retrofit return type.
 */
public class QvBaseJsonRespond<T> {

    private BodyBean<T> body;

    public BodyBean<T> getBody() {
        return body;
    }

    public static class BodyBean<T> {

        private int error;
        private T content;

        public int getError() {
            return error;
        }

        public T getContent() {
            return content;
        }
    }
}
