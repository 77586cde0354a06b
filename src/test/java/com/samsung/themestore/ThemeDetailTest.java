/*
 * Drives the theme detail screen, opened from the first recommended theme on the main screen. It
 * checks the gallery, whose position 0 is an info card followed by the preview images. It also
 * checks the image viewer, the share chooser, the comment screen and the title bar's search
 * button. A second test stops the StoreServer. It shows that a theme passed in full as JSON still
 * renders, while one passed only by index shows a network-failure toast and does not open.
 */
package com.samsung.themestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import com.samsung.themestore.activity.CommentActivity;
import com.samsung.themestore.activity.ImageDetailActivity;
import com.samsung.themestore.activity.SearchActivity;
import com.samsung.themestore.activity.ThemeDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StoreServer;

/** Job 9: the theme detail screen. */
public class ThemeDetailTest extends AppTest {
    private static String title(Activity screen) {
        // The title is the first child of the titleBar group.
        return ((TextView) ((ViewGroup) screen.findViewById(R.id.titleBar)).getChildAt(0)).getText().toString();
    }

    /** The first view under v showing the text (buttons without an id). */
    static View byText(View v, String text) {
        // Depth-first, pre-order search. A parent that shows the text is returned before its
        // children, and null means no match anywhere.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the first recommended theme (新春大吉, the best graded) from the main screen. */
    private Activity openFirst() {
        View list = openMain().findViewById(R.id.xlvRecommend);
        assertTrue(device.until(() -> list.findViewById(R.id.themeItem1) != null));
        list.findViewById(R.id.themeItem1).performClick();
        // A detail screen appears before its data arrives, so the wait also needs a non-empty
        // title. The wait's result is not asserted here; the caller's title check catches a
        // timeout.
        device.until(() -> device.top() instanceof ThemeDetailActivity && !title(device.top()).isEmpty());
        return device.top();
    }

    @Test
    public void showsCardAndPreviewsAndOpensViewerShareCommentsAndSearch() {
        Activity detail = openFirst();
        assertEquals("新春大吉", title(detail));
        Gallery gallery = detail.findViewById(R.id.gallery);
        assertEquals(5, gallery.getAdapter().getCount());
        View card = gallery.getAdapter().getView(0, null, gallery);
        assertEquals("郑福", ((TextView) card.findViewById(R.id.tvDesigner)).getText().toString());
        assertEquals("1.4M", ((TextView) card.findViewById(R.id.tvSize)).getText().toString());

        // Position 3 is the third preview, because position 0 is the card. The viewer therefore
        // holds 5 - 1 = 4 pages and opens at 3 - 1 = 2.
        gallery.performItemClick(null, 3, 3);
        Activity viewer = device.settle(100);
        assertTrue(viewer instanceof ImageDetailActivity);
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals(detail, device.back());

        detail.findViewById(R.id.btnShare).performClick();
        device.settle(50);
        // Sharing goes through a chooser, so the share text sits in the EXTRA_INTENT of the last
        // outgoing intent.
        Intent share = device.otherIntents.get(device.otherIntents.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("新春大吉 http"));

        detail.findViewById(R.id.btnComment).performClick();
        Activity comments = device.settle(100);
        assertTrue(comments instanceof CommentActivity);
        assertEquals(16, comments.getIntent().getIntExtra("themeId", 0));
        assertFalse(comments.getIntent().getBooleanExtra("isDownload", true));
        device.back();

        ((ViewGroup) detail.findViewById(R.id.titleBar)).getChildAt(2).performClick();
        assertTrue(device.settle(100) instanceof SearchActivity);
    }

    @Test
    public void withTheServerStoppedAThemePassedAsJsonStillShowsButAnIdCloses() throws Exception {
        openMain();
        StoreServer.stop();
        try {
            // Two image URLs give three gallery items: the card plus two previews.
            Intent intent = new Intent(device.app, ThemeDetailActivity.class).putExtra("index", 7).putExtra("data",
                    "{\"themeID\":7,\"themeName\":\"熊猫乐园\",\"designer\":\"陈萌\",\"imageUrls\":[\"a\",\"b\"]}");
            device.top().startActivity(intent);
            Activity detail = device.settle(100);
            assertEquals("熊猫乐园", title(detail));
            assertEquals(3, ((Gallery) detail.findViewById(R.id.gallery)).getAdapter().getCount());

            // Without "data", the screen must fetch the theme by index. With the server stopped it
            // toasts and closes, so the earlier detail screen stays on top.
            detail.startActivity(new Intent(device.app, ThemeDetailActivity.class).putExtra("index", 7));
            assertTrue(device.until(() -> "网络连接失败，请检查网络设置".equals(ShadowToast.getTextOfLatestToast())));
            assertEquals(detail, device.settle(100));
        } finally {
            // Restarting on the fixed port in finally keeps the server up for later tests, even
            // after a failed assertion.
            StoreServer.start(StoreServer.PORT);
        }
    }
}
