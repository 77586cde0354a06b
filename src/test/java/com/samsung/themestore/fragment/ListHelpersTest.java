/*
 * Uses two list helpers from a bare host activity, the way a caller would. The first is
 * SampleGridAdapter inside a StaggeredGridView: cell text, colour by position, stable height ratio
 * and the go button's toast. The second is RankingThemeListFragment fed by HubApi ranking fetches:
 * setItems fills page 0, and the listener's onLoadMore appends later pages.
 */
package com.samsung.themestore.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.etsy.android.grid.StaggeredGridView;
import com.etsy.android.grid.util.DynamicHeightTextView;
import com.samsung.themestore.R;
import com.samsung.themestore.adapter.SampleGridAdapter;
import com.samsung.themestore.models.GetThirdRecommendedList;
import com.samsung.themestore.models.NetworkThemeItem;
import com.samsung.themestore.network.HubApi;
import com.samsung.themestore.util.JsonUtil;

import me.maxwin.view.XListView;

import net.tsz.afinal.http.AjaxCallBack;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Consumer;

/** Job 17: the staggered sample grid and the ranking list fragment, used by a host activity as a caller would. */
public class ListHelpersTest extends ListScreens {
    /**
     * Built per test instance through setup(), so it is resumed and ready to host views and
     * fragments.
     */
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private SampleGridAdapter samples() {
        // All eight items hold the same text; each cell is expected to append its position to it.
        SampleGridAdapter adapter = new SampleGridAdapter(host, R.layout.test_list_item_sample);
        for (int i = 0; i < 8; i++) adapter.add("样例");
        return adapter;
    }

    @Test
    public void sampleGridCellsShowTheirTextColourAndKeptHeightAndGoTellsThePosition() {
        StaggeredGridView grid = new StaggeredGridView(host);
        SampleGridAdapter adapter = samples();
        grid.setAdapter(adapter);
        host.setContentView(grid);
        // Pumping lets the grid lay out so that its children exist.
        device.pump();
        View cell = grid.getChildAt(3);
        DynamicHeightTextView text = (DynamicHeightTextView) cell.findViewById(R.id.txt_line1);
        assertEquals("样例3", text.getText().toString());
        assertEquals(host.getColor(R.color.yellow), ((ColorDrawable) cell.getBackground()).getColor());
        // Position 3 shows yellow and position 7 blue, so the colour depends on position.
        assertEquals(host.getColor(R.color.blue), ((ColorDrawable) adapter.getView(7, null, grid).getBackground()).getColor());
        assertTrue(text.getHeightRatio() >= 1 && text.getHeightRatio() < 1.5);
        View again = samples().getView(3, null, grid);
        // A fresh adapter gives position 3 the same ratio. The ratio is fixed per position, not
        // drawn anew for each view.
        assertEquals(text.getHeightRatio(), ((DynamicHeightTextView) again.findViewById(R.id.txt_line1)).getHeightRatio(), 0);

        cell.findViewById(R.id.btn_go).performClick();
        // The go button reports the position of its own cell.
        assertEquals("Button Clicked Position 3", ShadowToast.getTextOfLatestToast());
    }

    /** Fetches one page of the popularity ranking from the server, as the list's caller would. */
    private static void fetch(int page, Consumer<List<NetworkThemeItem>> show) {
        // Asks for pages of nine. Only onSuccess is handled, so a failed request leaves the list
        // unchanged.
        new HubApi().requestRankingList(page, 9, 2, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String reply) {
                show.accept(JsonUtil.fromJson(reply, GetThirdRecommendedList.class).getResult());
            }
        });
    }

    private static int badge(XListView list, int row, int cell) {
        // row + 1 skips the list's header row at adapter position 0.
        View item = list.getAdapter().getView(row + 1, null, list).findViewById(cell);
        // getCreatedFromResId returns -1 when the badge drawable did not come from a resource.
        return shadowOf(((ImageView) item.findViewById(R.id.ivTopRanking)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rankingListBadgesTheFirstThreeAndAsksItsCallerForMore() {
        RankingThemeListFragment ranking = new RankingThemeListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ranking).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        // The listener is set after the fragment is attached, so getListView() is available.
        // onLoadMore appends the fetched page for the requested index.
        ranking.setListener(new ThemeListFragment.ThemeListListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(int page) {
                fetch(page, ranking::appendItems);
            }
        });
        XListView list = ranking.getListView();
        fetch(0, ranking::setItems);
        assertTrue(device.until(() -> titles(list).size() == 9));
        // Only the first three themes get the top1 to top3 badges. The fourth theme (row 1, first
        // cell) has none.
        assertEquals(asList(R.drawable.top1, R.drawable.top2, R.drawable.top3, -1),
                asList(badge(list, 0, R.id.themeItem1), badge(list, 0, R.id.themeItem2), badge(list, 0, R.id.themeItem3), badge(list, 1, R.id.themeItem1)));

        assertTrue(tapUntil(list, true, 18));
        assertEquals("纯色时光", titles(list).get(9));
        assertEquals(-1, badge(list, 3, R.id.themeItem1));
        // With more pages left, the footer still shows its load-more text.
        assertEquals("查看更多", pullRow(list, true).getText().toString());
    }
}
