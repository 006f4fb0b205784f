package com.sollavex.kkmy.media;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The chat's voice recorder: run on its own thread, it records from the microphone into the given file
 * while recording is set, reports the volume of each read to the callback (message what 11, obj the
 * mean amplitude), and stops by itself after 60 seconds, telling the listener. running stays set while
 * a recorder thread holds the microphone. The samples are written as 8 kHz mono 16-bit PCM (the speex
 * codec of the original is not served).
 */
public class NumberRecorder implements Runnable {
    public static final int MSG_VOLUME = 11;
    private static final int SAMPLE_RATE = 8000;
    private static final long MAX_MILLIS = 60 * 1000L;

    public static volatile boolean running = false;

    public interface RecorderListener {
        void onTimeUp();
    }

    private final String path;
    private final RecorderListener listener;
    private final Handler.Callback callback;
    private volatile boolean recording;
    private volatile long durationMillis;

    public NumberRecorder(String path, RecorderListener listener, Handler.Callback callback) {
        this.path = path;
        this.listener = listener;
        this.callback = callback;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    /** The recorded length in seconds. */
    public long getDuration() {
        return durationMillis / 1000;
    }

    @Override
    public void run() {
        running = true;
        AudioRecord audioRecord = null;
        FileOutputStream out = null;
        try {
            // setRecording(true) is called right after the thread starts; wait for it briefly.
            long waitUntil = System.currentTimeMillis() + 1000;
            while (!recording && System.currentTimeMillis() < waitUntil) {
                Thread.sleep(10);
            }
            int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT), 1600);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            out = new FileOutputStream(path);
            short[] samples = new short[bufferSize / 2];
            byte[] bytes = new byte[samples.length * 2];
            audioRecord.startRecording();
            long start = System.currentTimeMillis();
            while (recording) {
                int n = audioRecord.read(samples, 0, samples.length);
                long sum = 0;
                for (int i = 0; i < n; i++) {
                    sum += Math.abs(samples[i]);
                    bytes[i * 2] = (byte) (samples[i] & 0xff);
                    bytes[i * 2 + 1] = (byte) ((samples[i] >> 8) & 0xff);
                }
                if (n > 0) {
                    out.write(bytes, 0, n * 2);
                    if (callback != null) {
                        Message msg = Message.obtain();
                        msg.what = MSG_VOLUME;
                        msg.obj = sum / n;
                        callback.handleMessage(msg);
                    }
                } else {
                    Thread.sleep(20);
                }
                durationMillis = System.currentTimeMillis() - start;
                if (durationMillis >= MAX_MILLIS) {
                    recording = false;
                    if (listener != null) {
                        listener.onTimeUp();
                    }
                }
            }
        } catch (Exception e) {
            recording = false;
        } finally {
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (Exception ignored) {
                }
                audioRecord.release();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            running = false;
        }
    }
}
