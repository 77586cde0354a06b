/*
 * ViewPager that shifts page indexes given to setCurrentItem(int) into a far-off block of
 * positions, and pauses a paired AutoScrollHandler while the user touches it. Touch down clears
 * the handler's queue and turns auto play off. Release or cancel turns it back on and sends
 * message 1, which the handler turns into a delayed advance. setHandlerAndAdapter has to run
 * before touch events arrive, since dispatchTouchEvent uses the handler without a null check.
 */
package com.vellavex.xunhuanviewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class InfiniteLoopViewPager extends ViewPager {
    private Handler handler;

    public InfiniteLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfiniteLoopViewPager(Context context) {
        super(context);
    }

    @Override
    public void setAdapter(PagerAdapter adapter)
    {
        super.setAdapter(adapter);
        // Goes through the overridden setCurrentItem, so a pager with a LoopAdapter starts at the
        // offset position rather than at 0.
        setCurrentItem(0);
    }

    public void setHandlerAndAdapter(Handler handler, PagerAdapter adapter)
    {
        this.handler = handler;
        setAdapter(adapter);
    }

    @Override
    public void setCurrentItem(int item) {
        // Without an adapter or pages there is nothing to show. Example: a plain 3-page adapter
        // with item 4 gives 0 + 4 % 3 = 1.
        if (getAdapter() == null || getAdapter().getCount() == 0) {
            return;
        }
        super.setCurrentItem(getOffsetAmount() + (item % getAdapter().getCount()));
    }

    private int getOffsetAmount() {
        if (getAdapter() instanceof LoopAdapter) {
            int n = ((LoopAdapter) getAdapter()).getRealCount();
            // Example: 4 real items give 400000, a multiple of the real count.
            return n * 100000;
        } else {
            return 0;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                AutoScrollHandler.autoPlay = false;
                AutoScrollHandler.touching = true;
                // Passing null removes every queued message and callback, so a pending advance
                // cannot fire during the touch.
                handler.removeCallbacksAndMessages(null);
                break;
            case MotionEvent.ACTION_UP :
            case MotionEvent.ACTION_CANCEL:
                AutoScrollHandler.autoPlay = true;

                AutoScrollHandler.touching = false;

                handler.removeCallbacksAndMessages(null);//清除已排队的消息, 避免重复
                handler.sendEmptyMessage(1);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public void setOffscreenPageLimit(int limit) {
        super.setOffscreenPageLimit(limit);
    }
}
