package com.taltalia.publico.entity;

/**
 * A device's bind state: whether it is bound, to how many accounts out of how many allowed, and
 * whether that limit is reached.
 */
public class QvDeviceBindInfo {
    private final boolean bind;
    private final int bindCount;
    private final int maxBindCount;
    private final boolean upperLimit;

    public QvDeviceBindInfo(boolean bind, int bindCount, int maxBindCount, boolean upperLimit) {
        this.bind = bind;
        this.bindCount = bindCount;
        this.maxBindCount = maxBindCount;
        this.upperLimit = upperLimit;
    }

    public boolean isBind() {
        return bind;
    }

    public int getBindCount() {
        return bindCount;
    }

    public int getMaxBindCount() {
        return maxBindCount;
    }

    public boolean isUpperLimit() {
        return upperLimit;
    }
}
