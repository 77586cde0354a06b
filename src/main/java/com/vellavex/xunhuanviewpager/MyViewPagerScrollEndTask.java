package com.vellavex.xunhuanviewpager;

class MyViewPagerScrollEndTask implements Runnable {

    final ViewPager2 pager;

    MyViewPagerScrollEndTask(ViewPager2 viewpager)
    {
        pager = viewpager;
    }

    @Override
    public void run()
    {
        // The scroll state is reset before completeScroll runs.
        pager.setScrollState(0);
        pager.completeScroll();
    }
}
