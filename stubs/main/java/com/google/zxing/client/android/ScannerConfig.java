/*
 * Stands in for the settings of the zxing QR capture screen (com.google.zxing.client.android),
 * which no registry serves (zxing core, which it decodes with, is served): whether a successful
 * scan vibrates and whether it beeps.
 */
package com.google.zxing.client.android;

public class ScannerConfig {
    public static boolean IS_VIBRATE = false;
    public static boolean IS_PLAY_BEEP = false;
}
