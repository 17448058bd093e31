/*
 * Holds two string values, NO and NC, with accessors and a toString that prints both quoted.
 */
package com.taltalia.qvweb.device.entity;

public class QvAlarmStatusInfo {

    private String NO;
    private String NC;

    public QvAlarmStatusInfo() {
    }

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

    @Override
    public String toString() {
        return "QvAlarmStatusResp{" +
                "NO='" + NO + '\'' +
                ", NC='" + NC + '\'' +
                '}';
    }

    /**
     * Protected, so only subclasses and classes in this package can set both values at once; other
     * code uses the no-arg constructor and the setters.
     */
    protected QvAlarmStatusInfo(String NO, String NC) {
        this.NC = NC;
        this.NO = NO;
    }
}
