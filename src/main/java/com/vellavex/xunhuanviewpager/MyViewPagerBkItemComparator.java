package com.vellavex.xunhuanviewpager;

import java.util.Comparator;

class MyViewPagerBkItemComparator implements Comparator
{

    @Override
    public int compare(Object obj, Object obj1)
    {
        // Any element that is not a MyViewPagerBkItem throws ClassCastException.
        return compareItems((MyViewPager_bk.MyViewPagerBkItem)obj, (MyViewPager_bk.MyViewPagerBkItem)obj1);
    }

    public int compareItems(MyViewPager_bk.MyViewPagerBkItem myviewpagerbkitem, MyViewPager_bk.MyViewPagerBkItem myviewpagerbkitem1)
    {
        // Sorts ascending by index.
        return myviewpagerbkitem.index - myviewpagerbkitem1.index;
    }
}
