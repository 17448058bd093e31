package com.taltalia.qvfun.publico.widget.XRefreshView.listener;

/**
 * Tells XRefreshView whether its content is scrolled to the top, so that a pull down starts a
 * refresh instead of scrolling the content.
 */
public interface OnTopRefreshTime {
    boolean isTop();
}
