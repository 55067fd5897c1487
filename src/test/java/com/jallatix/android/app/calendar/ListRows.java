package com.jallatix.android.app.calendar;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AbsListView;

/** The rows of a list or grid as the user sees them: scrolled into view, then tapped. */
final class ListRows {

    private ListRows() {
    }

    /** The row's view, scrolled into view. */
    static View row(AppDriver app, AbsListView list, int position) {
        list.setSelection(position);
        app.pump();
        // getChildAt counts only visible children. For example, position 12 with first visible 9
        // is child 3; a row still off screen gives null.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("row " + position, row);
        return row;
    }

    /** Taps the row. */
    static void tap(AppDriver app, AbsListView list, int position) {
        list.performItemClick(row(app, list, position), position, list.getItemIdAtPosition(position));
        app.pump();
    }

    /** Scrolls to the last row and lets the list come to rest there, as a fling to the bottom ends. */
    static void scrollToEnd(AppDriver app, AbsListView list) {
        // An empty list asks for row -1, and the assertion in row fails.
        row(app, list, list.getCount() - 1);
        // setSelection jumps without a scroll gesture, so the rest state is reported to the list's
        // listener by hand.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        app.pump();
    }

    /** Taps the row's to-do check (job rows). */
    static void check(AppDriver app, AbsListView list, int position) {
        // Only job rows have this view; on other rows findViewById gives null.
        app.click(row(app, list, position).findViewById(R.id.a_calendar_list_title_todo_layout));
    }
}
