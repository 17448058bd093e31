package com.taltalia.qvfun.publico.widget.playwindow;

public interface OnPageChangedListener {
    /** The grid has settled on this page. */
    void onPageChanged(PagedDragDropGrid grid, int pageNumber);

    /** A swipe is about to bring this page in. */
    void onPageChangedBefore(int pageNumber);
}
