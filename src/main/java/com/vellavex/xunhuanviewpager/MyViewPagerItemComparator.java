package com.vellavex.xunhuanviewpager;

import java.util.Comparator;

class MyViewPagerItemComparator implements Comparator
{

    @Override
    public int compare(Object obj, Object obj1)
    {
        // Any element that is not a ViewPager2Item throws ClassCastException.
        return compareItems((ViewPager2.ViewPager2Item)obj, (ViewPager2.ViewPager2Item)obj1);
    }

    public int compareItems(ViewPager2.ViewPager2Item myviewpageritem, ViewPager2.ViewPager2Item myviewpageritem1)
    {
        // Sorts ascending by index.
        return myviewpageritem.index - myviewpageritem1.index;
    }
}
