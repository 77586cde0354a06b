/*
 * Tests the recommend tab. An AdvertisementLayout carousel turns every 3000 ms and opens a topic
 * list when a page is tapped. Banners open topics too. A paged list loads nine per page until a
 * short one. Catalogue rewrites through restartServer cut the carousel to one or two items, to
 * check that it only turns with at least two.
 */
package com.samsung.themestore.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.samsung.themestore.R;
import com.samsung.themestore.activity.MainActivity;
import com.samsung.themestore.activity.ThemeListActivity;
import com.samsung.themestore.view.AdvertisementLayout;

import me.maxwin.view.XListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Job 5: the recommend tab's carousel, banners and paged list. */
public class RecommendTest extends ListScreens {
    private RecommendFragment open() {
        RecommendFragment tab = fragment(openMain(), RecommendFragment.class);
        // The tab is usable once its list shows the first nine themes.
        assertTrue(device.until(() -> titles(tab.listView).size() == 9));
        return tab;
    }

    private ViewPager carousel(RecommendFragment tab) {
        AdvertisementLayout ad = (AdvertisementLayout) tab.getView().findViewById(R.id.advertisementLayout);
        // The layout creates its pager only after the carousel data arrives.
        assertTrue(device.until(() -> ad.getViewPager() != null));
        return ad.getViewPager();
    }

    private void assertTopicShows(List<String> themes) {
        ThemeListActivity screen = (ThemeListActivity) device.top();
        assertTrue(device.until(() -> titles(fragment(screen, ThemeListFragment.class).getListView()).equals(themes)));
    }

    @Test
    public void carouselTurnsAndItsItemOrABannerOpensTheTopic() {
        RecommendFragment tab = open();
        assertEquals(asList("新春大吉", "熊猫乐园", "雪山之巅"), titles(tab.listView).subList(0, 3));
        ViewPager carousel = carousel(tab);
        // The carousel has three items. The test reads the page modulo 3 and so does not depend on
        // its starting index.
        assertEquals(0, carousel.getCurrentItem() % 3);
        device.advance(3000);
        assertEquals(1, carousel.getCurrentItem() % 3);

        List<View> pages = new ArrayList<>();
        for (int i = 0; i < carousel.getChildCount(); i++) pages.add(carousel.getChildAt(i));
        // Children are not kept in on-screen order, so sorting by left edge gives the visual order
        // before the second page is tapped.
        pages.sort(Comparator.comparingInt(View::getLeft));
        pages.get(1).performClick();
        device.settle(100);
        assertTopicShows(asList("萌猫日记", "熊猫乐园", "兔子派对"));

        // Going back returns to the main screen, whose banner is still attached.
        device.back();
        tab.getView().findViewById(R.id.ivBanner2).performClick();
        device.settle(100);
        assertTopicShows(asList("山水清晨", "森林小径", "萌猫日记", "星空小王子", "新春大吉", "中秋月圆"));
    }

    @Test
    public void loadMoreCountsPagesUntilAShortPageAndRefreshStartsOver() {
        XListView list = open().listView;
        // The list pages as 9 + 9 + 2. The 2-theme page is short and hides the load-more row.
        assertTrue(tapUntil(list, true, 18));
        assertEquals("圣诞雪夜", titles(list).get(9));
        assertEquals(View.VISIBLE, pullRow(list, true).getVisibility());
        assertTrue(tapUntil(list, true, 20));
        assertEquals(asList("元宵灯会", "晨雾灰"), titles(list).subList(18, 20));
        assertEquals(View.GONE, pullRow(list, true).getVisibility());

        assertTrue(tapUntil(list, false, 9));
        assertEquals("新春大吉", titles(list).get(0));
        assertEquals(View.VISIBLE, pullRow(list, true).getVisibility());
    }

    @Test
    public void carouselTurnsOnlyWithTwoOrMoreItems() throws Exception {
        try {
            // Blanking the carousel entries of topics 2 and 3 leaves one item. After two full
            // intervals the pager still sits at 0.
            restartServer("topic\\|[23]\\|carousel.*", "");
            ViewPager one = carousel(open());
            device.advance(6000);
            assertEquals(0, one.getCurrentItem());

            restartServer("topic\\|3\\|carousel.*", "");
            // With only topic 3 removed, two items remain. 3000 ms after relaunch reaches the main
            // screen.
            device.launch();
            ViewPager two = carousel(fragment((MainActivity) device.advance(3000), RecommendFragment.class));
            int first = two.getCurrentItem();
            device.advance(3000);
            // A two-item carousel steps its index by one on every interval.
            assertEquals(first + 1, two.getCurrentItem());
            device.advance(3000);
            assertEquals(first + 2, two.getCurrentItem());
            // a touch taken over by a parent ends in a cancel, after which the carousel turns on
            long now = SystemClock.uptimeMillis();
            two.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            two.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 10, 10, 0));
            device.advance(3000);
            assertEquals(first + 3, two.getCurrentItem());
            two.setAdapter(null);
        } finally {
            restartServer(null, null);
        }
    }
}
