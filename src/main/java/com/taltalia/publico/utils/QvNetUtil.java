package com.taltalia.publico.utils;

import java.net.Inet4Address;
import java.net.InetAddress;

public class QvNetUtil {

    /**
     * The first IPv4 address the domain resolves to, or "" when it resolves to none or the lookup
     * fails. Blocks while the name is looked up.
     */
    public static String queryIpv4FromDomain(String domain) {
        try {
            for (InetAddress address : InetAddress.getAllByName(domain)) {
                if (address instanceof Inet4Address) {
                    return address.getHostAddress();
                }
            }
        } catch (Exception e) {
            LogUtil.e("parse domain fail: " + domain + ", " + e.getMessage());
        }
        return "";
    }
}
