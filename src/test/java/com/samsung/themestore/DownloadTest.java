/*
 * Drives downloads end to end against the StoreServer. DownloadService fetches theme files on its
 * pool threads, while the test thread watches their state through the service's binder and a
 * listener that can pause or block a run at a progress report. The shadows and DeviceHost play the
 * package installs, the return from the installer and the wallpapers. One MainActivity is opened
 * lazily and reused by the helpers within a test, and reflection on the service's scheduler tells
 * when no download thread is still running.
 */
package com.samsung.themestore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.samsung.themestore.activity.MainActivity;
import com.samsung.themestore.download.DownloadAdapter;
import com.samsung.themestore.common.StorageUtils;
import com.samsung.themestore.download.DownloadScheduler;
import com.samsung.themestore.download.DownloadService;
import com.samsung.themestore.download.DownloadTask;
import com.samsung.themestore.models.Download;
import com.samsung.themestore.models.DownloadState;

import org.junit.Test;
import host.WallpaperShadow;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Jobs 10, 13 and 15: download and apply a theme, My themes, the queue kept across a restart. */
public class DownloadTest extends AppTest {
    /**
     * Used for the fetches the test makes itself, to compare files and get wallpaper pictures; the
     * themestore.server system property can point it elsewhere.
     */
    private static final String SERVER = System.getProperty("themestore.server", "http://127.0.0.1:8090/");
    /**
     * Each row of the recommended and My themes lists holds three cards, picked by position 0 to 2
     * through these ids.
     */
    private static final int[] ITEMS = {R.id.themeItem1, R.id.themeItem2, R.id.themeItem3};
    /** Recommended theme 4 (third on the main screen): 2210 KB, its package once installed. */
    private static final int BIG = 2, BIG_SIZE = 2210 * 1024;
    private static final String BIG_PACKAGE = "com.samsung.theme.xueshan";
    private MainActivity main;

    /**
     * At a download's next progress report: pauses it, as the user's pause would (a local download
     * is too quick to tap in time), or holds its thread there until let go or interrupted.
     */
    private static class Network extends DownloadAdapter {
        /**
         * Volatile because the test thread sets pause and hold and reads held, while a download
         * thread runs onProgress.
         */
        volatile boolean pause, hold, held;
        final CountDownLatch letGo = new CountDownLatch(1);

        @Override
        public void onProgress(Download download) {
            if (pause) {
                // Cleared before pausing, so only the first report after the flag is set pauses
                // the run.
                pause = false;
                DownloadService.instance.getBinder().pauseDownload(download);
            }
            if (hold) {
                hold = false;
                held = true;
                try {
                    // The ten-second cap keeps a test that never counts down from blocking the
                    // thread for good.
                    letGo.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // the service shut its threads down
                }
            }
        }
    }

    /** Resources of an installed theme package: its home and lock wallpapers, both the given picture. */
    private static class ThemeResources extends Resources {
        private final byte[] png;

        ThemeResources(Resources base, byte[] png) {
            super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
            this.png = png;
        }

        @Override
        public int getIdentifier(String name, String type, String pkg) {
            // 0 means no such resource; every drawable ending in _wallpaper gets the same nonzero
            // id, so the home and lock wallpapers read the same bytes.
            return type.equals("drawable") && name.endsWith("_wallpaper") ? 0x7f7f0001 : 0;
        }

        @Override
        public String getResourceName(int id) {
            return "theme:drawable/wallpaper";
        }

        @Override
        public InputStream openRawResource(int id, TypedValue value) {
            // A new stream on each call, so every read starts from the first byte of the picture.
            return new ByteArrayInputStream(png);
        }
    }

    /** The app started on Wi-Fi. */
    public static class OnWifi extends MyApplication {
        @Override
        public void onCreate() {
            // Set before super.onCreate so the app's startup already sees a connected Wi-Fi
            // network, which Logger.isWifiConnected reports as true.
            shadowOf((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                            0, true, NetworkInfo.State.CONNECTED));
            super.onCreate();
        }
    }

    private static DownloadService.DownloadBinder binder() {
        return DownloadService.instance.getBinder();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Taps the view and lets the device run what the tap started. */
    private void tap(Object screen, int id) {
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView()
                : screen instanceof Dialog ? ((Dialog) screen).getWindow().getDecorView() : (View) screen;
        root.findViewById(id).performClick();
        // Only a pump with no sleep: enough for what the click posts on the main looper, while
        // network work needs settle or until.
        device.pump();
    }

    /** Whether every download thread is idle in the pool again, so no paused run is still in its loop. */
    private static boolean downloadsIdle() {
        try {
            // Both fields are private and reached by reflection; a renamed field fails the test
            // through the AssertionError below.
            Field scheduler = DownloadService.class.getDeclaredField("scheduler");
            Field executor = DownloadScheduler.class.getDeclaredField("executor");
            scheduler.setAccessible(true);
            executor.setAccessible(true);
            Object pool = executor.get(scheduler.get(DownloadService.instance));
            // Zero active threads means no run is still between reports, so progress and file
            // length have stopped changing.
            return ((ThreadPoolExecutor) pool).getActiveCount() == 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private Network listen() {
        Network network = new Network();
        binder().addListener(network);
        return network;
    }

    /** From the main screen, taps the recommended theme at the position (0 to 2) and waits for its detail. */
    private Activity openTheme(int position) {
        if (main == null) {
            main = openMain();
        }
        ListView list = main.findViewById(R.id.xlvRecommend);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The recommended rows come from the server, so the first row may not be there yet.
        assertTrue(device.until(() -> rows.getCount() > 0));
        // Row 0 holds the first three themes, so BIG = 2 taps its third card.
        rows.getView(0, null, list).findViewById(ITEMS[position]).performClick();
        Activity detail = device.settle(100);
        assertTrue(device.until(() -> ((Gallery) detail.findViewById(R.id.gallery)).getAdapter() != null));
        return detail;
    }

    /** Taps "我的" on the main screen. */
    private Activity openMy() {
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, "我的", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        return device.settle(100);
    }

    /** The My themes card at the position (0 to 2). */
    private static View card(Activity my, int position) {
        // Child 0 is the first row shown, so only the first three entries can be reached.
        return ((ListView) my.findViewById(R.id.lvMy)).getChildAt(0).findViewById(ITEMS[position]);
    }

    private static int progress(View card) {
        return ((DonutProgress) card.findViewById(R.id.pbLoading)).getProgress();
    }

    /** What the package installer does with the theme's file: the package is there, with its wallpapers. */
    private void install(String pkg, int themeId) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(device.app.getPackageManager()).installPackage(info);
        // The theme's first preview picture from the server serves as both of its wallpapers.
        byte[] png = new URL(SERVER + "pic/theme/" + themeId + "/1.png").openStream().readAllBytes();
        ShadowPackageManager.resources.put(pkg, new ThemeResources(device.app.getResources(), png));
    }

    private Intent lastOtherIntent() {
        return device.otherIntents.get(device.otherIntents.size() - 1);
    }

    private String currentTheme() {
        return Settings.System.getString(device.app.getContentResolver(), "current_sec_theme_package");
    }

    /** Job 10. */
    @Test
    public void downloadShowsProgressThenInstallsAndAppliesTheTheme() throws Exception {
        Activity detail = openTheme(BIG);
        Network network = listen();
        // Set before the tap so the pause lands on the very first progress report.
        network.pause = true;
        tap(detail, R.id.btnDownload);
        assertEquals("已加入下载列表", ShadowToast.getTextOfLatestToast());
        Download download = binder().getTask(0);
        // State alone is not enough, because the thread may still be in its loop and the detail's
        // text may lag, so all three conditions must hold.
        assertTrue(device.until(() -> download.getState() == DownloadState.pause && downloadsIdle()
                && text(detail, R.id.tvProgressDownload).equals(download.getProgress100() + "%")));
        // A value strictly between 0 and 100 shows the pause stopped the file part-way.
        assertTrue(download.getProgress100() > 0 && download.getProgress100() < 100);

        binder().resumeDownload(download); // what My themes' resume control calls
        assertTrue(device.until(() -> text(detail, R.id.btnDownload).equals("安装")));
        tap(detail, R.id.btnDownload);
        Intent installer = lastOtherIntent();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The file is whole after a pause and resume: 2,263,040 bytes.
        assertEquals(BIG_SIZE, new File(installer.getData().getPath()).length());

        install(BIG_PACKAGE, 4);
        // The installer intent put DeviceHost in the away state; comeBack restarts and resumes the
        // detail so it can see the new package.
        device.comeBack();
        assertEquals("应用", text(detail, R.id.btnDownload));
        // Reset so the width checked below can only come from this apply.
        WallpaperShadow.homeWidth = 0;
        tap(detail, R.id.btnDownload);
        device.settle(100);
        assertEquals("使用中", text(detail, R.id.btnDownload));
        assertEquals(BIG_PACKAGE, currentTheme());
        assertTrue(binder().getCompleted(0).getItem().isCurrentTheme());
        // The width of the bitmap the app handed to WallpaperManager.setBitmap.
        assertEquals(240, WallpaperShadow.homeWidth);
        assertTrue(new File(device.app.getFilesDir(), "lockscreen_wallpaper.jpg").length() > 0);
        // The home intent resolves through the launcher entry DeviceHost registers, so applying a
        // theme ends by going home.
        assertEquals("com.android.launcher2.Launcher", lastOtherIntent().getComponent().getClassName());
    }

    /** Job 13. */
    @Test
    public void myThemesActsOnQueuedAndFinishedDownloads() throws Exception {
        tap(openTheme(0), R.id.btnDownload);
        assertTrue(device.until(() -> binder().getCompletedCount() == 1));
        device.back();
        Network network = listen();
        network.pause = true;
        tap(openTheme(BIG), R.id.btnDownload);
        Download queued = binder().getTask(0);
        assertTrue(device.until(() -> queued.getState() == DownloadState.pause && downloadsIdle()));
        device.back();

        Activity my = openMy();
        // Queued tasks come before finished ones, so card 0 is the paused big theme and card 1 the
        // finished first one.
        View card = card(my, 0), done = card(my, 1);
        assertEquals("雪山之巅", text(card, R.id.tvThemeTitle));
        int before = queued.getProgress100();
        assertEquals(before, progress(card));
        assertEquals("安装", text(done, R.id.tvThemeUse));
        // resume, then pause while it runs
        network.hold = true;
        // The same control resumes now and pauses on the next tap; the hold keeps the run at its
        // first report while that pause tap arrives.
        tap(card, R.id.ibtnDownloadControl);
        assertTrue(device.until(() -> network.held));
        // Progress as of the held report; the run must add nothing to it after the pause.
        int at = queued.getProgress();
        tap(card, R.id.ibtnDownloadControl);
        network.letGo.countDown();
        assertTrue(device.until(DownloadTest::downloadsIdle));
        // One more pump lets the card show the final state the idle threads left.
        device.pump();
        assertEquals(DownloadState.pause, queued.getState());
        assertEquals(at, queued.getProgress());
        // The resumed run advanced before its held report, so the card's percentage rose.
        assertTrue(progress(card) > before);
        // cancel after the confirm: the partial file goes
        tap(card, R.id.llThemeDel);
        // Deleting asks for confirmation first, and enter on the latest dialog confirms it.
        tap(ShadowDialog.getLatestDialog(), R.id.btnEnter);
        device.settle(100);
        assertEquals(0, binder().getTaskCount());
        assertFalse(new File(queued.getPath() + queued.getFileName()).exists());
        // With the task gone, the finished theme moves up to card 0.
        View first = card(my, 0);
        assertEquals("新春大吉", text(first, R.id.tvThemeTitle));
        // install, back from the installer, apply
        tap(first, R.id.llThemeUse);
        assertEquals("application/vnd.android.package-archive", lastOtherIntent().getType());
        // Installs the package of the theme downloaded from position 0, with theme 16's picture as
        // its wallpapers.
        install("com.samsung.theme.xinchun", 16);
        device.comeBack();
        device.settle(100);
        assertEquals("应用", text(card(my, 0), R.id.tvThemeUse));
        tap(card(my, 0), R.id.llThemeUse);
        device.settle(100);
        assertEquals("使用中", text(card(my, 0), R.id.tvThemeUse));
        assertEquals("com.samsung.theme.xinchun", currentTheme());
        // uninstall after the confirm; back from the uninstaller the theme is gone
        tap(card(my, 0), R.id.llThemeDel);
        tap(ShadowDialog.getLatestDialog(), R.id.btnEnter);
        // Confirming sends an uninstall intent for the package, which is recorded as an outside
        // intent.
        assertEquals("package:com.samsung.theme.xinchun", lastOtherIntent().getDataString());
        // Removing the package here does what the uninstaller would do before the app comes back.
        shadowOf(device.app.getPackageManager()).removePackage("com.samsung.theme.xinchun");
        device.comeBack();
        device.settle(100);
        assertEquals(0, binder().getCompletedCount());
        assertEquals(0, ((ListView) my.findViewById(R.id.lvMy)).getAdapter().getCount());
        assertEquals("", currentTheme());
    }

    @Test
    public void deletingAFinishedDownloadAfterTheConfirmRemovesItForGood() {
        tap(openTheme(0), R.id.btnDownload);
        assertTrue(device.until(() -> binder().getCompletedCount() == 1));
        Download done = binder().getCompleted(0);
        device.back();
        tap(card(openMy(), 0), R.id.llThemeDel);
        tap(ShadowDialog.getLatestDialog(), R.id.btnEnter);
        device.back();
        // A newly opened My themes reloads its list, so an empty list shows the removal outlasted
        // the first screen.
        assertEquals(0, ((ListView) openMy().findViewById(R.id.lvMy)).getAdapter().getCount());
        assertFalse(new File(done.getPath() + done.getFileName()).exists());
    }

    /** Job 15: a download paused part-way when the user quits from the main screen; the app is started again. */
    @Test
    public void queueKeptAcrossQuittingResumesByRangeFromTheKeptProgress() throws Exception {
        Network network = listen();
        network.pause = true;
        tap(openTheme(BIG), R.id.btnDownload);
        Download paused = binder().getTask(0);
        // The paused run must be idle before quitting, so the kept progress is final.
        assertTrue(device.until(() -> paused.getState() == DownloadState.pause && downloadsIdle()));
        int kept = paused.getProgress();
        device.back();
        // The second Back, on the main screen, brings up a quit confirmation whose enter button
        // quits.
        device.back();
        tap(ShadowDialog.getLatestDialog(), R.id.btnEnter);
        assertNull(device.advance(500));
        // launch replays the application's startup if the process was ended; the main screen then
        // follows with no agreement step this time.
        device.launch();
        main = (MainActivity) device.advance(3000);
        Download restored = binder().getTask(0);
        assertEquals(DownloadState.pause, restored.getState());
        assertEquals(kept, restored.getProgress());
        File file = new File(restored.getPath() + restored.getFileName());
        // The file's length equals the kept progress, so progress counts bytes written.
        assertEquals(kept, file.length());
        // marks the kept part: a download from zero would overwrite it
        try (RandomAccessFile marked = new RandomAccessFile(file, "rw")) {
            // Writes 1024 zero bytes at offset 0; the file keeps its length only when kept is at
            // least 1024.
            marked.write(new byte[1024]);
        }

        View card = card(openMy(), 0);
        assertEquals(restored.getProgress100(), progress(card));
        tap(card, R.id.ibtnDownloadControl);
        assertTrue(device.until(() -> binder().getCompletedCount() == 1));
        byte[] got = Files.readAllBytes(file.toPath());
        byte[] all = new URL(SERVER + "file/theme/4.apk").openStream().readAllBytes();
        assertEquals(BIG_SIZE, got.length);
        // The zero bytes are still there, so the resumed download never rewrote the kept part.
        assertArrayEquals(new byte[1024], Arrays.copyOf(got, 1024));
        // The bytes from kept to the end match the server's file, so the download went on from
        // offset kept.
        assertArrayEquals(Arrays.copyOfRange(all, kept, BIG_SIZE), Arrays.copyOfRange(got, kept, BIG_SIZE));
    }

    @Test
    public void aTaskWithoutAListenerEndsPausedWhenTheFileIsMissing() {
        Download download = new Download(SERVER + "file/theme/none.apk", StorageUtils.getStorageDir(device.app), "none.apk");
        download.setState(DownloadState.download);
        // Runs directly on the test thread with no listener, so it returns only when the task has
        // ended.
        new DownloadTask(download, null, device.app).run();
        assertEquals(DownloadState.pause, download.getState());
    }

    private void setWlanOnly() {
        Activity my = openMy();
        ((ViewGroup) my.findViewById(R.id.titleBar)).getChildAt(2).performClick();
        tap(device.settle(100), R.id.layoutWifi);
        // Two Backs return through My themes to the main screen that openTheme reuses.
        device.back();
        device.back();
    }

    @Test
    public void wlanOnlyRefusesDownloadsOffWifiWithANotice() {
        main = openMain();
        setWlanOnly();
        tap(openTheme(BIG), R.id.btnDownload);
        TextView notice = ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage);
        assertEquals("您目前设置为仅限WLAN环境下载", notice.getText().toString());
        // Neither queued nor finished: the refusal stops the download before it is queued.
        assertEquals(0, binder().getTaskCount() + binder().getCompletedCount());
    }

    @Test
    @Config(application = OnWifi.class)
    public void wlanOnlyLetsDownloadsRunOnWifi() {
        main = openMain();
        setWlanOnly();
        Activity detail = openTheme(BIG);
        Dialog before = ShadowDialog.getLatestDialog();
        tap(detail, R.id.btnDownload);
        // No new dialog appeared, so the WLAN-only setting let the download through.
        assertSame(before, ShadowDialog.getLatestDialog());
        assertTrue(device.until(() -> binder().getCompletedCount() == 1));
    }
}
