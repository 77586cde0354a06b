package com.samsung.themestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.samsung.themestore.activity.MainActivity;
import com.samsung.themestore.activity.MyActivity;
import com.samsung.themestore.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Job 4: the main screen's tabs, buttons, update offer and quit. */
public class MainScreenTest extends AppTest {
    static void tap(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tvMessage);
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void tabsButtonsUpdateOfferAndQuit() {
        MainActivity main = openMain();
        assertTrue(device.until(() -> dialogText().startsWith("1.新增主题评论分页")));
        ViewPager pager = main.findViewById(R.id.viewPager);
        main.findViewById(R.id.btnClassify).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertNotNull(main.findViewById(R.id.btnRanking).getBackground());
        assertNull(main.findViewById(R.id.btnClassify).getBackground());

        tap(main, "我的");
        assertTrue(device.settle(50) instanceof MyActivity);
        assertEquals(main, device.back());
        tap(main, "搜索");
        assertTrue(device.settle(50) instanceof SearchActivity);
        assertEquals(main, device.back());

        device.back();
        assertEquals("确定要退出主题商店吗？", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEnter).performClick();
        assertNull(device.settle(50));
    }
}
