/*
 * Wraps one of two render backends, a GLFrameRenderer or an EapilRender, and routes playback start
 * and stop, frame updates and snapshots either to that backend or to native methods declared here.
 * The chosen constructor decides which backend is set. renderType decides whether startPlay goes
 * through the GL renderer or the native startPlayVideo, and it is also passed to the native local
 * and remote record players. The fish-eye setters store a value only while an EapilRender is
 * present. setFishEyesCenterPoint tracks the last frame size and notifies the registered listeners
 * whenever that size changes.
 */
package com.taltalia.qvplayer.publico.entity;

import com.eapil.lib.EapilRender;
import com.eapil.lib.EapilSingleFishPlayerType;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.publico.data.QvPlayParams;
import com.taltalia.qvplayer.view.GLFrameRenderer;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import java.io.File;
import java.nio.ByteBuffer;

public class QvPlayRender {
    private GLFrameRenderer glFrameRenderer;
    private MyGLSurfaceView surfaceView;
    private int renderType;
    private EapilRender eapilRender;
    private int FishWidth = 0;
    private int FishHeight = 0;
    /**
     * Kept so it can be applied again after template detection in setFishEyesCenterPoint replaces
     * the video type.
     */
    private int fishFixType = QvPlayParams.PLAYFIXTYPEOFUPSIDEDOWNINSTALL;
    private EapilSingleFishPlayerType fishPlayerType = EapilSingleFishPlayerType.SINGLEFISH_BALL_MODE;
    /**
     * Both listeners fire only from setFishEyesCenterPoint; the fish-eye listener is called first.
     */
    private OnStreamChangedListener onStreamChangedListener;
    private OnStreamChangedListener onFishEyeStreamChangedListener;

    /**
     * With only the GL backend set, snapShot and snapShotCompat take the native GL path and the
     * fish-eye setters do nothing.
     */
    public QvPlayRender(GLFrameRenderer glFrameRenderer, int renderType) {
        this.glFrameRenderer = glFrameRenderer;
        this.renderType = renderType;
    }

    /**
     * With only the Eapil backend set, the update overloads that forward to glFrameRenderer need a
     * renderer supplied through setGlFrameRenderer before they are called.
     */
    public QvPlayRender(EapilRender eapilRender, int renderType) {
        this.eapilRender = eapilRender;
        this.renderType = renderType;
    }

    /**
     * Both backends start null, so snapShot returns -1 until one of them is set.
     */
    public QvPlayRender() {
        super();
    }

    public void clearScreen() {
        if (glFrameRenderer != null)
            glFrameRenderer.clearDraw();

    }

    private native long playRemoteRecord(int i, QvSearchMedia param, String s, QvPlayerCore qvPlayerCore);

    private native long playRemoteRecordEx(int i, QvSearchMedia param, String s, QvDateTime ptime, QvPlayerCore qvPlayerCore);

    private native long playLocalFileRecord(int i, String s);

    private native long startPlayVideo(String s, String token, QvPlayerCore qvPlayerCore);

    public native int getLocalFileTotalTime(String filePath);

    public native long getLocalFileStartTime(String filePath);

    public EapilRender getEapilRender() {
        return eapilRender;
    }

    public void setEapilRender(EapilRender eapilRender) {
        this.eapilRender = eapilRender;
    }

    public int getFishFixType() {
        return fishFixType;
    }

    public EapilSingleFishPlayerType getFishEyesPlayerTye() {
        return fishPlayerType;
    }

    /**
     * If no Eapil renderer is set, the value is not stored and getFishFixType keeps returning the
     * previous type.
     */
    public void setFishEyesFixTye(int fishFixType) {
        if (eapilRender != null) {
            eapilRender.renderSetSingleFishFixType(fishFixType);
            this.fishFixType = fishFixType;
        }
    }

    public void setFishEyesPlayerTye(EapilSingleFishPlayerType fishPlayerType) {
        if (eapilRender != null) {
            eapilRender.renderSetSingleFishPlayerType(fishPlayerType);
            this.fishPlayerType = fishPlayerType;
        }
    }

    /**
     * Turns subtitle display on with every call, then applies the given position, size and final
     * float.
     */
    public void setFishEyesTimeTitle(float ux, float uy, float uw, float vh, float px, float py, float f) {
        if (eapilRender != null) {
            eapilRender.renderSetShowSubtitleState(true);
            eapilRender.renderSetSubtitlePosSize(ux, uy, uw, vh, px, py, f);
        }
    }

    /**
     * Template detection reruns when width or height differs from the last stored size.
     * The initial 0x0 makes the first frame trigger it. eapilRender must be set here because it is
     * not null-checked.
     */
    public void setFishEyesCenterPoint(byte[] data, int width, int height) {
        if (FishWidth != width || FishHeight != height) {
            // Detects the template from the Y bytes, applies it as the video type, then applies
            // the stored fix type again in that order.
            String fishEyesMode = eapilRender.renderGetTemplateFromYImage(data, width, height);
            LogUtil.e("fishEyesMode--->" + fishEyesMode);
            eapilRender.setVideoType("1111111111", fishEyesMode);
            eapilRender.renderSetSingleFishFixType(fishFixType);
            // The size is recorded only after the renderer has been updated, so a second 1920x1080
            // frame after a first 1920x1080 frame skips this whole block.
            FishWidth = width;
            FishHeight = height;
            if (onFishEyeStreamChangedListener != null) {
                onFishEyeStreamChangedListener.onChanged();
            }
            if (onStreamChangedListener != null) {
                onStreamChangedListener.onChanged();
            }
            // The ratio listener receives the raw frame width and height, for example 1280 and
            // 720.
            if(surfaceView != null){
                surfaceView.mOnRatioChangedListener.onRationChanged(width,height);
            }
        }
    }

    public void stopFishRenderThread(){
        if(eapilRender != null){
            eapilRender.unInitRender();
        }
    }


    /**
     * These overloads copy into GLFrameRenderer's plane buffers, which exist only after
     * update(width, height, linesize, type) has allocated them. Before that, the data is dropped
     * and only a redraw is requested.
     */
    public void update(ByteBuffer Yb,ByteBuffer Cb) {
        glFrameRenderer.update(Yb,Cb);
    }

    public void update(ByteBuffer Yb,ByteBuffer Ub,ByteBuffer Vb) {
        glFrameRenderer.update(Yb,Ub,Vb);
    }

    public void update(byte[] Yb,byte[] Cb) {
        glFrameRenderer.update(Yb,Cb);
    }

    public void update(byte[] Yb, byte[] Ub, byte[] Vb) {
        glFrameRenderer.update(Yb,Ub,Vb);
    }

    /**
     * Call this before the data overloads whenever the frame size changes, because the GL renderer
     * reallocates its plane buffers only here.
     */
    public void update(int width,int height,int linesize,int type){
        glFrameRenderer.update(width,height,linesize,type);
    }
    /**
     * Passes the frame bytes and both ints unchanged to the Eapil renderer. This is the one update
     * overload that does not use glFrameRenderer.
     */
    public void update(byte[] data,int av_pixfmt_nv12,int y){
        eapilRender.renderTranslateYUVData(data,av_pixfmt_nv12,y);
    }
    /**
     * renderType 0 starts playback through the GL renderer's native playVideoEx; any other value
     * uses this object's native startPlayVideo. Both return the playback handle.
     */
    public long startPlay(String video, String token ,QvPlayerCore qvPlayerCore){
        if(renderType == 0)
            return glFrameRenderer.startPlay(video, token, qvPlayerCore);
        else
            return startPlayVideo(video,token,qvPlayerCore);
    }


    /**
     * renderType is passed through, so the native player can tell which backend is active.
     */
    public long startPlayLocalVideoRecord(String filePath) {
        return playLocalFileRecord(renderType,filePath);
    }



    /**
     * Same as the overload below, with a start time added for remote record playback.
     */
    public long startPlaybackVideo(QvSearchMedia media, String s, QvDateTime startTime, QvPlayerCore qvPlayerCore){
        return playRemoteRecordEx(renderType, media, s, startTime, qvPlayerCore);
    }

    public long startPlaybackVideo(QvSearchMedia media, String s, QvPlayerCore qvPlayerCore){
        return playRemoteRecord(renderType,media,s,qvPlayerCore);
    }

    /**
     * The compat path always uses the GL renderer, whatever renderType is.
     */
    public long startPlayCompat(String s){
        return glFrameRenderer.playVideoCompat(s);
    }

    public int onVideoSizeChange(long handle, int width, int height){
        return glFrameRenderer.onVideoSizeChange(handle, width, height);
    }

    public int setPlayCompatParams(long m_handle, int Brightness, int Contrast,
                                    int Hue, int Saturation, int Sharpness, int video, int sound){
        return glFrameRenderer.setPlayerParams(m_handle, Brightness, Contrast, Hue, Saturation, Sharpness, video, sound);
    }

    public int startSetVideoData(long handle, byte[] buffer, boolean isKeyFrame){
        return glFrameRenderer.onVideoData(handle, buffer, isKeyFrame);
    }

    public int startSetAudioData(long handle, byte[] buffer) {
        return glFrameRenderer.onAudioData(handle, buffer);
    }

    /**
     * The Eapil backend wins when both are set, and its branch returns 0 without a result from the
     * save. On the GL path, "/sdcard/pics" and "a.jpg" become "/sdcard/pics/&filename=a.jpg"
     * before the native call, and its status is returned.
     */
    public int snapShot(long handle, String path, String fileName) {
        if(eapilRender != null){
            String string = path+File.separator+fileName;
            eapilRender.renderSaveScreenShot(string, false);
            return 0;
        }else if(glFrameRenderer != null){
            String string = path + File.separator + "&filename=" + fileName;
            return QvJniFunc.snapShot(handle, string);
        }else{
            return -1;
        }
    }
    /**
     * Same backend choice and path building as snapShot, but the GL branch calls the native
     * snapShotCompat.
     */
    public int snapShotCompat(long handle, String path, String fileName) {
        if(eapilRender != null){
            String string = path+File.separator+fileName;
            eapilRender.renderSaveScreenShot(string, false);
            return 0;
        }else if(glFrameRenderer != null){
            String string = path + File.separator + "&filename=" + fileName;
            return QvJniFunc.snapShotCompat(handle, string);
        }else{
            return -1;
        }
    }


    /**
     * Stops native playback first and then uninitialises the Eapil renderer if one is set.
     * stopPlayBackVideo does the same two steps in reverse order.
     */
    public void stopPlay(long handle) {
        QvJniFunc.stopPlay(handle);
        stopFishRenderThread();
    }

    public void stopPlayBackVideo(int handle) {
        stopFishRenderThread();
        QvJniApi.stopPlayRecord(handle);
    }

    /**
     * Unlike the other stop methods, this returns the GL renderer's native status.
     */
    public int stopPlayCompat(long handle) {
        stopFishRenderThread();
        return glFrameRenderer.stopPlayCompat(handle);
    }

    public GLFrameRenderer getGlFrameRenderer() {
        return glFrameRenderer;
    }

    public int getRenderType() {
        return renderType;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    public void setGlFrameRenderer(GLFrameRenderer glFrameRenderer) {
        this.glFrameRenderer = glFrameRenderer;
    }

    public MyGLSurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void setSurfaceView(MyGLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void setOnStreamChangedListener(OnStreamChangedListener onStreamChangedListener) {
        this.onStreamChangedListener = onStreamChangedListener;
    }

    public void setOnFishEyeStreamChangedListener(OnStreamChangedListener onFishEyeStreamChangedListener) {
        this.onFishEyeStreamChangedListener = onFishEyeStreamChangedListener;
    }

    /**
     * Callback with no arguments, fired after a frame-size change is detected.
     */
    public interface OnStreamChangedListener{
        void onChanged();
    }

}
