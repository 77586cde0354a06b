/*
 * Orders ViewPager2.ViewPager2Item objects by ascending index. For example, indexes 2 and 5 give
 * -3, so 2 sorts first. Objects of other types throw ClassCastException.
 */
package com.vellavex.xunhuanviewpager;

import java.util.Comparator;

class MyViewPagerItemComparator implements Comparator
{

    @Override
    public int compare(Object first, Object second)
    {
        return compareItems((ViewPager2.ViewPager2Item)first, (ViewPager2.ViewPager2Item)second);
    }

    public int compareItems(ViewPager2.ViewPager2Item first, ViewPager2.ViewPager2Item second)
    {
        return first.index - second.index;
    }
}
