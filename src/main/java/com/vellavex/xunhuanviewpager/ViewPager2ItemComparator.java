package com.vellavex.xunhuanviewpager;

import java.util.Comparator;

class ViewPager2ItemComparator implements Comparator
{

    @Override
    public int compare(Object obj, Object obj1)
    {
        // Any element that is not a ViewPager2Item throws ClassCastException.
        return compareItems((ViewPager2.ViewPager2Item)obj, (ViewPager2.ViewPager2Item)obj1);
    }

    public int compareItems(ViewPager2.ViewPager2Item viewpager2item, ViewPager2.ViewPager2Item viewpager2item1)
    {
        // Sorts ascending by index.
        return viewpager2item.index - viewpager2item1.index;
    }
}
