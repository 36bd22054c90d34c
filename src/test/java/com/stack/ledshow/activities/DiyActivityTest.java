/*
 * Tests the DIY screen and its stored presets. Opening it seeds 17 DiyModel rows: row 0 holds one
 * red colour and rows 1 to 16 none, the grid shows 15 slots, and the swatch buttons act on rows 15
 * and 16. Each send, as the asserts show, is 0x09, channel mask, speed, light, style, slot number,
 * colour count, then four bytes per colour in R, G, B, W order. The static helpers here are shared
 * with DiyCustomnActivityTest.
 */
package com.stack.ledshow.activities;

import static com.stack.ledshow.activities.Screens.press;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.stack.ledshow.AppTestBase;
import com.stack.ledshow.MyApplication;
import com.stack.ledshow.R;
import com.stack.ledshow.bean.DiyColorBean;
import com.stack.ledshow.bean.DiyModel;
import com.stack.ledshow.device.LedController;
import com.stack.ledshow.greendao.DaoMaster;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DiyActivityTest extends AppTestBase {

    /** The rows as stored, read through a new session so nothing comes from the app's cache. */
    static List<DiyModel> rows() {
        return new DaoMaster(MyApplication.getApp().getDb()).newSession().getDiyModelDao().loadAll();
    }

    /** A model's colours as R, G, B, W, R, G, B, W, ... */
    static int[] colours(DiyModel model) {
        List<Integer> list = new ArrayList<>();
        for (DiyColorBean c : model.getDiyChildColorList()) {
            list.addAll(Arrays.asList(c.getColorR(), c.getColorG(), c.getColorB(), c.getColorW()));
        }
        return list.stream().mapToInt(Integer::intValue).toArray();
    }

    static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        // The cast keeps the low eight bits, so 255 becomes (byte) 0xFF and packets can be written
        // with unsigned numbers.
        for (int i = 0; i < values.length; i++) out[i] = (byte) values[i];
        return out;
    }

    static View slot(DiyActivity diy, int i) {
        RecyclerView grid = diy.findViewById(R.id.diyRecycle);
        // Scrolling first matters because findViewHolderForAdapterPosition gives null for a
        // position that is not laid out.
        grid.scrollToPosition(i);
        idle();
        return grid.findViewHolderForAdapterPosition(i).itemView;
    }

    /** A finger put down and lifted at that fraction of the bar's track. */
    static void touch(SeekBar bar, float fraction) {
        idle(); // lays out a bar just shown
        // Example: with 10 px padding each side and a 220 px wide bar, fraction 1 gives x = 10 +
        // 200 = 210, the right end of the track.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        press(bar, x, 1);
        idle();
    }

    private DiyActivity openDiy() {
        // Route to the DIY screen: the home mode button, then the last tile of the mode list.
        main.findViewById(R.id.homeModel).performClick();
        ModeActivity mode = next(main);
        RecyclerView list = mode.findViewById(R.id.modeRecyclerView);
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        idle();
        list.findViewHolderForAdapterPosition(last).itemView.performClick();
        return next(mode);
    }

    @Test
    public void presetsAreSeededSentAndKept() {
        LedController led = connect((byte) 0xFF);
        DiyActivity diy = openDiy();
        List<DiyModel> rows = rows();
        // 17 rows but only 15 grid slots: rows 15 and 16 back the swatches.
        assertEquals(17, rows.size());
        assertArrayEquals(new int[]{255, 0, 0, 0}, colours(rows.get(0)));
        for (int i = 1; i < 17; i++) assertNull(rows.get(i).getDiyChildColorList());
        assertEquals(15, ((RecyclerView) diy.findViewById(R.id.diyRecycle)).getAdapter().getItemCount());

        slot(diy, 0).performClick();
        // Slot 0 sends speed 50, light 50, style 1, slot 1, one colour, then red 255, 0, 0, 0.
        assertArrayEquals(bytes(0x09, 0xF0, 50, 50, 1, 1, 1, 255, 0, 0, 0), led.lastPacket());
        assertEquals(View.VISIBLE, diy.findViewById(R.id.progressLinear).getVisibility());
        touch(diy.findViewById(R.id.speedSeekBar), 1);
        // A full-right touch stores speed 100 in the row and sends it in byte 2.
        assertEquals(100, rows().get(0).getDiySpeed());
        assertArrayEquals(bytes(0x09, 0xF0, 100, 50, 1, 1, 1, 255, 0, 0, 0), led.lastPacket());

        int sent = led.packets.size();
        slot(diy, 1).performClick();
        // An empty slot only shows the long-press hint toast.
        assertEquals(diy.getString(R.string.longpress_diy), ShadowToast.getTextOfLatestToast());
        diy.findViewById(R.id.diyView3).performClick(); // swatches still empty: stored, not sent
        assertEquals(sent, led.packets.size());
        // Both swatch rows take the style from one tap, even though nothing is sent while they
        // hold no colours.
        assertEquals(2, rows().get(15).getDiyGradual());
        assertEquals(2, rows().get(16).getDiyGradual());

        diy.finish();
        DiyActivity again = start(DiyActivity.class);
        // A second start finds the 17 rows and does not seed again, so the stored speed 100 is
        // still sent.
        assertEquals(17, rows().size());
        slot(again, 0).performClick();
        assertArrayEquals(bytes(0x09, 0xF0, 100, 50, 1, 1, 1, 255, 0, 0, 0), led.lastPacket());
    }

    @Test
    public void swatchStylesSendBothSwatches() {
        LedController led = connect((byte) 0xFF);
        // Starting and finishing the screen once is how the presets get into the database before
        // they are edited.
        start(DiyActivity.class).finish(); // seeds the presets
        List<DiyModel> rows = MyApplication.getApp().getDaoSession().getDiyModelDao().loadAll();
        rows.get(15).setDiyChildColorList(new ArrayList<>(List.of(new DiyColorBean(0, 255, 0, 0))));
        rows.get(16).setDiyChildColorList(new ArrayList<>(List.of(new DiyColorBean(0, 0, 0, 255))));
        MyApplication.getApp().getDaoSession().getDiyModelDao().updateInTx(rows);
        // The first send carries this channel mask in byte 1.
        MyApplication.curChannel = (byte) 0x80;
        DiyActivity diy = start(DiyActivity.class);

        diy.findViewById(R.id.diyView3).performClick();
        // Style 3 for stored style 2, marker 16 in byte 5, two colours: row 15's green then row
        // 16's white.
        assertArrayEquals(bytes(0x09, 0x80, 50, 50, 3, 16, 2, 0, 255, 0, 0, 0, 0, 0, 255), led.lastPacket());
        diy.findViewById(R.id.diyView4).performClick();
        assertFalse(diy.findViewById(R.id.diyView3).isSelected());
        // Tapping diyView4 stores 3 in both rows and sends 4, the stored value plus one, as with
        // diyView3.
        assertEquals(3, rows().get(15).getDiyGradual());
        assertEquals(3, rows().get(16).getDiyGradual());
        assertArrayEquals(bytes(0x09, 0xF0, 50, 50, 4, 16, 2, 0, 255, 0, 0, 0, 0, 0, 255), led.lastPacket());

        touch(diy.findViewById(R.id.lightSeekBar), 0); // the swatches share speed and light
        assertEquals(0, rows().get(15).getDiyLight());
        assertEquals(0, rows().get(16).getDiyLight());
        // Light goes to 0 in byte 3 and in both swatch rows.
        assertArrayEquals(bytes(0x09, 0xF0, 50, 0, 4, 16, 2, 0, 255, 0, 0, 0, 0, 0, 255), led.lastPacket());
    }
}
