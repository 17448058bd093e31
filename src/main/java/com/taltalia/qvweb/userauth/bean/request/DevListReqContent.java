package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One page (from 0) of count devices of the account's device list; direct-share and
 * accept-sub-share (0/1) take in devices shared directly and privacy-protected shares.
 */
@Root(name = "content", strict = false)
public class DevListReqContent {
    @Element(name = "direct-share")
    private int directShare;
    @Element(name = "accept-sub-share")
    private int acceptSubShare;
    @Element(name = "count")
    private int count;
    @Element(name = "page")
    private int page;

    public DevListReqContent(int directShare, int acceptSubShare, int count, int page) {
        this.directShare = directShare;
        this.acceptSubShare = acceptSubShare;
        this.count = count;
        this.page = page;
    }
}
