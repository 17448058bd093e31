package com.taltalia.p2pv2;

/**
 * Answer of QvP2PV2Api.queryServiceAddressEx: the servers found, or null when the query failed.
 */
public interface QvQueryServiceCallback {
    void onQuery(QvP2PV2ServiceInfo[] infos);
}
