/*
 * Holds the helpers shared by the list-screen tests. They read lists through their adapters,
 * looking at three theme cells per row and skipping header and footer positions. XListView's pull
 * rows are reached as the adapter's first and last views. restartServer rewrites the server's
 * catalogue through the themestore.data property.
 */
package com.samsung.themestore.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.themestore.AppTest;
import com.samsung.themestore.R;

import stubserver.StoreServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Shared steps of the list screens' tests: finding fragments, reading rows, tapping the pull rows. */
abstract class ListScreens extends AppTest {
    static <T> T fragment(FragmentActivity screen, Class<T> type) {
        // Returns the first attached fragment of the type, or null when none matches.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The theme titles the list's rows show, three cells a row. */
    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        ListAdapter rows = list.getAdapter();
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            // Header and footer positions are the pull rows, and they hold no theme cells.
            if (rows.getItemViewType(i) == AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER) continue;
            View row = rows.getView(i, null, list);
            for (int cell : new int[] {R.id.themeItem1, R.id.themeItem2, R.id.themeItem3}) {
                View v = row.findViewById(cell);
                // Only visible cells count, so a last row with spare cells adds fewer than three.
                // For example, 20 themes fill six rows plus two cells.
                if (v.getVisibility() == View.VISIBLE) titles.add(((TextView) v.findViewById(R.id.tvThemeTitle)).getText().toString());
            }
        }
        return titles;
    }

    /** The pull-to-refresh row (first) or the load-more row (last) of an XListView. */
    static TextView pullRow(ListView list, boolean footer) {
        ListAdapter rows = list.getAdapter();
        // Position 0 is the refresh header and position count - 1 the load-more footer. Their
        // first child holds the text.
        return (TextView) ((ViewGroup) rows.getView(footer ? rows.getCount() - 1 : 0, null, list)).getChildAt(0);
    }

    /** Taps the row and waits until the list shows the given number of themes. */
    boolean tapUntil(ListView list, boolean footer, int themes) {
        pullRow(list, footer).performClick();
        // Returns false if the count is not reached within the wait.
        return device.until(() -> titles(list).size() == themes);
    }

    /** Restarts the stand-in server on the stock catalogue with each line's first match of regex replaced (null: as it is). */
    static void restartServer(String regex, String replacement) throws Exception {
        StoreServer.stop();
        // Clearing the property first means a null regex always restarts on the stock catalogue.
        System.clearProperty("themestore.data");
        if (regex != null) {
            // The temp file holds the rewritten lines, and the property points the server at it.
            Path file = Files.createTempFile("catalog", ".txt");
            Files.write(file, Files.readAllLines(Paths.get("stubs/stubserver/catalog.txt")).stream()
                    .map(line -> line.replaceFirst(regex, replacement)).collect(Collectors.toList()));
            System.setProperty("themestore.data", file.toString());
        }
        StoreServer.start(StoreServer.PORT);
    }
}
