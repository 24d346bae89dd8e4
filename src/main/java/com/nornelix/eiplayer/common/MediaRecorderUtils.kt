/*
 * Records microphone audio into a new file under the app's external files directory, one recording
 * at a time, keeping the recorder, file and timing in singleton state. startRecorder deletes the
 * previous file, makes a fresh path and starts recording. stopRecorder must follow to end the
 * recording and release the recorder. After that, getFilePath, getFileName and fileLength describe
 * the result. Volume is sampled on background threads into volume and read through getMicDb.
 */
package com.nornelix.eiplayer.common

import android.content.Context
import android.media.MediaRecorder
import android.util.Log

import java.io.File
import java.text.DecimalFormat

import kotlin.concurrent.thread

object MediaRecorderUtils {

    private var mFileName: String = ""
    private var mFilePath: String = ""
    lateinit var mRecorder: MediaRecorder
    private var mStartingTimeMills: Long = 0
    private var mElapsedTimeMills: Long = 0
    private var file: File? = null
    internal var volume = 0


    /**
     * On failure it logs, releases the recorder and rethrows, so callers must handle the
     * exception.
     */
    fun startRecorder(context: Context) {
        try {
            /* ③创建MediaRecorder */
            if (file != null && file!!.exists()) {
                file!!.delete()
                file = null
            }
            setFileNameAndPath(context)

            mRecorder = MediaRecorder()
            // Settings are mono AAC at 44.1 kHz and 192 kbps in a 3GPP container; setters must
            // come before prepare, which must come before start.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mRecorder.setOutputFile(mFilePath + mFileName)
            mRecorder.setAudioChannels(1)
            mRecorder.setAudioSamplingRate(44100)
            mRecorder.setAudioEncodingBitRate(192000)
            mRecorder.prepare()
            mRecorder.start()
            getMicStatus()
            mStartingTimeMills = System.currentTimeMillis()
        } catch (e: Exception) {
            Log.e("MediaRecorderUtils", "startRecorder failed", e)
            if (::mRecorder.isInitialized) mRecorder.release()
            throw e
        }
    }

    fun stopRecorder() {
        try {
            // Elapsed time is measured from the timestamp set at the end of startRecorder.
            mElapsedTimeMills = System.currentTimeMillis() - mStartingTimeMills
            // Recordings shorter than one second are released without being stopped
            if (mElapsedTimeMills < 1000) {
                mRecorder.release()
                return
            }
            getMicStatus()
            /*@停止录音*/
            mRecorder.stop()
            mRecorder.release()
        } catch (e: Exception) {
            if (::mRecorder.isInitialized) mRecorder.release()
        }
    }

    fun getMicDb(): Int {
        return volume
    }

    /**
     * Starts a thread that reads the peak amplitude since the previous read and stores 20·log10 of
     * it as volume, for example 1000 → 20·3 = 60. Readings of 0 or 1 leave the old value, and
     * errors are ignored.
     */
    private fun getMicStatus() {
        thread {
            try {
                val ratio = mRecorder.maxAmplitude / 1
                if (ratio > 1)
                    volume = (20 * Math.log10(ratio.toDouble())).toInt()// 分贝
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The name carries the current millisecond time. The MediaRecorder folder is created if
     * missing, and the empty file is created before recording.
     */
    private fun setFileNameAndPath(context: Context) {
        mFileName = "Record_" + System.currentTimeMillis() + ".mp3"
        mFilePath = context.getExternalFilesDir(null).toString() + "/MediaRecorder/"

        val d = File(mFilePath)
        if (!d.exists()) {
            d.mkdirs()
        }

        file = File(mFilePath, mFileName)
        if (!file!!.exists()) {
            file!!.createNewFile()
        }
    }


    /*文件名称*/
    fun getFileName(): String {
        return mFileName
    }

    /*文件长度*/
    val fileLength: String get() {
        // Formats the file size to three decimals in KB, switching to MB from 1024 KB up: 2048
        // bytes gives "2.000KB", and 1572864 bytes gives 1536 KB, so "1.500MB". It needs file to
        // be set, so it can only be read between startRecorder and release.
        var b: Double
        val df = DecimalFormat("0.000")

        b = file!!.length().toDouble()
        Log.i("DDDV", "DDD:length:" + b + ":")
        b /= 1024
        var result = df.format(b) + "KB"
        if (b >= 1024) {
            result = df.format(b / 1024) + "MB"
        }
        return result
    }

    /*文件路径*/
    fun getFilePath(): String {
        // Returns an empty string before the first recording or after release.
        if (file != null)
            return file!!.absolutePath
        else
            return ""
    }

    /**
     * Deletes the current recording and clears file; the recorder is not touched.
     */
    fun release() {
        if (file != null && file!!.exists()) {
            file!!.delete()
            file = null
        }
    }

}
