/*
 * Lazily created singleton that requests transient music audio focus and turns focus changes into
 * play or pause calls on an AudioListener. Below API 26 it uses the listener-based AudioManager
 * call; on API 26 and above it builds an AudioFocusRequest around the same change listener. The
 * change listener and request are cached until releaseAudioFocus clears them. So the AudioListener
 * passed to the first requestAudioFocus after a release is the one that gets callbacks, and later
 * requests ignore their own argument. Callers pair each requestAudioFocus with a later
 * releaseAudioFocus.
 */
package com.stack.ledshow.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import com.stack.ledshow.MyApplication;

public class AudioFocusManager {
    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static AudioFocusManager instance;

    /**
     * Fetched from the application object on the first request or release, whichever comes first.
     */
    private AudioManager mAudioManager;
    /**
     * Holds a lambda that captured the AudioListener of the request that built it; it is kept
     * until release.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;
    private AudioFocusRequest mAudioFocusRequest;

    private AudioFocusManager() {
    }

    public static AudioFocusManager getInstance() {
        if (instance == null) {
            instance = new AudioFocusManager();
        }
        return instance;
    }

    /**
     * Returns the AudioManager result code: granted, failed or, on API 26 and above, delayed,
     * because delayed gain is accepted.
     */
    public int requestAudioFocus(AudioListener listener) {
        int requestResult;

        if (mAudioManager == null) {
            mAudioManager = (AudioManager) MyApplication.getApp().getSystemService(Context.AUDIO_SERVICE);
        }

        if (mAudioFocusChangeListener == null) {
            // Every kind of loss, including a duckable one, pauses playback. Only a full
            // AUDIOFOCUS_GAIN resumes it, and any other value is ignored.
            mAudioFocusChangeListener = focusChange -> {
                Log.d("tt", "focusChange: " + focusChange);
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    case AudioManager.AUDIOFOCUS_LOSS:
                        if (listener != null) {
                            listener.pause();
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_GAIN:
                        if (listener != null) {
                            listener.play();
                        }
                        break;
                    default:
                        /* no-op */ break;
                }
            };
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestResult = mAudioManager.requestAudioFocus(mAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            // Built once per request and cleared on release, like the change listener it holds.
            if (mAudioFocusRequest == null) {
                // Because delayed gain is accepted, the request may return delayed, and focus then
                // arrives later as AUDIOFOCUS_GAIN, which calls play.
                mAudioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build())
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(mAudioFocusChangeListener)
                        .build();
            }
            requestResult = mAudioManager.requestAudioFocus(mAudioFocusRequest);
        }

        return requestResult;
    }

    /**
     * Returns 0 on API 26+ when no request is held.
     */
    public int releaseAudioFocus() {
        Log.d("tt", "releaseAudioFocus");

        int releaseResult = 0;

        if (mAudioManager == null) {
            mAudioManager = (AudioManager) MyApplication.getApp().getSystemService(Context.AUDIO_SERVICE);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The abandon call must receive the same listener object that was used in the request,
            // which is why it is cached until after this call.
            releaseResult = mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
        } else {
            if (mAudioFocusRequest != null) {
                releaseResult = mAudioManager.abandonAudioFocusRequest(mAudioFocusRequest);
            }
        }

        // Cleared so the next request builds a listener and a request around its own AudioListener.
        mAudioFocusChangeListener = null;
        mAudioFocusRequest = null;

        return releaseResult;
    }

    /**
     * Called on focus changes by the listener built in requestAudioFocus.
     */
    public interface AudioListener {
        void play();
        void pause();
    }
}
