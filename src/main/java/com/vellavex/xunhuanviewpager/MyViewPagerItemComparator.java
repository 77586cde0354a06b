package com.vellavex.xunhuanviewpager;

import java.util.Comparator;

class MyViewPagerItemComparator implements Comparator
{

    @Override
    public int compare(Object obj, Object obj1)
    {
        // Any element that is not a MyViewPagerItem throws ClassCastException.
        return compareItems((MyViewPager.MyViewPagerItem)obj, (MyViewPager.MyViewPagerItem)obj1);
    }

    public int compareItems(MyViewPager.MyViewPagerItem myviewpageritem, MyViewPager.MyViewPagerItem myviewpageritem1)
    {
        // Sorts ascending by index.
        return myviewpageritem.index - myviewpageritem1.index;
    }
}
