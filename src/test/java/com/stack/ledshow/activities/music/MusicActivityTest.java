/*
 * Drives the music screen and MusicService under Robolectric. Songs listed from the APK assets are
 * registered with ShadowMediaPlayer as 60-second media, and the microphone is fed a synthetic sine
 * through ShadowAudioRecord. The tests check level packets until the main on/off button turns
 * playback off, play/pause, the next and completion order, the toast when recording is refused,
 * and which audio focus listener hears a loss. MusicService and MyApplication keep state in
 * statics that outlive a test, so stopMusic resets it after each one.
 */
package com.stack.ledshow.activities.music;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stack.ledshow.AppTestBase;
import com.stack.ledshow.MyApplication;
import com.stack.ledshow.R;
import com.stack.ledshow.device.LedController;
import com.stack.ledshow.device.Phone;
import com.stack.ledshow.util.AudioFocusManager;
import com.stack.ledshow.util.AudioRecorder;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MusicActivityTest extends AppTestBase {
    /**
     * The duration given to every song in openMusic, and the time the completion test advances to
     * end one.
     */
    private static final int SONG_MS = 60_000;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so stopMusic can destroy the service that openMusic created.
     */
    private ServiceController<MusicService> service;

    @After
    public void stopMusic() throws Exception {
        if (MusicService.recorder != null) {
            // Nothing in the app ends the recorder's sampling thread; its loop runs while this is set.
            Field running = AudioRecorder.class.getDeclaredField("isGetVoiceRun");
            running.setAccessible(true);
            running.setBoolean(MusicService.recorder, false);
            // Dropping the reference as well lets the next test begin without the old recorder.
            MusicService.recorder = null;
        }
        if (service != null) {
            service.destroy();
        }
        // These statics outlive the test, so they go back to their starting values for the next
        // one.
        MusicService.mediaPlayer = null;
        MusicService.firstTimePlay = true;
        MyApplication.isSendVolToDev = false;
        // Removes the sine source so later reads are not served by this test's source.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void tappedSongPlaysAndSendsTheMicLevelUntilOff() throws Exception {
        LedController led = connect((byte) 0xFF);
        MusicActivity music = openMusic();
        Phone.allow(music); // RECORD_AUDIO, asked once the songs are listed
        RecyclerView list = music.findViewById(R.id.main_recyclerView);
        // Three songs are listed; row 2 is the last one.
        assertEquals(3, list.getChildCount());
        View row = list.getChildAt(2);
        assertEquals("Night Chime", text(row, R.id.song_title));
        assertEquals("Bell Duo", text(row, R.id.song_other));
        assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.song_head_image)).getDrawable()).getBitmap());

        // The source is set before the tap, so the first readings already carry amplitude 300.
        microphoneHears(300);
        row.performClick();
        idle();
        assertTrue(MusicService.isPlaying());
        // The song name is searched for in the whole window rather than in the list.
        View panel = music.getWindow().getDecorView();
        await(() -> "Night Chime".equals(text(panel, R.id.song_name))); // a poll queued before the tap may show the old song first
        assertEquals("Night Chime", text(panel, R.id.song_name));
        assertEquals("Night Chime", notificationTitle());
        // A sine of amplitude A has mean power A²/2: 10·log10(300²/2) = 46.5, ten times louder 66.5.
        awaitLevel(led, 46);
        // The levels expected are the whole parts, 46 and 66, of the computed 46.5 and 66.5; the
        // new source serves all reads from here on.
        microphoneHears(3000);
        awaitLevel(led, 66);

        // Two clicks on the home screen's on/off button, first on and then off, must stop
        // playback.
        View onOff = main.findViewById(R.id.btnOnOff);
        onOff.performClick(); // on
        onOff.performClick(); // off
        assertFalse(MusicService.isPlaying());
        Thread.sleep(350); // a reading in flight may still land
        // The count taken after the settle wait must not grow over the next 700 ms, which shows
        // the level readings have stopped.
        int sent = led.packets.size();
        Thread.sleep(700);
        assertEquals(sent, led.packets.size());
        assertNotEquals(0x07, led.lastPacket()[0]); // the off packet was the last
    }

    @Test
    public void playPauseTogglesNextWrapsAndCompletionMovesOn() throws Exception {
        // launch rather than connect, since no LED packets are checked here.
        launch();
        MusicActivity music = openMusic();
        Phone.allow(music);
        RecyclerView list = music.findViewById(R.id.main_recyclerView);
        list.getChildAt(2).performClick();
        idle();

        // The first click pauses and stops level sending; the second click resumes both.
        music.findViewById(R.id.music_play).performClick();
        assertFalse(MusicService.isPlaying());
        assertFalse(MyApplication.isSendVolToDev);
        music.findViewById(R.id.music_play).performClick();
        assertTrue(MusicService.isPlaying());
        assertTrue(MyApplication.isSendVolToDev);
        assertEquals(2, MusicService.getPos()); // resuming keeps the last song
        assertEquals("Night Chime", notificationTitle());

        // Next from the last of three songs wraps to position 0.
        music.findViewById(R.id.music_next).performClick();
        idle();
        assertEquals(0, MusicService.getPos());
        assertEquals("Evening Pulse", notificationTitle());
        assertTrue(MusicService.isPlaying());

        // Advancing the looper by a full SONG_MS lets the registered 60 s media complete, and
        // completion moves on to position 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SONG_MS));
        assertEquals(1, MusicService.getPos());
        assertEquals("Morning Tone", notificationTitle());
        assertTrue(MusicService.isPlaying());
    }

    @Test
    public void withoutRecordAudioATapOnlyToasts() throws Exception {
        launch();
        // Recording is denied before the screen opens; openMusic still grants storage.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        MusicActivity music = openMusic();
        RecyclerView list = music.findViewById(R.id.main_recyclerView);
        list.getChildAt(0).performClick();
        idle();
        assertEquals("Require permission(record-audio)", ShadowToast.getTextOfLatestToast());
        // The shadow player still being IDLE shows that the tap never set a data source.
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(MusicService.mediaPlayer).getState());
    }

    @Test
    public void focusChangesReachTheListenerOfTheLatestRequest() throws Exception {
        AudioFocusManager focus = AudioFocusManager.getInstance();
        List<String> calls = new ArrayList<>();
        // The first listener's focus is released before the second request, so only the second
        // listener should hear the loss.
        focus.requestAudioFocus(listener("first", calls));
        focus.releaseAudioFocus();
        focus.requestAudioFocus(listener("second", calls));
        // The singleton keeps the AudioManager of the first test that used it.
        Field manager = AudioFocusManager.class.getDeclaredField("mAudioManager");
        manager.setAccessible(true);
        // Replays a focus loss through the listener of the last request the AudioManager shadow
        // recorded.
        shadowOf((AudioManager) manager.get(focus)).getLastAudioFocusRequest().listener
                .onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        focus.releaseAudioFocus();
        // The loss reaches the second listener as pause, and nothing reaches the first.
        assertEquals(Arrays.asList("second pause"), calls);
    }

    /**
     * Records each callback in call order as the listener's name plus play or pause.
     */
    private static AudioFocusManager.AudioListener listener(String name, List<String> calls) {
        return new AudioFocusManager.AudioListener() {
            @Override
            public void play() {
                calls.add(name + " play");
            }

            @Override
            public void pause() {
                calls.add(name + " pause");
            }
        };
    }

    /** Opens the music screen from the main screen, allows storage, and creates the service it starts as Android would. */
    private MusicActivity openMusic() throws Exception {
        main.findViewById(R.id.homeMusic).performClick();
        MusicActivity music = next(main);
        Phone.allow(music);
        // startCommand(0, 1) passes flags 0 and start id 1; the controller is kept in the field so
        // stopMusic can destroy it.
        service = Robolectric.buildService(MusicService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
        idle();
        // Each openFd gives a new descriptor: the song is known by where it starts in the APK.
        DataSource.setFileDescriptorTransform((fd, offset) -> "apk@" + offset);
        // Each song is registered under its asset offset with a 60 s duration and no preparation
        // delay, so the player prepares at once and completes after SONG_MS.
        for (Song song : MusicActivity.getSongList()) {
            AssetFileDescriptor fd = app.getAssets().openFd(song.getPath()); // left open: closing needs java.io opened on Java 17
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength()),
                    new ShadowMediaPlayer.MediaInfo(SONG_MS, 0));
        }
        return music;
    }

    /** The microphone hears a 500 Hz sine of the given amplitude (8 kHz samples). */
    private static void microphoneHears(int amplitude) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    // 8000 / 500 gives 16 samples per cycle, and every read starts again at phase
                    // zero because i counts from 0 within the call.
                    buffer[offset + i] = (short) Math.round(amplitude * Math.sin(2 * Math.PI * 500 * i / 8000.0));
                }
                // Returning size reports each read as completely filled.
                return size;
            }
        });
    }

    /** Waits (up to 5 s, the sampling runs on its own thread) for the level packet [0x07, ch, level, 0…]. */
    private static void awaitLevel(LedController led, int level) throws InterruptedException {
        byte[] expected = new byte[20];
        expected[0] = 0x07;
        // The channel byte is read from MyApplication when the method is called, not fixed in
        // advance.
        expected[1] = MyApplication.curChannel;
        expected[2] = (byte) level;
        // The assertion after the wait reports the bytes that differ if the packet never matched.
        await(() -> Arrays.equals(expected, led.lastPacket()));
        assertArrayEquals(expected, led.lastPacket());
    }

    /**
     * Reads the title of the service's notification, found by MusicService.NOTIFICATION_ID, as the
     * shadow NotificationManager holds it.
     */
    private String notificationTitle() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(MusicService.NOTIFICATION_ID)
                .extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
