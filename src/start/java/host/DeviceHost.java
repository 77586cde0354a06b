/*
 * Plays the device around the Robolectric application. Each pump drains the start and stop
 * requests that ShadowApplication recorded and turns them into activity and service controllers,
 * which it steps through their lifecycles in platform order. Tests alternate pumps of the paused
 * main looper with short real sleeps, so replies from background threads can land between pumps.
 * Most entry points end in settle and return the activity in front.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The device's part, played under Robolectric: it creates the activities and services the app
 * starts (Robolectric only records those calls), keeps the activity stack, offers a home app and
 * runs the main looper's clock. Intents for other apps (installer, share, launcher) are kept in
 * {@link #otherIntents}.
 */
public final class DeviceHost {
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept in arrival order; DownloadTest reads the latest one to check installer, uninstaller and
     * home intents.
     */
    public final List<Intent> otherIntents = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Keyed by service class name, so a repeated start reaches the controller that is already
     * running.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final ShadowApplication device = shadowOf(app);
    /** Another app's screen (installer, share, launcher) is in front of the app's. */
    private boolean away;

    public DeviceHost() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.sec.android.app.launcher";
        launcher.activityInfo.name = "com.android.launcher2.Launcher";
        // Lets the app resolve a home intent to a launcher component; DownloadTest checks that
        // class after a theme is applied.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(home, launcher);
        pump();
    }

    /** Taps the launcher icon: starts the app's process if it was ended, then FirstActivity, and lets the app settle. */
    public Activity launch() {
        // The app's process was ended (Process.killProcess): the launcher starts a new one.
        if (ShadowProcess.wasKilled(Process.myPid())) {
            // Calling onCreate again on the same Application object replays the startup a new
            // process would run; clearing the record first keeps a later launch from repeating it.
            ShadowProcess.clearKilledProcesses();
            app.onCreate();
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The package manager may know no launcher activity for the package, so FirstActivity is
        // named directly.
        if (intent == null) {
            intent = new Intent(app, com.samsung.themestore.FirstActivity.class);
        }
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return settle(300);
    }

    /** The activity in front, or null. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Presses Back on the activity in front. */
    public Activity back() {
        top().onBackPressed();
        return settle(100);
    }

    /** Leaves another app's screen: the app's screen in front restarts and resumes. */
    public Activity comeBack() {
        if (away) {
            away = false;
            // Only the activity in front was paused and stopped when the outside app came forward,
            // so only that one restarts.
            stack.get(stack.size() - 1).restart().resume();
        }
        return settle(100);
    }

    /** Runs the clock forward by the given virtual time, then settles. */
    public Activity advance(long millis) {
        // idleFor moves the main looper's virtual clock forward and runs every task that falls due
        // within that span, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return settle(100);
    }

    /** Keeps the device running for about the given real time (network replies arrive meanwhile). */
    public Activity settle(long realMillis) {
        long end = System.currentTimeMillis() + realMillis;
        // The do-while pumps and sleeps at least once even for 0 ms, and the pump after the loop
        // handles whatever arrived during the final sleep.
        do {
            pump();
            sleep();
        } while (System.currentTimeMillis() < end);
        pump();
        return top();
    }

    /** Keeps the device running until the condition holds or ten seconds pass; returns whether it held. */
    public boolean until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            pump();
            // The condition is checked right after a pump, so it sees the state the looper just
            // produced; on timeout the method returns false instead of throwing.
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep();
        }
        return false;
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs what is due on the main looper and starts what the app asked for, until nothing is left. */
    public void pump() {
        boolean busy = true;
        // Repeats until a full round starts, stops or closes nothing, because each of those can
        // post looper work or queue more starts. For example, an activity whose onCreate starts a
        // service needs a second round for that service.
        while (busy) {
            shadowOf(Looper.getMainLooper()).idle();
            busy = false;
            Intent intent;
            while ((intent = device.getNextStartedService()) != null) {
                startService(intent);
                busy = true;
            }
            while ((intent = device.getNextStoppedService()) != null) {
                ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
                if (service != null) {
                    service.destroy();
                }
                busy = true;
            }
            while ((intent = device.getNextStartedActivity()) != null) {
                startActivity(intent);
                busy = true;
            }
            // Closing can resume the activity below, which may queue more work, so a close also
            // forces another round.
            busy |= closeFinished();
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> service = services.get(name);
        // A service that is already running is not created again; it only receives another start
        // command.
        if (service == null) {
            service = Robolectric.buildService((Class<? extends Service>) load(name), intent).create();
            services.put(name, service);
        }
        service.withIntent(intent).startCommand(0, 1);
    }

    @SuppressWarnings("unchecked")
    private void startActivity(Intent intent) {
        // Only explicit intents naming this app's package become activities; implicit ones go to
        // otherIntents even when the app itself could answer them.
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
            otherIntents.add(intent);
            System.out.println("[device] intent for another app: " + intent);
            if (!away && top() != null) {
                stack.get(stack.size() - 1).pause().stop();
                away = true;
            }
            return;
        }
        // While away, the previous top is already stopped, so it is not paused again.
        Activity below = away ? null : top();
        away = false;
        if (below != null && !below.isFinishing()) {
            stack.get(stack.size() - 1).pause();
        }
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) load(intent.getComponent().getClassName()), intent);
        stack.add(controller);
        // setup runs create, start, resume and visible on the new activity before the one below is
        // stopped, matching the platform's order; an activity that is finishing is left to
        // closeFinished.
        controller.setup();
        if (below != null && !below.isFinishing()) {
            stack.get(stack.indexOf(controller) - 1).stop();
        }
        System.out.println("[device] screen: " + intent.getComponent().getShortClassName());
    }

    private boolean closeFinished() {
        boolean closed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                stack.remove(i);
                // After remove(i) the size equals i only when the removed controller was the last
                // one. Example: with [Main, Detail] and Detail finishing, i = 1 and the size
                // becomes 1, so Main is restarted and resumed. Walking down the stack keeps the
                // indices still to visit valid.
                boolean wasTop = i == stack.size();
                controller.pause().stop().destroy();
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
                closed = true;
            }
        }
        return closed;
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
