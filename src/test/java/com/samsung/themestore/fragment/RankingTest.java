/*
 * Tests the ranking tab's two lists, free and popularity, held in a ViewPager. open() waits until
 * both show their first page of nine. The tests then switch tabs, page with load-more, refresh,
 * and show that a short page stops only the list it arrived in.
 */
package com.samsung.themestore.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.samsung.themestore.R;
import com.samsung.themestore.activity.MainActivity;

import me.maxwin.view.XListView;

import org.junit.Test;

/** Job 6: the ranking tab's free and popularity lists. */
public class RankingTest extends ListScreens {
    private RankingFragment open() {
        MainActivity main = openMain();
        main.findViewById(R.id.btnRanking).performClick();
        RankingFragment tab = fragment(main, RankingFragment.class);
        // Both lists load their first page on opening, before any tab is chosen.
        assertTrue(device.until(() -> titles(tab.freeFragment.getListView()).size() == 9
                && titles(tab.popularityFragment.getListView()).size() == 9));
        return tab;
    }

    @Test
    public void tabsSwitchListsThatLoadMoreAndRefresh() {
        RankingFragment tab = open();
        assertEquals(asList("新春大吉", "萌猫日记", "熊猫乐园"), titles(tab.freeFragment.getListView()).subList(0, 3));
        TextView popularity = (TextView) tab.getView().findViewById(R.id.tvPopularity);
        popularity.performClick();
        device.settle(50);
        assertEquals(1, tab.viewPager.getCurrentItem());
        // The selected tab's text turns to the tab_on colour.
        assertEquals(tab.getResources().getColor(R.color.tab_on), popularity.getCurrentTextColor());

        XListView list = tab.popularityFragment.getListView();
        assertTrue(tapUntil(list, true, 18));
        assertEquals(asList("纯色时光", "小恐龙", "素雅蓝", "森林小径", "兔子派对"), titles(list).subList(9, 14));
        // Refresh drops back to one page of nine and shows the load-more row again.
        assertTrue(tapUntil(list, false, 9));
        assertEquals(View.VISIBLE, pullRow(list, true).getVisibility());
    }

    @Test
    public void aShortPageEndsPagingOfThatListOnly() {
        RankingFragment tab = open();
        XListView free = tab.freeFragment.getListView(), popularity = tab.popularityFragment.getListView();
        // The free list's second page holds only 7 themes, for 16 in total. That short page hides
        // its footer while the popularity list keeps paging to 18, then 20.
        assertTrue(tapUntil(free, true, 16));
        assertEquals(asList("元宵灯会", "稻田秋色", "晨雾灰"), titles(free).subList(13, 16));
        assertEquals(View.GONE, pullRow(free, true).getVisibility());
        assertEquals(View.VISIBLE, pullRow(popularity, true).getVisibility());
        assertTrue(tapUntil(popularity, true, 18));
        assertTrue(tapUntil(popularity, true, 20));
        assertEquals(View.GONE, pullRow(popularity, true).getVisibility());
    }
}
