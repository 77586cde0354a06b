/*
 * Checks the first-run agreement screen. Launching shows ProtocolActivity, and Enter does nothing
 * until the checkbox is ticked. Once ticked, Enter leads through the cover to the main screen, and
 * a later launch goes straight to the cover. Cancel finishes the agreement screen.
 */
package com.samsung.themestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.samsung.themestore.activity.CoverActivity;
import com.samsung.themestore.activity.MainActivity;
import com.samsung.themestore.activity.ProtocolActivity;

import org.junit.Test;

/** Job 1: the agreement on first run. */
public class FirstRunTest extends AppTest {
    @Test
    public void enterNeedsTheTickAndIsRememberedForLaterStarts() {
        Activity screen = device.launch();
        assertTrue(screen instanceof ProtocolActivity);
        screen.findViewById(R.id.btnEnter).performClick();
        // Without the tick, the click must leave the same agreement screen on top.
        assertEquals(screen, device.settle(50));
        ((CheckBox) screen.findViewById(R.id.checkBox)).setChecked(true);
        screen.findViewById(R.id.btnEnter).performClick();
        assertTrue(device.settle(50) instanceof CoverActivity);
        assertTrue(device.advance(3000) instanceof MainActivity);

        // A second launch in the same test lands on the cover, so the accepted agreement must be
        // kept across starts.
        assertTrue(device.launch() instanceof CoverActivity);
    }

    @Test
    public void cancelCloses() {
        Activity screen = device.launch();
        screen.findViewById(R.id.btnCancel).performClick();
        device.settle(50);
        assertTrue(screen.isFinishing());
    }
}
