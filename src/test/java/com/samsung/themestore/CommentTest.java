/*
 * Tests the comment screen against the StoreServer: the summary of count, average and star shares,
 * adding a comment through the dialog, the checks that refuse an incomplete comment, the
 * rating-only dialog shown before a download, and paging of the list. Each test opens the main
 * screen first, then starts CommentActivity directly with the extras the detail screen would pass.
 */
package com.samsung.themestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.samsung.themestore.activity.CommentActivity;
import com.samsung.themestore.network.HubApi;

import java.net.URL;

import me.maxwin.view.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 11: a theme's comments. */
public class CommentTest extends AppTest {
    /** Rows the list shows (header and footer left out). */
    static int rows(XListView list) {
        // The list's adapter is a HeaderViewListAdapter around the rows, so the count comes from
        // the adapter it wraps.
        return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The list's "load more" footer text, or null while it is hidden. */
    static TextView more(XListView list) {
        // The footer is the last entry of the header adapter, and its first child is the text
        // shown while more pages remain.
        View footer = ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
        return footer.getVisibility() == View.VISIBLE ? (TextView) footer : null;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the comments as the detail screen's comment button does, once the summary arrived. */
    private Activity open(int themeId, boolean downloaded) {
        // themeId picks the server's theme; isDownload decides between the full dialog and the
        // rating-only one tested below.
        device.top().startActivity(new Intent(device.app, CommentActivity.class).putExtra("themeId", themeId)
                .putExtra("isDownload", downloaded));
        Activity screen = device.settle(50);
        // The count text fills in only when the server's summary arrives, so while it is empty the
        // reply is still pending.
        assertTrue(device.until(() -> !text(screen, R.id.tvCommentAllNumber).isEmpty()));
        return screen;
    }

    /** Taps "发表评论" and returns the dialog it shows. */
    private Dialog addDialog(Activity screen) {
        ThemeDetailTest.byText(screen.getWindow().getDecorView(), "发表评论").performClick();
        return ShadowDialog.getLatestDialog();
    }

    private void submit(Dialog dialog, int stars, String content) {
        ((RatingBar) dialog.findViewById(R.id.ratingBarSubmit)).setRating(stars);
        ((EditText) dialog.findViewById(R.id.etContent)).setText(content);
        dialog.findViewById(R.id.btnSubmit).performClick();
        device.settle(100);
    }

    @Test
    public void showsSummaryAndAddsACommentWithStarsAndTextThenReloads() {
        openMain();
        Activity screen = open(6, true);
        assertEquals("4.5", text(screen, R.id.tvAvgNum));
        assertEquals("2条评论", text(screen, R.id.tvCommentAllNumber));
        assertEquals("50%", ((TextView) ((ViewGroup) screen.findViewById(R.id.cesd5)).getChildAt(2)).getText().toString());
        XListView list = screen.findViewById(R.id.listView);
        assertEquals(2, rows(list));

        submit(addDialog(screen), 3, "还不错");
        assertTrue(device.until(() -> text(screen, R.id.tvCommentAllNumber).equals("3条评论")));
        assertEquals("评论提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, rows(list));
        // Adapter index 0 is the list header, so index 1 is the top row, and the new comment is
        // listed first.
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("还不错", ((TextView) first.findViewById(R.id.tvContent)).getText().toString());
        // The average goes from 4.5 over two comments to (4.5 × 2 + 3) / 3 = 12 / 3 = 4.0.
        assertEquals("4.0", text(screen, R.id.tvAvgNum));
    }

    @Test
    public void emptyTextOrNoStarsIsRefusedAndTheServerKeepsNothing() {
        openMain();
        Activity screen = open(16, true);
        Dialog dialog = addDialog(screen);
        submit(dialog, 4, "");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // Each refused submit leaves the dialog open, so the same dialog serves the second try.
        submit(dialog, 0, "好看");
        assertEquals("请先为主题评分", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        device.back();
        // Reopening fetches the count again, so 1 shows that neither refused submit reached the
        // server.
        assertEquals("1条评论", text(open(16, true), R.id.tvCommentAllNumber));
    }

    @Test
    public void beforeTheDownloadOnlyARatingIsAskedAndSentAtOnce() {
        openMain();
        Activity screen = open(1, false);
        assertEquals("0条评论", text(screen, R.id.tvCommentAllNumber));
        Dialog dialog = addDialog(screen);
        assertEquals(View.GONE, dialog.findViewById(R.id.etContent).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btnSubmit).getVisibility());
        ((RatingBar) dialog.findViewById(R.id.ratingBarSubmit)).setRating(5);
        assertTrue(device.until(() -> text(screen, R.id.tvCommentAllNumber).equals("1条评论")));
        // With a single five-star rating the average is 5.0.
        assertEquals("5.0", text(screen, R.id.tvAvgNum));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void commentsComeInPagesOfNineUntilAShortPage() throws Exception {
        for (int i = 0; i < 10; i++) {
            // Ten comments go in directly through the server's comment endpoint before the app
            // starts; opening the stream is enough to send the request.
            new URL(HubApi.SERVER + "comment?id=3&stars=4&content=c" + i).openStream().close();
        }
        openMain();
        XListView list = open(3, true).findViewById(R.id.listView);
        // A page holds nine rows, so ten comments need a second page through the footer.
        assertEquals(9, rows(list));
        more(list).performClick();
        assertTrue(device.until(() -> rows(list) == 10));
        // The second page brought 1 row, fewer than nine, so the footer is hidden.
        assertNull(more(list));
    }
}
