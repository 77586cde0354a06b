package com.samsung.themestore.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.themestore.R;
import com.samsung.themestore.activity.MainActivity;
import com.samsung.themestore.activity.ThemeListActivity;

import me.maxwin.view.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: a topic's theme list, opened from a banner. */
public class ThemeListTest extends ListScreens {
    @Test
    public void bannerOpensItsTopicWithAllItsThemesInOnePage() {
        MainActivity main = openMain();
        View banner = main.findViewById(R.id.ivBanner1);
        assertTrue(device.until(banner::hasOnClickListeners));
        banner.performClick();
        ThemeListActivity screen = (ThemeListActivity) device.settle(50);
        XListView list = fragment(screen, ThemeListFragment.class).getListView();
        assertTrue(device.until(() -> titles(list).equals(asList("极简黑白", "纯色时光", "线条几何", "晨雾灰", "素雅蓝"))));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("专题", ((TextView) ((ViewGroup) screen.findViewById(R.id.titleBar)).getChildAt(0)).getText().toString());
        assertEquals(View.GONE, pullRow(list, false).getVisibility());
        assertEquals(View.GONE, pullRow(list, true).getVisibility());

        assertEquals(main, device.back());
    }
}
