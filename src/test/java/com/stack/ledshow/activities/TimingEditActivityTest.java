/*
 * Exercises the timer edit screen reached from the timer list. Saving slot 1 sends a 0x03, 0xf0
 * packet holding every slot, updates the list, and survives a restart through preferences.
 * Removing slot 2 clears it, saves and sends. Slots are three bytes (flags, hour, minute) laid out
 * from byte 2, so slot n starts at byte 2 + 3n.
 */
package com.stack.ledshow.activities;

import static com.stack.ledshow.activities.TimerListActivityTest.rowText;
import static com.stack.ledshow.activities.TimerListActivityTest.tapRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.stack.ledshow.AppTestBase;
import com.stack.ledshow.MyApplication;
import com.stack.ledshow.R;
import com.stack.ledshow.device.LedController;
import com.stack.ledshow.util.BedgearUtils;
import com.stack.ledshow.widgets.BedgearNavBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

public class TimingEditActivityTest extends AppTestBase {

    /**
     * Opens the list from the settings row labelled Timing and returns the screen that tap
     * started.
     */
    private TimerListActivity openTimers() {
        tapRow(main.findViewById(R.id.settingRecyclerView), "Timing");
        return next(main);
    }

    /**
     * slot is a child index of the list, so that row must be laid out; the edit screen returned is
     * the activity the list starts.
     */
    private TimingEditActivity openSlot(TimerListActivity timers, int slot) {
        RecyclerView list = timers.findViewById(R.id.timerListRecyclerView);
        list.getChildAt(slot).performClick();
        idle();
        return next(timers);
    }

    /**
     * Puts the given slot bytes after the 0x03, 0xf0 header and leaves the rest of the 20 bytes
     * zero.
     */
    private static byte[] timerPacket(int... slots) {
        byte[] packet = new byte[20];
        packet[0] = 0x03;
        packet[1] = (byte) 0xf0;
        for (int i = 0; i < slots.length; i++) {
            packet[2 + i] = (byte) slots[i];
        }
        return packet;
    }

    @Test
    public void savedTimerIsSentListedAndShownAgainAfterARestart() {
        LedController controller = connect((byte) 0xFF);
        BedgearUtils.spWriteBytes(zeros(), "curTimeArrayKey");
        tapRow(main.findViewById(R.id.settingRecyclerView), "Timing");
        // The list is built from its start intent, not through next, so the test holds its
        // controller and can pause and resume it around the edit.
        ActivityController<TimerListActivity> timers =
                Robolectric.buildActivity(TimerListActivity.class, shadowOf(main).getNextStartedActivity());
        start(timers);
        TimingEditActivity edit = openSlot(timers.get(), 1);
        // Pausing while the edit screen is in front and resuming after the save replays the
        // lifecycle the list goes through, and its rows are read only after the resume.
        timers.pause();
        ((TimePicker) edit.findViewById(R.id.tpAddTimer)).setHour(21);
        ((TimePicker) edit.findViewById(R.id.tpAddTimer)).setMinute(5);
        // This screen reads repeat1 and repeat7 back as Sun Sat, while the list shows the same
        // days as Sat Sun.
        edit.findViewById(R.id.tvAddScheduleRepeat1).performClick();
        edit.findViewById(R.id.tvAddScheduleRepeat7).performClick();
        // On/Off ignore taps in the clock's first 600 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        edit.findViewById(R.id.btnAddScheduleActionOff).performClick();
        assertEquals("Sun Sat", text(edit, R.id.tvAddScheduleRepeat));

        ((BedgearNavBarView) edit.findViewById(R.id.navBarView)).btnRight.performClick();
        timers.resume();
        idle();

        // Saturday is bit 2, Sunday bit 1, and bit 0 clear means Off
        assertArrayEquals(timerPacket(0, 0, 0, 0x06, 21, 5), controller.lastPacket());
        assertTrue(edit.isFinishing());
        RecyclerView list = timers.get().findViewById(R.id.timerListRecyclerView);
        assertEquals("21:05", rowText(list, 1, R.id.tvHourMinute));
        assertEquals("Sat Sun", rowText(list, 1, R.id.tvRepeatWeekday));
        assertEquals("Off", rowText(list, 1, R.id.tvAction));

        MyApplication.curTimeArray = zeros(); // a restarted app has only the prefs
        TimingEditActivity reopened = openSlot(openTimers(), 1);
        assertEquals("Sun Sat", text(reopened, R.id.tvAddScheduleRepeat));
        // After the reload the Off button comes back white, the state it showed once it was
        // picked.
        assertEquals(ContextCompat.getColor(reopened, R.color.white),
                ((TextView) reopened.findViewById(R.id.btnAddScheduleActionOff)).getCurrentTextColor());
        assertEquals(21, (int) ((TimePicker) reopened.findViewById(R.id.tpAddTimer)).getHour());
    }

    @Test
    public void removeClearsTheSlotSavesAndSends() {
        LedController controller = connect((byte) 0xFF);
        ArrayList<byte[]> saved = zeros();
        // Slot 0 must come through the removal unchanged; slot 2 is the one opened and removed.
        saved.set(0, new byte[]{(byte) 0x81, 6, 0});
        saved.set(2, new byte[]{(byte) 0x41, 8, 15});
        BedgearUtils.spWriteBytes(saved, "curTimeArrayKey");
        TimingEditActivity edit = openSlot(openTimers(), 2);

        edit.findViewById(R.id.btnRemove).performClick();
        idle();

        // The packet carries slot 0 as stored and zeros for slot 2 and everything after it.
        assertArrayEquals(timerPacket(0x81, 6, 0), controller.lastPacket());
        // The stored slot 2 is reset to three zero bytes.
        assertArrayEquals(new byte[3], BedgearUtils.spReadBytes("curTimeArrayKey").get(2));
        assertTrue(edit.isFinishing());
    }

    /**
     * Six empty three-byte slots, with new arrays on every call, so a test can change entries
     * without touching another list.
     */
    private static ArrayList<byte[]> zeros() {
        return new ArrayList<>(Arrays.asList(new byte[3], new byte[3], new byte[3],
                new byte[3], new byte[3], new byte[3]));
    }

    private static String text(TimingEditActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
