/*
 * Tests the DIY screen that the last mode tile opens when the device is connected as 0x34. Colour
 * buttons switch bits of the channel mask and the speed bar sets a value, but nothing is sent
 * until a pattern button is tapped, after which speed changes are sent too. diy builds the
 * expected packet with light 0x64, fixed ones and trailing zeros.
 */
package com.stack.ledshow.activities;

import static com.stack.ledshow.activities.Screens.release;
import static com.stack.ledshow.activities.Screens.row;
import static com.stack.ledshow.activities.Screens.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.stack.ledshow.AppTestBase;
import com.stack.ledshow.R;
import com.stack.ledshow.device.LedController;

import org.junit.Test;

public class DiyWyActivityTest extends AppTestBase {

    private static byte[] diy(int mask, int speed, int pattern) {
        return new byte[]{0x09, (byte) mask, (byte) speed, 0x64, (byte) pattern, 1, 1, 0, 0, 0, 0};
    }

    @Test
    public void coloursPatternAndSpeedSendTheDiyCommand() {
        LedController led = connect((byte) 0x34);
        RecyclerView grid = main.findViewById(R.id.modeRecyclerView);
        int sent = led.packets.size();
        tap(row(grid, grid.getAdapter().getItemCount() - 1));
        DiyWyActivity diy = next(main);

        tap(diy.findViewById(R.id.color1));
        tap(diy.findViewById(R.id.color3));
        release(diy.findViewById(R.id.speedSeekBar), 70);
        // Colours and speed alone send nothing.
        assertEquals(sent, led.packets.size());

        tap(diy.findViewById(R.id.wigwag_1));
        // Mask 0xa0 from color1 (0x80) and color3 (0x20); pattern wigwag_1 is 3.
        assertArrayEquals(diy(0xa0, 70, 3), led.lastPacket());
        tap(diy.findViewById(R.id.wigwag_2));
        assertArrayEquals(diy(0xa0, 70, 4), led.lastPacket());
        assertFalse(diy.findViewById(R.id.wigwag_1).isSelected());
        tap(diy.findViewById(R.id.color3));
        release(diy.findViewById(R.id.speedSeekBar), 20);
        // Tapping color3 again clears 0x20, leaving 0x80, and the new speed 20 is sent at once.
        assertArrayEquals(diy(0x80, 20, 4), led.lastPacket());
    }
}
