package com.taltalia.qvplayer.publico.data;

/**
 * Render types of a play view and the mounting of a fish-eye camera.
 */
public class QvPlayParams {
    public static final int PLAYTYPEOFCOMMON = 1;
    public static final int PLAYTYPEOFFISHEYES = 2;

    public static final int PLAYFIXTYPEOFUPSIDEDOWNINSTALL = 0;
    public static final int PLAYFIXTYPEOFWALLINSTALL = 1;
}
