/*
 * Reads the device's network settings reply into a tree of envelope, body, content and network.
 * Network holds the primary interface's DHCP flag, address, mask and gateway, and an optional base
 * block. Its lanlist gives one lan entry per card, each with name, DHCP flag, IP address, MAC,
 * mask and gateway. All values are kept as the device's text except the two DHCP flags.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The network settings: the primary interface, and on devices with several cards the list of LAN
 * cards. Lanlist is also kept as JSON on the device (Gson), under these field names.
 */
@Root(name = "envelope", strict = false)
public class GetNetworkConfigResp {
    /**
     * Optional, unlike error inside it, so a reply without a body yields null but a body without
     * error fails the read.
     */
    @Element(name = "body", required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        @Element(name = "error")
        private int error;

        @Element(name = "content", required = false)
        private Content content;

        public int getError() {
            return error;
        }

        public Content getContent() {
            return content;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "network", required = false)
        private Network network;

        public Network getNetwork() {
            return network;
        }
    }

    @Root(name = "network", strict = false)
    public static class Network {
        /**
         * Primitive: an absent element reads as false, so a reported false cannot be told from a
         * missing flag.
         */
        @Element(name = "idhcp", required = false)
        private boolean idhcp;
        @Element(name = "address", required = false)
        private String address;
        @Element(name = "submask", required = false)
        private String submask;
        @Element(name = "gateway", required = false)
        private String gateway;
        /**
         * Null on replies with no base block; callers reaching the lan list must check base and
         * then lanlist.
         */
        @Element(name = "base", required = false)
        private Base base;

        public boolean isIdhcp() {
            return idhcp;
        }

        public String getAddress() {
            return address;
        }

        public String getSubmask() {
            return submask;
        }

        public String getGateway() {
            return gateway;
        }

        public Base getBase() {
            return base;
        }
    }

    @Root(name = "base", strict = false)
    public static class Base {
        @Element(name = "lanlist", required = false)
        private Lanlist lanlist;

        public Lanlist getLanlist() {
            return lanlist;
        }
    }

    @Root(name = "lanlist", strict = false)
    public static class Lanlist {
        /**
         * Inline list of lan elements with no wrapper of their own inside lanlist; null when there
         * are none.
         */
        @ElementList(entry = "lan", inline = true, required = false)
        private List<Lan> lan;

        public List<Lan> getLan() {
            return lan;
        }
    }

    @Root(name = "lan", strict = false)
    public static class Lan {
        @Element(name = "name", required = false)
        private String name;
        /**
         * Boxed, unlike idhcp above, so an absent flag stays null, and unboxing it without a check
         * throws.
         */
        @Element(name = "dhcp", required = false)
        private Boolean dhcp;
        @Element(name = "ipaddress", required = false)
        private String ipaddress;
        @Element(name = "mac", required = false)
        private String mac;
        @Element(name = "subnetmask", required = false)
        private String subnetmask;
        @Element(name = "gateway", required = false)
        private String gateway;

        public String getName() {
            return name;
        }

        public Boolean getDhcp() {
            return dhcp;
        }

        public String getIpaddress() {
            return ipaddress;
        }

        public String getMac() {
            return mac;
        }

        public String getSubnetmask() {
            return subnetmask;
        }

        public String getGateway() {
            return gateway;
        }
    }
}
