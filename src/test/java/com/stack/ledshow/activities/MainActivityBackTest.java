/*
 * Tests double back to exit: a first back press only shows a toast, and a second one within the
 * window finishes the main screen. After 2.1 s the window has lapsed, so the next press only
 * toasts again; a press 1.5 s after that exits.
 */
package com.stack.ledshow.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.stack.ledshow.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MainActivityBackTest extends AppTestBase {

    private void pressBack() {
        // Both the down and the up event are sent, as a real key press would, whichever one the
        // screen acts on.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsOnceOnlyToasts() {
        launch();
        pressBack();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Clears the old toast so the next assert proves a second toast was shown.
        ShadowToast.reset();
        pressBack();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        pressBack();
        assertTrue(main.isFinishing());
    }
}
