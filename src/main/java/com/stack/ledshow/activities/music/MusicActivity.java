/*
 * Shows the bundled song list, a now-playing bar and play/next buttons, and drives the static
 * MediaPlayer kept by MusicService. Once storage read access is granted, initSongs posts
 * UPDATE_SONG so the main-thread handler fills the static songList, then starts MusicService and a
 * background thread that every 500 ms sends the service's current index as an UPDATE message. The
 * handler refreshes the now-playing bar only when that index differs from pos, so track changes
 * made inside the service (completion, next) reach the screen. MusicService reads the same
 * songList object through getSongList.
 */
package com.stack.ledshow.activities.music;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.stack.ledshow.R;
import com.stack.ledshow.util.AudioFocusManager;
import com.stack.ledshow.widgets.BedgearNavBarView;

import java.util.ArrayList;
import java.util.List;

public class MusicActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Values of Message.what for the handler: UPDATE carries the service's song index in arg1,
     * UPDATE_SONG asks for the song list to be reloaded.
     */
    private static final int UPDATE = 0;
    private static final int UPDATE_SONG = 1;

    public static final int EXTERNAL_STORAGE_REQUEST_CODE = 101;
    final int RECORD_REQUEST_CODE = 102;

    private Thread thread;
    /**
     * Static and shared with MusicService, which keeps a reference to this same object; setUpSongs
     * clears and refills it in place, so the service sees the new songs without being told.
     */
    private static List<Song> songList = new ArrayList<>();

    private TextView songName, songSinger;

    private SongAdapter adapter;
    private ConstraintLayout clMenu;

    private ImageView songImage;
    private ImageButton play, next;


    /**
     * Returns the live list, not a copy, so the caller sees every later refill.
     */
    public static List<Song> getSongList() {
        return songList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);

        clMenu = findViewById(R.id.clMenu);
        songImage = findViewById(R.id.song_image);
        songName = findViewById(R.id.song_name);
        songSinger = findViewById(R.id.song_singer);
        play = findViewById(R.id.music_play);
        next = findViewById(R.id.music_next);
        play.setOnClickListener(this);
        next.setOnClickListener(this);
        songImage.setOnClickListener(this);

        BedgearNavBarView navBarView = findViewById(R.id.navBarView);
        navBarView.textTitle.setText(getString(R.string.Music));
        navBarView.btnLeft.setOnClickListener(this);

        // Songs are loaded only when storage read access is already granted; otherwise the grant
        // arrives in onRequestPermissionsResult, which calls initSongs there.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            initSongs();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQUEST_CODE);
        }

        RecyclerView recyclerView = findViewById(R.id.main_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // initSongs only queues UPDATE_SONG on the main looper, and that message is handled after
        // onCreate returns, so the adapter created here already exists when setUpSongs hands it
        // the list.
        adapter = new SongAdapter(this);
        recyclerView.setAdapter(adapter);

        // A row tap is refused without RECORD_AUDIO. Otherwise it records the row as pos, fills
        // the bar, takes audio focus and asks the service to load that song; playback starts in
        // the service's prepared callback. Clearing firstTimePlay keeps the play button's
        // first-press branch from reloading track 0 afterwards.
        adapter.setListener(pos -> {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Require permission(record-audio)", Toast.LENGTH_SHORT).show();
                return;
            }
            MusicService.firstTimePlay = false;
            this.pos = pos;
            initMediaPlayer();
            requestAudioFocus();
            play.setImageResource(R.mipmap.pause);
            MusicService.setMediaPlayer(pos);
        });

        // A fling only shows a toast, and only when it ends more than FLIP_DISTANCE pixels left of
        // where it began: from x 400 to x 200 is 200 > 150 and triggers it, from 400 to 300 does
        // not.
        detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            //滑屏，用户按下触摸屏、快速移动后松开所执行的动作
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                //e1：第1个ACTION_DOWN MotionEvent
                //e2：最后一个 MotionEvent
                //velocityX：X轴上的移动速度(像素/秒)
                //velocityY：Y轴上的移动速度(像素/秒)
                //当终点位置在起点位置的左边，才触发函数，即手指向左滑动
                if (e1.getX() - e2.getX() > FLIP_DISTANCE) {
                    Toast.makeText(MusicActivity.this, "left scroll", Toast.LENGTH_SHORT)
                            .show();
                }
                return true;
            }

        });

        adapter.notifyDataSetChanged();

        // Sets the play button icon from the service's state, so a reopened screen shows pause
        // while music is still playing; any exception falls back to the play icon.
        try {
            if ((MusicService.mediaPlayer != null && MusicService.mediaPlayer.isPlaying())) {
                play.setImageResource(R.mipmap.pause);
            } else {
                play.setImageResource(R.mipmap.play);
            }
        } catch (Exception e) {
            play.setImageResource(R.mipmap.play);
        }

    }

    /**
     * 滑动的最小距离
     */
    protected static final float FLIP_DISTANCE = 150;
    //声明检测手势的类
    private GestureDetector detector;

    //将触摸事件交给手势检测
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed reach the activity's onTouchEvent, so flings
        // over the list are not seen here.
        return detector.onTouchEvent(event);
    }

    /**
     * handler，用数字来标识更新的内容，每隔500ms更新
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main thread, so it can touch views that the polling thread must not.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE) {
                // pos is updated and the bar redrawn only on a change, so the 500 ms poll does not
                // reload the cover image every time.
                if (msg.arg1 != pos) {
                    pos = msg.arg1;
                    initMediaPlayer();
                }
            } else if (msg.what == UPDATE_SONG) {
                setUpSongs();
            }

        }
    };

    /**
     * Selected song index; -1 until a row tap or the first UPDATE message sets it.
     */
    private int pos = -1;

    /**
     * 设置歌单
     */
    private void setUpSongs() {
        // getMusicData returns a new list; its songs are copied into the shared list instead of
        // replacing it, for the service's sake.
        List<Song> songInfo = MusicUtils.getMusicData(this);
        songList.clear();
        songList.addAll(songInfo);
        adapter.setList(songList);

        // Row taps check for RECORD_AUDIO, so it is requested right after the list is shown.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_REQUEST_CODE);
        }
    }

    private void initSongs() {

        //   加载歌曲
        handler.sendEmptyMessage(UPDATE_SONG);
        //    初始化服务
        Intent intent = new Intent(this, MusicService.class);
        // From API 26 a background-started service must go to the foreground; MusicService calls
        // startForeground in onStartCommand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        thread = new Thread(new MyThread());
        thread.start();
    }

    private class MyThread implements Runnable {
        @Override
        public void run() {
            // Runs until onDestroy interrupts it; an interrupt during the sleep throws and ends
            // the thread through the return. Nothing is sent while the service has no player.
            while (!Thread.currentThread().isInterrupted()) {
                if (MusicService.mediaPlayer == null) continue;
                Message message = new Message();
                message.what = UPDATE;
                message.arg1 = MusicService.getPos();
                handler.sendMessage(message);
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                    return;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case EXTERNAL_STORAGE_REQUEST_CODE:
                // Only the first result, the read permission, decides whether songs are loaded.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initSongs();
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(this, getString(R.string.RefusePermissionTips), Toast.LENGTH_SHORT).show();
                }
                break;
            case RECORD_REQUEST_CODE:
                if (grantResults.length > 0) {
                    int grant = grantResults[0];
                }
                break;
        }
    }

    /**
     * Updates only the now-playing bar (cover, title, singer) from songList at pos and shows
     * clMenu; the player itself is left to MusicService. With a non-empty list, pos has to be a
     * valid index here, or get throws.
     */
    private void initMediaPlayer() {
        if (songList != null && songList.size() > 0) {
            Glide.with(this).load(songList.get(pos).getImage()).into(songImage);
            songName.setText(songList.get(pos).getSong());
            songSinger.setText(songList.get(pos).getSinger());
            clMenu.setVisibility(View.VISIBLE);
        }

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.music_play:
                // Focus is taken before playing and given up before pausing; playMusic then
                // toggles, and the icon is read back from the player's state afterwards.
                if (MusicService.mediaPlayer.isPlaying()) {
                    releaseAudioFocus();
                    Log.d("tt", "pause ");
                } else {
                    requestAudioFocus();
                    Log.d("tt", "play ");
                }
                MusicService.playMusic();
                if (MusicService.mediaPlayer.isPlaying()) {
                    play.setImageResource(R.mipmap.pause);
                } else {
                    play.setImageResource(R.mipmap.play);
                }
                // While firstTimePlay is still set and pos is 0 (the service's starting index,
                // reported by the polling thread), this loads and prepares track 0; its prepared
                // callback starts playback, so the icon is forced to pause.
                if (pos == 0 && MusicService.firstTimePlay) {//首次播放时加载第一首歌
                    initMediaPlayer();
                    play.setImageResource(R.mipmap.pause);
                    MusicService.setMediaPlayer(pos);
                }
                MusicService.firstTimePlay = false;
                break;
            // The service advances and wraps around; the bar catches up on the next 500 ms poll.
            case R.id.music_next:
                MusicService.firstTimePlay = false;
                MusicService.nextMusic();
                play.setImageResource(R.mipmap.pause);
                break;
            case R.id.btnBack:
                // Finishing leaves the service and its player running; onDestroy stops only the
                // polling thread.
                this.finish();
                break;
        }

    }

    /**
     * Both focus callbacks call playMusic, which toggles, so each focus change flips between
     * playing and paused.
     */
    private void requestAudioFocus() {
        AudioFocusManager.getInstance().requestAudioFocus(new AudioFocusManager.AudioListener() {
            @Override
            public void play() {
                MusicService.playMusic();
            }

            @Override
            public void pause() {
                MusicService.playMusic();
            }
        });
    }

    private void releaseAudioFocus() {
        AudioFocusManager.getInstance().releaseAudioFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("log", "MusicActivity, onDestroy");
        // Ends MyThread's loop, so no more messages reach the handler after the activity is gone.
        if (thread != null) {
            thread.interrupt();
        }
    }
}
