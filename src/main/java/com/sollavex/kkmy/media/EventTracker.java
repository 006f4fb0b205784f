package com.sollavex.kkmy.media;

import android.media.MediaPlayer;

/**
 * The one voice playback of the chat screens: getInstance gives the shared instance (the argument names
 * the voice source, "" for none), stop ends whatever voice is playing, as the chat does before it
 * records or when its screen stops.
 */
public class EventTracker {
    private static EventTracker instance;

    private String source;
    private MediaPlayer player;

    private EventTracker() {
    }

    public static synchronized EventTracker getInstance(String source) {
        if (instance == null) {
            instance = new EventTracker();
        }
        instance.source = source;
        return instance;
    }

    public synchronized void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }
}
