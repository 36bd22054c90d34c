/*
 * Checks the Timing entry of the settings list. Tapping it sends a clock packet and then a query
 * packet, and opens a list showing the six timer slots read from preferences. tapRow and rowText
 * are shared with the other timing tests.
 */
package com.stack.ledshow.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stack.ledshow.AppTestBase;
import com.stack.ledshow.R;
import com.stack.ledshow.device.LedController;
import com.stack.ledshow.util.BedgearUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class TimerListActivityTest extends AppTestBase {

    /** Taps the row of a list whose R.id.tvContent (or first text) reads `label`. */
    static void tapRow(RecyclerView list, String label) {
        // Only attached children are searched, so the row must be on screen; the first one whose
        // tvContent matches is clicked, and the main looper is idled before returning.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tvContent);
            if (label.contentEquals(text.getText())) {
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /**
     * row is a child index among the laid-out views, not an adapter position.
     */
    static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void timingEntrySetsTheClockAndListsTheSavedTimers() {
        LedController controller = connect((byte) 0xFF);
        // Slot 0 as stored is a flag byte, hour 7 and minute 30; the list below shows it as Mon
        // Sun, On, 07:30, and the five zero slots show 00:00 and Off.
        byte[] monSunOn = {(byte) 0x83, 7, 30};
        BedgearUtils.spWriteBytes(new ArrayList<>(Arrays.asList(monSunOn, new byte[3], new byte[3],
                new byte[3], new byte[3], new byte[3])), "curTimeArrayKey");
        // Drops the packets sent while connecting, so index 0 is the first one the Timing tap
        // sends.
        controller.packets.clear();

        // The clock is read on both sides of the tap, so a minute that ticks over during the tap
        // still matches one of the two readings.
        byte[] before = Arrays.copyOf(BedgearUtils.getCurWeekdayAndTime(), 3);
        tapRow(main.findViewById(R.id.settingRecyclerView), "Timing");
        byte[] after = Arrays.copyOf(BedgearUtils.getCurWeekdayAndTime(), 3);
        TimerListActivity timers = next(main);

        byte[] check = controller.packets.get(0);
        assertEquals(0x05, check[0]);
        assertEquals((byte) 0xf0, check[1]);
        byte[] dayHourMinute = Arrays.copyOfRange(check, 2, 5);
        assertTrue(Arrays.equals(before, dayHourMinute) || Arrays.equals(after, dayHourMinute));
        // Byte 5 is not checked; bytes 6 to 19 must be zero.
        assertArrayEquals(new byte[14], Arrays.copyOfRange(check, 6, 20));
        byte[] query = new byte[20];
        query[0] = 0x06;
        query[1] = (byte) 0xf0;
        assertArrayEquals(query, controller.packets.get(1));

        RecyclerView list = timers.findViewById(R.id.timerListRecyclerView);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("07:30", rowText(list, 0, R.id.tvHourMinute));
        assertEquals("Mon Sun", rowText(list, 0, R.id.tvRepeatWeekday));
        assertEquals("On", rowText(list, 0, R.id.tvAction));
        assertEquals("00:00", rowText(list, 1, R.id.tvHourMinute));
        assertEquals("Off", rowText(list, 1, R.id.tvAction));
    }
}
