package com.taltalia.qvfun.me.contract;

import java.util.List;

/**
 * Told the selected paths each time the selection changes.
 */
public interface OnItemSelectorListener {
    void onItemSelected(int count, List<String> selected);
}
