/*
 * Tests the device drawer: advertised controllers are listed once each by name plus the last four
 * hex digits of their address, and a controller named "Kitchen Lamp" is not listed. Tapping a row
 * connects it and disconnects the one before, with a "* " marking the connected row and the
 * devices button icon switching between its connect and disconnect drawables. A dropped link turns
 * the icon back, and the app reconnects on its own about two seconds later.
 */
package com.stack.ledshow.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stack.ledshow.AppTestBase;
import com.stack.ledshow.R;
import com.stack.ledshow.device.LedController;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** J2: the device drawer's list, connecting from it, and the reconnect after a drop. */
public class MainActivityDevicesTest extends AppTestBase {
    /** The app's executor runs in real time and outlives the test: stop its pending reconnects. */
    private List<String> rows() {
        // Each visible row becomes its text, prefixed with "* " when its icon is showing, which
        // marks the connected device.
        RecyclerView list = main.findViewById(R.id.devRecyclerView);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            boolean marked = row.findViewById(R.id.imgIcon).getVisibility() == View.VISIBLE;
            labels.add((marked ? "* " : "") + ((TextView) row.findViewById(R.id.tvContent)).getText());
        }
        return labels;
    }

    private int devicesIcon() {
        // Gives the drawable resource the button's background was made from, so icons are compared
        // by id.
        return shadowOf(main.findViewById(R.id.btnDevices).getBackground()).getCreatedFromResId();
    }

    @Test
    public void eachControllerListedOnceAndTappedOneConnects() {
        LedController strip = new LedController("HyLed-Strip", ADDRESS);
        LedController mini = new LedController("HYLED Mini", "C8:47:8C:10:AB:CD");
        LedController other = new LedController("Kitchen Lamp", "C8:47:8C:10:12:34");
        launch();
        strip.advertise();
        mini.advertise();
        strip.advertise();
        other.advertise();
        idle();
        // Example: "HYLED Mini" at C8:47:8C:10:AB:CD is listed as "HYLED Mini-ABCD", and the
        // second strip advertisement adds no row.
        assertEquals(List.of("HyLed-Strip-EEFF", "HYLED Mini-ABCD"), rows());
        assertEquals(R.drawable.bluetooth_disconnect, devicesIcon());

        tapDevice("HyLed-Strip-EEFF");
        assertTrue(strip.isConnected());
        assertEquals(List.of("* HyLed-Strip-EEFF", "HYLED Mini-ABCD"), rows());
        assertEquals(R.drawable.bluetooth_connect, devicesIcon());

        tapDevice("HYLED Mini-ABCD");
        // Only one controller is connected at a time.
        assertFalse(strip.isConnected());
        assertTrue(mini.isConnected());
        assertEquals(List.of("HyLed-Strip-EEFF", "* HYLED Mini-ABCD"), rows());
        assertFalse(other.isConnected());
    }

    @Test
    public void droppedLinkReconnectsAfterTwoSeconds() throws InterruptedException {
        LedController controller = connect((byte) 0xFF);
        controller.drop();
        idle();
        long dropped = System.currentTimeMillis();
        assertEquals(R.drawable.bluetooth_disconnect, devicesIcon());
        // The dropped device stays listed, without its mark.
        assertEquals(List.of("HyLed-Strip-EEFF"), rows());

        // The reconnect runs in real time, so this polls rather than idling the looper.
        await(controller::isConnected);
        // 1900 ms allows a little timing slack below two seconds.
        assertTrue(System.currentTimeMillis() - dropped >= 1900);
        assertEquals(R.drawable.bluetooth_connect, devicesIcon());
        assertEquals(List.of("* HyLed-Strip-EEFF"), rows());
    }
}
