/*
 * Exercises the search screen against the local StoreServer. It covers hot words and their
 * refresh; searches by typed word, by tapped hot word and by hint; the messages for no results and
 * no input; and paging of results. Before the class runs, the server is restarted on a temporary
 * catalogue with 20 extra themes, and the property is cleared afterwards. words and names read the
 * hot-word rows and result rows back as space-separated text, reusing rows and more from
 * CommentTest.
 */
package com.samsung.themestore;

import static com.samsung.themestore.CommentTest.more;
import static com.samsung.themestore.CommentTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.samsung.themestore.activity.SearchActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StoreServer;

/** Job 12: search. */
public class SearchTest extends AppTest {
    /** Serves 20 more themes named 彩虹0..彩虹19, so one word finds two full pages and a short one. */
    @BeforeClass
    public static void moreThemes() throws Exception {
        // Copies the usual catalogue and appends 20 theme lines in the same pipe-separated layout
        // as its existing ones, with numbers 30..49 and names 彩虹0..彩虹19.
        List<String> lines = new ArrayList<>(Files.readAllLines(Paths.get("stubs/stubserver/catalog.txt")));
        for (int i = 0; i < 20; i++) {
            lines.add("theme|" + (30 + i) + "|1|彩虹" + i + "|0|0|a|b|100|1.0|2014-01-01|3.0|" + i + "|p.c" + i + "|c");
        }
        Path file = Files.createTempFile("catalog", ".txt");
        Files.write(file, lines);
        file.toFile().deleteOnExit();
        // The server reads themestore.data when it starts, so it is stopped and started again
        // after the property is set.
        System.setProperty("themestore.data", file.toString());
        StoreServer.stop();
        StoreServer.start(StoreServer.PORT);
    }

    @AfterClass
    public static void plainThemes() {
        // Clearing the property makes any later server restart use the usual catalogue.
        System.clearProperty("themestore.data");
    }

    private Activity openSearch() {
        Activity main = openMain();
        ThemeDetailTest.byText(main.getWindow().getDecorView(), "搜索").performClick();
        Activity search = device.settle(50);
        assertTrue(search instanceof SearchActivity);
        // Hot words load asynchronously, so the screen is returned only once some are shown, and
        // tests start from the first set.
        assertTrue(device.until(() -> words(search).length() > 0));
        return search;
    }

    /** The hot words shown, separated by spaces. */
    private static String words(Activity search) {
        StringBuilder sb = new StringBuilder();
        ViewGroup hot = search.findViewById(R.id.hotWords);
        // Hot words sit in rows of child ViewGroups; reading row by row, cell by cell, gives them
        // in display order.
        for (int r = 0; r < hot.getChildCount(); r++) {
            for (int i = 0; i < ((ViewGroup) hot.getChildAt(r)).getChildCount(); i++) {
                sb.append(sb.length() > 0 ? " " : "").append(((TextView) ((ViewGroup) hot.getChildAt(r)).getChildAt(i)).getText());
            }
        }
        return sb.toString();
    }

    /** Types the text (empty: nothing typed) and taps search. */
    private XListView search(Activity search, String text) {
        ((EditText) search.findViewById(R.id.etKeyword)).setText(text);
        search.findViewById(R.id.ibtnSearch).performClick();
        return search.findViewById(R.id.xlvSearch);
    }

    /** The names in the result list, separated by spaces. */
    private static String names(XListView list) {
        StringBuilder sb = new StringBuilder();
        // Runs from position 1 through rows(list), skipping position 0. Each row holds up to three
        // theme cells, and cells left invisible on a short last row are skipped, so only real
        // results are named.
        for (int r = 1; r <= rows(list); r++) {
            View row = list.getAdapter().getView(r, null, list);
            for (int id : new int[] {R.id.themeItem1, R.id.themeItem2, R.id.themeItem3}) {
                if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                    sb.append(sb.length() > 0 ? " " : "").append(((TextView) row.findViewById(id).findViewById(R.id.tvThemeTitle)).getText());
                }
            }
        }
        return sb.toString();
    }

    @Test
    public void hotWordsRefreshToTheNextPageAndATypedWordFindsThemes() {
        Activity search = openSearch();
        // The first set shows six words, and the hint is the first of them.
        assertEquals("新春 熊猫 猫 星空 雪 海边", words(search));
        assertEquals("新春", ((EditText) search.findViewById(R.id.etKeyword)).getHint().toString());
        search.findViewById(R.id.ibtnRefresh).performClick();
        assertTrue(device.until(() -> words(search).startsWith("中秋")));
        // Refresh replaces all six with the next set.
        assertEquals("中秋 森林 简 圣诞 兔子 龙舟", words(search));

        XListView list = search(search, "猫");
        // 猫 matches both names by substring.
        assertTrue(device.until(() -> names(list).equals("萌猫日记 熊猫乐园")));
        assertEquals(View.VISIBLE, list.getVisibility());
        // Two results make a single short page, so no more control is shown.
        assertNull(more(list));
    }

    @Test
    public void aHotWordOrTheHintIsSearchedWhenTapped() {
        Activity search = openSearch();
        ThemeDetailTest.byText(search.findViewById(R.id.hotWords), "熊猫").performClick();
        assertTrue(device.until(() -> names(search.findViewById(R.id.xlvSearch)).equals("熊猫乐园")));
        assertEquals("熊猫", ((EditText) search.findViewById(R.id.etKeyword)).getText().toString());
        // An empty field searches the hint, 新春, which finds one theme.
        XListView list = search(search, "");
        assertTrue(device.until(() -> names(list).equals("新春大吉")));
    }

    @Test
    public void nothingFoundIsTold() {
        XListView list = search(openSearch(), "不存在");
        assertTrue(device.until(() -> "没有找到相关主题".equals(ShadowToast.getTextOfLatestToast())));
        // The result list is hidden when nothing is found.
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void nothingTypedAndNoHintIsRefused() throws Exception {
        Activity main = openMain();
        // With the server stopped, the hot words fail to load, so there is no hint and an empty
        // search is refused. finally restarts the server for the tests after this one.
        StoreServer.stop();
        try {
            ThemeDetailTest.byText(main.getWindow().getDecorView(), "搜索").performClick();
            Activity search = device.settle(50);
            assertTrue(device.until(() -> "网络连接失败，请检查网络设置".equals(ShadowToast.getTextOfLatestToast())));
            search(search, "");
            assertTrue(device.until(() -> "请输入搜索内容".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            StoreServer.start(StoreServer.PORT);
        }
    }

    @Test
    public void resultsComeInPagesOfNineUntilAShortPageAgainForEachSearch() {
        Activity search = openSearch();
        XListView list = search(search, "猫");
        assertTrue(device.until(() -> names(list).equals("萌猫日记 熊猫乐园")));
        // A new search on the same list must replace the earlier results and start again from the
        // first page.
        search(search, "彩虹");
        // 20 matches in pages of nine give 9, then 18 after one more page, then 20 after a short
        // page of 2. More is clicked only while the last page was full.
        for (int count : new int[] {9, 18, 20}) {
            assertTrue(device.until(() -> names(list).split(" ").length == count));
            if (count < 20) more(list).performClick();
        }
        assertNull(more(list));
    }
}
