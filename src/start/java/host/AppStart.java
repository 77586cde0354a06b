package host;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.themestore.R;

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
    public void start() {
        stubserver.StoreServer.start();
        DeviceHost device = new DeviceHost();
        device.launch();
        Activity screen = device.advance(3000);
        screen = device.settle(2000);
        System.out.println("[app] in front: " + screen.getClass().getSimpleName());
        for (int id : new int[] {R.id.btnRecommend, R.id.btnRanking, R.id.btnClassify}) {
            System.out.println("[app] tab: " + ((TextView) screen.findViewById(id)).getText());
        }
        ListView list = screen.findViewById(R.id.lvRecommend);
        ListAdapter themes = list.getAdapter();
        for (int i = 0; i < themes.getCount(); i++) {
            System.out.println("[app] theme: " + themes.getItem(i));
        }
    }
}
