/*
 * Checks what happens at start-up. Creating the application registers with the server in the
 * background. That registration stores a numeric userId and a coverNumber in the "samsungSetting"
 * preferences and downloads the cover into the files dir. The splash screen then applies push
 * tags, shows that cover, sends a shortcut broadcast and hands over to the main screen. Each test
 * first waits for coverNumber to reach 1, because registration is asynchronous. prefs() and
 * cover() read the same places the app writes to.
 */
package com.samsung.themestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.widget.CheckBox;

import com.samsung.themestore.activity.CoverActivity;
import com.samsung.themestore.activity.MainActivity;
import com.samsung.themestore.models.User;
import com.umeng.message.PushAgent;

import org.junit.Test;

import java.io.File;

/** Jobs 2 and 3: the splash screen and the start-up registration with its cover download. */
public class StartupTest extends AppTest {
    private SharedPreferences prefs() {
        return device.app.getSharedPreferences("samsungSetting", 0);
    }

    private File cover() {
        return new File(device.app.getFilesDir(), "cover");
    }

    @Test
    public void registrationKeepsUserIdAndFetchesTheNewCover() {
        assertTrue(device.until(() -> prefs().getInt("coverNumber", 0) == 1));
        // An empty default makes the digits check fail when no id was stored.
        String userId = prefs().getString("userId", "");
        assertTrue(userId.matches("\\d+"));
        assertEquals(userId, User.getSingleton().getUserID());
        assertTrue(cover().length() > 0);
    }

    @Test
    public void coverIsNotFetchedAgainWhenTheServerNumberIsTheStoredOne() {
        assertTrue(device.until(() -> prefs().getInt("coverNumber", 0) == 1));
        // With the cover and userId gone, rerunning onCreate repeats registration. The stored
        // coverNumber still equals the server's, so the download must be skipped.
        cover().delete();
        prefs().edit().remove("userId").commit();
        ((MyApplication) device.app).onCreate();
        assertTrue(device.until(() -> prefs().contains("userId")));
        // The extra 500 ms gives any download time to finish, so the missing file shows the fetch
        // was skipped and not just unfinished.
        device.settle(500);
        assertFalse(cover().exists());
    }

    @Test
    public void splashAppliesPushTagsShowsCoverAddsShortcutThenOpensMain() {
        // PushAgent's state is static, so it is reset here to make the assertions reflect only
        // this launch.
        PushAgent.enabled = false;
        PushAgent.TagManager.tags.clear();
        assertTrue(device.until(() -> prefs().getInt("coverNumber", 0) == 1));
        Activity screen = device.launch();
        ((CheckBox) screen.findViewById(R.id.checkBox)).setChecked(true);
        screen.findViewById(R.id.btnEnter).performClick();
        screen = device.settle(50);
        assertTrue(screen instanceof CoverActivity);
        assertTrue(PushAgent.enabled);
        assertTrue(device.until(() -> PushAgent.TagManager.tags.contains(Build.MODEL)));
        BitmapDrawable background = (BitmapDrawable) screen.findViewById(R.id.llCover).getBackground();
        // A width of 360 shows the background was decoded from the downloaded cover file.
        assertEquals(360, background.getBitmap().getWidth());
        assertTrue(shadowOf(device.app).getBroadcastIntents().stream().anyMatch(i -> i.getAction()
                .equals("com.android.launcher.action.INSTALL_SHORTCUT") && "主题商店".equals(i.getStringExtra(Intent.EXTRA_SHORTCUT_NAME))));
        // The cover stays up 2500 ms after entering, and main opens by 3000 ms in total.
        assertTrue(device.advance(2500) instanceof CoverActivity);
        assertTrue(device.advance(500) instanceof MainActivity);
    }
}
