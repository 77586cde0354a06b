package com.vellavex.xunhuanviewpager;

class MyViewPagerBkScrollEndTask implements Runnable
{

    final ViewPager2 pager;

    MyViewPagerBkScrollEndTask(ViewPager2 viewpager_bk)
    {
        pager = viewpager_bk;
    }

    @Override
    public void run()
    {
        // The scroll state is reset before completeScroll runs.
        pager.setScrollState(0);
        pager.completeScroll();
    }
}
