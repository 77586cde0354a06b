package com.samsung.themestore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vellavex.xunhuanviewpager.ViewPager2;

/**
 * Pager whose swiping can be switched off with setCanScroll.
 */
public class ControlScrollViewPager extends ViewPager2 {

    private boolean canScroll = true;
    private String name;

    public ControlScrollViewPager(Context context) {
        super(context);
    }

    public ControlScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /*
     * Add to return for controlling scroller of ViewPager
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Not intercepting leaves touches to the child pages.
        if (!canScroll)
            return false;
        return super.onInterceptTouchEvent(event);
    }

    /*
     * Add to return for controlling scroller of ViewPager
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming the event makes swipes that reach the pager do nothing instead of passing on
        // to its parents.
        if (!canScroll)
            return true;
        return super.onTouchEvent(event);
    }

    /**
     * A locked pager claims no scrolling, so a swipe over it is left to the pager around it.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return canScroll && super.canScrollHorizontally(direction);
    }

}
