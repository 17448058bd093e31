/*
 * Stands in for the entry point of the fish-eye render SDK (com.eapil.lib), which no registry
 * serves. The SDK checks an app key, which is a licence check: with no licence server to ask,
 * the check always fails and says so through the callback.
 */
package com.eapil.lib;

import android.content.Context;

public class EapilRenderSDK {
    private static final EapilRenderSDK INSTANCE = new EapilRenderSDK();

    public static EapilRenderSDK getInstace() {
        return INSTANCE;
    }

    public void initEapilRenderSDK(Context context, String appKey, EapilSDKCallback callback) {
        callback.onAuthFailed();
    }
}
