/*
 * Deserializes a device's network base reply, envelope/body/content/network/base, through a chain
 * of nested classes, one per XML level. The base element gathers the port numbers, the DNS
 * servers, the RTSP address, the transfer flags, a capability block, a transfer policy and a list
 * of LAN interfaces. Each class holds only data and accessors. The Simple XML library does the
 * reading, walking the same nesting and filling fields by element name. Non-strict roots let
 * unknown elements pass, but the nested classes declare their @Element fields without
 * required=false, so a reply that lacks one of them fails as a whole.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
@Default(required = false)
public class GetNetworkBaseResp {

    /**
     * All parsed data is reached from here through the getter chain
     * getBody().getContent().getNetwork().getBase().
     */
    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {

        @Element
        private Content content;

        /**
         * Integer error code from the device. Nothing in this class interprets it, so deciding
         * which values mean success is up to the caller.
         */
        @Element
        private int error;

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }

        /**
         * Content is nested inside Body, so outside code names it GetNetworkBaseResp.Body.Content.
         * The same holds for every deeper level.
         */
        @Root(name = "content", strict = false)
        public static class Content {

            @Element
            private Network network;

            public Network getNetwork() {
                return network;
            }

            public void setNetwork(Network network) {
                this.network = network;
            }

            /**
             * Network only wraps base. It exists as its own class so the Java nesting matches the
             * XML levels one to one.
             */
            @Root(name = "network", strict = false)
            public static class Network {

                @Element
                private Base base;

                public Base getBase() {
                    return base;
                }

                public void setBase(Base base) {
                    this.base = base;
                }

                @Root(name = "base", strict = false)
                public static class Base {

                    /**
                     * Capability flags arrive as integers in their own child element. See Ability
                     * below.
                     */
                    @Element
                    private Ability ability;

                    /**
                     * DNS server addresses are kept as raw text with no parsing or format check.
                     */
                    @Element
                    private String dns;

                    /**
                     * Ports are typed int. Element text that is not a whole number cannot be
                     * converted, so the whole read fails rather than falling back to 0.
                     */
                    @Element
                    private int handsetport;

                    /**
                     * The flag is typed boolean, so its element text must be a form the library
                     * converts to a boolean. The accessors use the is prefix.
                     */
                    @Element
                    private boolean hsdownload;

                    @Element
                    private int httpport;

                    /**
                     * The LAN interfaces sit one level down inside lanlist rather than directly
                     * under base.
                     */
                    @Element
                    private Lanlist lanlist;

                    /**
                     * Stored as sent, with no range check on the number.
                     */
                    @Element
                    private int maxusers;

                    @Element
                    private int mediaport;

                    @Element
                    private int rtspport;

                    /**
                     * Stored exactly as the device reports it. Nothing here combines it with
                     * rtspport or checks its form.
                     */
                    @Element
                    private String rtspurl;

                    @Element
                    private String secondarydns;

                    /**
                     * A single boolean flag, while transferpolicy below is a supported/value text
                     * pair.
                     */
                    @Element
                    private boolean transfermode;

                    @Element
                    private Transferpolicy transferpolicy;

                    /**
                     * Every accessor in Base only reads or assigns its field. None validates,
                     * converts or copies the value.
                     */
                    public Ability getAbility() {
                        return ability;
                    }

                    public String getDns() {
                        return dns;
                    }

                    public int getHandsetport() {
                        return handsetport;
                    }

                    public int getHttpport() {
                        return httpport;
                    }

                    public Lanlist getLanlist() {
                        return lanlist;
                    }

                    public int getMaxusers() {
                        return maxusers;
                    }

                    public int getMediaport() {
                        return mediaport;
                    }

                    public int getRtspport() {
                        return rtspport;
                    }

                    public String getRtspurl() {
                        return rtspurl;
                    }

                    public String getSecondarydns() {
                        return secondarydns;
                    }

                    public Transferpolicy getTransferpolicy() {
                        return transferpolicy;
                    }

                    public boolean isHsdownload() {
                        return hsdownload;
                    }

                    public boolean isTransfermode() {
                        return transfermode;
                    }

                    public void setAbility(Ability ability) {
                        this.ability = ability;
                    }

                    public void setDns(String dns) {
                        this.dns = dns;
                    }

                    public void setHandsetport(int handsetport) {
                        this.handsetport = handsetport;
                    }

                    public void setHsdownload(boolean hsdownload) {
                        this.hsdownload = hsdownload;
                    }

                    public void setHttpport(int httpport) {
                        this.httpport = httpport;
                    }

                    public void setLanlist(Lanlist lanlist) {
                        this.lanlist = lanlist;
                    }

                    public void setMaxusers(int maxusers) {
                        this.maxusers = maxusers;
                    }

                    public void setMediaport(int mediaport) {
                        this.mediaport = mediaport;
                    }

                    public void setRtspport(int rtspport) {
                        this.rtspport = rtspport;
                    }

                    public void setRtspurl(String rtspurl) {
                        this.rtspurl = rtspurl;
                    }

                    public void setSecondarydns(String secondarydns) {
                        this.secondarydns = secondarydns;
                    }

                    public void setTransfermode(boolean transfermode) {
                        this.transfermode = transfermode;
                    }

                    public void setTransferpolicy(Transferpolicy transferpolicy) {
                        this.transferpolicy = transferpolicy;
                    }

                    /**
                     * Lanlist wraps an inline list. Each lan child directly under lanlist becomes
                     * one Lan, with no extra wrapper element in between.
                     */
                    @Root(name = "lanlist", strict = false)
                    public static class Lanlist {

                        /**
                         * The list has no initializer, so an instance built in code holds null
                         * until setLanList is called.
                         */
                        @ElementList(inline = true, entry = "lan")
                        private List<Lan> lanList;

                        public List<Lan> getLanList() {
                            return lanList;
                        }

                        public void setLanList(List<Lan> lanList) {
                            this.lanList = lanList;
                        }

                        @Root(name = "lan", strict = false)
                        public static class Lan {

                            @Element
                            private boolean dhcp;

                            @Element
                            private String gateway;

                            /**
                             * The addresses, the MAC and the name stay as text exactly as sent,
                             * with no format checks.
                             */
                            @Element
                            private String ipaddress;

                            @Element
                            private String mac;

                            @Element
                            private String name;

                            /**
                             * The connection type is a nested element with its own supported and
                             * value children rather than a plain string.
                             */
                            @Element
                            private Nctype nctype;

                            @Element
                            private String subnetmask;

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

                            /**
                             * Nctype pairs the supported text with the current value, both kept
                             * raw. Matching the value against what is supported is left to
                             * callers.
                             */
                            @Root(name = "nctype", strict = false)
                            public static class Nctype {

                                @Element
                                private String supported;

                                @Element
                                private String value;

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
                    }

                    /**
                     * Same supported/value shape as Nctype, but a separate class, so the two types
                     * cannot be swapped for one another in code.
                     */
                    @Root(name = "transferpolicy", strict = false)
                    public static class Transferpolicy {

                        @Element
                        private String supported;

                        @Element
                        private String value;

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

                    /**
                     * Ability holds capability markers as ints. The field names keep the
                     * underscores of the XML element names, since each field name is also the
                     * element name it reads.
                     */
                    @Root(name = "ability", strict = false)
                    public static class Ability {

                        @Element
                        private int support_dhcp;

                        @Element
                        private int support_innerip;

                        @Element
                        private int support_multi_eth;

                        /**
                         * Read like the other three markers and not checked here. This class gives
                         * no meaning to any of its values.
                         */
                        @Element
                        private int valid;

                        public int getSupport_dhcp() {
                            return support_dhcp;
                        }

                        public int getSupport_innerip() {
                            return support_innerip;
                        }

                        public int getSupport_multi_eth() {
                            return support_multi_eth;
                        }

                        public int getValid() {
                            return valid;
                        }

                        public void setSupport_dhcp(int support_dhcp) {
                            this.support_dhcp = support_dhcp;
                        }

                        public void setSupport_innerip(int support_innerip) {
                            this.support_innerip = support_innerip;
                        }

                        public void setSupport_multi_eth(int support_multi_eth) {
                            this.support_multi_eth = support_multi_eth;
                        }

                        public void setValid(int valid) {
                            this.valid = valid;
                        }
                    }
                }
            }
        }
    }
}
