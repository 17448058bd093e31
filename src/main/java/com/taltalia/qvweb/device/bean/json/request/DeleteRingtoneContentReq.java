/*
 * Wraps a list of RingId entries, each holding one string; the accessors are named for ringtone
 * IDs but read and write the fields rings and ringid directly.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * DeleteRingtone请求数据模型
 */
public class DeleteRingtoneContentReq {

    private List<RingId> rings;

    public List<RingId> getRingtoneIds() {
        return rings;
    }

    public void setRingtoneIds(List<RingId> rings) {
        this.rings = rings;
    }

    public static class RingId {

        private String ringid;

        public String getRingtoneId() {
            return ringid;
        }

        public void setRingtoneId(String ringid) {
            this.ringid = ringid;
        }
    }
}
