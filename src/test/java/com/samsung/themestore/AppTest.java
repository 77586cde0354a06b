/*
 * Abstract base for the app's Robolectric tests: the StoreServer runs once per test class, each
 * test gets a new DeviceHost, and openMain gives subclasses the path from the launcher to the main
 * screen.
 */
package com.samsung.themestore;

import android.app.Activity;
import android.widget.CheckBox;

import com.samsung.themestore.activity.MainActivity;

import host.DeviceHost;
import stubserver.StoreServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs each test on the Robolectric device against the stand-in server, started fresh for each class. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected DeviceHost device;

    @BeforeClass
    public static void startServer() throws Exception {
        StoreServer.start(StoreServer.PORT);
    }

    @AfterClass
    public static void stopServer() {
        StoreServer.stop();
    }

    @Before
    public void startDevice() {
        device = new DeviceHost();
    }

    /** From the launcher icon: accepts the agreement and waits out the splash. */
    protected MainActivity openMain() {
        Activity screen = device.launch();
        ((CheckBox) screen.findViewById(R.id.checkBox)).setChecked(true);
        screen.findViewById(R.id.btnEnter).performClick();
        // The 100 real ms let the press on enter take effect; the 3000 ms of virtual time after it
        // run the splash's delayed work, which the cast to MainActivity relies on.
        device.settle(100);
        return (MainActivity) device.advance(3000);
    }
}
