/*
 * Stands in for the view modes of the fish-eye render SDK (com.eapil.lib), which no registry
 * serves: the two the app uses.
 */
package com.eapil.lib;

public enum EapilSingleFishPlayerType {
    SINGLEFISH_BOWL_MODE,
    SINGLEFISH_BALL_MODE
}
