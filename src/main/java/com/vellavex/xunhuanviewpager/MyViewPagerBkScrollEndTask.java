/*
 * Runnable that, when run, sets the pager's scroll state to idle and then calls completeScroll on
 * it.
 */
package com.vellavex.xunhuanviewpager;

class MyViewPagerBkScrollEndTask implements Runnable
{

    final ViewPager2 pager;

    MyViewPagerBkScrollEndTask(ViewPager2 viewpager)
    {
        pager = viewpager;
    }

    @Override
    public void run()
    {
        pager.setScrollState(ViewPager2.SCROLL_STATE_IDLE);
        pager.completeScroll();
    }
}
