/*
 * Stands in for the fish-eye renderer of the fish-eye render SDK (com.eapil.lib), which no
 * registry serves. The real one dewarps the picture, which is licensed (see EapilRenderSDK);
 * this one takes the settings and frames it is given without using them and renders a black
 * frame on the GLSurfaceView it is set on. The template it reports for a frame is the frame's
 * own circle, "centre-x centre-y radius width height T: 7", the form the app passes to
 * setVideoType.
 */
package com.eapil.lib;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.util.Locale;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public class EapilRender {
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    public EapilRender(Context context) {
    }

    public void initRender() {
    }

    public void unInitRender() {
    }

    public void setVideoType(String id, String template) {
    }

    public void renderSetSingleFishFixType(int fixType) {
    }

    public void renderSetSingleFishPlayerType(EapilSingleFishPlayerType playerType) {
    }

    public void renderSetShowSubtitleState(boolean show) {
    }

    public void renderSetSubtitlePosSize(float ux, float uy, float uw, float vh, float px, float py, float f) {
    }

    public String renderGetTemplateFromYImage(byte[] y, int width, int height) {
        return String.format(Locale.US, "%d %d %d %d %d T: 7", width / 2, height / 2,
                Math.min(width, height) / 2, width, height);
    }

    public void renderTranslateYUVData(byte[] data, int format, int y) {
    }

    public void renderSaveScreenShot(String path, boolean withBitmap) {
    }

    /** Makes the OpenGL ES 2 context the renderer draws in. */
    public class EapilGLContextFactory implements GLSurfaceView.EGLContextFactory {
        @Override
        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
            int[] attributes = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
            return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attributes);
        }

        @Override
        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
            egl.eglDestroyContext(display, context);
        }
    }

    /** Clears each frame to black. */
    public class EapilGLSurfaceRender implements GLSurfaceView.Renderer {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            GLES20.glClearColor(0f, 0f, 0f, 1f);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
    }
}
