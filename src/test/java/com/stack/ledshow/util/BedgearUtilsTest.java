/*
 * Pins down how BedgearUtils packs weekdays and times into bytes and keeps timer slots in
 * preferences. Weekday masks put Monday in the top bit and Sunday in bit 1, and bit 0 names no
 * day. getBit counts positions from the most significant bit. The current-weekday byte is checked
 * under default zones shifted by whole days, and restoreZone puts the default back after each test
 * because TimeZone.setDefault changes it for the whole process.
 */
package com.stack.ledshow.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.stack.ledshow.AppTestBase;
import com.stack.ledshow.MyApplication;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class BedgearUtilsTest extends AppTestBase {
    private static final String[] DAYS = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void weekdayBitsRunFromMondayAtBit7ToSundayAtBit1() {
        // 0x83 is 1000 0011: bit 7 gives Mon, bit 1 gives Sun, and the set bit 0 adds nothing.
        assertEquals("Mon, Sun", BedgearUtils.getWeekdayStrWithByte((byte) 0x83, DAYS, ", "));
        // 0x44 is 0100 0100: bit 6 is Tue and bit 2 is Sat, joined by the given separator.
        assertEquals("Tue Sat", BedgearUtils.getWeekdayStrWithByte((byte) 0x44, DAYS, " "));
        // Only bit 0 is set, which names no day, so the result is empty.
        assertEquals("", BedgearUtils.getWeekdayStrWithByte((byte) 0x01, DAYS, " "));
        // Index 0 reads the top bit: 0x80 gives 1 at index 0 and 0 at index 7, while 0x01 gives 1
        // at index 7.
        assertEquals(1, BedgearUtils.getBit((byte) 0x80, 0));
        assertEquals(0, BedgearUtils.getBit((byte) 0x80, 7));
        assertEquals(1, BedgearUtils.getBit((byte) 0x01, 7));
    }

    /** A zone shifted by whole days makes today local Sunday, Monday or Saturday. */
    @Test
    public void weekdayByteCountsSundayAsSeven() {
        int utcDay = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.DAY_OF_WEEK);
        int[][] dayAndByte = {{Calendar.SUNDAY, 7}, {Calendar.MONDAY, 1}, {Calendar.SATURDAY, 6}};
        for (int[] pair : dayAndByte) {
            // For example, with UTC on Wednesday (4) and a Sunday target (1), the offset is -3
            // days, so the local date is Sunday while the hour of day stays the same as in UTC.
            TimeZone.setDefault(new SimpleTimeZone((pair[0] - utcDay) * 86_400_000, "shifted"));
            byte[] now = BedgearUtils.getCurWeekdayAndTime();
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            // Sunday maps to 7, Monday to 1 and Saturday to 6, unlike Calendar, where Sunday is 1.
            assertEquals(pair[1], now[0]);
            assertEquals(utc.get(Calendar.HOUR_OF_DAY), now[1]);
        }
    }

    @Test
    public void timerSlotsSurviveThePrefsRoundTripAndAMissingKeyGivesTheCurrentSlots() {
        // There are six slots of three bytes, each a weekday mask followed by two bytes such as 7
        // and 30. The all-zero slots and the 0xFF mask check that empty slots and negative bytes
        // come back unchanged.
        ArrayList<byte[]> slots = new ArrayList<>(Arrays.asList(new byte[]{(byte) 0x83, 7, 30},
                new byte[]{0, 0, 0}, new byte[]{0x41, 23, 59}, new byte[]{0, 0, 0},
                new byte[]{(byte) 0xFF, 0, 1}, new byte[]{0x02, 12, 0}));
        BedgearUtils.spWriteBytes(slots, "curTimeArrayKey");

        ArrayList<byte[]> read = BedgearUtils.spReadBytes("curTimeArrayKey");
        assertEquals(6, read.size());
        for (int i = 0; i < 6; i++) {
            assertArrayEquals(slots.get(i), read.get(i));
        }
        // For a key that was never written, the result is the MyApplication.curTimeArray list
        // object itself, not a copy.
        assertSame(MyApplication.curTimeArray, BedgearUtils.spReadBytes("noSuchKey"));
    }
}
