/*
 * Lists the face pictures to delete. Each id sits in its own Picids object, so every entry carries
 * a picid field.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Content of "get.facepic.delete": one entry per picture id.
 */
public class DeleteFaceUnlockInfoContentReq {

    private List<Picids> picids;

    public void setPicids(List<Picids> picids) {
        this.picids = picids;
    }

    public static class Picids {

        private String picid;

        public void setPicid(String picid) {
            this.picid = picid;
        }
    }
}
