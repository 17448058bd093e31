/*
 * Plain holder for two string properties with getters and setters; both stay null until their
 * setters run.
 */
package com.taltalia.qvweb.device.bean.json.respond;

public class GetAlarmStatusContent {
    private String NO;
    private String NC;

    public String getNC() {
        return NC;
    }

    public String getNO() {
        return NO;
    }

    public void setNC(String NC) {
        this.NC = NC;
    }

    public void setNO(String NO) {
        this.NO = NO;
    }
}
