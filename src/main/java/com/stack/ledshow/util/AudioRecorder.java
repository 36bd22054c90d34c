/*
 * Measures microphone loudness on a background thread and can forward it to the device.
 * getNoiseLevel records 16-bit PCM at 8 kHz and turns each buffer into decibels of mean power.
 * When MyApplication.isSendVolToDev is set, it sends the level through
 * BedgearDataClient.sendMusicVolumeLevel on MyApplication.curChannel, about every 300 ms plus read
 * time. A second call while running returns at once. Setting isGetVoiceRun to false ends the loop
 * and releases the recorder, and notifying mLock cuts the current wait short.
 */
package com.stack.ledshow.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.stack.ledshow.MyApplication;

public class AudioRecorder {

    private static final String TAG = "AudioRecorder";
    static final int SAMPLE_RATE_IN_HZ = 8000;
    /**
     * Minimum buffer size from AudioRecord for this rate and format; here it also sets how many
     * shorts are read per pass.
     */
    static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
    AudioRecord mAudioRecord;
    boolean isGetVoiceRun;
    /**
     * Used as the sent level until the first non-empty read replaces it.
     */
    private double mVolume = 50;
    final Object mLock = new Object();

    public void getNoiseLevel() {
        Log.e("log", "isGetVoiceRun: " + isGetVoiceRun);
        if (isGetVoiceRun) {
            return;
        }
        isGetVoiceRun = true;
        new Thread(() -> {
            mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ,
                    AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);

            Log.e("log", "check: " + (ContextCompat.checkSelfPermission(MyApplication.getApp(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED));
            mAudioRecord.startRecording();
            short[] buffer = new short[BUFFER_SIZE];
            while (isGetVoiceRun) {
                //r是实际读取的数据长度，一般而言r会小于buffer的长度
                int r = mAudioRecord.read(buffer, 0, BUFFER_SIZE);
                // Each square is at most 32768², which is 1,073,741,824 and fits in an int. The
                // running sum is a long so many samples do not overflow.
                long v = 0;
                // 将 buffer 内容取出，进行平方和运算
                for (int i = 0; i < r; i++) {
                    v += buffer[i] * buffer[i];
                }

                if (r > 0 && v !=0) {
                    // Mean power in decibels, e.g. a sum of 1,000,000 over 100 samples gives
                    // 10*log10(10000) = 40. An empty or failed read keeps the previous value.
                    mVolume = 10 * Math.log10((double) v / r);
                }

                if (MyApplication.isSendVolToDev) {
                    // The narrowing cast truncates, so 40.7 dB is sent as 40. Full-scale input is
                    // about 90.3 dB and stays inside the byte range. Very quiet input can go
                    // negative: a sum of 1 over 100 samples gives -20.
                    BedgearDataClient.sendMusicVolumeLevel(MyApplication.curChannel, (byte) mVolume);
                }

                synchronized (mLock) {
                    try {
                        // The timed wait sets the pacing. A notify on mLock wakes it early, and an
                        // interrupt is logged without stopping the loop.
                        mLock.wait(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reached only after isGetVoiceRun turns false, so the recorder lives for exactly one
            // run.
            mAudioRecord.release();
            mAudioRecord = null;

        }).start();
    }
}
