/*
 * Covers the settings screen reached from My themes. It tests the version update, from download
 * with progress to the install intent; the version shown in About; feedback refused when empty and
 * accepted otherwise; the Wi-Fi and push toggles kept across launches; and the case where no
 * update is offered. openConfig waits for any showing progress dialog to close, both on main and
 * on settings, so it cannot cover the views being checked. serve swaps the catalogue file through
 * the themestore.data property and restarts the server; the no-update test restores the earlier
 * value in finally.
 */
package com.samsung.themestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.themestore.activity.AboutActivity;
import com.samsung.themestore.activity.ConfigActivity;
import com.samsung.themestore.activity.FeedbackActivity;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Collectors;

import stubserver.StoreServer;

/** Job 14: the settings screen, its toggles, feedback, about and version update. */
public class SettingsTest extends AppTest {
    /** From the main screen through My themes' settings button; each waits out its version check. */
    private ConfigActivity openConfig(Activity main) {
        assertTrue(device.until(SettingsTest::checked));
        MainScreenTest.tap(main, "我的");
        ((ViewGroup) device.settle(50).findViewById(R.id.titleBar)).getChildAt(2).performClick();
        ConfigActivity config = (ConfigActivity) device.settle(50);
        assertTrue(device.until(SettingsTest::checked));
        return config;
    }

    private static boolean checked() {
        // True unless the latest dialog is a ProgressDialog that is still showing; having no
        // dialog at all also counts as done.
        return !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    private static boolean isOn(Activity screen, int image) {
        ImageView view = screen.findViewById(image);
        // Compares constant states rather than Drawable objects, which differ on each getDrawable
        // call, to tell whether the checkbox_on image is shown.
        return view.getDrawable().getConstantState().equals(screen.getDrawable(R.drawable.checkbox_on).getConstantState());
    }

    @Test
    public void updateIsDownloadedWithProgressThenInstalledAndAboutShowsVersion() {
        ConfigActivity config = openConfig(openMain());
        assertEquals(View.VISIBLE, config.findViewById(R.id.tvNewText).getVisibility());
        config.findViewById(R.id.layoutUpdateVersion).performClick();
        assertTrue(MainScreenTest.dialogText().startsWith("1.新增主题评论分页"));
        // Accepting the offer replaces it with the download dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEnter).performClick();
        Dialog update = ShadowDialog.getLatestDialog();
        // Back is ignored, so the dialog stays up while downloading.
        update.onBackPressed();
        assertTrue(update.isShowing());
        View progress = update.findViewById(R.id.pbUpdating).getRootView();
        // The install intent appears only once the download completes, so the size and percent
        // labels are read after it.
        assertTrue(device.until(() -> !device.otherIntents.isEmpty()));
        // The server's file is 800 KB: the label shows /800KB, and the saved file is 800*1024
        // bytes.
        assertEquals("/800KB", ((TextView) progress.findViewById(R.id.tvAllSize)).getText().toString());
        assertTrue(((TextView) progress.findViewById(R.id.tvPb)).getText().toString().matches("\\d+%"));
        Intent install = device.otherIntents.get(0);
        File apk = new File(install.getData().getPath());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(800 * 1024, apk.length());

        config.findViewById(R.id.layoutAbout).performClick();
        Activity about = device.settle(50);
        assertTrue(about instanceof AboutActivity);
        assertEquals("1.1", ((TextView) about.findViewById(R.id.tvAppVersion)).getText().toString());
    }

    @Test
    public void feedbackIsRefusedWhenEmptyAndClosesOnceSent() {
        ConfigActivity config = openConfig(openMain());
        config.findViewById(R.id.layoutFeedback).performClick();
        Activity feedback = device.settle(50);
        MainScreenTest.tap(feedback, "提交");
        // Submitting empty feedback keeps the screen open and shows a toast.
        assertEquals(feedback, device.settle(300));
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.etFeedback)).setText("希望多些节日主题");
        MainScreenTest.tap(feedback, "提交");
        // Once sent, the feedback screen closes back to settings.
        assertTrue(device.until(() -> device.top() == config));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void togglesAreKeptAcrossStartsAndPushOffDisablesTheAgent() {
        ConfigActivity config = openConfig(openMain());
        // Defaults are Wi-Fi off and push on.
        assertFalse(isOn(config, R.id.imgWifi));
        assertTrue(isOn(config, R.id.imgPush));
        config.findViewById(R.id.layoutWifi).performClick();
        config.findViewById(R.id.layoutPush).performClick();
        // The agent is enabled by hand after push is switched off, so enabled can only be false
        // after the restart if the saved setting turned it off at startup.
        PushAgent.getInstance(device.app).enable();

        // The new launch goes through the cover, and advancing 3000 ms reaches main, from which
        // settings is opened again.
        device.launch();
        config = openConfig(device.advance(3000));
        assertFalse(PushAgent.enabled);
        assertTrue(isOn(config, R.id.imgWifi));
        assertFalse(isOn(config, R.id.imgPush));
    }

    @Test
    public void noUpdateIsOfferedWhenTheServerVersionIsNotNewer() throws Exception {
        String before = System.getProperty("themestore.data");
        Path data = Files.createTempFile("catalog", ".txt");
        // Copies whichever catalogue is in use and lowers its version line from 3 to 2, so the
        // server's version is not newer than the app's.
        Files.write(data, Files.readAllLines(Paths.get(before == null ? "stubs/stubserver/catalog.txt" : before)).stream()
                .map(line -> line.replaceFirst("^version\\|3\\|", "version|2|")).collect(Collectors.toList()));
        data.toFile().deleteOnExit();
        serve(data.toString());
        try {
            ConfigActivity config = openConfig(openMain());
            // No dialog is left showing, so no update was offered.
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
            assertEquals(View.INVISIBLE, config.findViewById(R.id.tvNewText).getVisibility());
            config.findViewById(R.id.layoutUpdateVersion).performClick();
            device.settle(50);
            assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
            assertEquals(config, device.top());
        } finally {
            // Puts back the earlier catalogue, or the usual one when the property was unset.
            serve(before);
        }
    }

    /** Restarts the stand-in server on the given catalogue file (null: the usual one). */
    private static void serve(String data) throws Exception {
        StoreServer.stop();
        // Null clears the property, so the server starts on its usual catalogue.
        if (data == null) System.clearProperty("themestore.data");
        else System.setProperty("themestore.data", data);
        StoreServer.start(StoreServer.PORT);
    }
}
