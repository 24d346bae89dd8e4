/*
 * Drives audio recording through MediaRecorderUtils and playback through MediaUtils, then uploads
 * the finished file with ALBBOSSUtils and registers it with a business record before handing the
 * result to EventBus subscribers. init inflates the view, wires every click handler and asks the
 * presenter for OSS credentials, which come back in onAliOSS. Starting and stopping a recording
 * flips isRecordFlag and schedules delayed handler messages: 2 for the recording clock and 1 for
 * playback progress, both handled in handlerEvent. Saving runs addFile, the upload, onReqAddFile,
 * presenter.fileAdd and finally onFileAdd; a "failUrl" upload result sends control back through
 * getAliOSSBean and onAliOSS. The shared state is mMusicPath, successNUrl, uploadFileTitle and
 * recordEndTime.
 */
package com.nornelix.eiplayer.ui.activitys

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.tbruyelle.rxpermissions2.RxPermissions
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.NBaseMVPActivity
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.base.widget.LoadingDialog
import com.nornelix.eiplayer.bean.AliOSSBean
import com.nornelix.eiplayer.bean.BusinessResp
import com.nornelix.eiplayer.bean.FileResp
import com.nornelix.eiplayer.common.ALBBOSSUtils
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.common.MediaRecorderUtils
import com.nornelix.eiplayer.common.MediaUtils
import com.nornelix.eiplayer.databinding.ActivityAudioRecordBinding
import com.nornelix.eiplayer.dialog.AudioRecordTitleDialog
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.ui.presenter.AudioRecordPresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 音频录制（最长3分钟，MP3格式）
 */
class AudioRecordActivity : NBaseMVPActivity<AudioRecordPresenter, MainAbstractView.AudioView>(),
    MainAbstractView.AudioView {
    /**
     * Assigned in init before any listener is attached; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: ActivityAudioRecordBinding

    var isNetFlag: Boolean = false
    /**
     * True from a successful recorder start until it is stopped. Play, reset and save all refuse
     * to act while it is set, and onDestroy uses it to decide whether the recorder still has to be
     * stopped.
     */
    var isRecordFlag: Boolean = false
    var mAnimationDrawable: AnimationDrawable? = null
    /**
     * Elapsed milliseconds of the current or last recording. It is measured with elapsedRealtime,
     * so changes to the wall clock do not affect it, and it is refreshed by every message-2 tick
     * and once more on stop.
     */
    var recordEndTime: Long = 0
    var recordStartTime: Long = 0
    var upSum: Int = 0
    /**
     * Holds the uploaded file's URL, the "failUrl" marker after a failed upload, or empty. A real
     * URL lets addFile skip uploading again, and stopping a new recording clears it so the new
     * file gets uploaded.
     */
    var successNUrl: String = ""
    var fileName: String = ""
    /**
     * Path of the finished recording; empty means there is nothing to play or save.
     */
    var mMusicPath: String = ""
    /**
     * Length limit in milliseconds checked on save: 180000 ms is three minutes.
     */
    var recordTimeRange: Long = 180000L

    /**
     * 自定义Toast
     */
    private val commonToastDialog by lazy { CommonToastDialog(this@AudioRecordActivity) }

    /**
     * 音频录制命名dialog
     */
    private val audioRecordTitleDialog by lazy { AudioRecordTitleDialog(this@AudioRecordActivity) }

    /**
     * Non-cancelable progress dialog shown during upload. The success, failure and error paths
     * close it together with the title dialog.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this@AudioRecordActivity) }

    /**
     * 动态申请权限工具类
     */
    private val rxPermissions by lazy { RxPermissions(this) }

    /**
     * The content view is set from view binding in init, not from this id.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initPresenter() {
        setPresenter(AudioRecordPresenter())
    }

    /**
     * The presenter call at the end fetches OSS credentials. They arrive in onAliOSS, which at
     * this point only configures the client because successNUrl is still empty.
     */
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        binding = ActivityAudioRecordBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Sizes the spacer view to the status bar height so the content starts below the bar.
        val params: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.height = CommonUtil.getStatusBarHeight(this)
        binding.audioRecordStatusBar.layoutParams = params
        setViewClickListener()
        presenter.getAliOSSBean(this, this)
    }

    private fun setViewClickListener() {
        binding.audioRecordWords.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The counter label is updated on the view's queue only while the text is within 5000
            // characters, for example "120/5000".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val editable: Editable = binding.audioRecordWords.text
                if (editable.length <= 5000) {
                    binding.audioRecordCountWord.post(Runnable {
                        binding.audioRecordCountWord.text = editable.length.toString() + "/5000"
                    })
                }
            }

            // Trims anything beyond 5000 characters; pasting up to 5030 runs delete(5000, 5030).
            // After 200 ms the text is set back, the cursor is put at the end and a toast is
            // shown. setText re-enters this watcher, but the length is now exactly 5000, so
            // nothing more is trimmed.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.length > 5000) {
                        s.delete(5000, s.length)
                        binding.audioRecordCountWord.postDelayed(Runnable {
                            binding.audioRecordWords.setText(s)
                            binding.audioRecordWords.setSelection(5000)
                            CommonUtils.showTextToast(
                                this@AudioRecordActivity,
                                "\u5185\u5bb9\u4e0d\u80fd\u8d85\u8fc75000\u5662~"
                            )
                        }, 200)
                    }
                }
            }
        })

        binding.audioRecordClose.setOnClickListener { v: View -> this.finish() }

        binding.audioRecordAddwordLayout.setOnClickListener { v: View? ->
            startActivity(
                Intent(
                    this@AudioRecordActivity,
                    com.nornelix.eiplayer.ui.activitys.DataResKuWordsSelectActivity::class.java
                )
            )
        }
        binding.audioRecordPlay.setOnClickListener { v: View? ->
            if (isRecordFlag) {
                CommonUtils.showTextToast(
                    this@AudioRecordActivity,
                    "\u6b63\u5728\u5f55\u97f3\u4e2d\uff0c\u7a0d\u540e\u70b9\u51fb\u64ad\u653e\u5662~"
                )
                return@setOnClickListener
            }
            if (mMusicPath.length == 0) {
                CommonUtils.showTextToast(
                    this@AudioRecordActivity,
                    "\u8fd8\u6ca1\u6709\u97f3\u9891\u6587\u4ef6\uff0c\u8bf7\u5f55\u5236\u5662~"
                )
                return@setOnClickListener
            }
            // Each press restarts the display at 00:00 and schedules progress message 1 one second
            // later. If the toggle leaves playback stopped, all pending messages are removed,
            // which also ends the progress refresh loop.
            binding.audioRecordContSeek.progress = 0
            binding.audioRecordContTime.text = "00:00"
            handler.sendEmptyMessageDelayed(1, 1000)
            MediaUtils.playOrPause()
            if (MediaUtils.isPlayFlag()) {
                binding.audioRecordPlayTag.setImageResource(com.nornelix.eiplayer.R.drawable.audio_record_pause)
            } else {
                handler.removeCallbacksAndMessages(null)
                handler.removeMessages(1)
                binding.audioRecordPlayTag.setImageResource(com.nornelix.eiplayer.R.drawable.audio_record_play)
            }
        }

        // Ignored while recording. Otherwise a confirmation dialog, when accepted, clears the
        // labels and mMusicPath, so play and save refuse until a new recording exists, then stops
        // and releases the recorder.
        binding.audioRecordReset.setOnClickListener { v: View? ->
            if (isRecordFlag) {
                CommonUtils.showTextToast(
                    this@AudioRecordActivity,
                    "\u6b63\u5728\u5f55\u97f3\u4e2d\uff0c\u4e0d\u80fd\u8fdb\u884c\u91cd\u7f6e\u5662~"
                )
                return@setOnClickListener
            }
            commonToastDialog.setCommonToast(
                this@AudioRecordActivity,
                "\u6e05\u9664\u63d0\u9192",
                "\u6e05\u9664\u540e\u9700\u8981\u91cd\u65b0\u5f55\u5236\u97f3\u9891\uff0c\u662f\u5426\u6e05\u9664\uff1f",
                "\u540c\u610f"
            ) {
                commonToastDialog.dismiss()
                binding.audioRecordContTotal.text = "00:00"
                binding.audioRecordContTime.text = "00:00"
                binding.audioRecordContSeek.progress = 0
                mMusicPath = ""
                MediaRecorderUtils.stopRecorder()
                MediaRecorderUtils.release()
            }
            commonToastDialog.show()
        }

        // Recording needs both the storage-write and the record-audio permissions. If either is
        // missing, a confirmation dialog leads to a runtime permission request instead.
        binding.audioRecordDo.setOnClickListener { v: View? ->
            val flag1: Boolean = ((ContextCompat.checkSelfPermission(
                this@AudioRecordActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                    == PackageManager.PERMISSION_GRANTED))
            val flag2: Boolean =
                ((ContextCompat.checkSelfPermission(this@AudioRecordActivity, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED))
            if (flag2 && flag1) {
                if (isRecordFlag) {
                    try {
                        // Stopping removes every pending message, which ends the recording clock
                        // before its final value is computed below.
                        handler.removeMessages(2)
                        handler.removeCallbacksAndMessages(null)
                        if (mAnimationDrawable != null) {
                            mAnimationDrawable!!.stop()
                        }
                        MediaRecorderUtils.stopRecorder()
                        CommonUtils.showTextToast(
                            this@AudioRecordActivity,
                            "\u505c\u6b62\u5f55\u97f3~"
                        )
                        mMusicPath = MediaRecorderUtils.getFilePath()
                        successNUrl = ""
                        // Worked example: stopping after 65000 ms gives 65260 ms, which the
                        // GMT-based "mm:ss" format shows as "01:05" with no timezone offset. The
                        // seek bar max becomes 65260. The same +260 offset is used in the save
                        // check and in the timer ticks.
                        recordEndTime = (SystemClock.elapsedRealtime() - recordStartTime)
                        val timeFormat: SimpleDateFormat = SimpleDateFormat("mm:ss", Locale.getDefault())
                        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"))
                        val audioTime: String = timeFormat.format((recordEndTime + 260))
                        binding.audioRecordContSeek.max = ((recordEndTime + 260).toInt())
                        binding.audioRecordContTotal.text = audioTime
                        binding.audioRecordDo.setImageResource(com.nornelix.eiplayer.R.drawable.audio_record_nor)
                        isRecordFlag = false
                        // Loads the recorded file into MediaUtils. When playback ends, the
                        // listener waits one second, pins the seek bar at its max, shows the full
                        // time and restores the play icon. It also clears pending handler messages
                        // so progress updates stop.
                        MediaUtils.initMedia(
                            this@AudioRecordActivity,
                            MediaRecorderUtils.getFilePath(),
                            false,
                            object : MediaUtils.IMediaCompleteListener {
                                override fun onStart() {
                                }

                                override fun onComplete() {
                                    binding.audioRecordContSeek.postDelayed({
                                        try {
                                            binding.audioRecordContSeek.progress =
                                                binding.audioRecordContSeek.max
                                            val playFormat: SimpleDateFormat =
                                                SimpleDateFormat("mm:ss", Locale.getDefault())
                                            playFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"))
                                            binding.audioRecordContTime.text =
                                                playFormat.format(binding.audioRecordContSeek.max)
                                            binding.audioRecordPlayTag.setImageResource(com.nornelix.eiplayer.R.drawable.audio_record_play)
                                        } catch (e: Exception) {
                                        }
                                    }, 1000)
                                    handler.removeMessages(1)
                                    handler.removeCallbacksAndMessages(null)
                                }
                            })
                    } catch (e: Exception) {
                        // If any stop step throws, the flag and the icon go back to idle so the
                        // button can start a recording again.
                        isRecordFlag = false
                        binding.audioRecordDo.setImageResource(com.nornelix.eiplayer.R.drawable.audio_record_nor)
                    }
                } else {
                    try {
                        // The start time is taken before startRecorder, so the message-2 ticks
                        // measure from this point. The flag is set only after startRecorder
                        // returns, so a throw leaves it false.
                        recordStartTime = SystemClock.elapsedRealtime()
                        CommonUtils.showTextToast(
                            this@AudioRecordActivity,
                            "\u5f00\u59cb\u5f55\u97f3~"
                        )
                        binding.audioRecordDo.setImageResource(com.nornelix.eiplayer.R.drawable.audio_record_animation)
                        mAnimationDrawable = binding.audioRecordDo.drawable as AnimationDrawable
                        mAnimationDrawable!!.start()
                        binding.audioRecordContSeek.progress = 0
                        binding.audioRecordContTime.text = "00:00"
                        MediaRecorderUtils.startRecorder(this@AudioRecordActivity)
                        handler.sendEmptyMessageDelayed(2, 1000)
                        isRecordFlag = true
                    } catch (e: Exception) {
                        // A failed start stops the animation, restores the idle icon and releases
                        // the recorder.
                        mAnimationDrawable?.stop()
                        binding.audioRecordDo.setImageResource(com.nornelix.eiplayer.R.drawable.audio_record_nor)
                        MediaRecorderUtils.release()
                    }
                }
            } else {
                commonToastDialog.setCommonToast(
                    this@AudioRecordActivity,
                    "\u5f55\u5236\u97f3\u9891\u6743\u9650",
                    "\u8be5\u529f\u80fd\u9700\u8981\u83b7\u53d6\u5b58\u50a8\u6743\u9650\u548c\u5f55\u5236\u97f3\u9891\u6743\u9650\uff0c\u662f\u5426\u5141\u8bb8\uff1f",
                    "\u540c\u610f"
                ) {
                    commonToastDialog.dismiss()
                    // RxPermissions emits one combined result, which is true only when all three
                    // permissions are granted. On true, recording starts at once with the same
                    // steps as the normal start branch.
                    rxPermissions.request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                    ).subscribe { aBoolean: Boolean? ->
                        if (aBoolean!!) {
                            try {
                                binding.audioRecordDo.setImageResource(com.nornelix.eiplayer.R.drawable.audio_record_animation)
                                mAnimationDrawable = binding.audioRecordDo.drawable as AnimationDrawable
                                mAnimationDrawable!!.start()
                                recordStartTime = SystemClock.elapsedRealtime()
                                CommonUtils.showTextToast(
                                    this@AudioRecordActivity,
                                    "\u5f00\u59cb\u5f55\u97f3~"
                                )
                                MediaRecorderUtils.startRecorder(this@AudioRecordActivity)
                                handler.sendEmptyMessageDelayed(2, 1000)
                                isRecordFlag = true
                            } catch (e: Exception) {
                                mAnimationDrawable?.stop()
                                binding.audioRecordDo.setImageResource(com.nornelix.eiplayer.R.drawable.audio_record_nor)
                                MediaRecorderUtils.release()
                            }
                        }
                    }
                }
                commonToastDialog.show()
            }
        }

        binding.audioRecordSave.setOnClickListener { v: View? ->
            if (isRecordFlag) return@setOnClickListener
            if (mMusicPath.length == 0) {
                CommonUtils.showTextToast(
                    this@AudioRecordActivity,
                    "\u8fd8\u6ca1\u6709\u97f3\u9891\u6587\u4ef6\uff0c\u8bf7\u5f55\u5236\u5662~"
                )
                return@setOnClickListener
            }
            // Worked example: recordEndTime 179800 gives 180060, which is over 180000 and is
            // refused. 179700 gives 179960, which is accepted.
            if ((recordEndTime + 260).toInt() > recordTimeRange) {
                CommonUtils.showTextToast(
                    this@AudioRecordActivity,
                    "\u5f55\u5236\u65f6\u95f4\u4e0d\u80fd\u8d85\u8fc73\u5206\u949f\u5662~"
                )
                return@setOnClickListener
            }
            // Resets the retry counter that message 3 increments.
            upSum = 0
            isNetFlag = false
            // The title dialog is prefilled with the recorder's file name, and the callback
            // receives the title the user chose.
            audioRecordTitleDialog
                .setAudioTitle(MediaRecorderUtils.getFileName()) { s: String ->
                    val connectivityManager: ConnectivityManager =
                        getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                    @SuppressLint("MissingPermission") val info: NetworkInfo? = connectivityManager.getActiveNetworkInfo()
                    // The upload starts only when an active network is available. The title is
                    // kept in uploadFileTitle to build the ".mp3" name in onReqAddFile and
                    // onAliOSS.
                    if (info != null && info.isAvailable()) {
                        uploadFileTitle = s
                        loadingDialog.setCanceledOnTouchOutside(false)
                        loadingDialog.setCancelable(false)
                        loadingDialog.setMessage("\u8bf7\u7a0d\u5019...")
                        loadingDialog.show()
                        addFile()
                    } else {
                        CommonUtils.showTextToast(
                            this@AudioRecordActivity,
                            "\u7f51\u7edc\u5f02\u5e38\u8bf7\u68c0\u67e5\u7f51\u7edc\u73af\u5883\u518d\u91cd\u8bd5\u5662~"
                        )
                    }
                }
            audioRecordTitleDialog.show()
        }
    }

    var uploadFileTitle: String = ""
    /**
     * Skips the upload when successNUrl already holds a real URL from an earlier attempt and goes
     * straight to registering the file. Otherwise it uploads the recorder's file and acts on the
     * callback's result string.
     */
    fun addFile() {
        if ((successNUrl.length > 0) && successNUrl != "failUrl") {
            onReqAddFile()
        } else {
            ALBBOSSUtils.fileUploadSimple(
                MediaRecorderUtils.getFilePath(), null, MediaRecorderUtils.getFileName(),
                { currentSize: Long, totalSize: Long -> }
            ) { s: String ->
                try {
                    fileName = uploadFileTitle
                    successNUrl = s
                    // "failUrl" triggers a new credentials request; onAliOSS then retries the
                    // upload because successNUrl now equals "failUrl".
                    if (successNUrl == "failUrl") {
                        presenter.getAliOSSBean(this@AudioRecordActivity, this@AudioRecordActivity)
                    } else {
                        // An empty result closes both dialogs without registering anything.
                        if (s.length == 0) {
                            loadingDialog.dismiss()
                            audioRecordTitleDialog.dismiss()
                        } else {
                            onReqAddFile()
                        }
                    }
                } catch (e: java.lang.Exception) {
                }
            }
        }
    }

    fun onReqAddFile() {
        // Missing extras default to 0. The stored name is the chosen title plus ".mp3", so
        // "Lesson" becomes "Lesson.mp3". fileSize comes from MediaRecorderUtils.fileLength.
        val businessId: Long = intent.getLongExtra("businessId", 0)
        val businessType: Int = intent.getIntExtra("businessType", 0)
        val fileResp = FileResp()
        fileResp.fileName = uploadFileTitle  + ".mp3"
        fileResp.fileSize = MediaRecorderUtils.fileLength
        fileResp.fileUrl = successNUrl
        val businessResp = BusinessResp()
        businessResp.businessId = businessId
        businessResp.businessType = businessType
        businessResp.file = fileResp
        presenter.fileAdd(this, businessResp, this)
    }

    override fun onFileAdd(businessResp: BusinessResp, fileResp: FileResp?) {
        // A null fileResp means registration failed. The dialogs close at once and the failure
        // toast appears after 2200 ms.
        if (fileResp == null) {
            binding.audioRecordWords.postDelayed(
                { CommonUtils.showTextToast(this@AudioRecordActivity, "\u5f55\u97f3\u6587\u4ef6\u4fdd\u5b58\u5931\u8d25~") },
                2200
            )

            loadingDialog.dismiss()
            audioRecordTitleDialog.dismiss()
            return
        }
        loadingDialog.dismiss()
        audioRecordTitleDialog.dismiss()
        // liveReplyType is set to the launch businessType. The AudioEvent is posted before finish
        // so subscribers receive the registered file.
        val businessType: Int = intent.getIntExtra("businessType", 0)
        businessResp.file = fileResp
        businessResp.liveReplyType = businessType
        EventBus.getDefault().post(CommonEvent.AudioEvent(businessResp))
        finish()
    }

    /**
     * Configures the OSS client on every call. It uploads only when the previous upload returned
     * "failUrl"; on first load successNUrl is empty, so nothing is sent.
     */
    override fun onAliOSS(aliOSSBean: AliOSSBean) {
        ALBBOSSUtils.clientOSS(this, aliOSSBean)
        if ("failUrl" == successNUrl) {
            ALBBOSSUtils.fileUploadSimple(
                MediaRecorderUtils.getFilePath(), null, MediaRecorderUtils.getFileName(),
                { currentSize: Long, totalSize: Long -> }
            ) { s: String ->
                try {
                    successNUrl = s
                    // A second failure just closes the dialogs; this path does not retry again. On
                    // success it registers the file with the same fields as onReqAddFile.
                    if (s.length == 0 || s == "failUrl") {
                        loadingDialog.dismiss()
                        audioRecordTitleDialog.dismiss()
                    } else {
                        val businessId: Long = intent.getLongExtra("businessId", 0)
                        val businessType: Int = intent.getIntExtra("businessType", 0)
                        val fileResp = FileResp()
                        fileResp.fileName = uploadFileTitle   + ".mp3"
                        fileResp.fileSize = MediaRecorderUtils.fileLength
                        fileResp.fileUrl = s
                        val businessResp = BusinessResp()
                        businessResp.businessId = businessId
                        businessResp.businessType = businessType
                        businessResp.file = fileResp
                        presenter.fileAdd(this, businessResp, this)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    @Subscribe
    fun netEvent(netEvent: CommonEvent.NetEvent) {
        try {
            // Types other than -2, -3 and -4 are ignored, and any exception in the handling is
            // swallowed.
            when (netEvent.type) {
                -2 -> {
                    CommonUtils.showTextToast(
                        this@AudioRecordActivity,
                        "\u7f51\u7edc\u5f02\u5e38\u8bf7\u68c0\u67e5\u7f51\u7edc\u73af\u5883\u518d\u91cd\u8bd5\u5662~"
                    )
                    // Besides the network toast, -2 schedules message 1 after 100 ms, which
                    // restarts the playback progress refresh.
                    handler.sendEmptyMessageDelayed(1, 100)
                }

                -3 -> {
                    loadingDialog.dismiss()
                    audioRecordTitleDialog.dismiss()
                }

                -4 -> {
                    loadingDialog.dismiss()
                    audioRecordTitleDialog.dismiss()
                    // The error toast appears only while the shared API error status is false. The
                    // flag is set to true first, so repeated -4 events stay silent until other
                    // code resets it.
                    if (!CommonUtils.getApiErrorStatus()) {
                        CommonUtils.setApiErrorStatus(true)
                        CommonUtils.showTextToast(this@AudioRecordActivity, "\u7cfb\u7edf\u5f02\u5e38~")
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    @Subscribe
    fun textEvent(textEvent: CommonEvent.TextEvent) {
        if (textEvent.text != null) {
            // setText passes through the text watcher, so incoming text longer than 5000
            // characters is trimmed there.
            binding.audioRecordWords.setText(textEvent.text!!.getText())
        }
    }

    @Subscribe
    fun handlerEvent(handlEvent: CommonEvent.HandlEvent) {
        try {
            // msg!! throws when the event carries no message; the exception is caught and ignored
            // at the bottom.
            when (handlEvent.msg!!.what) {
                // 播放进度刷新
                1 -> {
                    // Worked example: curTime 4500 becomes 4760, so the seek bar is set to 4760
                    // and "00:04" is shown. Values of 1000 or less after the offset leave the
                    // display unchanged. The case schedules itself again every second until
                    // message 1 is removed.
                    var audioTime: Int = MediaUtils.curTime()
                    audioTime += 260
                    if (audioTime > 1000) {
                        binding.audioRecordContSeek.progress = audioTime
                        val timeFormat: SimpleDateFormat = SimpleDateFormat("mm:ss", Locale.getDefault())
                        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"))
                        val time: String = timeFormat.format(audioTime)
                        binding.audioRecordContTime.text = time
                    }
                    handler.sendEmptyMessageDelayed(1, 1000)
                }

                // 录音计时
                2 -> {
                    // Recomputes the elapsed recording time every second, shows it as the total
                    // label with the same +260 offset, and schedules itself again.
                    recordEndTime = (SystemClock.elapsedRealtime() - recordStartTime)
                    val timeFormat: SimpleDateFormat = SimpleDateFormat("mm:ss", Locale.getDefault())
                    timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"))
                    val time: String = timeFormat.format(recordEndTime + 260)
                    binding.audioRecordContTotal.text = time
                    handler.sendEmptyMessageDelayed(2, 1000)
                }

                // 上传失败重试，最多3次
                3 -> {
                    // upSum takes the values 1, 2 and 3 to call addFile again. The fourth message
                    // gives up, so there are at most three retries after the first attempt.
                    upSum++
                    if (upSum < 4) {
                        addFile()
                    } else {
                        isNetFlag = false
                        binding.audioRecordWords.postDelayed(
                            {
                                CommonUtils.showTextToast(
                                    this@AudioRecordActivity,
                                    "\u591a\u6b21\u5c1d\u8bd5\u672a\u6210\u529f\u4e0a\u4f20\uff0c\u8bf7\u68c0\u6d4b\u7f51\u7edc\u662f\u5426\u6b63\u5e38\u5662~"
                                )
                            },
                            2000
                        )

                        loadingDialog.dismiss()
                        audioRecordTitleDialog.dismiss()
                        handler.removeMessages(1)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending messages are removed so no progress or clock tick runs after the screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        handler.removeMessages(1)
        if (mAnimationDrawable != null) {
            mAnimationDrawable!!.stop()
        }
        // The recorder is stopped and released only if a recording was still in progress.
        if (isRecordFlag) {
            MediaRecorderUtils.stopRecorder()
            MediaRecorderUtils.release()
            isRecordFlag = false
        }
        // Playback held in MediaUtils is paused as the screen goes away.
        MediaUtils.onPause()
    }
}
