/*
 * Mutable snapshot of four readings: battery, a temperature, charge status and charge source. All
 * fields default to zero until set, so a zero reading cannot be told apart from one never filled
 * in.
 */
package com.taltalia.qvweb.device.entity;

public class QvDeviceHardwareInfo {
    private int batQuality;
    /**
     * This is the only fractional field; the other three are whole numbers.
     */
    private double voltmeterTemp;
    private int chargeStatus;
    private int chargeSource;

    public int getBatQuality() {
        return batQuality;
    }

    public void setBatQuality(int batQuality) {
        this.batQuality = batQuality;
    }

    public double getVoltmeterTemp() {
        return voltmeterTemp;
    }

    public void setVoltmeterTemp(double voltmeterTemp) {
        this.voltmeterTemp = voltmeterTemp;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public int getChargeSource() {
        return chargeSource;
    }

    public void setChargeSource(int chargeSource) {
        this.chargeSource = chargeSource;
    }
}
