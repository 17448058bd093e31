package com.taltalia.publico;

/**
 * A device's reset code, used to bind a device that is still bound elsewhere.
 */
public class QvResetInfo {
    private final String code;

    public QvResetInfo(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
