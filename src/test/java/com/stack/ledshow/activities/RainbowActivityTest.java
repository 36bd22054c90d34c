/*
 * Opens the rainbow screen through the first setting row, switches channel 2 off, then drags the
 * order picker with raw touch events and checks each packet it sends. Every packet is 0x02, 0xb0,
 * 0, 3 followed by a four-number colour order, one packet for each picker value passed.
 */
package com.stack.ledshow.activities;

import static com.stack.ledshow.activities.Screens.packet;
import static com.stack.ledshow.activities.Screens.row;
import static com.stack.ledshow.activities.Screens.tap;
import static org.junit.Assert.assertArrayEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.stack.ledshow.AppTestBase;
import com.stack.ledshow.MyApplication;
import com.stack.ledshow.R;
import com.stack.ledshow.device.LedController;
import com.stack.ledshow.widgets.QNumberPicker;

import org.junit.Test;

public class RainbowActivityTest extends AppTestBase {

    @Test
    public void eachPickerValueSendsItsColourOrder() {
        LedController led = connect((byte) 0xFF);
        MyApplication.curMode = 3; // the mode picked last
        tap(main.findViewById(R.id.btnSetting));
        tap(row(main.findViewById(R.id.settingRecyclerView), 0));
        RainbowActivity rainbow = next(main);
        tap(rainbow.findViewById(R.id.btnChannel2));
        QNumberPicker picker = rainbow.findViewById(R.id.modePicker);

        // Channel 2 is off now; the user drags the wheel up through RGWB, RWBG, RWGB, RBGW, RBWG and round to RGBW.
        int before = led.packets.size();
        long t = SystemClock.uptimeMillis();
        float x = picker.getWidth() / 2f, y = picker.getHeight() / 2f;
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger moves up 2 px per event, 1 ms apart, until six packets have arrived or 499
        // moves are spent, so the test does not depend on the picker's row height.
        for (int i = 1; i < 500 && led.packets.size() < before + 6; i++) {
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y -= 2, 0));
        }
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y, 0));

        int[][] orders = {{1, 2, 4, 3}, {1, 4, 3, 2}, {1, 4, 2, 3}, {1, 3, 2, 4}, {1, 3, 4, 2}, {1, 2, 3, 4}};
        for (int i = 0; i < orders.length; i++) {
            int[] o = orders[i];
            // The message label wraps with (i + 1) % 6: the first packet is value 1, and the sixth
            // is value 0 with the order 1, 2, 3, 4.
            assertArrayEquals("value " + (i + 1) % 6, packet(0x02, 0xb0, 0, 3, o[0], o[1], o[2], o[3]),
                    led.packets.get(before + i));
        }
    }
}
