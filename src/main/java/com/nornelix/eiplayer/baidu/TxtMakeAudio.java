/*
 * Turns text into speech through the NUI native TTS engine, in one of two modes chosen by whether
 * a play listener is passed. With a listener, audio chunks from the data callback are fed to an
 * AudioPlayer, and its start and over events are forwarded. Without one, MP3 chunks are written to
 * a file at tagPath, and the path is reported once the engine signals the end. Initialize opens
 * the file if needed, creates the engine with a JSON ticket, sets the synthesis parameters and
 * only then starts synthesis. From then on the engine's callbacks drive playback or file writing.
 * stopPlayer, releasePlayer and release tear down the player and the engine separately.
 */
package com.nornelix.eiplayer.baidu;

import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeTtsCallback;
import com.alibaba.idst.nui.NativeNui;
import com.nornelix.eiplayer.common.AudioPlayer;
import com.nornelix.eiplayer.common.AudioPlayerCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TxtMakeAudio {


    /**
     * Null until Initialize runs; the callbacks, stopPlayer and release all use this instance.
     */
    NativeNui nui_tts_instance;

    /**
     * Opened only in file mode; written by the data callback and closed on END, ERROR or failed
     * initialization.
     */
    OutputStream output_file = null;
    /**
     * A null value here selects file mode throughout the callbacks below.
     */
    TxtMakeAudioPlayListener mTxtMakeAudioPlayListener;
    String TAG = "TxtMakeAudio";
    /**
     * Receives the outcome of a synthesis: the file path on success in file mode, or onError on
     * any failure, including engine errors in play mode.
     */
    public interface TxtMakeAudioListener{
        void txtMakeFilePath(String filePath);
        void onError();
    }
    public interface TxtMakeAudioPlayListener{
        void playStart();
        void playOver();
    }

    /**
     * Fed audio chunks by onTtsDataCallback in play mode; its callback forwards start and over
     * events to the play listener.
     */
    private AudioPlayer mAudioTrack = new AudioPlayer(
            new AudioPlayerCallback() {
                @Override
                public void playStart() {
                    Log.i(TAG, "start play");
                    mTxtMakeAudioPlayListener.playStart();
                }

                @Override
                public void playOver() {
                    Log.i(TAG, "play over");
                    mTxtMakeAudioPlayListener.playOver();
                }
            });
    /**
     * Returns the engine's initialization code; synthesis is started only when it is 0. font_name,
     * speed_level and pitch_level are passed to the engine unchanged.
     */
    public int Initialize(String voice,String tagPath,String workspaceValue, String tokenValue, String appKeyValue, String deviceIdValue,String font_name
            ,String speed_level,String pitch_level,TxtMakeAudioListener txtMakeAudioListener,TxtMakeAudioPlayListener txtMakeAudioPlayListener) {
        mTxtMakeAudioPlayListener = txtMakeAudioPlayListener;
        // Without a play listener the synthesized audio is written to tagPath instead of played
        if(txtMakeAudioPlayListener == null) {
            try {
                output_file = new FileOutputStream(tagPath);
            } catch (IOException e) {
                txtMakeAudioListener.onError();
                e.printStackTrace();
            }
        }
        nui_tts_instance = new NativeNui(Constants.ModeType.MODE_TTS);

        int ret = nui_tts_instance.tts_initialize(new INativeTtsCallback() {
            @Override

            public void onTtsEventCallback(INativeTtsCallback.TtsEvent event, String task_id, int ret_code) {

                // Starting the player at the engine's start event lets it consume chunks as
                // setAudioData queues them.
                if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_START) {
                    if(txtMakeAudioPlayListener != null){
                        mAudioTrack.play();
                    }
                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_END) {
                    if(txtMakeAudioPlayListener != null){
                        // Passes true to isFinishSend once the engine has sent its last chunk.
                        mAudioTrack.isFinishSend(true);
                    }
                    // Closing the stream flushes the MP3 before its path is handed to the
                    // listener.
                    if (output_file != null && txtMakeAudioPlayListener == null) {
                        try {
                            output_file.close();
                            File file=new File(tagPath);
                            txtMakeAudioListener.txtMakeFilePath(tagPath);
                        } catch (IOException e) {
                            txtMakeAudioListener.onError();
                            e.printStackTrace();
                        }
                    }
                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_PAUSE) {
                    if(txtMakeAudioPlayListener != null){
                        mAudioTrack.pause();
                    }
                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_RESUME) {
                    if(txtMakeAudioPlayListener != null){
                        mAudioTrack.play();
                    }
                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_ERROR) {
                    if(txtMakeAudioPlayListener != null){
                        mAudioTrack.isFinishSend(true);
                    }
                    // The engine's "error_msg" parameter is read only for the log line.
                    String error_response = nui_tts_instance.getparamTts("error_msg");
                    Log.i(TAG, "TTS_EVENT_ERROR error_code:" + ret_code + " errmsg:" + error_response);
                    // closeOutputFile also nulls output_file, so no later data callback writes to
                    // the abandoned file.
                    if (txtMakeAudioPlayListener == null) {
                        closeOutputFile();
                    }
                    txtMakeAudioListener.onError();
                }
            }

            @Override
            public void onTtsDataCallback(String info, int totalSize, byte[] data) {
                if (info.length() > 0) {
                }
                // Empty chunks are skipped; each non-empty chunk goes either to the player or to
                // the file, never both.
                if (data.length > 0) {
                    if(txtMakeAudioPlayListener != null){
                        mAudioTrack.setAudioData(data);
                    }
                    if (output_file != null && txtMakeAudioPlayListener == null) {
                        try {
                            output_file.write(data);
                        } catch (IOException e) {
                            txtMakeAudioListener.onError();
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onTtsVolCallback(int volume) {
            }
        }, genTicket(workspaceValue, tokenValue, appKeyValue, deviceIdValue,txtMakeAudioListener), Constants.LogLevel.LOG_LEVEL_NONE, false);
        // On failure the file is closed, but the parameters below are still set; only startTts is
        // skipped.
        if (ret != 0) {
            txtMakeAudioListener.onError();
            closeOutputFile();
            Log.i(TAG, "create failed");
        }else{
            // Synthesis is started further below, after the tts_version, font, sample rate,
            // encoding, speed and pitch parameters are set. Keep this order in mind when moving
            // either block.
        }

        nui_tts_instance.setparamTts("tts_version", "0");
        nui_tts_instance.setparamTts("font_name", font_name);
        // The same 16000 is given to the player so that playback runs at the rate the engine
        // produces.
        nui_tts_instance.setparamTts("sample_rate", "16000");
        if(txtMakeAudioPlayListener != null){
            mAudioTrack.setSampleRate(16000);
        }else{
            // The MP3 encoding is requested only in file mode.
            nui_tts_instance.setparamTts("encode_type", "mp3");
        }
        nui_tts_instance.setparamTts("enable_subtitle", "1");
        nui_tts_instance.setparamTts("speed_level",speed_level);
        nui_tts_instance.setparamTts("pitch_level",pitch_level);
        if (ret == 0) {
            nui_tts_instance.startTts("1","",voice);
        }
        return ret;
    }

    /**
     * Safe to call repeatedly: the field is nulled after closing, and close errors are only
     * printed.
     */
    private void closeOutputFile() {
        if (output_file != null) {
            try {
                output_file.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            output_file = null;
        }
    }

    /**
     * Stops local playback first, then pauses and cancels the engine task; the null check covers
     * calls made before Initialize.
     */
    public void stopPlayer(){
        mAudioTrack.stop();
        if (nui_tts_instance != null) {
            nui_tts_instance.pauseTts();
            nui_tts_instance.cancelTts("");
        }
    }
    /**
     * Frees only the audio track; the engine is released separately through release.
     */
    public void releasePlayer(){
        mAudioTrack.stop();
        mAudioTrack.releaseAudioTrack();
    }
    /**
     * Builds the engine ticket as JSON with the credentials, the gateway URL and mode_type "2". If
     * JSONException is thrown, onError is called and an empty string is returned, which
     * tts_initialize then receives.
     */
    private String genTicket(String workspaceValue, String tokenValue, String appKeyValue, String deviceIdValue, TxtMakeAudioListener txtMakeAudioListener) {
        String result = "";
        try {
            JSONObject object = new JSONObject();
            object.put("app_key", appKeyValue);
            object.put("token", tokenValue);
            object.put("device_id", deviceIdValue);
            object.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");
            object.put("workspace", workspaceValue);
            object.put("mode_type", "2");

            result = object.toString();
        } catch (JSONException e) {
            txtMakeAudioListener.onError();
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Frees the native engine; Initialize must run again before any further synthesis.
     */
    public void  release(){
        if(nui_tts_instance != null){
            nui_tts_instance.tts_release();
        }
    }

}
