/*
 * Draws a decoded picture into the whole surface or one quarter, chosen by position, as three
 * single-channel textures that the fragment shader turns into RGB. buildProgram runs once with the
 * GL context current; then, for each frame, buildTextures uploads the planes and drawFrame draws
 * them. The vertex shader and the static helpers are shared with GLProgram_nv12.
 */
package com.taltalia.qvplayer.view;

import android.opengl.GLES20;

import com.taltalia.publico.utils.LogUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * OpenGL ES 2 program that draws a planar YUV 4:2:0 picture (I420: Y, U and V planes, each a
 * texture) converted to RGB (BT.601, video range). Must be used on the GL thread.
 */
public class GLProgram {

    static final String VERTEX_SHADER = "attribute vec4 vPosition;\n"
            + "attribute vec2 a_texCoord;\n"
            + "varying vec2 tc;\n"
            + "void main() {\n"
            + "  gl_Position = vPosition;\n"
            + "  tc = a_texCoord;\n"
            + "}\n";

    /**
     * Each plane is a luminance texture, so its byte is read from .r as 0..1; subtracting 0.0625
     * (16/256) moves black to 0, 1.164 (about 255/219) stretches luma to full range, and chroma is
     * centred on 0.5.
     */
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "uniform sampler2D tex_y;\n"
            + "uniform sampler2D tex_u;\n"
            + "uniform sampler2D tex_v;\n"
            + "varying vec2 tc;\n"
            + "void main() {\n"
            + "  float y = 1.164 * (texture2D(tex_y, tc).r - 0.0625);\n"
            + "  float u = texture2D(tex_u, tc).r - 0.5;\n"
            + "  float v = texture2D(tex_v, tc).r - 0.5;\n"
            + "  gl_FragColor = vec4(y + 1.596 * v, y - 0.391 * u - 0.813 * v, y + 2.018 * u, 1.0);\n"
            + "}\n";

    /**
     * Where a program draws: 0 the whole surface, 1 to 4 its quarters (top left, top right,
     * bottom left, bottom right). Triangle strip, bottom left first.
     */
    static final float[][] VERTICES = {
            {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f},
            {-1f, 0f, 0f, 0f, -1f, 1f, 0f, 1f},
            {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f},
            {-1f, -1f, 0f, -1f, -1f, 0f, 0f, 0f},
            {0f, -1f, 1f, -1f, 0f, 0f, 1f, 0f},
    };

    /**
     * Index into VERTICES; a value outside 0 to 4 throws when buildProgram reads it.
     */
    private final int position;
    private int program;
    private int positionHandle;
    private int coordHandle;
    private final int[] textures = new int[3];
    /**
     * Linesize and height of the last upload; -1 makes the first buildTextures compute the texture
     * coordinates.
     */
    private int textureWidth = -1;
    private int textureHeight = -1;
    private FloatBuffer vertexBuffer;
    private FloatBuffer coordBuffer;
    private boolean isProgramBuilt;

    public GLProgram(int position) {
        this.position = position;
    }

    public boolean isProgramBuilt() {
        return isProgramBuilt;
    }

    public void buildProgram() {
        vertexBuffer = floatBuffer(VERTICES[position]);
        program = createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        positionHandle = GLES20.glGetAttribLocation(program, "vPosition");
        coordHandle = GLES20.glGetAttribLocation(program, "a_texCoord");
        // glUniform1i acts on the program in use, so the program is selected first; the samplers
        // go to units 0, 1 and 2, the units that loadPlane binds the Y, U and V planes to.
        GLES20.glUseProgram(program);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "tex_y"), 0);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "tex_u"), 1);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "tex_v"), 2);
        GLES20.glGenTextures(3, textures, 0);
        isProgramBuilt = true;
    }

    /**
     * Loads the planes of a picture width x height whose rows are linesize bytes apart (the
     * chroma rows half that); only the first width columns are shown.
     */
    public void buildTextures(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, int linesize) {
        // Coordinates are rebuilt only when linesize or height differ from the last upload.
        if (linesize != textureWidth || height != textureHeight) {
            textureWidth = linesize;
            textureHeight = height;
            coordBuffer = textureCoords(width, linesize);
        }
        loadPlane(textures[0], GLES20.GL_TEXTURE0, GLES20.GL_LUMINANCE, linesize, height, y);
        // Chroma planes are half size each way; linesize 1920 and height 1080 give 960x540 U and V
        // textures, and an odd height rounds down.
        loadPlane(textures[1], GLES20.GL_TEXTURE1, GLES20.GL_LUMINANCE, linesize / 2, height / 2, u);
        loadPlane(textures[2], GLES20.GL_TEXTURE2, GLES20.GL_LUMINANCE, linesize / 2, height / 2, v);
    }

    /**
     * coordBuffer is set only by buildTextures, so a frame must be uploaded before the first draw.
     */
    public void drawFrame() {
        GLES20.glUseProgram(program);
        draw(positionHandle, coordHandle, vertexBuffer, coordBuffer);
    }

    static void draw(int positionHandle, int coordHandle, FloatBuffer vertexBuffer, FloatBuffer coordBuffer) {
        // Stride 8 is two 4-byte floats per vertex; four vertices make the two triangles of the
        // strip, and glFinish blocks until the GPU has drawn them.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(coordHandle, 2, GLES20.GL_FLOAT, false, 8, coordBuffer);
        GLES20.glEnableVertexAttribArray(coordHandle);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glFinish();
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(coordHandle);
    }

    static void loadPlane(int texture, int unit, int format, int width, int height, Buffer data) {
        GLES20.glActiveTexture(unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // Rows are read with no padding, because widths such as 683 (half of 1366) are not
        // multiples of the default alignment of 4.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format,
                GLES20.GL_UNSIGNED_BYTE, data);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // OpenGL ES 2 samples a texture whose size is not a power of two only with clamp-to-edge
        // wrapping and a filter without mipmaps, which is what is set here.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    /**
     * Texture coordinates that crop the padding right of width, picture rows top down.
     */
    static FloatBuffer textureCoords(int width, int linesize) {
        // Width 1280 in rows of 1344 gives right 0.952, which cuts off the 64 padding columns; t
        // is 1 at the bottom vertices because row 0 of the upload sits at t 0. A linesize of 0
        // shows the full width.
        float right = linesize > 0 ? (float) width / linesize : 1f;
        return floatBuffer(new float[]{0f, 1f, right, 1f, 0f, 0f, right, 0f});
    }

    static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        ((Buffer) buffer).position(0);
        return buffer;
    }

    static int createProgram(String vertexSource, String fragmentSource) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, vertexSource));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        // Shader compile status is not read; a failed compile shows up here as a failed link, and
        // the program id is returned either way.
        if (linked[0] != GLES20.GL_TRUE) {
            LogUtil.e("GLProgram link failed: " + GLES20.glGetProgramInfoLog(program));
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
