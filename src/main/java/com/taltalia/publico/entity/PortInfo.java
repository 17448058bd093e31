package com.taltalia.publico.entity;

/**
 * A local port mapped to a device over P2P, and the P2P type the link was made with. A port of 0
 * or below is a failure code.
 */
public class PortInfo {
    private final int port;
    private final int type;

    public PortInfo(int port, int type) {
        this.port = port;
        this.type = type;
    }

    public int getPort() {
        return port;
    }

    public int getType() {
        return type;
    }
}
