/*
 * Tests MainActivity under Robolectric by driving its lifecycle through one controller and
 * checking window flags, log output, focus handling, key answers and process killing. Each test
 * gets a fresh activity, and any change to the static SDK level must be put back before the test
 * ends.
 */
package de.norrimex.satipapp;

import static org.junit.Assert.*;

import android.os.Build;
import android.os.Process;
import android.view.KeyEvent;
import android.view.WindowManager.LayoutParams;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance per test, so setup() gives every test its own created, started
     * and resumed activity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    @Test public void launchSetsWindowFlagsAndLogsSdk() {
        int flags = LayoutParams.FLAG_FULLSCREEN | LayoutParams.FLAG_KEEP_SCREEN_ON;
        // Masking with the same flags checks that both bits are set and ignores any other window
        // flags.
        assertEquals(flags, activity.getWindow().getAttributes().flags & flags);
        // The expected text assumes SDK 35, which is also the value the stop test restores.
        assertEquals("Android SDK: 35 (" + Build.VERSION.RELEASE + ")", ShadowLog.getLogsForTag("Tag").get(0).msg);
    }

    @Test public void focusGainSetsImmersiveFlagsAndLossChangesNothing() {
        // Losing focus first, with visibility still 0 afterwards, shows that focus loss sets
        // nothing.
        controller.windowFocusChanged(false);
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility());
        controller.windowFocusChanged(true);
        // The whole visibility value is compared, so any added or dropped flag fails here.
        assertEquals(0x1707, activity.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test public void keysAnswerAsQt() {
        // Back must be consumed (true), while an ordinary key such as A must be passed on (false).
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test public void stopKillsProcessFromApi23Only() {
        // SDK 22 lies below the API 23 threshold, so this stop must leave the process alive.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            // The activity must be paused before it can be stopped.
            controller.pause().stop();
            assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        } finally {
            // Done in finally so that a failed assertion cannot leave SDK 22 set for later code.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        // Restart brings the stopped activity back, so stopping again runs the kill path at SDK
        // 35.
        controller.restart().stop();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test public void killAnswersZeroAndKillsOwnProcess() {
        assertEquals(Integer.valueOf(0), MainActivity.kill());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
