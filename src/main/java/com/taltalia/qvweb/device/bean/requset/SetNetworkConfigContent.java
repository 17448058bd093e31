/*
 * Sends the network settings under a network element, set only through the Network constructor.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class SetNetworkConfigContent {
    @Element(name = "network")
    private Network network;

    public SetNetworkConfigContent(Network network) {
        this.network = network;
    }

    @Root(name = "network")
    public static class Network {
        /**
         * idhcp is a primitive and always written as true or false; address, submask and gateway
         * are dropped when null, so a call may send the flag alone.
         */
        @Element(name = "idhcp")
        private boolean idhcp;

        @Element(name = "address", required = false)
        private String address;

        @Element(name = "submask", required = false)
        private String submask;

        @Element(name = "gateway", required = false)
        private String gateway;

        public Network(boolean idhcp, String address, String submask, String gateway) {
            this.idhcp = idhcp;
            this.address = address;
            this.submask = submask;
            this.gateway = gateway;
        }
    }
}
