package com.vellavex.xunhuanviewpager;

class MyViewPagerBkScrollEndTask implements Runnable
{

    final MyViewPager_bk pager;

    MyViewPagerBkScrollEndTask(MyViewPager_bk viewpager_bk)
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
