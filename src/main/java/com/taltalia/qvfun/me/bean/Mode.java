package com.taltalia.qvfun.me.bean;

/**
 * Whether a list is browsed (Normal) or its items are being selected (Edit).
 */
public enum Mode {
    Normal, Edit
}
