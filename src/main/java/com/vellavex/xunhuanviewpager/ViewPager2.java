/*
 * Thin ViewPager subclass whose package-private methods let helper classes in the same package
 * drive a drag through the fake-drag API and finish a settle. It also nests the page-record and
 * saved-state types those helpers build.
 */
package com.vellavex.xunhuanviewpager;

import android.content.Context;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pager the app's own pagers extend. The support library's ViewPager does the paging; this
 * class holds the item and saved-state types and the scroll calls its helper classes use.
 */
public class ViewPager2 extends ViewPager {

    public ViewPager2(Context context) {
        super(context);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Dragging starts a fake drag; idle or settling ends one, and the pager settles on a page.
     */
    void setScrollState(int state) {
        if (state == SCROLL_STATE_DRAGGING) {
            beginFakeDrag();
        } else if (isFakeDragging()) {
            endFakeDrag();
        }
    }

    /**
     * Once the scroller has stopped, the base pager ends the scroll: it snaps to the current page,
     * fills in the pages around it and reports idle.
     */
    void completeScroll() {
        computeScroll();
    }

    /**
     * A page the pager holds, ordered by index (ViewPager2ItemComparator).
     */
    static class ViewPager2Item {
        int index;
    }

    /**
     * The pager's state read back from a parcel (ViewPager2SavedStateCreator).
     */
    static class SavedState extends View.BaseSavedState {
        SavedState(Parcel in, ClassLoader loader) {
            super(in);
        }
    }
}
