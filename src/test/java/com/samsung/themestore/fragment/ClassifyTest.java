/*
 * Tests the classify tab. Category tabs come from the server, from the last good stored reply, or
 * from a bundled default. A sort spinner's choice is remembered per category. Each category's list
 * pages nine themes per load-more until a short page. restartServer rewrites catalogue lines to
 * shape what the server returns, and every test restores the stock catalogue in finally.
 */
package com.samsung.themestore.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.samsung.themestore.R;
import com.samsung.themestore.activity.MainActivity;

import me.maxwin.view.XListView;

import org.junit.Test;

import stubserver.StoreServer;

import java.util.ArrayList;
import java.util.List;

/** Job 7: the classify tab's category tabs, sort spinner and lists. */
public class ClassifyTest extends ListScreens {
    private ClassifyFragment open(MainActivity main) {
        main.findViewById(R.id.btnClassify).performClick();
        // Settling lets the tab's fragment attach before it is looked up.
        device.settle(100);
        return fragment(main, ClassifyFragment.class);
    }

    private static List<String> tabs(ClassifyFragment tab) {
        List<String> names = new ArrayList<>();
        // Each child of tabContainer is a TextView holding one category name.
        for (int i = 0; i < tab.tabContainer.getChildCount(); i++) names.add(((TextView) tab.tabContainer.getChildAt(i)).getText().toString());
        return names;
    }

    private static XListView list(ClassifyFragment tab, int page) {
        // Each adapter page is a ThemeListFragment owning that category's list.
        return ((ThemeListFragment) tab.adapter.getItem(page)).getListView();
    }

    private boolean listShows(ClassifyFragment tab, int page, String... themes) {
        return device.until(() -> titles(list(tab, page)).equals(asList(themes)));
    }

    @Test
    public void sortIsKeptPerCategory() {
        ClassifyFragment tab = open(openMain());
        assertTrue(device.until(() -> tabs(tab).equals(asList("风景", "卡通", "简约", "节日"))));
        assertTrue(listShows(tab, 0, "稻田秋色", "雪山之巅", "海边日落", "山水清晨", "森林小径"));
        // The first category has only five themes, a short page, so the load-more row is hidden
        // from the start.
        assertEquals(View.GONE, pullRow(list(tab, 0), true).getVisibility());

        Spinner sort = (Spinner) tab.getView().findViewById(R.id.spinner);
        // Sort 1 reverses nothing predictable from names; the expected order is what the server
        // returns for it. Category 1 then opens at sort 0, and going back to category 0 restores
        // sort 1.
        sort.setSelection(1);
        assertTrue(listShows(tab, 0, "山水清晨", "海边日落", "森林小径", "雪山之巅", "稻田秋色"));
        tab.tabContainer.getChildAt(1).performClick();
        assertTrue(listShows(tab, 1, "星空小王子", "兔子派对", "熊猫乐园", "萌猫日记", "小恐龙"));
        assertEquals(0, sort.getSelectedItemPosition());
        tab.tabContainer.getChildAt(0).performClick();
        device.settle(100);
        assertEquals(1, sort.getSelectedItemPosition());
        assertTrue(listShows(tab, 0, "山水清晨", "海边日落", "森林小径", "雪山之巅", "稻田秋色"));
    }

    @Test
    public void withoutTheServerTabsComeFromTheLastGoodCopy() throws Exception {
        try {
            // Blanking the first catalogue match of "class|4" leaves three categories. Loading
            // them stores that reply as the last good copy.
            restartServer("class\\|4.*", "");
            ClassifyFragment first = open(openMain());
            assertTrue(device.until(() -> tabs(first).equals(asList("风景", "卡通", "简约"))));
            StoreServer.stop();
            device.launch();
            // After relaunching, 3000 ms passes the splash screen onto MainActivity. Three tabs,
            // not the bundled four, show that the stored copy was used.
            ClassifyFragment tab = open((MainActivity) device.advance(3000));
            assertTrue(device.until(() -> tabs(tab).equals(asList("风景", "卡通", "简约"))));
        } finally {
            restartServer(null, null);
        }
    }

    @Test
    public void withoutTheServerOrACopyTabsComeFromTheBundledDefault() throws Exception {
        StoreServer.stop();
        try {
            ClassifyFragment tab = open(openMain());
            assertTrue(device.until(() -> tabs(tab).equals(asList("风景", "卡通", "简约", "节日"))));
        } finally {
            restartServer(null, null);
        }
    }

    @Test
    public void loadMoreFetchesTheNextPagesUntilAShortOneAndRefreshStartsOver() throws Exception {
        try {
            // Every theme line's second number becomes 1. The test then expects all 20 themes in
            // the first category.
            restartServer("^theme\\|(\\d+)\\|\\d+", "theme|$1|1");
            ClassifyFragment tab = open(openMain());
            // 20 themes page as 9 + 9 + 2; the final short page of 2 hides the load-more row.
            assertTrue(device.until(() -> tab.adapter != null && titles(list(tab, 0)).size() == 9));
            XListView list = list(tab, 0);
            assertEquals(View.VISIBLE, pullRow(list, true).getVisibility());
            assertTrue(tapUntil(list, true, 18));
            assertEquals("海边日落", titles(list).get(9));
            assertTrue(tapUntil(list, true, 20));
            assertEquals(asList("元宵灯会", "新春大吉"), titles(list).subList(18, 20));
            assertEquals(View.GONE, pullRow(list, true).getVisibility());

            // Refresh goes back to one page of 9. Loading more afterwards fetches page two again
            // rather than continuing after page three.
            assertTrue(tapUntil(list, false, 9));
            assertTrue(tapUntil(list, true, 18));
            assertEquals("海边日落", titles(list).get(9));
        } finally {
            restartServer(null, null);
        }
    }
}
