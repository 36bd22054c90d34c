/*
 * Keeps one static MediaPlayer and a static current index over the song list shared with
 * MusicActivity, so the activity and focus callbacks drive playback through static methods without
 * binding, since onBind returns null. setMediaPlayer resets the player, points it at an asset or a
 * file path and prepares it asynchronously; the prepared callback starts playback, updates the
 * notification and starts noise sampling, and the completion callback picks the next track by play
 * mode. mediaPlayer stays null until onCreate runs.
 */
package com.stack.ledshow.activities.music;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.stack.ledshow.MyApplication;
import com.stack.ledshow.util.AudioFocusManager;
import com.stack.ledshow.util.AudioRecorder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MusicService extends Service {

    public MusicService() {
    }

    /**
     * The three play-mode setters each leave exactly one of the mode flags true.
     */
    public void setSinglePlay() {
        singlePlay = true;
        randomPlay = false;
        sequencePlay = false;
    }

    public void setRandomPlay() {
        singlePlay = false;
        randomPlay = true;
        sequencePlay = false;
    }

    public void setSequencePlay() {
        singlePlay = false;
        randomPlay = false;
        sequencePlay = true;
    }

    public static int getPos() {
        return pos;
    }

    private static int pos;

    /**
     * Cleared by MusicActivity on the first row tap, next press or play press.
     */
    public static boolean firstTimePlay = true;
    public static MediaPlayer mediaPlayer;

    private static List<Song> songList = new ArrayList<>();

    /**
     * 歌曲播放方式
     */
    private static boolean singlePlay = false, randomPlay = false, sequencePlay = true;

    /**
     * Both callbacks toggle through playMusic, and do nothing while there is no player.
     */
    private static AudioFocusManager.AudioListener audioListener = new AudioFocusManager.AudioListener() {
        @Override
        public void play() {
            if (mediaPlayer != null) {
                playMusic();
            }
        }

        @Override
        public void pause() {
            if (mediaPlayer != null) {
                playMusic();
            }
        }
    };


    public static boolean isPlaying() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                return true;
            }
        }
        return false;
    }

    public static void stop() {
        mediaPlayer.stop();
    }

    public static void setMediaPlayer(int pos) {
        try {
            MusicService.pos = pos;
            // reset returns the player to its idle state, which a new data source needs when
            // switching tracks.
            mediaPlayer.reset();
            //设置播放数据源
            if (songList.get(MusicService.pos).isAssets()) {
                // Assets sit inside the app package, so they are opened as a descriptor with an
                // offset and length instead of a path.
                try {
                    AssetManager assetManager = MyApplication.getApp().getAssets();
                    AssetFileDescriptor descriptor;
                    descriptor = assetManager.openFd(songList.get(MusicService.pos).getPath());
                    mediaPlayer.setDataSource(descriptor.getFileDescriptor(),
                            descriptor.getStartOffset(),
                            descriptor.getLength());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                mediaPlayer.setDataSource(songList.get(MusicService.pos).getPath());
            }
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    // Shows the song in the notification, starts playback, sets the flag for
                    // sending volume to the device, and starts noise sampling with one recorder
                    // created on first use and reused afterwards.
                    NotififyUtils.getInstance().showStartNotification(
                            songList.get(MusicService.pos).getSong(),
                            songList.get(MusicService.pos).getSinger()
                    );
                    MusicService.mediaPlayer.start();
                    MyApplication.isSendVolToDev = true;
                    if (recorder == null) {
                        recorder = new AudioRecorder();
                    }
                    recorder.getNoiseLevel();
                }
            });
            //播放完成时的回调
            mediaPlayer.setOnCompletionListener(player -> {
                // Sequence mode moves on with wrap-around, single mode replays the same index,
                // random mode picks any index from 0 to size-1 (with 13 songs, 0 to 12), possibly
                // the same song again; with no flag set it behaves like sequence.
                if (sequencePlay) {
                    nextMusic();
                } else if (singlePlay) {
                    setMediaPlayer(MusicService.pos);
                } else if (randomPlay) {
                    setMediaPlayer(new Random().nextInt(songList.size()));
                } else {
                    nextMusic();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles: pausing clears isSendVolToDev, starting sets it and re-shows the current song in
     * the notification.
     */
    public static void playMusic() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                MyApplication.isSendVolToDev = false;
            } else {
                MyApplication.isSendVolToDev = true;
                NotififyUtils.getInstance().showStartNotification(
                        songList.get(pos).getSong(),
                        songList.get(pos).getSinger()
                );
                mediaPlayer.start();
            }

        }
    }

    /**
     * Wraps from the last index to 0: with 3 songs, pos 2 becomes 0, pos 1 becomes 2.
     */
    public static void nextMusic() {
        if (mediaPlayer != null) {
            if (pos == songList.size() - 1) {
                pos = 0;
            } else {
                pos++;
            }
            setMediaPlayer(pos);
        }
    }

    /**
     * Reloads the current song, except that the last index restarts at 0: with 3 songs pos 2 loads
     * 0, pos 1 loads 1.
     */
    public void initPlay() {
        if (mediaPlayer != null) {
            if (pos == songList.size() - 1) {
                pos = 0;
            }
            setMediaPlayer(pos);
        }
    }

    /**
     * Wraps from 0 to the last index: with 3 songs, pos 0 becomes 2.
     */
    public void previousMusic() {
        if (mediaPlayer != null) {
            if (pos == 0) {
                pos = songList.size() - 1;
            } else {
                pos--;
            }
            setMediaPlayer(pos);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new MediaPlayer();
        // Takes the activity's list object itself, so songs added to it later are visible here.
        songList = MusicActivity.getSongList();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String NOTIFICATION_MUSIC_TITLE = "Music";
        final String NOTIFICATION_MUSIC_CONTENT = "";
        // A placeholder notification under NOTIFICATION_ID, the same id NotififyUtils posts under,
        // so each song's notification later replaces it.
        Notification notification = NotififyUtils.getInstance().showStartNotification(NOTIFICATION_MUSIC_TITLE, NOTIFICATION_MUSIC_CONTENT);
        startForeground(NOTIFICATION_ID, notification);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("log", "MusicSerivce, onDestroy");
        // The player is stopped and released, and isSendVolToDev cleared, so volume data is no
        // longer sent once the service is gone.
        if (mediaPlayer != null) {
            mediaPlayer.stop();

            MyApplication.isSendVolToDev = false;

            // 释放资源
            mediaPlayer.release();
        }

        // true also removes the foreground notification.
        stopForeground(true);
    }

    // Notification
    public static final String NOTIFICATION_CHANNEL_ID = "0x66";
    public static final String NOTIFICATION_CHANNEL_NAME = "Music";
    public static final int NOTIFICATION_ID = 0x66;

    /**
     * Created on the first prepared song and kept for the life of the process.
     */
    static AudioRecorder recorder;


}
