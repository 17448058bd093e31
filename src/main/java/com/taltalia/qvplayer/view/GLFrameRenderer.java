/*
 * Renders YUV video frames on a GLSurfaceView, either as three planes (y, u, v) or as NV12 (y plus
 * interleaved uv). update(width, height, linesize, type) picks the format and allocates the plane
 * buffers when the size changes. The data update overloads copy each frame into those buffers
 * under the object lock and request a render. onDrawFrame runs on the GL thread, takes the same
 * lock, and uploads the buffers through GLProgram or GLProgram_nv12 before drawing. clearDraw sets
 * a flag so that the next draw shows black instead of frame data. The class also declares native
 * methods for starting playback and feeding encoded audio and video.
 */
package com.taltalia.qvplayer.view;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import java.io.BufferedOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLFrameRenderer  implements GLSurfaceView.Renderer{

	private GLSurfaceView mTargetSurface;
	/**
	 * Both programs are built once in onSurfaceCreated, so the format can switch from frame to
	 * frame without a rebuild.
	 */
	private GLProgram prog = new GLProgram(0);
	private GLProgram_nv12 prog_nv12 = new GLProgram_nv12(0);
	/**
	 * These stay at -1 until the first update with a positive size. Buffer sizes come from
	 * mLinesize, not from mVideoWidth.
	 */
	private int mVideoWidth = -1, mVideoHeight = -1, mLinesize = -1;
	private boolean isNV12 = false;
	private boolean isw = false;


	private boolean clear = false;
	BufferedOutputStream bosStart;
	/**
	 * All four buffers are allocated together in update. onDrawFrame therefore checks only y
	 * before it uses the chroma buffers.
	 */
	private ByteBuffer y;
	private ByteBuffer uv;
	private ByteBuffer u;
	private ByteBuffer v;

	public static String path;

	public GLFrameRenderer(GLSurfaceView surface) {
		mTargetSurface = surface;
	}

	public native int onVideoData(long handle, byte[] data, boolean isKeyFrame);

	public native int onAudioData(long handle, byte[] data);

	public native int onVideoSizeChange(long handle, int width, int height);

	public native int playVideo(String video, String token, int type);

	public native long playVideoCompat(String video);

	public native int stopPlayCompat(long handle);

	public native int setPlayerParams(long handle, int brightness, int contrast, int hue, int saturation
		, int sharpness, int video, int sound);

	public native long getLocalFileStartTime(String filePath);

    /**
     * flip sets limit to the current position and position to 0, so the result holds the bytes
     * written since the last clear. For example, after 10 puts it returns 10 bytes and leaves
     * position at limit.
     */
    public static byte[] bytebuffer2ByteArray(ByteBuffer buffer){
        //重置limit和position值，否则任何buffer读取数据都只能是空值
        ((Buffer) buffer).flip();
        //获取可读数据大小
        int len = buffer.limit() - buffer.position();
        byte[] bytes = new byte[len];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = buffer.get();
        }
        return bytes;
    }
	/**
	 * Called on the GL thread. It clears the surface and fills luma with 0 and every chroma plane
	 * with 128, the neutral chroma value, so any later draw of these buffers shows black until new
	 * data arrives.
	 */
	private void clearDrawFrame() {
		GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
		GLES20.glClear(16384);
		int len;
		int i;
		byte[] bts;

		if (y != null) {
			len = y.array().length;
			bts = new byte[len];
			for (i = 0; i < len; i++) {
				bts[i] = 0;
			}
			((Buffer) y).position(0);
			y.put(bts, 0, len);
		}

		if (u != null) {
			len = u.array().length;
			bts = new byte[len];
			for (i = 0; i < len; i++) {
				bts[i] = (byte) 128;
			}
			((Buffer) u).position(0);
			u.put(bts, 0, len);
		}

		if (v != null) {
			len = v.array().length;
			bts = new byte[len];
			for (i = 0; i < len; i++) {
				bts[i] = (byte) 128;
			}
			((Buffer) v).position(0);
			v.put(bts, 0, len);
		}
		if (uv != null) {
			len = uv.array().length;
			bts = new byte[len];
			for (i = 0; i < len; i++) {
				bts[i] = (byte) 128;
			}
			((Buffer) uv).position(0);
			uv.put(bts, 0, len);
		}

	}

	/**
	 * Same fill as clearDrawFrame but for the NV12 pair only, and only when both y and uv exist.
	 */
	private void clearDrawFrameNV12() {
		GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
		GLES20.glClear(16384);
		int len;
		int i;
		byte[] bts;
		int len1;
		byte[] bts1;

		if (y != null && uv != null) {
			len = y.array().length;
			bts = new byte[len];
			len1 = uv.array().length;
			bts1 = new byte[len1];
			for (i = 0; i < len; i++) {
				bts[i] = 0;
			}
			for (i = 0; i < len1; i++) {
				bts1[i] = (byte) 128;
			}
			((Buffer) y).position(0);
			((Buffer) uv).position(0);

			y.put(bts, 0, len);
			uv.put(bts1, 0, len1);
		}
	}

	/**
	 * Drops all four plane buffers. While y is null, onDrawFrame draws nothing and the data update
	 * overloads skip their copies.
	 */
	private void releaseBuffers() {
		if (y != null) {
			((Buffer) y).clear();
			y = null;
		}
		if (uv != null) {
			((Buffer) uv).clear();
			uv = null;
		}
		if (u != null) {
			((Buffer) u).clear();
			u = null;
		}
		if (v != null) {
			((Buffer) v).clear();
			v = null;
		}
	}

	/**
	 * Only sets the flag and asks for a render; the actual clearing happens later on the GL thread
	 * in onDrawFrame.
	 */
	public void clearDraw() {
		clear = true;
		mTargetSurface.requestRender();
	}

	/**
	 * Holding the lock keeps the update overloads from rewriting a buffer while it is being
	 * uploaded. A pending clear takes priority over one frame's data.
	 */
	public void onDrawFrame(GL10 gl) {
		synchronized (this) {
			if (clear) {
				clearDrawFrame();
				clear = false;
			} else {
				if (isNV12) {
					// Positions are reset to 0 before the upload, because put leaves each buffer's
					// position at the end of the written data.
					if (y != null) {
						((Buffer) y).position(0);
						((Buffer) uv).position(0);
						prog_nv12.buildTexturesNV12(y, uv, mVideoWidth, mVideoHeight, mLinesize);
						GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
						GLES20.glClear(16384);
						prog_nv12.drawFrameNV12();
					}
				} else {
					if (y != null) {
						((Buffer) y).position(0);
						((Buffer) u).position(0);
						((Buffer) v).position(0);
						prog.buildTextures(y, u, v, mVideoWidth, mVideoHeight, mLinesize);
						GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
						GLES20.glClear(16384);
						prog.drawFrame();
					}
				}
			}

		}
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		GLES20.glViewport(0, 0, width, height);
	}

	/**
	 * The program checks make this safe to repeat when the GL context is recreated.
	 */
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		if (!prog.isProgramBuilt()) {
			prog.buildProgram();
		}

		if (!prog_nv12.isProgramBuilt()) {
			prog_nv12.buildProgramNV12();
		}

	}



	/**
	 * Reorders the arguments for the native playVideo and discards its int result.
	 */
	public void startPlay(int type,final String nc, String token){
		playVideo(nc, token, type);
	}

	public void update(int y_w, int y_h, int linesize, int type) {
		synchronized (this) {
			// type 6 means the frame is NV12 (Y plane plus interleaved UV plane)
			if (type == 6) {
				isNV12 = true;
			} else {
				isNV12 = false;
			}

			// Reallocates only for a positive size that differs from the stored one. A change in
			// linesize alone keeps the old buffers. For example, linesize 1920 and height 1080
			// give y 2073600 bytes, uv 1036800, and u and v 518400 each.
			if (y_w > 0 && y_h > 0 && (y_w != mVideoWidth || y_h != mVideoHeight)) {
				mVideoWidth = y_w;
				mVideoHeight = y_h;
				mLinesize = linesize;
				if (mTargetSurface instanceof com.taltalia.qvplayer.view.MyGLSurfaceView) {
					((MyGLSurfaceView)mTargetSurface).mOnRatioChangedListener.onRationChanged(y_w, y_h);
				}

				int ysize = mLinesize * y_h;
				int csize = ysize / 2;
				y = ByteBuffer.allocate(ysize);
				uv = ByteBuffer.allocate(csize);
				u = ByteBuffer.allocate(ysize / 4);
				v = ByteBuffer.allocate(ysize / 4);
			}

		}
	}

	/**
	 * Returns the handle from the native playVideoEx unchanged.
	 */
	public long startPlay(String video, String token ,QvPlayerCore qvPlayerCore){
		return playVideoEx(video, token, qvPlayerCore);
	}
    public native long playVideoEx(String s, String token, QvPlayerCore qvPlayerCore);

	public native int playRemoteRecord(int type, QvSearchMedia queryMedia, String destationFilePath1);


	/**
	 * clear resets position to 0, so each frame is written from the start. A source array longer
	 * than the buffer's capacity makes put throw BufferOverflowException.
	 */
	public void update(byte[] y1, byte[] u1, byte[] v1) {
		synchronized (this) {
			if (y != null) {
				((Buffer) y).clear();
				y.put(y1, 0, y1.length);
			}

			if (u != null) {
				((Buffer) u).clear();
				u.put(u1, 0, u1.length);
			}

			if (v != null) {
				((Buffer) v).clear();
				v.put(v1, 0, v1.length);
			}
		}
		// The render request is made outside the lock, so the GL thread is not kept waiting on it.
		mTargetSurface.requestRender();
	}

	/**
	 * Each put copies the source from its position to its limit and advances the source position
	 * by the same amount.
	 */
	public void update(ByteBuffer y1, ByteBuffer u1, ByteBuffer v1) {
		synchronized (this) {
			if (y != null) {
				((Buffer) y).clear();
				y.put(y1);
			}

			if (u != null) {
				((Buffer) u).clear();
				u.put(u1);
			}

			if (v != null) {
				((Buffer) v).clear();
				v.put(v1);
			}
		}
		mTargetSurface.requestRender();
	}

	/**
	 * NV12 variant of the ByteBuffer copy. The u and v planes are left untouched.
	 */
	public void update(ByteBuffer y1, ByteBuffer uv1) {
		synchronized (this) {
			if (y != null) {
				((Buffer) y).clear();
				y.put(y1);
			}

			if (uv != null) {
				((Buffer) uv).clear();
				uv.put(uv1);
			}
		}
		mTargetSurface.requestRender();
	}

	/**
	 * NV12 variant of the array copy. Each source array must fit within the capacity set by the
	 * last size change.
	 */
	public void update(byte[] y1, byte[] uv1) {
		synchronized (this) {
			if (y != null) {
				((Buffer) y).clear();
				y.put(y1, 0, y1.length);
			}

			if (uv != null) {
				((Buffer) uv).clear();
				uv.put(uv1, 0, uv1.length);
			}
		}
		mTargetSurface.requestRender();
	}

    public native int playRemoteRecordByTime(int type, QvSearchMedia queryMedia, QvDateTime startTime, String destationFilePath1);

	public native int playLocalFileRecord(int type, String destationFilePath1);

}
