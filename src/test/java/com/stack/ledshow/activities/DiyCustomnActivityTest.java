/*
 * Tests the colour editor opened by long-pressing a DIY slot or tapping a swatch. A preset box or
 * the bars set the current colour, a tap on the ring's centre adds it to the list, changeModel
 * switches between gradual and jump, and sureDiv saves the list into the slot's DiyModel row and
 * closes the editor, after which DiyActivity sends the slot. shown must come before any press,
 * since the ring only knows its size after a frame is drawn.
 */
package com.stack.ledshow.activities;

import static com.stack.ledshow.activities.DiyActivityTest.bytes;
import static com.stack.ledshow.activities.DiyActivityTest.colours;
import static com.stack.ledshow.activities.DiyActivityTest.rows;
import static com.stack.ledshow.activities.DiyActivityTest.slot;
import static com.stack.ledshow.activities.DiyActivityTest.touch;
import static com.stack.ledshow.activities.Screens.press;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.stack.ledshow.AppTestBase;
import com.stack.ledshow.R;
import com.stack.ledshow.device.LedController;
import com.stack.ledshow.widgets.ColorPickerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class DiyCustomnActivityTest extends AppTestBase {

    /** Draws one frame, as the screen would, so the ring knows its size. */
    private static DiyCustomnActivity shown(DiyCustomnActivity editor) {
        View decor = editor.getWindow().getDecorView();
        // The bitmap takes the decor's size, so the window must already be laid out with non-zero
        // size.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        return editor;
    }

    /** Taps a preset box, then the ring's centre to add the colour. */
    private static void add(DiyCustomnActivity editor, int box) {
        editor.findViewById(box).performClick();
        tapCentre(editor);
    }

    private static void tapCentre(DiyCustomnActivity editor) {
        View ring = editor.findViewById(R.id.colorPickerView);
        // Half the width is used for both x and y, which puts the tap at the centre only for a
        // square ring.
        float c = ring.getWidth() / 2f;
        press(ring, c, c);
    }

    private static String text(DiyCustomnActivity editor, int id) {
        return ((TextView) editor.findViewById(id)).getText().toString();
    }

    @Test
    public void editsASlotAndDiyActivitySendsIt() throws InterruptedException {
        LedController led = connect((byte) 0xFF);
        DiyActivity diy = start(DiyActivity.class);
        slot(diy, 1).performLongClick();
        DiyCustomnActivity editor = shown(next(diy));
        ImageView hint = editor.findViewById(R.id.img);
        // Waits in real time until Glide has turned the hint into a GIF, hence the
        // InterruptedException.
        await(() -> hint.getDrawable() instanceof GifDrawable);

        add(editor, R.id.divColorBox1);
        editor.findViewById(R.id.colorClear).performClick();
        // Clearing the only colour leaves the list empty, and the clear button hides.
        assertEquals(View.GONE, editor.findViewById(R.id.colorClear).getVisibility());
        add(editor, R.id.divColorBox3);
        assertEquals("255", text(editor, R.id.tvBValue));
        touch(editor.findViewById(R.id.greenSeekBar), 1);
        touch(editor.findViewById(R.id.wSeekBar), 1);
        // After blue, maxing green and W makes 0, 255, 255, 255, the second stored colour.
        tapCentre(editor);
        assertEquals(editor.getString(R.string.color_change_gradual), text(editor, R.id.changeModel));
        editor.findViewById(R.id.changeModel).performClick();
        // The label names the current mode; one click moves from gradual to jump, stored below as
        // style 0.
        assertEquals(editor.getString(R.string.color_change_jump), text(editor, R.id.changeModel));
        editor.findViewById(R.id.sureDiv).performClick();

        assertTrue(editor.isFinishing());
        assertEquals(0, rows().get(1).getDiyGradual());
        assertArrayEquals(new int[]{0, 0, 255, 0, 0, 255, 255, 255}, colours(rows().get(1)));
        assertEquals("2", ((TextView) slot(diy, 1).findViewById(R.id.diyNumber)).getText().toString());
        // Jump is sent as style 1 for slot 2 with two colours, in the order they were added.
        assertArrayEquals(bytes(0x09, 0xF0, 50, 50, 1, 2, 2, 0, 0, 255, 0, 0, 255, 255, 255), led.lastPacket());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ringPicksTheHueUnderTheFingerUpToItsDrawnEdge() {
        DiyActivity diy = start(DiyActivity.class);
        slot(diy, 0).performLongClick();
        DiyCustomnActivity editor = shown(next(diy));
        ColorPickerView ring = editor.findViewById(R.id.colorPickerView);
        float c = ring.getWidth() / 2f;
        // Example: a 400 px ring gives c = 200 and onRing = 200 + 0.9 × 180 = 362.
        float onRing = c + 0.9f * (c - 20); // the gradient ends 20 px and a stroke inside the edge
        editor.findViewById(R.id.divColorBox3).performClick(); // blue
        press(ring, ring.getWidth() - 2f, c); // past the gradient: not the ring
        // Blue is kept, so the press outside the gradient was ignored.
        assertEquals("255", text(editor, R.id.tvBValue));
        press(ring, onRing, c); // the ring at 3 o'clock is red
        assertEquals("255", text(editor, R.id.tvRValue));
        assertEquals("0", text(editor, R.id.tvGValue));
        ring.setColorSelectListener(null);
        // No assert follows: the test only requires a press with no listener not to throw.
        press(ring, onRing, c);
    }

    @Test
    public void keepsAtMostFourteenColours() {
        connect((byte) 0xFF);
        DiyActivity diy = start(DiyActivity.class);
        slot(diy, 0).performLongClick(); // already red
        DiyCustomnActivity editor = shown(next(diy));
        // Slot 0 already holds red, so the 14th add is the 15th colour: it is refused with the
        // alert and 14 remain.
        for (int i = 0; i < 14; i++) add(editor, R.id.divColorBox2);
        assertEquals(editor.getString(R.string.choose_color_alert), ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.sureDiv).performClick();
        // 14 colours at four ints each gives 56.
        assertEquals(14 * 4, colours(rows().get(0)).length);
    }

    @Test
    public void swatchKeepsOneColour() {
        LedController led = connect((byte) 0xFF);
        DiyActivity diy = start(DiyActivity.class);
        diy.findViewById(R.id.diyView1).performClick();
        DiyCustomnActivity editor = shown(next(diy));
        // A swatch has no gradual or jump toggle.
        assertEquals(View.GONE, editor.findViewById(R.id.changeModel).getVisibility());
        add(editor, R.id.divColorBox1);
        add(editor, R.id.divColorBox7); // the white box is the W channel alone
        editor.findViewById(R.id.sureDiv).performClick();

        // A swatch holds one colour, so white replaced red and row 15 keeps only W.
        assertArrayEquals(new int[]{0, 0, 0, 255}, colours(rows().get(15)));
        TextView swatch = diy.findViewById(R.id.diyView1);
        assertEquals(0xFFFFFFFF, ((GradientDrawable) swatch.getBackground()).getColor().getDefaultColor());
        // Swatches are sent with marker 16, style 3 and a count of 1.
        assertArrayEquals(bytes(0x09, 0xF0, 50, 50, 3, 16, 1, 0, 0, 0, 255), led.lastPacket());
    }

    @Test
    public void unknownIdShowsToastAndCloses() {
        // 99 is an id that no row has here, so the editor finds nothing to load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiyCustomnActivity.class).putExtra("diyId", 99L);
        DiyCustomnActivity editor = start(Robolectric.buildActivity(DiyCustomnActivity.class, intent));
        assertEquals(editor.getString(R.string.diyId_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
    }
}
