/*
 * Holds a main MediaPlayer and a second "next" MediaPlayer in static fields, so one shared
 * playback session can be driven from anywhere through static calls. initMedia builds or resets
 * the main player, gives it a local URI or an http address, and prepares it asynchronously. Its
 * listeners report start and completion to the caller and reload the same url after an error.
 * initNextMedia does the same for the next player and records that player's listener. The pause,
 * start and toggle calls act on the shared players, and release tears both down and puts the flags
 * back to their initial values.
 */
package com.nornelix.eiplayer.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;

public class MediaLiveReplyUtils {
    private static final String TAG = "MediaLiveReplyUtils";
    /**
     * Main player; created by the first initMedia, then reset and reused by later calls until
     * release sets it to null.
     */
    private static MediaPlayer mMediaPlayer;
    /**
     * Next player, with the same life cycle, driven by initNextMedia.
     */
    private static MediaPlayer mNextMediaPlayer;
    /**
     * Raised by onPause, and lowered by playerFinish, onStart and release.
     */
    private static boolean isPlayerFinishFlag;
    private static boolean isLoop;
    private static boolean isInitNextFlag;
    private static String mUrl;
    /**
     * Becomes 2 when the main player prepares with autoplay and a listener, or when the next
     * player completes. The main completion handler turns 2 into 1. Release puts it back to 0.
     */
    private static int isPlayerNextFinishFlag;//0 初始化状态   1   重新初始化下一个   2 开始播放
    /**
     * Listener from the most recent initNextMedia call; release leaves it in place.
     */
    private static INextMediaCompleteListener mIMediaCompleteListener;


    /**
     * 初始化查询
     *
     * @param context
     * @param url
     * @param nexturl
     * @param speed              播放倍率
     * @param isAutoPlay         是否自动播放
     * @param iMediaCompleteListener      完成监听器
     * @param iNextMediaCompleteListener 下一个完成监听器
     */
    public static void initMedia(Context context, String url,String nexturl, float speed, boolean isAutoPlay, IMediaCompleteListener iMediaCompleteListener, INextMediaCompleteListener iNextMediaCompleteListener) throws IOException {
        // With no context the method returns before touching mUrl or the player, so any earlier
        // session stays as it was.
        if (context == null) {
            return;
        }
        mUrl = url;
        isLoop = true;
        // Reset returns a reused player to the idle state so that a new data source can be set; a
        // new player already starts idle.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            mMediaPlayer.reset();
        }
        if (!mUrl.startsWith("http")) {
            Uri uri = Uri.parse(mUrl);
            mMediaPlayer.setDataSource(context, uri);
        } else {
            mMediaPlayer.setDataSource(mUrl);
        }
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); //设置流媒体的类型
        mMediaPlayer.setScreenOnWhilePlaying(true);
        // Preparation finishes later, in onPrepared or onError below.
        mMediaPlayer.prepareAsync(); //开始异步缓冲
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                // Retries with the url passed to this initMedia call. Returning false makes the
                // player also call the completion
                // listener.
                try {
                    mMediaPlayer = mp;
                    Log.i("DDD", "=====================");
                    mMediaPlayer.reset();
                    mMediaPlayer.setDataSource(url);
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); //设置流媒体的类型
                    mMediaPlayer.setScreenOnWhilePlaying(true);
                    mMediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return false;
            }
        });
        // Speed goes through the player's current PlaybackParams; for example, 1.5f plays at one
        // and a half times the normal rate.
        mMediaPlayer.setPlaybackParams(mMediaPlayer.getPlaybackParams().setSpeed(speed));
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mMediaPlayer = mediaPlayer;
                // The flag becomes 2 and onStart fires only with autoplay and a listener. The
                // player is never started here, so the actual start is left to the listener,
                // onStart or playOrPause.
                if (isAutoPlay && iMediaCompleteListener != null) {
                    isPlayerNextFinishFlag = 2;
                    iMediaCompleteListener.onStart();
                }
                playerFinish();
            }
        });
        mUrl = url;
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mMediaPlayer = mp;
                // When MediaUtils.isPlayFlag() returns false, the finish flag is lowered before
                // the listener is told.
                if (!MediaUtils.isPlayFlag()) {
                    playerFinish();
                }
                // Trace: an autoplay prepare sets 2, so the first completion turns it into 1 and
                // sends onNextComplete. A later completion, with the flag at 1, sends onComplete.
                if (isPlayerNextFinishFlag == 2) {
                    isPlayerNextFinishFlag = 1;
                    if (iMediaCompleteListener != null) {
                        iMediaCompleteListener.onNextComplete();
                    }
                } else if (iMediaCompleteListener != null) {
                    iMediaCompleteListener.onComplete();
                }
            }
        });

    }


    /**
     * 下次初始化视频
     *
     */
    public static void initNextMedia(Context context, String url,float speed, boolean isAutoPlay,INextMediaCompleteListener iMediaCompleteListener) throws IOException {

        // Sets the source and prepares this player; with autoplay it starts once prepared.
        if (mNextMediaPlayer == null) {
            mNextMediaPlayer = new MediaPlayer();
        } else {
            mNextMediaPlayer.reset();
        }
        // Kept in a static field, so the listener outlives this call.
        mIMediaCompleteListener = iMediaCompleteListener;
        isInitNextFlag = true;
        if (!url.startsWith("http")) {
            Uri uri = Uri.parse(url);
            mNextMediaPlayer.setDataSource(context, uri);
        } else {
            mNextMediaPlayer.setDataSource(url);
        }
        mNextMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); //设置流媒体的类型
        mNextMediaPlayer.setScreenOnWhilePlaying(true);
        // Lowers the finish flag before the player is prepared.
        playerFinish();
        mNextMediaPlayer.setPlaybackParams(mNextMediaPlayer.getPlaybackParams().setSpeed(speed));
        mNextMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Unlike the main player, the next player starts itself once it is prepared with
                // autoplay, and only then tells its listener.
                if (isAutoPlay) {
                    mediaPlayer.start();
                    if (iMediaCompleteListener != null) {
                        iMediaCompleteListener.onStart();
                    }
                }
            }
        });
        mNextMediaPlayer.prepareAsync();
        mNextMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                try {
                    mNextMediaPlayer = mp;
                    Log.i("DDD", "+++++++++++++++++++++++");
                    mNextMediaPlayer.reset();
                    mNextMediaPlayer.setDataSource(url);
                    mNextMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); //设置流媒体的类型
                    mNextMediaPlayer.setScreenOnWhilePlaying(true);
                    mNextMediaPlayer.prepareAsync();
                    // The retry swaps in a prepared listener that starts the player whatever
                    // isAutoPlay was, and it does not call the listener's onStart.
                    mNextMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            mNextMediaPlayer.start();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return false;
            }
        });
        // Both players share mUrl; each error retry reloads the url of its own init call.
        mUrl = url;
        mNextMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mNextMediaPlayer = mp;
                if (!MediaUtils.isPlayFlag()) {
                    playerFinish();
                }
                // Completion of the next player sets 2, so the main player's next completion
                // reports onNextComplete.
                isPlayerNextFinishFlag = 2;
                if (iMediaCompleteListener != null) {
                    iMediaCompleteListener.onNextComplete();
                }
            }
        });

    }


    /**
     * 释放资源
     */
    public static void release() {
        isLoop = false;
        mUrl = null;
        // Each player is paused, stopped and released. Setting the fields to null makes the next
        // init call build new players.
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }
        mMediaPlayer = null;
        if (mNextMediaPlayer != null) {
            mNextMediaPlayer.pause();
            mNextMediaPlayer.stop();
            mNextMediaPlayer.release();
        }
        mNextMediaPlayer = null;
        // Both flags return to their initial values, so the next session starts from state 0.
        isPlayerFinishFlag = false;
        isPlayerNextFinishFlag = 0;
    }


    /**
     * 判断状态
     *
     * @return
     */
    public static boolean isPlayFlag() {
        // True if either player is playing; false when both are null or not playing.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            return true;
        }
        if (mNextMediaPlayer != null && mNextMediaPlayer.isPlaying()) {
            return true;
        }
        return false;
    }


    /**
     * 播放结束
     */
    public static void playerFinish() {
        isPlayerFinishFlag = false;
    }


    /**
     * play or pause
     */
    public static void playOrPause() {
        // Toggles the main player only; the next player is not touched.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            } else {
                mMediaPlayer.start();
            }
        }
    }


    /**
     * 停止
     */
    public static void onPause() {
        // Raises the finish flag and pauses each player that is playing.
        isPlayerFinishFlag = true;
        if (mNextMediaPlayer != null && mNextMediaPlayer.isPlaying()) {
            mNextMediaPlayer.pause();
        }
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    /**
     * 停止
     */
    public static void onPauseTag() {

        // Pauses the main player only and leaves the finish flag unchanged.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }

    }



    /**
     * 开始
     */
    public static void onStart() {
        // Lowers the flag and resumes the main player only; a paused next player stays paused.
        isPlayerFinishFlag = false;
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }



    /**
     * Callbacks from the next player: onStart after an autoplay prepare, and onNextComplete on
     * each of its completions.
     */
    public static interface INextMediaCompleteListener {
        void onStart();

        void onNextComplete();
    }

    /**
     * Callbacks from the main player: onStart after an autoplay prepare, and onComplete or
     * onNextComplete on completion, chosen by the state flag.
     */
    public static interface IMediaCompleteListener {

        void onStart();

        void onComplete();

        void onNextComplete();
    }
}
