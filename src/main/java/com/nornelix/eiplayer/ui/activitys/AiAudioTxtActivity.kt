/*
 * Turns typed text of up to 300 characters into speech with a chosen voice, speed and intonation,
 * offers a spoken preview, and in the generate flow writes an mp3, uploads it with ALBBOSSUtils
 * and registers it through the presenter's fileAdd. In init the presenter is asked for a speech
 * token, the voice list and, when generating is possible, the OSS configuration; its answers come
 * back to apiSpeech, sourceList and onAliOSS. A generation runs in this order: title dialog,
 * TxtMakeAudio.Initialize, txtMakeFilePath, fileAddReq, upload, reqAddFile, then onFileAdd, which
 * posts an AudioEvent and finishes. Shared fields carry state between these callbacks: mToken and
 * mAiAudioKey for synthesis, mFontName for the voice, successNUrl and upSum for upload retries,
 * and isTokenFlag for a generation that waits on a token. Every change to a voice or seek bar is
 * saved through CommonInfo.saveAIAudioSettint, and sourceList restores it.
 */
package com.nornelix.eiplayer.ui.activitys

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar

import androidx.recyclerview.widget.GridLayoutManager

import com.tbruyelle.rxpermissions2.RxPermissions
import com.nornelix.eiplayer.baidu.TxtMakeAudio
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.NBaseMVPActivity
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.base.widget.LoadingDialog
import com.nornelix.eiplayer.bean.AiAudioSettingResp
import com.nornelix.eiplayer.bean.AiAudioTxtResp
import com.nornelix.eiplayer.bean.AliOSSBean
import com.nornelix.eiplayer.bean.BusinessResp
import com.nornelix.eiplayer.bean.FileResp
import com.nornelix.eiplayer.bean.SoundSourceResp
import com.nornelix.eiplayer.common.ALBBOSSUtils
import com.nornelix.eiplayer.common.CommonInfo
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.databinding.ActivityAiAudioTxtBinding
import com.nornelix.eiplayer.dialog.AudioRecordTitleDialog
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.ui.adapter.AiAudioTxtRealAdapter
import com.nornelix.eiplayer.ui.adapter.AiAudioTxtVirtualAdapter
import com.nornelix.eiplayer.ui.presenter.AudioRecordPresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView

import java.io.File
import java.text.DecimalFormat
import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The activity is both the MVP view and the target of every presenter callback (sourceList,
 * apiSpeech, onFileAdd, onAliOSS), so those methods run only after the matching request made in
 * init or in the generate flow.
 */
@SuppressLint("SetTextI18n", "MissingSuperCall")
class AiAudioTxtActivity : NBaseMVPActivity<AudioRecordPresenter,MainAbstractView.AudioView>(),
    MainAbstractView.AudioView {
    /**
     * Inflated in init before any other use; touching it earlier throws because it is lateinit.
     */
    protected lateinit var binding: ActivityAiAudioTxtBinding

    /**
     * Both adapters are created in init, and every later access uses !!, so init must run before
     * any click or presenter callback reaches them.
     */
    var mAiAudioTxtRealAdapter: AiAudioTxtRealAdapter? = null
    var mAiAudioTxtVirtualAdapter: AiAudioTxtVirtualAdapter? = null
    /**
     * True from playStart until playOver of a preview. While it is true, tapping the already
     * selected voice stops playback instead of asking to preview again.
     */
    var isPlayFlag = false
    /**
     * Reset to false when a generation starts and when upload retries run out.
     */
    var isNetFlag = false
    /**
     * Set when the user confirms a title before a token has arrived; apiSpeech clears it and runs
     * the deferred generation.
     */
    var isTokenFlag = false
    /**
     * Index of the selected item in realList. It is saved in AiAudioSettingResp and restored,
     * clamped to the list size, in sourceList.
     */
    var mRealPosition = 0
    /**
     * Index of the selected item in virtualList, saved and restored the same way as mRealPosition.
     */
    var mVirtualPosition = 0
    /**
     * Counts upload retries triggered by handlerEvent. It is reset to 0 for each generation, and
     * the fourth event gives up.
     */
    var upSum = 0
    /**
     * Handed to the virtual adapter in init and filled from getZb in sourceList.
     */
    var virtualList: ArrayList<SoundSourceResp> = ArrayList()
    /**
     * Handed to the real adapter in init and filled from getZrkl in sourceList.
     */
    var realList: ArrayList<SoundSourceResp> = ArrayList()
    /**
     * A single synthesizer and player is shared by previews and generation, and onDestroy releases
     * it.
     */
    var mTxtMakeAudio: TxtMakeAudio = TxtMakeAudio()
    /**
     * Speed as a one-decimal string from "0.0" to "2.0", set by setSeekProgressLocation and passed
     * to Initialize.
     */
    var mSpeedV = ""
    /**
     * Intonation as a whole-number string from "-500" to "500", set by
     * setIntonationProgressLocation.
     */
    var mIntonationV = ""
    /**
     * Sound source code of the voice currently selected in the visible tab, passed to Initialize
     * as the voice.
     */
    var mFontName = ""
    /**
     * Empty until apiSpeech stores the token. The generate flow checks for empty and defers
     * through isTokenFlag.
     */
    var mToken = ""
    var mAiAudioKey = ""
    /**
     * Upload result. "" means no upload yet, "failUrl" means the upload failed and the OSS config
     * must be refreshed, and any other value lets fileAddReq skip uploading again.
     */
    var successNUrl = ""
    /**
     * For example "Record_<millis>.mp3". It is joined to mFilePath to form the file that
     * generation writes and fileAddReq uploads.
     */
    var mFileName = ""
    /**
     * Title typed into the title dialog. reqAddFile sends it plus ".mp3" as the stored file name,
     * not mFileName.
     */
    var mFileTitle = ""
    /**
     * Directory ending in "/", so plain concatenation with mFileName gives a valid path.
     */
    var mFilePath = ""
    /**
     * Confirmation dialog shown before a preview is synthesized; created on first use.
     */
    private val commonToastDialog: CommonToastDialog by lazy {
        CommonToastDialog(
            this
        )
    }
    /**
     * Asks for the recording title. It is dismissed on every failure path and on success.
     */
    private val audioRecordTitleDialog: AudioRecordTitleDialog by lazy {
        AudioRecordTitleDialog(
            this
        )
    }
    /**
     * Shown as non-cancelable while generation and upload run, and dismissed together with the
     * title dialog.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }
    private val rxPermissions: RxPermissions by lazy { RxPermissions(this) }

    override fun getLayoutId(): Int = 0

    /**
     * Called by the base class to create the presenter that every request below goes through.
     */
    override fun initPresenter() {
        presenter = AudioRecordPresenter()
    }

    /**
     * The order matters. The binding is inflated before any view access, and the adapters are
     * attached before the presenter requests whose callbacks dereference them.
     */
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        binding = ActivityAiAudioTxtBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 状态栏使用深色图标
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // Sizes the spacer view to the status bar height, so content starts below the status bar.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.height = CommonUtil.getStatusBarHeight(this)
        binding.aiAudioTxtStatusBar.layoutParams = params

        // Three-column grid of virtual voices. The adapter receives virtualList, which sourceList
        // fills later.
        mAiAudioTxtVirtualAdapter = AiAudioTxtVirtualAdapter(this)
        val virtualRecyLayoutManager =
            GridLayoutManager(this, 3)
        mAiAudioTxtVirtualAdapter!!.setData(virtualList)
        binding.aiAudioTxtVirtualRecyclerView.layoutManager = virtualRecyLayoutManager
        binding.aiAudioTxtVirtualRecyclerView.adapter = mAiAudioTxtVirtualAdapter
        // Sample text. The counter is set by hand because the TextWatcher is attached later, in
        // setViewClickListener, so this setText does not update it; the sample is 44 characters
        // long.
        binding.aiAudioTxtWords.setText("放心吧，我们家羽绒服做的非常好，很保暖，主播这点还是很有自信的。37号链接，上链接了哈！")
        binding.aiAudioTxtCountWord.text = "44/300"

        mAiAudioTxtRealAdapter = AiAudioTxtRealAdapter(this)
        val realRecyLayoutManager =
            GridLayoutManager(this, 3)
        mAiAudioTxtRealAdapter!!.setData(realList)
        binding.aiAudioTxtRealRecyclerView.layoutManager = realRecyLayoutManager
        binding.aiAudioTxtRealRecyclerView.adapter = mAiAudioTxtRealAdapter

        // Both bars run from 0 to 100 with 50 as the neutral midpoint. No listener is attached
        // yet, so these assignments do not touch mSpeedV or mIntonationV.
        binding.aiAudioTxtSpeedSeek.max = 100
        binding.aiAudioTxtSpeedSeek.progress = 50
        binding.aiAudioTxtIntonationSeek.max = 100
        binding.aiAudioTxtIntonationSeek.progress = 50

        // Starts with the virtual tab highlighted and its grid visible.
        binding.aiAudioTxtReal.paint.isFakeBoldText = false
        binding.aiAudioTxtVirtual.paint.isFakeBoldText = true
        binding.aiAudioTxtReal.setTextColor(Color.parseColor("#000000"))
        binding.aiAudioTxtVirtual.setTextColor(Color.parseColor("#6E3AB5"))
        binding.aiAudioTxtRealRecyclerView.visibility = View.GONE
        binding.aiAudioTxtVirtualRecyclerView.visibility = View.VISIBLE

        // "aiTxtSetting" hides the generate area. Any other value shows it and requests the OSS
        // config, since generating ends with an upload. The bottom save layout is hidden in both
        // cases.
        val audioSettingType = intent.getStringExtra("audioSettingType") ?: ""
        if (audioSettingType == "aiTxtSetting") {
            binding.aiAudioTxtBottomLayout.visibility = View.GONE
            binding.aiAudioTxtMakeLayout.visibility = View.GONE
        } else {
            binding.aiAudioTxtBottomLayout.visibility = View.GONE
            binding.aiAudioTxtMakeLayout.visibility = View.VISIBLE
            presenter.getAliOSSBean(this, this@AiAudioTxtActivity)
        }

        // Token and voice list are requested on every open. Their answers arrive in apiSpeech and
        // sourceList.
        presenter.apiTokenSpeech(this, this@AiAudioTxtActivity)
        presenter.sourceList(this, this@AiAudioTxtActivity)
        setViewClickListener()
    }

    /**
     * Wires every control. It is called once from init, after the adapters exist.
     */
    private fun setViewClickListener() {
        // Tapping a different voice stops any preview and moves the selection. Tapping the
        // selected voice stops a running preview or else offers one. Every path that does not
        // return early saves the settings.
        mAiAudioTxtVirtualAdapter!!.setOnItemClickListener(object :
            AiAudioTxtVirtualAdapter.ItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                val resp: SoundSourceResp =
                    mAiAudioTxtVirtualAdapter!!.getData()
                        .get(position) as SoundSourceResp
                mFontName = resp.getSoundSourceCode()
                // A new item: the old item is marked unselected and redrawn, and any preview
                // stops.
                if (mVirtualPosition != position) {
                    isPlayFlag = false
                    mTxtMakeAudio.stopPlayer()
                    (mAiAudioTxtVirtualAdapter!!.getData()
                        .get(mVirtualPosition) as SoundSourceResp)
                        .setSelect(false)
                    mAiAudioTxtVirtualAdapter!!.notifyItemChanged(mVirtualPosition)
                } else {
                    // A second tap during playback only stops it and returns before the selection
                    // is saved.
                    if (isPlayFlag) {
                        isPlayFlag = false
                        mTxtMakeAudio.stopPlayer()
                        return
                    }
                    // The lambda runs only when the user agrees, so the selection code below
                    // finishes before any synthesis starts.
                    commonToastDialog.setCommonToast(
                        this@AiAudioTxtActivity, "试听提醒", "是否使用当前人声进行试听话术内容？", "同意"
                    ) {
                        mTxtMakeAudio.stopPlayer()
                        commonToastDialog.dismiss()
                        // Builds an identifier
                        // "<appVersion>;(Android<release>;<hardware>;<brand>;<product>;<model>)"
                        // and appends the value read under the ANDROID_ID key; it is passed to
                        // Initialize.
                        val seStringBuilder = StringBuilder()
                        val appVersion = CommonUtils.getAppVersion()
                        // 拼接版本号、系统版本、硬件、品牌、产品名与机型
                        seStringBuilder.append(appVersion)
                            .append(";(Android").append(Build.VERSION.RELEASE)
                            .append(";").append(Build.HARDWARE).append(";")
                            .append(Build.BRAND).append(";").append(Build.PRODUCT)
                            .append(";").append(Build.MODEL).append(")")
                        val txtString = binding.aiAudioTxtWords.text.toString()
                        val deviceNumber = Settings.System.getString(
                            contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                        val seString = seStringBuilder.toString() + deviceNumber
                        // Directory passed to Initialize as its third argument, the same in every
                        // flow.
                        val outputPath = filesDir.absolutePath + "/asr_my"
                        // Preview call. It passes an empty string where generation passes the mp3
                        // path.
                        mTxtMakeAudio.Initialize(
                            txtString,
                            "",
                            outputPath,
                            mToken,
                            mAiAudioKey,
                            seString,
                            mFontName,
                            mSpeedV,
                            mIntonationV,
                            object : TxtMakeAudio.TxtMakeAudioListener {
                                // Goes to the same upload path as generation, using the current
                                // mFilePath and mFileName.
                                override fun txtMakeFilePath(path: String) {
                                    fileAddReq()
                                }

                                // The toast and dismissals are posted with a 200 ms delay on a
                                // view, so they run on the UI thread.
                                override fun onError() {
                                    binding.aiAudioTxtReal.postDelayed({
                                        CommonUtils.showTextToast(
                                            this@AiAudioTxtActivity,
                                            "上传出现异常，请稍后再试~"
                                        )
                                        loadingDialog.dismiss()
                                        audioRecordTitleDialog.dismiss()
                                    }, 200)
                                }
                            },
                            object : TxtMakeAudio.TxtMakeAudioPlayListener {
                                override fun playStart() {
                                    isPlayFlag = true
                                }

                                override fun playOver() {
                                    isPlayFlag = false
                                }
                            })
                    }
                    commonToastDialog.show()
                }

                // Reached on a new selection and on an offered preview: marks the item, remembers
                // its index and saves all four settings.
                resp.setSelect(true)
                mAiAudioTxtVirtualAdapter!!.notifyItemChanged(position)
                mVirtualPosition = position
                val audioSetting = AiAudioSettingResp()
                audioSetting.setLiveRealPosition(mRealPosition)
                audioSetting.setLiveVirtualPosition(mVirtualPosition)
                audioSetting.setLiveSpeedProgress(binding.aiAudioTxtSpeedSeek.progress)
                audioSetting.setLiveIntonationProgress(binding.aiAudioTxtIntonationSeek.progress)
                CommonInfo.saveAIAudioSettint(CommonUtil.entity2String(audioSetting))
            }
        })

        // Same flow as the virtual list, plus a ProgressBar that the adapter stores in the item
        // view's tag to show synthesis progress.
        mAiAudioTxtRealAdapter!!.setOnItemClickListener(object :
            AiAudioTxtRealAdapter.ItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                val resp: SoundSourceResp =
                    mAiAudioTxtRealAdapter!!.getData()
                        .get(position) as SoundSourceResp
                mFontName = resp.getSoundSourceCode()
                if (mRealPosition != position) {
                    isPlayFlag = false
                    mTxtMakeAudio.stopPlayer()
                    (mAiAudioTxtRealAdapter!!.getData()
                        .get(mRealPosition) as SoundSourceResp)
                        .setSelect(false)
                    mAiAudioTxtRealAdapter!!.notifyItemChanged(mRealPosition)
                } else {
                    if (isPlayFlag) {
                        isPlayFlag = false
                        mTxtMakeAudio.stopPlayer()
                        return
                    }
                    commonToastDialog.setCommonToast(
                        this@AiAudioTxtActivity,
                        "试听提醒",
                        "是否使用当前人声进行试听话术内容？",
                        "同意"
                    ) {
                        mTxtMakeAudio.stopPlayer()
                        commonToastDialog.dismiss()
                        // The tag must be a ProgressBar, or the cast throws. It stays visible
                        // until playStart or playOver hides it 20 ms later.
                        val audioProgress: ProgressBar = view!!.tag as ProgressBar
                        audioProgress.visibility = View.VISIBLE
                        val seStringBuilder = StringBuilder()
                        val appVersion = CommonUtils.getAppVersion()
                        seStringBuilder.append(appVersion)
                            .append(";(Android").append(Build.VERSION.RELEASE)
                            .append(";").append(Build.HARDWARE).append(";")
                            .append(Build.BRAND).append(";").append(Build.PRODUCT)
                            .append(";").append(Build.MODEL).append(")")
                        val txtString = binding.aiAudioTxtWords.text.toString()
                        val deviceNumber = Settings.System.getString(
                            contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                        val seString = seStringBuilder.toString() + deviceNumber
                        val outputPath = filesDir.absolutePath + "/asr_my"
                        mTxtMakeAudio.Initialize(
                            txtString,
                            "",
                            outputPath,
                            mToken,
                            mAiAudioKey,
                            seString,
                            mFontName,
                            mSpeedV,
                            mIntonationV,
                            object : TxtMakeAudio.TxtMakeAudioListener {
                                override fun txtMakeFilePath(path: String) {
                                    fileAddReq()
                                }

                                override fun onError() {
                                    binding.aiAudioTxtReal.postDelayed({
                                        CommonUtils.showTextToast(
                                            this@AiAudioTxtActivity,
                                            "上传出现异常，请稍后再试~"
                                        )
                                        loadingDialog.dismiss()
                                        audioRecordTitleDialog.dismiss()
                                    }, 200)
                                }
                            },
                            object : TxtMakeAudio.TxtMakeAudioPlayListener {
                                override fun playStart() {
                                    isPlayFlag = true
                                    Log.i("DDD", "=playStart=========0000===========")
                                    binding.aiAudioTxtReal.postDelayed({
                                        audioProgress.visibility = View.GONE
                                    }, 20)
                                }

                                override fun playOver() {
                                    isPlayFlag = false
                                    Log.i("DDD", "===playOver==========0000========")
                                    binding.aiAudioTxtReal.postDelayed({
                                        audioProgress.visibility = View.GONE
                                    }, 20)
                                }
                            })
                    }
                    commonToastDialog.show()
                }

                resp.setSelect(true)
                mAiAudioTxtRealAdapter!!.notifyItemChanged(position)
                mRealPosition = position
                val audioSetting = AiAudioSettingResp()
                audioSetting.setLiveRealPosition(mRealPosition)
                audioSetting.setLiveVirtualPosition(mVirtualPosition)
                audioSetting.setLiveSpeedProgress(binding.aiAudioTxtSpeedSeek.progress)
                audioSetting.setLiveIntonationProgress(binding.aiAudioTxtIntonationSeek.progress)
                CommonInfo.saveAIAudioSettint(CommonUtil.entity2String(audioSetting))
            }
        })

        // Also fires for programmatic progress changes, such as those in sourceList, so each
        // change rewrites the label, mSpeedV and the saved settings.
        binding.aiAudioTxtSpeedSeek.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, b: Boolean) {
                setSeekProgressLocation(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // Mirrors the speed bar for intonation through setIntonationProgressLocation.
        binding.aiAudioTxtIntonationSeek.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, b: Boolean) {
                setIntonationProgressLocation(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // Keeps the "n/300" counter current and limits the text to 300 characters.
        binding.aiAudioTxtWords.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                val edit: Editable = binding.aiAudioTxtWords.getText()
                // Lengths above 300 skip the counter update; afterTextChanged trims the text, and
                // the watcher's next pass writes 300/300.
                if (edit.length <= 300) {
                    binding.aiAudioTxtCountWord.post(Runnable {
                        binding.aiAudioTxtCountWord.setText("${edit.length}/300")
                    })
                }
            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    val edl = editable.length
                    // Deleting from the editable re-enters the watcher with length 300, which does
                    // not trim again. For a pasted 320-character text, 20 characters are removed,
                    // the counter shows 300/300, and 200 ms later the text is reapplied, the
                    // cursor moves to the end and a toast appears.
                    if (edl > 300) {
                        editable.delete(300, edl)
                        binding.aiAudioTxtCountWord.postDelayed(Runnable {
                            binding.aiAudioTxtWords.setText(editable)
                            binding.aiAudioTxtWords.setSelection(300)
                            CommonUtils.showTextToast(
                                this@AiAudioTxtActivity,
                                "内容不能超过300噢~"
                            )
                        }, 200)
                    }
                }
            }
        })

        //返回键
        binding.aiAudioTxtClose.setOnClickListener { finish() }
        //关键词选择
        binding.audioRecordAddwordLayout.setOnClickListener {
            // The chosen text comes back as a TextEvent and is handled in textEvent.
            val intent = Intent(this, DataResKuWordsSelectActivity::class.java)
            startActivity(intent);
        }

        // Switches to the real tab and takes mFontName from its current selection. The size check
        // avoids indexing an empty list.
        binding.aiAudioTxtReal.setOnClickListener {
            isPlayFlag = false
            if (mAiAudioTxtRealAdapter!!.getData().size > 0) {
                mFontName =
                    (mAiAudioTxtRealAdapter!!.getData()
                        .get(mRealPosition) as SoundSourceResp).getSoundSourceCode()
            }
            binding.aiAudioTxtReal.paint.isFakeBoldText = true
            binding.aiAudioTxtVirtual.paint.isFakeBoldText = false
            binding.aiAudioTxtReal.setTextColor(Color.parseColor("#6E3AB5"))
            binding.aiAudioTxtVirtual.setTextColor(Color.parseColor("#000000"))
            binding.aiAudioTxtRealRecyclerView.visibility = View.VISIBLE
            binding.aiAudioTxtVirtualRecyclerView.visibility = View.GONE
        }
        // Switches to the virtual tab. It mirrors the real tab handler, including the empty-list
        // guard.
        binding.aiAudioTxtVirtual.setOnClickListener {
            isPlayFlag = false
            if (mAiAudioTxtVirtualAdapter!!.getData().size > 0) {
                mFontName =
                    (mAiAudioTxtVirtualAdapter!!.getData()
                        .get(mVirtualPosition) as SoundSourceResp).getSoundSourceCode()
            }
            binding.aiAudioTxtReal.paint.isFakeBoldText = false
            binding.aiAudioTxtVirtual.paint.isFakeBoldText = true
            binding.aiAudioTxtReal.setTextColor(Color.parseColor("#000000"))
            binding.aiAudioTxtVirtual.setTextColor(Color.parseColor("#6E3AB5"))
            binding.aiAudioTxtRealRecyclerView.visibility = View.GONE
            binding.aiAudioTxtVirtualRecyclerView.visibility = View.VISIBLE
        }
        //保存
        binding.aiAudioTxtBottomLayout.setOnClickListener {
            // Saves the current selection and bar positions, then finishes once the toast callback
            // runs.
            val audioSetting = AiAudioSettingResp()
            audioSetting.setLiveRealPosition(mRealPosition)
            audioSetting.setLiveVirtualPosition(mVirtualPosition)
            audioSetting.setLiveSpeedProgress(binding.aiAudioTxtSpeedSeek.progress)
            audioSetting.setLiveIntonationProgress(binding.aiAudioTxtIntonationSeek.progress)
            CommonInfo.saveAIAudioSettint(CommonUtil.entity2String(audioSetting))
            CommonUtils.showTextToast(this, "设置成功~") { finish() }
        }
        //生成
        binding.aiAudioTxtDoLayout.setOnClickListener({
            val txtString = binding.aiAudioTxtWords.text.toString()
            if (txtString.isEmpty()) {
                CommonUtils.showTextToast(this@AiAudioTxtActivity, "请输入AI文本内容噢~")
                return@setOnClickListener
            }
            // 步骤1：创建一个ConnectivityManager对象
            val manager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // 步骤2：获取当前活动的网络信息
            val netWorkInfo = manager.activeNetworkInfo
            // 步骤3：根据上述获取到的网络信息对象判断当前的网络连接状态
            if (netWorkInfo != null && netWorkInfo.isAvailable) {
                // Resets the retry counter, flag and stored URL for a new attempt. The millisecond
                // timestamp gives each recording a distinct file name.
                upSum = 0
                // Cleared together with upSum and successNUrl, so no earlier upload state carries
                // into this attempt.
                isNetFlag = false
                successNUrl = ""
                mFileName = "Record_" + System.currentTimeMillis() + ".mp3"
                mFilePath = filesDir.absolutePath + "/MediaRecorder/"
                // Runs after the user confirms a title. From here the loading dialog stays up
                // until onFileAdd, an error or handlerEvent gives up.
                audioRecordTitleDialog.setAudioTitle(mFileName) { title ->
                    mFileTitle = title
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.setCancelable(false);
                    loadingDialog.setMessage("请稍候...");
                    loadingDialog.show();
                    // Without a token, the same steps are deferred: isTokenFlag makes apiSpeech
                    // repeat them when the new token arrives.
                    if (mToken.isEmpty()) {
                        isTokenFlag = true;
                        presenter.apiTokenSpeech(this@AiAudioTxtActivity, this@AiAudioTxtActivity);
                        return@setAudioTitle
                    }
                    val seStringBuilder = StringBuilder()
                    val appVersion = CommonUtils.getAppVersion()
                    seStringBuilder.append(appVersion)
                        .append(";(Android").append(Build.VERSION.RELEASE)
                        .append(";").append(Build.HARDWARE).append(";")
                        .append(Build.BRAND).append(";").append(Build.PRODUCT)
                        .append(";").append(Build.MODEL).append(")")
                    val deviceNumber = Settings.System.getString(
                        contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                    val seString = seStringBuilder.toString() + deviceNumber
                    val outputPath = filesDir.absolutePath + "/asr_my"
                    val txtString = binding.aiAudioTxtWords.text.toString()
                    // Creates the directory if needed and replaces any old file of that name with
                    // an empty one before synthesis writes into it.
                    val outputPathFile = mFilePath + mFileName
                    val file = File(mFilePath)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    val out = File(outputPathFile)
                    if (out.exists()) {
                        out.delete()
                    }
                    if (!out.isDirectory) {
                        out.createNewFile()
                    }
                    // Generation call with the real mp3 path. The play listener is null, so
                    // isPlayFlag stays untouched.
                    mTxtMakeAudio.Initialize(
                        txtString,
                        outputPathFile,
                        outputPath,
                        mToken,
                        mAiAudioKey,
                        seString,
                        mFontName,
                        mSpeedV,
                        mIntonationV,
                        object : TxtMakeAudio.TxtMakeAudioListener {
                            // Synthesis finished, so fileAddReq uploads mFilePath + mFileName.
                            override fun txtMakeFilePath(path: String) {
                                fileAddReq();
                            }

                            override fun onError() {
                                binding.aiAudioTxtReal.postDelayed({
                                    CommonUtils.showTextToast(
                                        this@AiAudioTxtActivity,
                                        "上传出现异常，请稍后再试~"
                                    )
                                    loadingDialog.dismiss()
                                    audioRecordTitleDialog.dismiss()
                                }, 200)
                            }
                        },
                        null
                    )
                }
                // The title dialog is shown last, after its callback is registered.
                audioRecordTitleDialog.show()
            } else {
                // No active network: only a toast, with no state changed.
                CommonUtils.showTextToast(
                    this@AiAudioTxtActivity,
                    "网络异常请检查网络环境再重试噢~"
                )
            }
        })
    }

    /**
     * Puts the speed label over the thumb and maps progress to a speed: 50 gives 1.0, values above
     * 50 give 1 + (p − 50) / 50 (75 gives 1.5, 100 gives 2.0), and values below give p / 50 (25
     * gives 0.5, 0 gives 0.0).
     */
    private fun setSeekProgressLocation(progress: Int) {
        val layoutParams: FrameLayout.LayoutParams =
            binding.aiAudioTxtSpeedProgress.layoutParams as FrameLayout.LayoutParams
        // Label offset is the thumb's left edge minus half the thumb width, read from the thumb's
        // current bounds.
        val seekWidth = binding.aiAudioTxtSpeedSeek.thumb.bounds.width()
        var sizeLocation =
            binding.aiAudioTxtSpeedSeek.thumb.bounds.left - seekWidth / 2
        layoutParams.marginStart = sizeLocation
        binding.aiAudioTxtSpeedProgress.layoutParams = layoutParams
        val decimalFormat = DecimalFormat("0.0") //0.0代表保留一位小数，而0.00则是保留两位小数，依次类推
        // At the midpoint the label shows "1" while mSpeedV gets "1.0".
        if (progress == 50) {
            binding.aiAudioTxtSpeedProgress.text = "1"
            binding.aiAudioTxtSpeedStatus.text = "正常"
            mSpeedV = "1.0"
            layoutParams.marginStart = sizeLocation
            binding.aiAudioTxtSpeedProgress.layoutParams = layoutParams
        } else if (progress > 50) {
            val percent = 1 * ((progress - 50) * 1.0 / 50)
            binding.aiAudioTxtSpeedProgress.text = decimalFormat.format(1 + percent)
            binding.aiAudioTxtSpeedStatus.text = "很高"
            mSpeedV = decimalFormat.format(1 + percent)
            // Near the right end, an offset over 720 px moves the label 60 px left.
            if (sizeLocation > 720) {
                sizeLocation -= 60
                layoutParams.marginStart = sizeLocation
                binding.aiAudioTxtSpeedProgress.layoutParams = layoutParams
            }
        } else {
            val percent = 1 * (1 * (progress * 1.0 / 50))
            binding.aiAudioTxtSpeedProgress.text = decimalFormat.format(percent)
            binding.aiAudioTxtSpeedStatus.text = "很低"
            mSpeedV = decimalFormat.format(percent)
            // Near the left end, an offset under 35 px is replaced by a fixed 40 px start margin.
            if (sizeLocation < 35) {
                layoutParams.marginStart = 40
                binding.aiAudioTxtSpeedProgress.layoutParams = layoutParams
            }
        }

        // Every change saves all four values, including the other bar's progress and both list
        // positions.
        val audioSetting = AiAudioSettingResp()
        audioSetting.setLiveRealPosition(mRealPosition)
        audioSetting.setLiveVirtualPosition(mVirtualPosition)
        audioSetting.setLiveSpeedProgress(binding.aiAudioTxtSpeedSeek.progress)
        audioSetting.setLiveIntonationProgress(binding.aiAudioTxtIntonationSeek.progress)
        CommonInfo.saveAIAudioSettint(CommonUtil.entity2String(audioSetting))
    }

    /**
     * Maps intonation progress to −500..500 in steps of 10: 50 gives 0, 75 gives 250, 100 gives
     * 500, and 25 gives "-250". The minus sign is added as text because percent is computed from
     * (50 − p).
     */
    private fun setIntonationProgressLocation(progress: Int) {
        val layoutParams: FrameLayout.LayoutParams =
            binding.aiAudioTxtIntonationProgress.layoutParams as FrameLayout.LayoutParams
        val seekWidth = binding.aiAudioTxtIntonationSeek.thumb.bounds.width()
        var sizeLocation =
            binding.aiAudioTxtIntonationSeek.thumb.bounds.left - seekWidth / 2
        layoutParams.marginStart = sizeLocation
        binding.aiAudioTxtIntonationProgress.layoutParams = layoutParams
        val decimalFormat = DecimalFormat("0") //0.0代表保留一位小数，而0.00则是保留两位小数，依次类推
        if (progress == 50) {
            binding.aiAudioTxtIntonationProgress.text = "0"
            binding.aiAudioTxtIntonationStatus.text = "正常"
            mIntonationV = "0"
            layoutParams.marginStart = sizeLocation
            binding.aiAudioTxtIntonationProgress.layoutParams = layoutParams
        } else if (progress > 50) {
            val percent = 500 * ((progress - 50) * 1.0 / 50)
            binding.aiAudioTxtIntonationProgress.text = decimalFormat.format(percent)
            binding.aiAudioTxtIntonationStatus.text = "很高"
            mIntonationV = decimalFormat.format(percent)
            // Right-end and left-end label limits, like the speed bar, with different pixel
            // values.
            if (sizeLocation > 650) {
                sizeLocation -= 130
                layoutParams.marginStart = sizeLocation
                binding.aiAudioTxtIntonationProgress.layoutParams = layoutParams
            }
        } else {
            val percent = 500 * ((50 - progress) * 1.0 / 50)
            binding.aiAudioTxtIntonationProgress.text = "-" + decimalFormat.format(percent)
            binding.aiAudioTxtIntonationStatus.text = "很低"
            mIntonationV = "-" + decimalFormat.format(percent)
            if (sizeLocation < 90) {
                layoutParams.marginStart = 110
                binding.aiAudioTxtIntonationProgress.layoutParams = layoutParams
            }
        }

        val audioSetting = AiAudioSettingResp()
        audioSetting.setLiveRealPosition(mRealPosition)
        audioSetting.setLiveVirtualPosition(mVirtualPosition)
        audioSetting.setLiveSpeedProgress(binding.aiAudioTxtSpeedSeek.progress)
        audioSetting.setLiveIntonationProgress(binding.aiAudioTxtIntonationSeek.progress)
        CommonInfo.saveAIAudioSettint(CommonUtil.entity2String(audioSetting))
    }

    /**
     * Size of the generated file as bytes / 1024, with three decimals. For example, 51,200 bytes
     * gives "50.000KB" and 1,572,864 bytes gives 1536 KB, shown as "1.500MB". A missing file has
     * length 0 and gives "0.000KB". The decimal separator follows the default locale.
     */
    fun getFileLength(): String {
        val outputPathFile = mFilePath + mFileName
        val file = File(outputPathFile)
        val decimalFormat = DecimalFormat("0.000") //0.0代表保留一位小数，而0.00则是保留两位小数，依次类推
        var f: Double = (file.length() * 1.0)
        f = f / 1024.0
        var fileSize: String = decimalFormat.format(f) + "KB"
        if (f >= 1024.0) {
            fileSize = decimalFormat.format(f / 1024.0) + "MB"
        }
        return fileSize
    }

    /**
     * Uploads the generated file unless an earlier attempt already produced a usable URL. In that
     * case only the server registration is repeated, which is what handlerEvent retries rely on.
     */
    fun fileAddReq() {
        val path = mFilePath + mFileName
        if (successNUrl.length > 0 && !successNUrl.equals("failUrl")) {
            reqAddFile()
            return
        }

        // The progress callback is ignored. The labeled lambda receives the resulting URL.
        ALBBOSSUtils.fileUploadSimple(
            path,
            null,
            mFileName,
            { currentSize, totalSize -> },
            File@ { fileToUrl: String ->
                try {
                    successNUrl = fileToUrl
                    // Failure marker: the OSS config is requested again, and onAliOSS calls back
                    // here because successNUrl still holds "failUrl".
                    if ("failUrl".equals(successNUrl)) {
                        presenter.getAliOSSBean(this@AiAudioTxtActivity, this@AiAudioTxtActivity)
                        return@File
                    }
                    // An empty URL ends the attempt quietly, closing both dialogs.
                    if (fileToUrl.isEmpty()) {
                        loadingDialog.dismiss();
                        audioRecordTitleDialog.dismiss()
                        return@File
                    }
                    reqAddFile()
                } catch (e: Exception) {
                    loadingDialog.dismiss();
                    audioRecordTitleDialog.dismiss()
                }
            })
    }

    /**
     * The business id and type come from the launching intent and default to 0. The size is
     * measured when the request is built.
     */
    private fun reqAddFile() {
        val busId = intent.getLongExtra("businessId", 0);
        val busType = intent.getIntExtra("businessType", 0);
        val file = FileResp()
        file.setFileName(mFileTitle + ".mp3")
        file.setFileSize(getFileLength())
        file.setFileUrl(successNUrl)
        val businessReq = BusinessResp()
        businessReq.setBusinessId(busId)
        businessReq.setBusinessType(busType)
        businessReq.setFile(file)
        presenter.fileAdd(this@AiAudioTxtActivity, businessReq, this@AiAudioTxtActivity)
    }

    /**
     * Null fileResp closes the dialogs at once and shows the failure toast 2.2 s later, leaving
     * the screen open. Otherwise the file and the intent's businessType are attached, an
     * AudioEvent is posted for other screens, and the activity finishes.
     */
    override fun onFileAdd(businessResp: BusinessResp, fileResp: FileResp?) {
        if (fileResp == null) {
            binding.aiAudioTxtReal.postDelayed({
                CommonUtils.showTextToast(
                    this@AiAudioTxtActivity,
                    "录音文件保存失败~"
                )
            }, 2200);
            loadingDialog.dismiss()
            audioRecordTitleDialog.dismiss()
            return
        }
        loadingDialog.dismiss()
        audioRecordTitleDialog.dismiss()
        val busType = intent.getIntExtra("businessType", 0);
        businessResp.setFile(fileResp)
        businessResp.setLiveReplyType(busType)
        EventBus.getDefault().post(CommonEvent.AudioEvent(businessResp))
        finish()
    }

    /**
     * Splits the returned voices into the real (getZrkl) and virtual (getZb) lists, appending to
     * their current contents. It then restores saved settings if any exist, or else selects the
     * first items and 50/50.
     */
    override fun sourceList(soundSource: AiAudioTxtResp) {
        if (CommonInfo.getAIAudioSettint().length > 0) {
            val audioSetting: AiAudioSettingResp? = try {
                CommonUtil.gson.fromJson(
                    CommonInfo.getAIAudioSettint(),
                    AiAudioSettingResp::class.java
                )
            } catch (e: Exception) {
                null
            }
            // Setting progress can fire the listeners, which save settings while the positions
            // still hold their old values. The explicit calls at the end save the restored state
            // and also set labels when progress did not change and no listener fired.
            binding.aiAudioTxtSpeedSeek.progress = audioSetting!!.getLiveSpeedProgress()
            binding.aiAudioTxtIntonationSeek.progress = audioSetting.getLiveIntonationProgress()
            for (resp in soundSource.getZrkl()) {
                realList.add(resp)
            }
            for (resp in soundSource.getZb()) {
                virtualList.add(resp)
            }
            if (virtualList.size > 0) {
                // A saved index beyond the list is clamped; for example, a saved 5 with 3 voices
                // selects index 2.
                mVirtualPosition = audioSetting.getLiveVirtualPosition().coerceIn(0, virtualList.size - 1)
                virtualList.get(mVirtualPosition).setSelect(true)
                mAiAudioTxtVirtualAdapter!!.setData(virtualList)
            }
            if (realList.size > 0) {
                mRealPosition = audioSetting.getLiveRealPosition().coerceIn(0, realList.size - 1)
                realList.get(mRealPosition).setSelect(true)
                mAiAudioTxtRealAdapter!!.setData(realList)
                // The real voice becomes mFontName here, even though the virtual tab is the one
                // shown at start.
                mFontName =
                    (mAiAudioTxtRealAdapter!!.getData()
                        .get(mRealPosition) as SoundSourceResp).getSoundSourceCode()

            }
            setSeekProgressLocation(audioSetting.getLiveSpeedProgress())
            setIntonationProgressLocation(audioSetting.getLiveIntonationProgress())
        } else {
            for (resp in soundSource.getZrkl()) {
                realList.add(resp)
            }
            for (resp in soundSource.getZb()) {
                virtualList.add(resp)
            }
            if (virtualList.size > 0) {
                virtualList.get(0).setSelect(true)
            }
            mAiAudioTxtVirtualAdapter!!.setData(virtualList)
            if (realList.size > 0) {
                realList.get(0).setSelect(true)
                mFontName =
                    (mAiAudioTxtRealAdapter!!.getData()
                        .get(0) as SoundSourceResp).getSoundSourceCode()
            }
            mAiAudioTxtRealAdapter!!.setData(realList)
            setSeekProgressLocation(50)
            setIntonationProgressLocation(50)
        }
    }

    /**
     * Stores the token and app key. If a generation was waiting, it repeats the generate flow's
     * file preparation and Initialize call, using the mFilePath and mFileName set there.
     */
    override fun apiSpeech(aiAudioTxtResp: AiAudioTxtResp) {
        mToken = aiAudioTxtResp.getToken()
        mAiAudioKey = aiAudioTxtResp.getAppKey()
        if (isTokenFlag) {
            isTokenFlag = false
            val seStringBuilder = StringBuilder()
            val appVersion = CommonUtils.getAppVersion()
            seStringBuilder.append(appVersion)
                .append(";(Android").append(Build.VERSION.RELEASE)
                .append(";").append(Build.HARDWARE).append(";")
                .append(Build.BRAND).append(";").append(Build.PRODUCT)
                .append(";").append(Build.MODEL).append(")")
            val deviceNumber = Settings.System.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            )
            val seString = seStringBuilder.toString() + deviceNumber
            val outputPath = filesDir.absolutePath + "/asr_my"
            val outputPathFile = mFilePath + mFileName
            val file = File(mFilePath)
            if (!file.exists()) {
                file.mkdirs()
            }
            val out = File(outputPathFile)
            if (out.exists()) {
                out.delete()
            }
            if (!out.isDirectory) {
                out.createNewFile()
            }
            val txtString = binding.aiAudioTxtWords.text.toString()
            mTxtMakeAudio.Initialize(
                txtString,
                outputPathFile,
                outputPath,
                mToken,
                mAiAudioKey,
                seString,
                mFontName,
                mSpeedV,
                mIntonationV,
                object : TxtMakeAudio.TxtMakeAudioListener {
                    override fun txtMakeFilePath(path: String) {
                        fileAddReq();
                    }

                    override fun onError() {
                        binding.aiAudioTxtReal.postDelayed({
                            CommonUtils.showTextToast(
                                this@AiAudioTxtActivity,
                                "上传出现异常，请稍后再试~"
                            )
                            loadingDialog.dismiss()
                            audioRecordTitleDialog.dismiss()
                        }, 200)
                    }
                },
                null
            )
        }
    }

    /**
     * Configures the OSS client with the new credentials, and retries the upload if the previous
     * one returned "failUrl".
     */
    override fun onAliOSS(aliOSSBean: AliOSSBean) {
        ALBBOSSUtils.clientOSS(this, aliOSSBean)
        if ("failUrl".equals(successNUrl)) fileAddReq()
    }

    /**
     * 监听获取异常，等待重新获取
     */
    @Subscribe
    fun textEvent(textEvent: CommonEvent.TextEvent) {
        // A null text leaves the editor unchanged.
        if (textEvent.text != null) {
            // Text picked with "add words" also passes through the 300-character watcher.
            binding.aiAudioTxtWords.setText(textEvent.text!!.getText())
        }
    }

    /**
     * Each event retries fileAddReq while upSum is below 4, so up to three retries. The fourth
     * event gives up: toast after 2 s, dialogs closed, pending handler message 1 removed.
     * Exceptions are swallowed.
     */
    @Subscribe
    fun handlerEvent(handlEvent: CommonEvent.HandlEvent) {
        try {
            upSum++
            if (upSum < 4) {
                fileAddReq()
            } else {
                isNetFlag = false;
                binding.aiAudioTxtReal.postDelayed({
                    CommonUtils.showTextToast(
                        this@AiAudioTxtActivity,
                        "多次尝试未成功上传，请检测网络是否正常噢~"
                    )
                }, 2000);
                loadingDialog.dismiss()
                audioRecordTitleDialog.dismiss()
                // Drops the message that netEvent queues for type −2.
                handler.removeMessages(1)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 接收状态变化事件
     */
    @Subscribe
    fun netEvent(netEvent: CommonEvent.NetEvent) {
        // Reacts to network and API status codes. Exceptions are swallowed so the screen keeps
        // running.
        try {
            when (netEvent.getType()) {
                -2 -> {
                    // Type −2 shows the network toast and queues handler message 1 after 100 ms.
                    CommonUtils.showTextToast(
                        this@AiAudioTxtActivity,
                        "网络异常请检查网络环境再重试噢~"
                    ); //网络不可用提醒
                    handler.sendEmptyMessageDelayed(1, 100)
                }
                -3 -> {
                    // Type −3 only closes the loading and title dialogs.
                    loadingDialog.dismiss()
                    audioRecordTitleDialog.dismiss()
                }
                -4 -> {
                    loadingDialog.dismiss()
                    audioRecordTitleDialog.dismiss()
                    // The error toast for −4 appears only while CommonUtils' API error status is
                    // false. Setting it to true keeps later −4 events silent until something
                    // resets it.
                    if (!CommonUtils.getApiErrorStatus()) {
                        CommonUtils.setApiErrorStatus(true)
                        CommonUtils.showTextToast(this@AiAudioTxtActivity, "系统异常~")
                    }
                }
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Releases the player and the synthesizer so no preview or generation keeps running after the
     * screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        mTxtMakeAudio.releasePlayer()
        mTxtMakeAudio.release()
    }
}
