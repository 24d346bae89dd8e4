/*
 * Wraps one static MediaPlayer, shared by every caller, for audio playback. initMedia creates or
 * resets it, sets a content or http source, prepares it asynchronously and attaches callbacks that
 * report preparation and completion to the caller's listener. The playback methods query, start,
 * pause or release that same player. Once release has nulled it, each of them does nothing or
 * returns 0 or false until initMedia runs again.
 */
package com.nornelix.eiplayer.common;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * 音频播放工具
 */
public class MediaUtils {
	private final static String TAG = "MediaUtil";
	/**
	 * Null until initMedia runs, and null again after release.
	 */
	private static MediaPlayer mMediaPlayer;

	private static String mUrl = null;
	/**
	 * Gates the completion callback, so onComplete is forwarded only while this is true. Both
	 * initMedia overloads set it and release clears it.
	 */
	private static boolean isLoop = false;

	public interface IMediaCompleteListener {
		void onStart();
		void onComplete();
	}

	private static IMediaCompleteListener mIMediaCompleteListener;

	/**
	 * Reuses an existing player through reset, which drops its earlier source. A url starting with
	 * http goes straight to setDataSource; anything else is parsed as a Uri and opened through the
	 * context. isAutoPlay only decides whether onStart is reported once the player is prepared.
	 * The player is not started here, so the caller must start it. A null context returns without
	 * touching anything.
	 */
	public static void initMedia(Context context, String url,
								 boolean isAutoPlay, final IMediaCompleteListener iMediaCompleteListener) throws IOException {
		if(context == null) {
			return;
		}
		isLoop = true;
		if(mMediaPlayer == null) {
			mMediaPlayer = new MediaPlayer();
		} else {
			mMediaPlayer.reset();
		}
		if(!url.startsWith("http")) {
			Uri uri = Uri.parse(url);
			mMediaPlayer.setDataSource(context, uri);
		} else {
			mMediaPlayer.setDataSource(url);
		}
		mMediaPlayer.prepareAsync();
		mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				if(isAutoPlay) {
					if(iMediaCompleteListener != null) {
						iMediaCompleteListener.onStart();
					}
				}
			}
		});
		mUrl = url;
		mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if(isLoop) {
					if (iMediaCompleteListener != null) {
						iMediaCompleteListener.onComplete();
					}
				}
			}
		});
	}

	/**
	 * Follows the same flow as the other overload, and also sets a playback speed where 1.0 is
	 * normal speed.
	 */
	public static void initMedia(Context context, String url, float speed,
								 boolean isAutoPlay, final IMediaCompleteListener iMediaCompleteListener) throws IOException {
		if(context == null) {
			return;
		}
		isLoop = true;
		if(mMediaPlayer == null) {
			mMediaPlayer = new MediaPlayer();
		} else {
			mMediaPlayer.reset();
		}
		if(!url.startsWith("http")) {
			Uri uri = Uri.parse(url);
			mMediaPlayer.setDataSource(context, uri);
		} else {
			mMediaPlayer.setDataSource(url);
		}
		mMediaPlayer.prepareAsync();
		mMediaPlayer.setPlaybackParams(mMediaPlayer.getPlaybackParams().setSpeed(speed));
		mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				if(isAutoPlay) {
					if(iMediaCompleteListener != null) {
						iMediaCompleteListener.onStart();
					}
				}
			}
		});
		mUrl = url;
		mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if(isLoop) {
					if (iMediaCompleteListener != null) {
						iMediaCompleteListener.onComplete();
					}
				}
			}
		});
	}

	public static void isLoop(boolean is) {
		isLoop = is;
	}

	public static Boolean isLoop() {
		return isLoop;
	}

	/**
	 * Returns milliseconds as MediaPlayer reports them, or 0 when there is no player; curTime
	 * behaves the same way.
	 */
	public static int totalTime() {
		if(mMediaPlayer != null) {
			return mMediaPlayer.getDuration();
		}
		return 0;
	}

	public static int curTime() {
		if(mMediaPlayer != null) {
			return mMediaPlayer.getCurrentPosition();
		}
		return 0;
	}
	
	/**
	 * stop throws IllegalStateException in states such as idle, and catching it lets release still
	 * run.
	 */
	public static void release() {
		isLoop = false;
		mUrl = null;
		if(mMediaPlayer != null) {
			try {
				mMediaPlayer.stop();
			} catch (IllegalStateException e) {
				// Player was not in a stoppable state; release it anyway.
			}
			mMediaPlayer.release();
		}
		mMediaPlayer = null;
	}

	public static boolean isPlayFlag() {
		return mMediaPlayer != null && mMediaPlayer.isPlaying();
	}

	public static void playOrPause() {
		if(mMediaPlayer != null) {
			if(mMediaPlayer.isPlaying()) {
				mMediaPlayer.pause();
			} else {
				mMediaPlayer.start();
			}
		}
	}

	public static void onPause() {
		if(mMediaPlayer != null) {
			mMediaPlayer.pause();
		}
	}

	public static void onStart() {
		if(mMediaPlayer != null) {
			mMediaPlayer.start();
		}
	}
	
	public static void setIMediaCompleteListener(IMediaCompleteListener listener) {
		mIMediaCompleteListener = listener;
	}

}
