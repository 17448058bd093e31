/*
 * Inflates the Messages tab layout into a bare Activity and fills its ListView with 60 rows. The
 * refresh view's top check is wired to the list's first visible position and its bottom check to
 * the last visible position, and the listener counts onRefresh and onLoadMore calls. drag() sends
 * a down, twenty evenly spaced moves and an up, then idles the main looper so any work posted
 * during the gesture runs before the assertions. The tests read mPullRefreshing straight from the
 * widget.
 */
package com.taltalia.qvfun.publico.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.widget.XRefreshView.XRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The message list's pull to refresh and pull to load more. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XRefreshViewTest {
    private XRefreshView mRefreshView;
    private ListView mList;
    /**
     * Counters start at zero for each test, because JUnit makes a new instance for every test
     * method.
     */
    private int mRefreshes;
    private int mLoads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            items.add("alarm " + i);
        }
        // the Messages tab's layout, wired as MainMessageListFragment does
        activity.setContentView(R.layout.fragment_message_list);
        mRefreshView = activity.findViewById(R.id.listview);
        mList = activity.findViewById(R.id.lv_alarm);
        mList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        // A refresh may start only while row 0 is the first visible row.
        mRefreshView.setOnTopRefreshTime(() -> mList.getFirstVisiblePosition() == 0);
        // Loading more may start only while row 59, the last row, is visible.
        mRefreshView.setOnBottomLoadMoreTime(() -> mList.getLastVisiblePosition() == mList.getCount() - 1);
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshes++;
            }

            @Override
            public void onLoadMore() {
                mLoads++;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger dragged from y to y + distance in small steps, then lifted. */
    private void drag(float y, float distance) {
        long down = SystemClock.uptimeMillis();
        // The horizontal centre keeps every touch inside the list area.
        float x = mRefreshView.getWidth() / 2f;
        mRefreshView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Each move adds one twentieth of the distance, so a distance of 400 gives moves of 20 px.
        for (int step = 1; step <= 20; step++) {
            mRefreshView.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10,
                    MotionEvent.ACTION_MOVE, x, y + distance * step / 20, 0));
        }
        mRefreshView.dispatchTouchEvent(MotionEvent.obtain(down, down + 250, MotionEvent.ACTION_UP,
                x, y + distance, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullDownAtTopRefreshesUntilStopped() {
        // A pull of 80% of the view's height is expected to be far enough to start a refresh.
        drag(50, mRefreshView.getHeight() * 0.8f);
        assertEquals(1, mRefreshes);
        // The view is expected to stay in the refreshing state after the finger lifts, until
        // stopRefresh is called.
        assertTrue(mRefreshView.mPullRefreshing);

        // a second pull while refreshing starts nothing
        drag(50, mRefreshView.getHeight() * 0.8f);
        assertEquals(1, mRefreshes);

        mRefreshView.stopRefresh();
        assertFalse(mRefreshView.mPullRefreshing);
        // stopRefresh is expected to record a positive last-refresh time as well as clearing the
        // state.
        assertTrue(mRefreshView.getLastRefreshTime() > 0);
    }

    @Test
    public void shortPullOrPullAwayFromTopDoesNotRefresh() {
        // A 30 px pull is expected to fall short of starting a refresh.
        drag(50, 30);
        assertEquals(0, mRefreshes);

        // With row 30 at the top, the first visible position is no longer 0, so the top check
        // fails and the same long pull starts nothing.
        mList.setSelection(30);
        shadowOf(Looper.getMainLooper()).idle();
        drag(50, mRefreshView.getHeight() * 0.8f);
        assertEquals(0, mRefreshes);
    }

    @Test
    public void pullUpAtBottomLoadsMoreOnlyWhenEnabled() {
        // Scrolling to row 59 makes the bottom check true.
        mList.setSelection(59);
        shadowOf(Looper.getMainLooper()).idle();
        // The drag starts 50 px above the bottom and moves upward, because the distance is
        // negative.
        float bottom = mRefreshView.getHeight() - 50;

        drag(bottom, -mRefreshView.getHeight() * 0.8f);
        // Loading more is expected to be off until setPullLoadEnable(true), even with the list at
        // its bottom.
        assertEquals(0, mLoads);

        mRefreshView.setPullLoadEnable(true);
        drag(bottom, -mRefreshView.getHeight() * 0.8f);
        assertEquals(1, mLoads);
        // An upward pull must not be counted as a refresh.
        assertEquals(0, mRefreshes);
    }
}
