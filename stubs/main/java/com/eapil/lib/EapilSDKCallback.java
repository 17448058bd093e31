/*
 * Stands in for the callback of the fish-eye render SDK (com.eapil.lib), which no registry
 * serves: the calls the app's SDK implements.
 */
package com.eapil.lib;

import android.graphics.Bitmap;

public interface EapilSDKCallback {
    void onAuthSuccess();

    void onAuthFailed();

    void onAppKeyExpired();

    void onLoadTemplateSuccess();

    void onLoadTemplateFailed();

    void onMarkerPicCallback(Bitmap bitmap);

    void onAutoCallFailed();

    void onSaveFileSuccessWithBitmap(Bitmap bitmap);

    void onAutoCalSuccess(String s);

    void onRenderFirstFrameSuccess();

    void onSaveFileSuccess();
}
