/*
 * Drives the main screen. It waits for the update offer, switches tabs both by button and by real
 * finger swipes over the pager, then opens My and Search and comes back from each. Last, it quits
 * through the confirm dialog. tap and dialogText are static so SettingsTest and SearchTest reuse
 * them: one clicks a view found by its text, the other reads the message of the latest dialog if
 * it is still showing.
 */
package com.samsung.themestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.themestore.activity.MainActivity;
import com.samsung.themestore.activity.MyActivity;
import com.samsung.themestore.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Job 4: the main screen's tabs, buttons, update offer and quit. */
public class MainScreenTest extends AppTest {
    /**
     * Clicks the first view whose text matches. findViewsWithText matches by case-insensitive
     * substring, so the text must be distinct enough that the wanted view is found first. No match
     * makes get(0) throw IndexOutOfBoundsException.
     */
    static void tap(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives an empty string rather than null when no dialog was shown, when it has been
        // dismissed, or when it has no tvMessage, so callers can call startsWith or equals
        // directly.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tvMessage);
        return message == null ? "" : message.getText().toString();
    }

    /** A finger's swipe by dx pixels through the window, over the middle of the main pager (the tab's list): down, moves, up. */
    private void swipe(MainActivity main, float dx) {
        View over = main.findViewById(R.id.viewPager);
        int[] at = new int[2];
        over.getLocationInWindow(at);
        // Starts at the pager's centre in window coordinates, because the events are dispatched to
        // the decor view, not to the pager itself.
        float x = at[0] + over.getWidth() / 2f, y = at[1] + over.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        // Sends eleven events 10 ms apart: DOWN at i=0, MOVE for i=1..9, UP at i=10, ending at
        // x+dx. With dx=200, each step moves 20 px, for 200 px over 100 ms.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, action, x + dx * i / 10, y, 0));
        }
        // This device draws no frames: the window is drawn as frames would, while the pager settles.
        Canvas frame = new Canvas();
        // Three 200 ms steps, each followed by a draw, give the pager's scroll time to finish
        // before its current item is read.
        for (int i = 0; i < 3; i++) {
            device.advance(200);
            main.getWindow().getDecorView().draw(frame);
        }
    }

    @Test
    public void tabsButtonsUpdateOfferAndQuit() {
        MainActivity main = openMain();
        // The update offer shows on its own once main opens; its message begins with the release
        // notes checked here.
        assertTrue(device.until(() -> dialogText().startsWith("1.新增主题评论分页")));
        ViewPager pager = main.findViewById(R.id.viewPager);
        main.findViewById(R.id.btnClassify).performClick();
        // btnClassify selects page index 2.
        assertEquals(2, pager.getCurrentItem());
        // a finger's swipes over the lists: from a category other than the first to Ranking, and back
        ViewGroup categories = main.findViewById(R.id.llAddClassify);
        // Categories load asynchronously, so the test waits for at least two children because
        // child 1 is tapped next.
        assertTrue(device.until(() -> categories.getChildCount() > 1));
        categories.getChildAt(1).performClick();
        device.settle(100);
        swipe(main, 200);
        // A 200 px swipe to the right moves from page 2 back to page 1. The tab highlight follows:
        // Ranking gains a background and Classify loses its own.
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(main.findViewById(R.id.btnRanking).getBackground());
        assertNull(main.findViewById(R.id.btnClassify).getBackground());
        swipe(main, -200);
        assertEquals(2, pager.getCurrentItem());

        tap(main, "我的");
        assertTrue(device.settle(50) instanceof MyActivity);
        // back() returns the same main instance, so opening My did not finish the main screen.
        assertEquals(main, device.back());
        tap(main, "搜索");
        assertTrue(device.settle(50) instanceof SearchActivity);
        assertEquals(main, device.back());

        // Back on main asks for confirmation instead of closing at once.
        device.back();
        assertEquals("确定要退出主题商店吗？", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEnter).performClick();
        // After confirming, settle returns null because no screen is left.
        assertNull(device.settle(50));
    }
}
