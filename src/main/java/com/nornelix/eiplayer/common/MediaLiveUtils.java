/*
 * Uses the same static two-player model, but initMedia chains the players. The state flag decides
 * whether a call loads the main player or goes straight to the next player. Once the main player
 * prepares in state 0, it loads the next url into the second player. playOrPause and onStart send
 * their work to the next player when the flag is 1, preparing it synchronously on its first start,
 * and otherwise act on the main player. The error handlers reload the source and report the error
 * as handled, and onPause's flag blocks playOrPause until a prepare or onStart lowers it.
 */
package com.nornelix.eiplayer.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;

public class MediaLiveUtils {
    private static final String TAG = "MediaLiveUtil";
    private static MediaPlayer mMediaPlayer;
    private static MediaPlayer mNextMediaPlayer;
    /**
     * Raised by initMedia and onPause; while it is true, playOrPause returns at once.
     * playerFinish, onStart and release lower it.
     */
    private static boolean isPlayerFinishFlag;
    private static boolean isLoop;
    /**
     * True after initNextMedia until the next player's first start through playOrPause or onStart,
     * which call prepare() once while it is set.
     */
    private static boolean isInitNextFlag;
    private static String mUrl;
    /**
     * 2 after an autoplay prepare of the main player or a completion of the next player. The main
     * player's completion turns 2 into 1, and 1 sends playOrPause and onStart to the next player.
     */
    private static int isPlayerNextFinishFlag;//0 初始化状态   1   重新初始化下一个   2 开始播放
    /**
     * Listener from the most recent initNextMedia call; onStart notifies it on every call.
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
        if (context == null) {
            return;
        }
        // Trace: autoplay forces state 0, so the main player loads url. Without autoplay, state 2
        // sends nexturl to the next player and returns. State 1 leaves mUrl as nexturl, so the
        // main player loads nexturl. State 0 without autoplay loads url.
        mUrl = nexturl;
        // Blocks playOrPause until onPrepared or initNextMedia lowers the flag through
        // playerFinish.
        isPlayerFinishFlag = true;
        if (isAutoPlay){
            isPlayerNextFinishFlag = 0;
        }
        if (isPlayerNextFinishFlag==2) {
            mUrl = nexturl;
            initNextMedia(context,  nexturl,speed,  isAutoPlay, iNextMediaCompleteListener);
            return;
        }

        if (isPlayerNextFinishFlag==0) {
            mUrl = url;
        }
        isLoop = true;
        final String mainUrl = mUrl;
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
        mMediaPlayer.prepareAsync(); //开始异步缓冲
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                try {
                    mMediaPlayer = mp;
                    Log.i("DDD", "=====================");
                        mMediaPlayer.reset();
                        mMediaPlayer.setDataSource(mainUrl);
                        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); //设置流媒体的类型
                        mMediaPlayer.setScreenOnWhilePlaying(true);
                        mMediaPlayer.prepareAsync();
                        // Returning true marks the error as handled, so no completion is reported.
                        // The method returns false only when the reload throws.
                        return true;

                } catch (IOException e) {
                    e.printStackTrace();
                }

                return false;
            }
        });
        // For example, 2.0f plays at twice the normal rate.
        mMediaPlayer.setPlaybackParams(mMediaPlayer.getPlaybackParams().setSpeed(speed));
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mMediaPlayer = mediaPlayer;
                // The next player is loaded only when the main player prepares in state 0. An
                // IOException there drops the next player, so state 1 controls the main player,
                // and main startup continues.
                if (isPlayerNextFinishFlag==0 ) {
                    try {
                        initNextMedia(context, nexturl,speed, isAutoPlay, iNextMediaCompleteListener);
                    } catch (IOException e) {
                        mNextMediaPlayer.release();
                        mNextMediaPlayer = null;
                    }
                }
                // With autoplay the flag becomes 2, so the first completion of the main player
                // turns it into 1. From then on, playOrPause and onStart drive the next player.
                if (isAutoPlay && iMediaCompleteListener != null) {
                    isPlayerNextFinishFlag = 2;
                    iMediaCompleteListener.onStart();
                }
                playerFinish();
            }
        });
        // mUrl stays url until initNextMedia, called from onPrepared, sets it to nexturl. The main
        // error retry reloads mainUrl, the source this player was given.
        mUrl = url;
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mMediaPlayer = mp;
                // The finish flag is lowered only when MediaUtils.isPlayFlag() returns false.
                if (!MediaUtils.isPlayFlag()) {
                    playerFinish();
                }
                // From 2, the flag drops to 1 and onNextComplete fires. From 0 or 1, the flag
                // stays and onComplete fires.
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
     * @param iNextMediaCompleteListener
     */
    public static void initNextMedia(Context context, String url,float speed, boolean isAutoPlay,INextMediaCompleteListener iNextMediaCompleteListener) throws IOException {

        if (mNextMediaPlayer == null) {
            mNextMediaPlayer = new MediaPlayer();
        } else {
            mNextMediaPlayer.reset();
        }
        mIMediaCompleteListener = iNextMediaCompleteListener;
        // The next player gets a source here but is never prepared. This flag tells playOrPause
        // and onStart to call prepare() once before its first start.
        isInitNextFlag = true;
        if (!url.startsWith("http")) {
            Uri uri = Uri.parse(url);
            mNextMediaPlayer.setDataSource(context, uri);
        } else {
            mNextMediaPlayer.setDataSource(url);
        }
        mNextMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); //设置流媒体的类型
        mNextMediaPlayer.setScreenOnWhilePlaying(true);
        // Lowers the finish flag, so playOrPause works again after initMedia raised it.
        playerFinish();
        mNextMediaPlayer.setPlaybackParams(mNextMediaPlayer.getPlaybackParams().setSpeed(speed));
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
                    // After a reload, the player starts itself as soon as it is prepared.
                    mNextMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            mNextMediaPlayer.start();
                        }
                    });
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return false;
            }
        });
        // mUrl now holds the next url; the next initMedia overwrites it at once.
        mUrl = url;
        mNextMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mNextMediaPlayer = mp;
                if (!MediaUtils.isPlayFlag()) {
                    playerFinish();
                }
                // Completion sets 2, so a following initMedia call without autoplay loads nexturl
                // into the next player instead of the main one.
                isPlayerNextFinishFlag = 2;
                if (iNextMediaCompleteListener != null) {
                    iNextMediaCompleteListener.onNextComplete();
                }
            }
        });

    }


    /**
     * 释放资源
     */
    public static void release() {
        // Each player is paused, stopped and released. Setting the fields to null makes the next
        // init call build new players.
        isLoop = false;
        mUrl = null;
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
        // While onPause's flag is up, the toggle does nothing.
        if (isPlayerFinishFlag) {
            return;
        }
        // State 1 sends the toggle to the next player if it exists; with no next player, the
        // toggle falls through to the main one.
        if (isPlayerNextFinishFlag == 1) {
            if (mNextMediaPlayer != null) {
                if (mNextMediaPlayer.isPlaying()) {
                    mNextMediaPlayer.pause();
                } else {
                    try {
                        if (mNextMediaPlayer.isPlaying()) {
                            mNextMediaPlayer.pause();
                        }
                        // On the first start after initNextMedia, the player has a source but was
                        // never prepared, so prepare() runs synchronously and blocks until the
                        // player is ready. An IOException is ignored, and start still runs.
                        if (isInitNextFlag && !mNextMediaPlayer.isPlaying()) {
                            mNextMediaPlayer.prepare();
                        }
                    } catch (IOException e) {

                    }
                    // Lowered so later toggles only pause or start, without preparing again.
                    isInitNextFlag = false;
                    mNextMediaPlayer.start();
                }
                return;
            }
        }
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
        // Raises the flag that blocks playOrPause, and pauses each player that is playing.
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

        // Pauses the main player only and leaves the flag unchanged.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }

    }



    /**
     * 开始
     */
    public static void onStart() {
        isPlayerFinishFlag = false;
        // The next-player listener hears onStart on each call, whichever player is actually
        // started.
        if (mIMediaCompleteListener != null) {
            mIMediaCompleteListener.onStart();
        }
        // Routes like playOrPause. In state 1, a stopped next player is prepared on first use,
        // started, and the method returns without touching the main player. In other states, the
        // main player resumes.
        if (isPlayerNextFinishFlag == 1) {
            if (mNextMediaPlayer != null && !mNextMediaPlayer.isPlaying()) {
                try {
                    if (mNextMediaPlayer.isPlaying()) {
                        mNextMediaPlayer.pause();
                    }
                    if (isInitNextFlag) {
                        mNextMediaPlayer.prepare();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mNextMediaPlayer.start();
                isInitNextFlag = false;
                return;
            }
        }
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }



    /**
     * Callbacks for the next player: onStart from onStart, and onNextComplete on each completion
     * of the next player.
     */
    public static interface INextMediaCompleteListener {
        void onStart();

        void onNextComplete();
    }

    /**
     * Callbacks for the main player: onStart after an autoplay prepare, and onComplete or
     * onNextComplete on completion, chosen by the state flag.
     */
    public static interface IMediaCompleteListener {

        void onStart();

        void onComplete();

        void onNextComplete();
    }
}
