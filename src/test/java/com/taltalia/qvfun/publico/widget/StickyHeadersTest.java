/*
 * Drives the list and grid header widgets through one adapter, DayAdapter, whose header id for
 * each item is that item's day number. The list test finds each row's header through the "header"
 * tag and looks at whether it is visible. The grid test reads the wrapper's positionMap, which
 * maps each grid cell to an adapter position or to -1 for header and filler cells, and compares
 * the heights and edges of laid-out children. Both tests idle the main looper after setContentView
 * so that layout has run before any child is read.
 */
package com.taltalia.qvfun.publico.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.qvfun.publico.widget.stickyListHeaders.StickyListHeadersAdapter;
import com.taltalia.qvfun.publico.widget.stickyListHeaders.StickyListHeadersListView;
import com.taltalia.qvfun.publico.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper;
import com.taltalia.qvfun.publico.widget.stickygridheaders.StickyGridHeadersGridView;
import com.taltalia.qvfun.publico.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The alarm list and the album grid group their items under one header per header id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StickyHeadersTest {
    private Activity mActivity;

    /** Items by day: the header id is the day, the header text "day N". */
    private static class DayAdapter extends BaseAdapter
            implements StickyListHeadersAdapter, StickyGridHeadersSimpleAdapter {
        /**
         * Package-visible so the list test can change a day in place and then call
         * notifyDataSetChanged.
         */
        final List<Integer> days;

        DayAdapter(Integer... days) {
            // Copied into its own list, so set() changes only this adapter's data and not the
            // varargs array.
            this.days = new ArrayList<>(Arrays.asList(days));
        }

        @Override
        public int getCount() {
            return days.size();
        }

        @Override
        public Object getItem(int position) {
            return days.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is passed. The fixed height of 60 gives every item row a
            // definite size for the grid's height checks.
            TextView view = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            view.setText("item " + position);
            view.setHeight(60);
            return view;
        }

        @Override
        public long getHeaderId(int position) {
            // Adjacent equal ids form one group: 1,1,2,2,2,3 gives three groups, starting at
            // positions 0, 2 and 5.
            return days.get(position);
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            // The tag lets headerOf find this header inside whatever row view the widget wraps
            // around it.
            view.setTag("header");
            view.setText("day " + days.get(position));
            return view;
        }
    }

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String headerOf(View row) {
        TextView header = row.findViewWithTag("header");
        // Returns null both when a row has no header view and when its header is hidden. The list
        // test reads either case as a row that does not start its group.
        return header == null || header.getVisibility() != View.VISIBLE ? null : header.getText().toString();
    }

    @Test
    public void listShowsHeaderAboveFirstItemOfEachDay() {
        StickyListHeadersListView list = new StickyListHeadersListView(mActivity);
        DayAdapter adapter = new DayAdapter(1, 1, 2, 2, 2, 3);
        list.setAdapter(adapter);
        mActivity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        // Six children for six items shows the headers sit inside the item rows and are not
        // separate children.
        assertEquals(6, list.getChildCount());
        String[] expected = {"day 1", null, "day 2", null, null, "day 3"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals("row " + i, expected[i], headerOf(list.getChildAt(i)));
        }

        // a change in the data regroups the rows
        adapter.days.set(1, 2);
        // After the set the days read 1,2,2,2,2,3, so row 1 now starts day 2 and row 2 loses the
        // header it had.
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("day 2", headerOf(list.getChildAt(1)));
        assertNull(headerOf(list.getChildAt(2)));
    }

    @Test
    public void gridPutsEachDayOnNewRowsAndMapsPositionsToItems() {
        StickyGridHeadersGridView grid = new StickyGridHeadersGridView(mActivity);
        // With three columns each header fills a whole row of three cells, and each group's last
        // item row is padded out to three cells.
        grid.setNumColumns(3);
        grid.setAdapter(new DayAdapter(1, 1, 1, 1, 2));
        final int[] clicked = {-1};
        // Records the position the grid reports, so the test can show it is the adapter position
        // and not the cell index.
        grid.setOnItemClickListener((parent, view, position, id) -> clicked[0] = position);
        mActivity.setContentView(grid);
        shadowOf(Looper.getMainLooper()).idle();

        // rows: [day 1 header], [0 1 2], [3 - -], [day 2 header], [4 - -]
        StickyGridHeadersBaseAdapterWrapper wrapper = (StickyGridHeadersBaseAdapterWrapper) grid.getAdapterWrapper();
        // Traced with three columns: cells 0-2 are the day 1 header and cells 3-5 hold items 0-2.
        // Cell 6 holds item 3 and cells 7-8 are fillers. Cells 9-11 are the day 2 header, cell 12
        // holds item 4 and cells 13-14 are fillers.
        Integer[] expected = {-1, -1, -1, 0, 1, 2, 3, -1, -1, -1, -1, -1, 4, -1, -1};
        // The wrapper counts every cell, including header and filler cells, so it returns 15 and
        // not the adapter's 5.
        assertEquals(expected.length, wrapper.getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals("cell " + i, expected[i], wrapper.positionMap.get(i));
        }
        // Child 0 starts the day 1 header row and child 9 starts the day 2 header row, so all 15
        // cells must have been laid out as children.
        assertEquals("day 1", headerOf(grid.getChildAt(0)));
        assertEquals("day 2", headerOf(grid.getChildAt(9)));
        // empty cells are as tall as the cell before them, so the rows line up
        assertEquals(grid.getChildAt(6).getHeight(), grid.getChildAt(7).getHeight());
        assertEquals(grid.getChildAt(9).getHeight(), grid.getChildAt(11).getHeight());
        // Equal bottom and top show the day 2 item row begins exactly where its header row ends.
        assertEquals(grid.getChildAt(9).getBottom(), grid.getChildAt(12).getTop());

        // Clicking cell 12 is expected to reach the listener as adapter position 4.
        grid.performItemClick(grid.getChildAt(12), 12, 12);
        assertEquals(4, clicked[0]);
    }
}
