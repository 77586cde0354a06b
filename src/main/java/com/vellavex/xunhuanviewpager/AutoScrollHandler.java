/*
 * Drives automatic paging of an InfiniteLoopViewPager. Message 0 advances one page and, while
 * autoPlay is set and no touch is in progress, queues the next advance 3000 ms later. Message 1,
 * which the pager sends when a touch ends, only restarts that delay. Both flags are static, so
 * every instance shares them.
 */
package com.vellavex.xunhuanviewpager;

import android.os.Handler;
import android.os.Message;

public class AutoScrollHandler extends Handler {

    private InfiniteLoopViewPager pager;
    private LoopAdapter adapter;
    public final static long DELAY_MILLIS = 3 * 1000;
    public static boolean autoPlay = false;//false表示触屏滑动过或者尚未开始滑动, true表示自动滑动
    public static boolean touching = false;//true表示touching

    public void attach(InfiniteLoopViewPager vp) {
        pager = vp;
        // The pager's adapter must already be a LoopAdapter; any other adapter type makes this
        // cast throw.
        adapter = (LoopAdapter) pager.getAdapter();
        sendEmptyMessageDelayed(0, DELAY_MILLIS);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                //当前额总数
                if (adapter.getRealCount() > 1) {
                    // Uses the two-argument setCurrentItem, which the pager does not override, so
                    // this moves exactly one raw position with smooth scrolling.
                    pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                }

                if (autoPlay && !touching)
                    sendEmptyMessageDelayed(0, DELAY_MILLIS);
                break;

            case 1://触屏事件
                if (autoPlay && !touching)
                    sendEmptyMessageDelayed(0, DELAY_MILLIS);
                break;
        }
    }
}
