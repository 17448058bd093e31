package com.taltalia.qvfun.publico.widget.playwindow;

import android.view.View;

/**
 * The pages of a PagedDragDropGrid: each page holds itemCountInPage(page) views, given by
 * view(page, index) and laid out in rowCount() rows of columnCount() cells.
 */
public interface PagedDragDropGridAdapter {
    int pageCount();

    int itemCountInPage(int page);

    View view(int page, int index);

    Object getItemAt(int page, int index);

    int rowCount();

    int columnCount();

    int getPageWidth(int page);

    int getPageHeight(int page);

    void printLayout();

    void swapItems(int page, int itemA, int itemB);

    void moveItemToPreviousPage(int page, int itemIndex);

    void moveItemToNextPage(int page, int itemIndex);

    void deleteItem(int page, int itemIndex);

    int deleteDropZoneLocation();

    boolean showRemoveDropZone();

    boolean disableZoomAnimationsOnChangePage();
}
