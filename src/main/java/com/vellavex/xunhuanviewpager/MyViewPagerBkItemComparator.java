package com.vellavex.xunhuanviewpager;

import java.util.Comparator;

class MyViewPagerBkItemComparator implements Comparator
{

    @Override
    public int compare(Object obj, Object obj1)
    {
        // Any element that is not a ViewPager2Item throws ClassCastException.
        return compareItems((ViewPager2.ViewPager2Item)obj, (ViewPager2.ViewPager2Item)obj1);
    }

    public int compareItems(ViewPager2.ViewPager2Item myviewpagerbkitem, ViewPager2.ViewPager2Item myviewpagerbkitem1)
    {
        // Sorts ascending by index.
        return myviewpagerbkitem.index - myviewpagerbkitem1.index;
    }
}
