/*
 * Delivers one push message through PushAgent and checks that it becomes a single notification
 * with that title and text. Sending its content intent opens the app at the cover, logs an event
 * with id 7, and puts the message in k.opened. The main screen then follows after 3000 ms. Sending
 * the same notification's delete intent afterwards puts the message in k.dismissed.
 */
package com.samsung.themestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.samsung.themestore.activity.CoverActivity;
import com.samsung.themestore.activity.MainActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.PushMessage;
import com.umeng.message.k;

import org.junit.Test;

import java.util.List;

/** Job 16: a push message shown as a notification, opened or dismissed. */
public class PushTest extends AppTest {
    @Test
    public void messageIsShownOpeningLogsAndOpensTheAppDismissingIsTracked() throws Exception {
        openMain();
        // Cleared after openMain so that events logged during startup, or left by earlier tests,
        // cannot take index 0 or break the list equality checks below.
        MobclickAgent.events.clear();
        k.opened.clear();
        k.dismissed.clear();
        PushMessage message = new PushMessage("新主题上架", "中秋月圆限时免费");
        assertTrue(PushAgent.getInstance(device.app).deliver(message));
        // Notifications are read only after pumping, so work posted by the delivery has had its
        // turn.
        device.pump();
        List<Notification> shown = shadowOf(device.app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("新主题上架", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("中秋月圆限时免费", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        shown.get(0).contentIntent.send();
        assertTrue(device.settle(50) instanceof CoverActivity);
        assertEquals("7", MobclickAgent.events.get(0).id);
        assertEquals(List.of(message), k.opened);
        assertTrue(device.advance(3000) instanceof MainActivity);

        shown.get(0).deleteIntent.send();
        device.pump();
        assertEquals(List.of(message), k.dismissed);
    }
}
