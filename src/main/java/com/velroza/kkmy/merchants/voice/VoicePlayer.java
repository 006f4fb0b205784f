/*
 * Plays one voice message from a URL through a MediaPlayer that exists only while playback is
 * pending or running, and runs the icon's frame animation while it sounds. play() calls stop()
 * first, so a second play() restarts playback instead of overlapping it. The prepared, completion
 * and error callbacks start the sound or release the player and reset the icon.
 */
package com.velroza.kkmy.merchants.voice;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Plays one voice message from its URL (VoiceMessage). While it plays, the icon's frame animation,
 * if it has one, runs.
 */
public class VoicePlayer {

	private Context context;
	private ImageView icon;
	private String url;
	private MediaPlayer mediaPlayer;

	public VoicePlayer(Context context, ImageView icon, String url) {
		this.context = context;
		this.icon = icon;
		this.url = url;
	}

	/**
	 * True from play() until stop(), including the preparing phase before any sound is heard.
	 */
	public boolean isPlaying() {
		return mediaPlayer != null;
	}

	public void play() {
		stop();
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(url);
		} catch (IOException e) {
			// A data source that cannot be set releases the player at once, so isPlaying is false
			// again and no listeners are attached.
			stop();
			return;
		}
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
				setAnimating(true);
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				stop();
			}
		});
		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				stop();
				// Returning true marks the error as handled, so MediaPlayer does not also call the
				// completion listener.
				return true;
			}
		});
		// Returns at once; sound starts only when onPrepared runs.
		mediaPlayer.prepareAsync();
	}

	public void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		setAnimating(false);
	}

	private void setAnimating(boolean animating) {
		Drawable drawable = icon == null ? null : icon.getDrawable();
		if (drawable instanceof AnimationDrawable) {
			// Stopping also selects frame 0, so the icon rests on its first image rather than
			// where the animation halted.
			if (animating) {
				((AnimationDrawable) drawable).start();
			} else {
				((AnimationDrawable) drawable).stop();
				((AnimationDrawable) drawable).selectDrawable(0);
			}
		}
	}
}
