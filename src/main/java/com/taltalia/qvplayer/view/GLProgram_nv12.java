/*
 * Draws NV12 pictures with the same steps as GLProgram: a Y texture plus one two-channel texture
 * of interleaved U,V pairs, using GLProgram's vertex shader, quad layout and static upload and
 * draw helpers. buildProgramNV12 runs once with the GL context current; then buildTexturesNV12 and
 * drawFrameNV12 run for each frame.
 */
package com.taltalia.qvplayer.view;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/**
 * OpenGL ES 2 program that draws an NV12 picture (a Y plane and an interleaved UV plane, the
 * latter as a luminance-alpha texture) converted to RGB like GLProgram. Must be used on the GL
 * thread.
 */
public class GLProgram_nv12 {

    /**
     * A luminance-alpha texel copies its first byte into r, g and b and its second into a, so U
     * comes from .r and V from .a, the order in which NV12 stores them.
     */
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "uniform sampler2D tex_y;\n"
            + "uniform sampler2D tex_uv;\n"
            + "varying vec2 tc;\n"
            + "void main() {\n"
            + "  float y = 1.164 * (texture2D(tex_y, tc).r - 0.0625);\n"
            + "  vec4 uv = texture2D(tex_uv, tc);\n"
            + "  float u = uv.r - 0.5;\n"
            + "  float v = uv.a - 0.5;\n"
            + "  gl_FragColor = vec4(y + 1.596 * v, y - 0.391 * u - 0.813 * v, y + 2.018 * u, 1.0);\n"
            + "}\n";

    private final int position;
    private int program;
    private int positionHandle;
    private int coordHandle;
    private final int[] textures = new int[2];
    private int textureWidth = -1;
    private int textureHeight = -1;
    private FloatBuffer vertexBuffer;
    private FloatBuffer coordBuffer;
    private boolean isProgramBuilt;

    /**
     * position as for GLProgram.
     */
    public GLProgram_nv12(int position) {
        this.position = position;
    }

    public boolean isProgramBuilt() {
        return isProgramBuilt;
    }

    public void buildProgramNV12() {
        vertexBuffer = GLProgram.floatBuffer(GLProgram.VERTICES[position]);
        program = GLProgram.createProgram(GLProgram.VERTEX_SHADER, FRAGMENT_SHADER);
        positionHandle = GLES20.glGetAttribLocation(program, "vPosition");
        coordHandle = GLES20.glGetAttribLocation(program, "a_texCoord");
        GLES20.glUseProgram(program);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "tex_y"), 0);
        // Units 0 and 1 match the units that buildTexturesNV12 uploads the Y and UV planes to.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "tex_uv"), 1);
        GLES20.glGenTextures(2, textures, 0);
        isProgramBuilt = true;
    }

    /**
     * The UV plane holds height / 2 rows of linesize / 2 U,V pairs.
     */
    public void buildTexturesNV12(ByteBuffer y, ByteBuffer uv, int width, int height, int linesize) {
        if (linesize != textureWidth || height != textureHeight) {
            textureWidth = linesize;
            textureHeight = height;
            coordBuffer = GLProgram.textureCoords(width, linesize);
        }
        GLProgram.loadPlane(textures[0], GLES20.GL_TEXTURE0, GLES20.GL_LUMINANCE, linesize, height, y);
        // Each texel holds two bytes, so linesize 1920 and height 1080 upload 960 texels by 540
        // rows, each row 1920 bytes of U,V pairs.
        GLProgram.loadPlane(textures[1], GLES20.GL_TEXTURE1, GLES20.GL_LUMINANCE_ALPHA, linesize / 2, height / 2, uv);
    }

    /**
     * coordBuffer comes from the first buildTexturesNV12, which must run before this.
     */
    public void drawFrameNV12() {
        GLES20.glUseProgram(program);
        GLProgram.draw(positionHandle, coordHandle, vertexBuffer, coordBuffer);
    }
}
