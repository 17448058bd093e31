package com.taltalia.qvfun.publico.util;

import com.taltalia.qvfun.me.bean.GridItem;

import java.util.Comparator;

/**
 * Orders album items by their day ("yyyy-MM-dd"), newest first, so each day's items stand
 * together under one header.
 */
public class YMComparator implements Comparator<GridItem> {
    @Override
    public int compare(GridItem o1, GridItem o2) {
        return o2.getTime().compareTo(o1.getTime());
    }
}
