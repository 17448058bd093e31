/*
 * Lists the cards to delete. Each id sits in its own CardId object, giving one entry per card.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Content of "set.rfid.delete": one entry per card id.
 */
public class DeleteRFIDInfoContentReq {

    private List<CardId> cardids;

    public void setCardids(List<CardId> cardids) {
        this.cardids = cardids;
    }

    public static class CardId {

        private String cardid;

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }
    }
}
