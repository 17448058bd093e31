/*
 * Models a device network configuration as nested holders: the outer object holds a Network, the
 * Network a Base, and the Base a list of Lan entries, each optionally carrying an Nctype. Callers
 * build the tree bottom-up through constructors, and apart from the outer holder each level can
 * later be read or changed through getters and setters.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class QvNetworkConfigurationInfo {
    /**
     * Set only by the constructor; this class has no getter or setter for it.
     */
    private Network network;

    public QvNetworkConfigurationInfo(Network network) {
        this.network = network;
    }

    public static class Network{
        private Base base;

        public Network(Base base) {
            this.base = base;
        }

        public Base getBase() {
            return base;
        }

        public void setBase(Base base) {
            this.base = base;
        }
    }

    public static class Base{
        private List<Lan> lanlist;

        public Base(List<Lan> lanlist) {
            this.lanlist = lanlist;
        }

        /**
         * Reads and writes the lanlist field even though the accessors are named getLan and
         * setLan.
         */
        public List<Lan> getLan() {
            return lanlist;
        }

        public void setLan(List<Lan> lanlist) {
            this.lanlist = lanlist;
        }
    }

    public static class Lan{
        private String name;
        private Nctype nctype;
        private boolean dhcp;
        private String ipaddress;
        private String mac;
        private String subnetmask;
        private String gateway;

        /**
         * Leaves nctype null; use the seven-argument constructor when a connection type is known.
         */
        public Lan(String name, boolean dhcp, String ipaddress, String mac, String subnetmask, String gateway) {
            this.name = name;
            this.dhcp = dhcp;
            this.ipaddress = ipaddress;
            this.mac = mac;
            this.subnetmask = subnetmask;
            this.gateway = gateway;
        }

        public Lan(String name, Nctype nctype, boolean dhcp, String ipaddress, String mac, String subnetmask, String gateway) {
            this.name = name;
            this.nctype = nctype;
            this.dhcp = dhcp;
            this.ipaddress = ipaddress;
            this.mac = mac;
            this.subnetmask = subnetmask;
            this.gateway = gateway;
        }

        /**
         * Returns the same field as isDhcp; both exist side by side.
         */
        public boolean getDhcp() {
            return dhcp;
        }

        public String getGateway() {
            return gateway;
        }

        public String getIpaddress() {
            return ipaddress;
        }

        public String getMac() {
            return mac;
        }

        public String getName() {
            return name;
        }

        public Nctype getNctype() {
            return nctype;
        }

        public String getSubnetmask() {
            return subnetmask;
        }

        public boolean isDhcp() {
            return dhcp;
        }

        public void setDhcp(boolean dhcp) {
            this.dhcp = dhcp;
        }

        public void setGateway(String gateway) {
            this.gateway = gateway;
        }

        public void setIpaddress(String ipaddress) {
            this.ipaddress = ipaddress;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNctype(Nctype nctype) {
            this.nctype = nctype;
        }

        public void setSubnetmask(String subnetmask) {
            this.subnetmask = subnetmask;
        }
    }

    /**
     * Pairs a value string with a supported string; nothing here checks that the value is among
     * the supported ones.
     */
    public static class Nctype{
        private String value;
        private String supported;

        public Nctype(String value, String supported) {
            this.value = value;
            this.supported = supported;
        }

        public String getSupported() {
            return supported;
        }

        public String getValue() {
            return value;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
