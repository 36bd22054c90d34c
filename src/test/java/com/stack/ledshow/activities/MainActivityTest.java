/*
 * Tests the main screen's colour page, on/off button, mode grid, channel buttons and settings
 * drawer. Colour packets are 0x01 with a channel mask and four 4-byte slots, and mode packets are
 * 0x04, mask, speed, mode. The channel buttons keep one selection, seen both here and on
 * ModeActivity, and the mask has 0x80, 0x40, 0x20 and 0x10 for channels 1 to 4. The device type
 * passed to connect decides which page and how many mode tiles the screen shows.
 */
package com.stack.ledshow.activities;

import static com.stack.ledshow.activities.Screens.packet;
import static com.stack.ledshow.activities.Screens.release;
import static com.stack.ledshow.activities.Screens.row;
import static com.stack.ledshow.activities.Screens.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.skydoves.colorpickerview.ColorPickerView;
import com.stack.ledshow.AppTestBase;
import com.stack.ledshow.MyApplication;
import com.stack.ledshow.R;
import com.stack.ledshow.activities.music.MusicService;
import com.stack.ledshow.device.LedController;
import com.stack.ledshow.util.BedgearDataClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

public class MainActivityTest extends AppTestBase {
    private static final int[] CHANNELS = {R.id.btnChannel1, R.id.btnChannel2, R.id.btnChannel3, R.id.btnChannel4};

    /** [0x01, 0xF0, 0, 0] then G, R, brightness, B in the slots of channels 1-4. */
    private static byte[] colour(int r, int g, int b, int brightness) {
        byte[] p = packet(0x01, 0xf0);
        // Slots start at bytes 4, 8, 12 and 16; example: colour(255, 0, 0, 70) puts 0, 255, 70, 0
        // in each.
        for (int slot = 4; slot < 20; slot += 4) {
            p[slot] = (byte) g;
            p[slot + 1] = (byte) r;
            p[slot + 2] = (byte) brightness;
            p[slot + 3] = (byte) b;
        }
        return p;
    }

    private int textColour(RecyclerView grid, int position) {
        return ((TextView) row(grid, position).findViewById(R.id.tvContent)).getCurrentTextColor();
    }

    @Test
    public void colourPageSendsRingBarsBrightnessAndPresets() throws Exception {
        LedController led = connect((byte) 0xFF);
        ((ColorPickerView) main.findViewById(R.id.colorPickerView)).selectByHsvColor(Color.rgb(0, 0, 255));
        idle();
        // A ring pick is sent at once with the current brightness.
        assertArrayEquals(colour(0, 0, 255, MyApplication.curBrightness), led.lastPacket());
        release(main.findViewById(R.id.brightSeekBar), 80);
        assertArrayEquals(colour(0, 0, 255, 80), led.lastPacket());
        release(main.findViewById(R.id.redSeekBar), 200);
        // The red bar replaces only red, so blue 255 and brightness 80 stay.
        assertArrayEquals(colour(200, 0, 255, 80), led.lastPacket());

        tap(main.findViewById(R.id.btnGreen));
        assertArrayEquals(colour(0, 255, 0, 80), led.lastPacket());
        tap(main.findViewById(R.id.btnCyan));
        assertArrayEquals(colour(0, 255, 255, 80), led.lastPacket());
        assertTrue(main.findViewById(R.id.btnCyan).isSelected());
        // Preset colour buttons replace the whole colour, and only the last one tapped stays
        // selected.
        assertFalse(main.findViewById(R.id.btnGreen).isSelected());
    }

    @Test
    public void offTheColourPageTheColourBytesAreZero() throws Exception {
        LedController led = connect((byte) 0x31);
        MyApplication.curBrightness = 60;
        ((ColorPickerView) main.findViewById(R.id.colorPickerView)).selectByHsvColor(Color.RED);
        // Connected as 0x31 the colour page is not shown: the packet still goes out, but every
        // slot holds only the brightness.
        assertArrayEquals(colour(0, 0, 0, 60), led.lastPacket());
    }

    @Test
    public void onOffSendsTheLastColourThenZerosAndStopsMusic() throws Exception {
        LedController led = connect((byte) 0xFF);
        MyApplication.curBrightness = 70;
        tap(main.findViewById(R.id.btnRed));
        DataSource song = DataSource.toDataSource("song.mp3");
        // A 60000 ms media entry lets the shadow player prepare and start without a real file.
        ShadowMediaPlayer.addMediaInfo(song, new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("song.mp3");
        player.prepare();
        player.start();
        MusicService.mediaPlayer = player;
        try {
            int sent = led.packets.size();
            tap(main.findViewById(R.id.btnOnOff));
            assertEquals(sent + 1, led.packets.size());
            // The first tap sends one packet: the last colour, red at brightness 70.
            assertArrayEquals(colour(255, 0, 0, 70), led.lastPacket());
            tap(main.findViewById(R.id.btnOnOff));
            assertEquals(sent + 2, led.packets.size());
            // The second tap sends all colour bytes zero and stops the music.
            assertArrayEquals(packet(0x01, 0xf0), led.lastPacket());
            assertFalse(MusicService.isPlaying());
        } finally {
            // The static player is cleared even when an assert fails, so later tests do not find
            // it.
            MusicService.mediaPlayer = null;
            player.release();
        }
    }

    @Test
    public void modeGridSendsTheTilesModeAndSpeed() {
        LedController led = connect((byte) 0x31);
        RecyclerView grid = main.findViewById(R.id.modeRecyclerView);
        // Type 0x31 gives six tiles.
        assertEquals(6, grid.getAdapter().getItemCount());
        tap(row(grid, 1)); // Pulsating, item position 2
        // The mode byte is the item position plus one: Pulsating at position 2 sends 3, at default
        // speed 50.
        assertArrayEquals(packet(0x04, 0xf0, 50, 3), led.lastPacket());
        assertEquals(Color.WHITE, textColour(grid, 1));
        int sent = led.packets.size();
        tap(row(grid, 1));
        // Tapping the highlighted tile again sends nothing.
        assertEquals(sent, led.packets.size());

        tap(row(grid, 3)); // Strobe, item position 1
        assertArrayEquals(packet(0x04, 0xf0, 50, 2), led.lastPacket());
        // The earlier tile goes back to gray once another is highlighted.
        assertEquals(main.getColor(R.color.gray), textColour(grid, 1));
        tap(row(grid, 5)); // the last two tiles drive channels 1 and 2
        // Mask 0xc0 is channels 1 and 2, and channel 1 is selected for it.
        assertArrayEquals(packet(0x04, 0xc0, 50, 6), led.lastPacket());
        assertTrue(main.findViewById(R.id.btnChannel1).isSelected());
        tap(main.findViewById(R.id.btnChannel2));
        tap(row(grid, 4));
        // Choosing channel 2 does not change the 0xc0 mask for these tiles.
        assertArrayEquals(packet(0x04, 0xc0, 50, 5), led.lastPacket());
        assertTrue(main.findViewById(R.id.btnChannel2).isSelected());

        release(main.findViewById(R.id.speedSeekBar), 80);
        // The speed bar resends the current mode with speed 80.
        assertArrayEquals(packet(0x04, 0xc0, 80, 5), led.lastPacket());
    }

    @Test
    public void aTileTapAfterTheHighlightedTileScrolledOffOrTheListChangedSendsItsMode() {
        LedController led = connect((byte) 0x34);
        RecyclerView grid = main.findViewById(R.id.modeRecyclerView);
        tap(row(grid, 0)); // All
        tap(row(grid, 8)); // DIY opens DiyWyActivity; All has scrolled off
        tap(row(grid, 6)); // Static Alternate, item position 4
        // The tap is sent even though the tile highlighted before it has scrolled off.
        assertArrayEquals(packet(0x04, 0xf0, 50, 5), led.lastPacket());
        assertEquals(Color.WHITE, textColour(grid, 6));

        tap(row(grid, 2)); // Colour 1
        led.type = 0x31; // the device now answers as page 1, a new list of six
        BedgearDataClient.getDeviceMode();
        idle();
        tap(row(grid, 2)); // Static, item position 3
        // Row 2 was also the last tile tapped before the list changed, yet this tap sends, so the
        // new list resets that check.
        assertArrayEquals(packet(0x04, 0xf0, 50, 4), led.lastPacket());
    }

    @Test
    public void channelButtonsOnEveryScreenShareTheSelection() {
        LedController led = connect((byte) 0xFF);
        // Tapping channels 1 and 3 leaves 2 and 4 selected, mask 0x40 + 0x10 = 0x50.
        tap(main.findViewById(R.id.btnChannel1));
        tap(main.findViewById(R.id.btnChannel3));
        tap(main.findViewById(R.id.btnRed));
        byte[] red = colour(255, 0, 0, MyApplication.curBrightness);
        red[1] = 0x50; // channels 2 and 4: slots 1 and 3 stay zero
        Arrays.fill(red, 4, 8, (byte) 0);
        Arrays.fill(red, 12, 16, (byte) 0);
        assertArrayEquals(red, led.lastPacket());

        tap(main.findViewById(R.id.homeModel));
        ModeActivity mode = next(main);
        assertSelection(mode, false, true, false, true);
        // Switches 2 and 4 off and 1 and 3 on, giving mask 0x80 + 0x20 = 0xa0 in the next send.
        for (int i : new int[]{1, 3, 0, 2}) {
            tap(mode.findViewById(CHANNELS[i]));
        }
        tap(row(mode.findViewById(R.id.modeRecyclerView), 0));
        assertArrayEquals(packet(0x04, 0xa0, 50, 1), led.lastPacket());
        mode.finish(); // back on the main screen
        // The main screen is resumed by hand so it shows the selection changed on the mode screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertSelection(main, true, false, true, false);
        tap(main.findViewById(R.id.btnBlue));
        byte[] blue = colour(0, 0, 255, MyApplication.curBrightness);
        blue[1] = (byte) 0xa0; // channels 1 and 3: slots 2 and 4 stay zero
        Arrays.fill(blue, 8, 12, (byte) 0);
        Arrays.fill(blue, 16, 20, (byte) 0);
        assertArrayEquals(blue, led.lastPacket());
    }

    private static void assertSelection(Activity screen, boolean... selected) {
        for (int i = 0; i < CHANNELS.length; i++) {
            TextView button = screen.findViewById(CHANNELS[i]);
            assertEquals("channel " + (i + 1), selected[i], button.isSelected());
            // A selected button is drawn white and an unselected one gray.
            assertEquals(selected[i] ? Color.WHITE : screen.getColor(R.color.gray), button.getCurrentTextColor());
        }
    }

    @Test
    public void settingsDrawerShowsIconsAndOpensItsScreens() {
        connect((byte) 0xFF);
        tap(main.findViewById(R.id.btnSetting));
        RecyclerView settings = main.findViewById(R.id.settingRecyclerView);
        int[] icons = {R.mipmap.rainbowsetting, R.mipmap.about, R.mipmap.timer, R.mipmap.user_guide};
        Class<?>[] screens = {RainbowActivity.class, AboutActivity.class, TimerListActivity.class, UserGuideActivity.class};
        for (int i = 0; i < icons.length; i++) {
            ImageView icon = row(settings, i).findViewById(R.id.imgIcon);
            assertTrue(((BitmapDrawable) icon.getDrawable()).getBitmap()
                    .sameAs(((BitmapDrawable) main.getDrawable(icons[i])).getBitmap()));
            tap(row(settings, i));
            assertEquals(screens[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
