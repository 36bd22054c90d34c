/*
 * Drives the mode screen opened from the home screen's mode button and checks each 20-byte packet
 * the LED controller records. The first test walks the eight-row list. A tap on row n sends 0x04,
 * 0xf0, the speed and n + 1, and turns the chosen row white and the previous one gray. Releasing
 * the speed bar resends the current mode with the new speed, and the last row opens DiyActivity
 * without sending anything. The second test connects with a different value and checks that row 2
 * sends mode 3 without starting DiyActivity.
 */
package com.stack.ledshow.activities;

import static com.stack.ledshow.activities.Screens.packet;
import static com.stack.ledshow.activities.Screens.release;
import static com.stack.ledshow.activities.Screens.row;
import static com.stack.ledshow.activities.Screens.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stack.ledshow.AppTestBase;
import com.stack.ledshow.R;
import com.stack.ledshow.device.LedController;

import org.junit.Test;

public class ModeActivityTest extends AppTestBase {

    private static int textColour(RecyclerView rows, int position) {
        return ((TextView) row(rows, position).findViewById(R.id.tvContent)).getCurrentTextColor();
    }

    @Test
    public void rowsSendTheirModeAndSpeedAndTheLastOpensDiy() {
        LedController led = connect((byte) 0xFF);
        tap(main.findViewById(R.id.homeModel));
        ModeActivity mode = next(main);
        RecyclerView rows = mode.findViewById(R.id.modeRecyclerView);
        // Position 7, the last of the eight rows, is the DIY entry tapped further down.
        assertEquals(8, rows.getAdapter().getItemCount());

        tap(row(rows, 3));
        assertArrayEquals(packet(0x04, 0xf0, 50, 4), led.lastPacket());
        tap(row(rows, 4));
        assertArrayEquals(packet(0x04, 0xf0, 50, 5), led.lastPacket());
        assertEquals(Color.WHITE, textColour(rows, 4));
        assertEquals(mode.getColor(R.color.gray), textColour(rows, 3));
        // Speed 50 is what the rows have sent so far; releasing at 30 resends mode 5 (row 4) with
        // speed 30.
        release(mode.findViewById(R.id.speedSeekBar), 30);
        assertArrayEquals(packet(0x04, 0xf0, 30, 5), led.lastPacket());

        // Counting packets before the DIY tap shows that this row sends nothing.
        int sent = led.packets.size();
        tap(row(rows, 7));
        assertEquals(sent, led.packets.size());
        assertEquals(DiyActivity.class.getName(),
                shadowOf(mode).getNextStartedActivity().getComponent().getClassName());
        tap(row(rows, 0)); // the highlighted DIY row has scrolled off
        assertArrayEquals(packet(0x04, 0xf0, 30, 1), led.lastPacket());
        assertEquals(Color.WHITE, textColour(rows, 0));
    }

    @Test
    public void offTheColourPagePulsatingSendsItsMode() {
        LedController led = connect((byte) 0x31);
        tap(main.findViewById(R.id.homeModel));
        ModeActivity mode = next(main);
        tap(row(mode.findViewById(R.id.modeRecyclerView), 2));
        assertArrayEquals(packet(0x04, 0xf0, 50, 3), led.lastPacket());
        // Drains every intent the screen started, so none of them, not only the latest, may target
        // DiyActivity.
        for (Intent started; (started = shadowOf(mode).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(mode, DiyActivity.class), started.getComponent());
        }
    }
}
