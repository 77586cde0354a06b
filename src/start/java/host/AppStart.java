/*
 * Runs the app end to end as a single Robolectric test. It boots the StoreServer, launches through
 * DeviceHost, gets past the agreement when that is the screen launched, then waits and prints what
 * the main screen holds.
 */
package host;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.themestore.R;
import com.samsung.themestore.activity.ProtocolActivity;
import com.samsung.themestore.adapter.ThemeListAdapter;
import com.samsung.themestore.models.ThemeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: `mvn test -Dtest=AppStart` starts the stand-in server, then runs the app from
 * its launcher activity on the Robolectric device and prints each screen and the main screen's
 * tabs and themes.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        stubserver.StoreServer.start(stubserver.StoreServer.PORT);
        DeviceHost device = new DeviceHost();
        Activity screen = device.launch();
        // Unlike AppTest.openMain, the type check lets a launch that opens on another screen go
        // straight on.
        if (screen instanceof ProtocolActivity) {
            System.out.println("[app] agreement shown: ticking the box and pressing enter");
            ((CheckBox) screen.findViewById(R.id.checkBox)).setChecked(true);
            screen.findViewById(R.id.btnEnter).performClick();
            device.settle(300);
        }
        // 3000 ms of virtual time runs the timed posts on the main looper; the 2000 real ms after
        // it let server replies from other threads arrive and be handled.
        screen = device.advance(3000);
        screen = device.settle(2000);
        System.out.println("[app] in front: " + screen.getClass().getSimpleName());
        for (int id : new int[] {R.id.btnRecommend, R.id.btnRanking, R.id.btnClassify}) {
            System.out.println("[app] tab: " + ((TextView) screen.findViewById(id)).getText());
        }
        ListView list = screen.findViewById(R.id.xlvRecommend);
        // ListView wraps its adapter in a HeaderViewListAdapter once headers or footers are added,
        // so the theme adapter has to be unwrapped first.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (ThemeItem theme : ((ThemeListAdapter) rows).getItems()) {
            System.out.println("[app] theme: " + theme.getThemeName());
        }
    }
}
