package com.taltalia.p2p;

import com.taltalia.qvplayer.publico.entity.QvServerInfo;

/**
 * Answer of one service-address query: the servers found, or null when the query failed.
 */
public interface QvQueryServiceCallback {
    void onQuery(QvServerInfo[] serverInfos);
}
