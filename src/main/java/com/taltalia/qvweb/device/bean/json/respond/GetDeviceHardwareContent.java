package com.taltalia.qvweb.device.bean.json.respond;

/**
 * Reply content of "getHWInfo": battery level, charger source and state, and the temperature in
 * tenths of a degree.
 */
public class GetDeviceHardwareContent {

    private int batQuantity;
    private int chargeSource;
    private int chargeStatus;
    private int voltameterTemp;

    public int getBatQuantity() {
        return batQuantity;
    }

    public int getChargeSource() {
        return chargeSource;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public int getVoltameterTemp() {
        return voltameterTemp;
    }
}
