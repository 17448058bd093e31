package com.taltalia.qvweb.userauth.bean;

import com.taltalia.qvweb.userauth.bean.request.Envelope;

/**
 * A request queued for the user-auth up channel: the envelope and the protocol it goes out in,
 * JSON (PROTOCOL_JSON) or XML (PROTOCOL_XML).
 */
public class QvRequestBody {
    public static final int PROTOCOL_XML = 0;
    public static final int PROTOCOL_JSON = 1;

    private final Envelope<?> requestBody;
    private final int protocol;

    public QvRequestBody(Envelope<?> requestBody, int protocol) {
        this.requestBody = requestBody;
        this.protocol = protocol;
    }

    public Envelope<?> getRequestBody() {
        return requestBody;
    }

    public boolean isJsonProtocol() {
        return protocol == PROTOCOL_JSON;
    }
}
