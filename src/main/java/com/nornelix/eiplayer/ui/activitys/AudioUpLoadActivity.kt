/*
 * Lets the user pick local audio files and upload them one at a time through ALBBOSSUtils, then
 * registers each resulting URL with the backend through the presenter. A FileRespEvent from
 * EventBus delivers the selection, resets every progress counter and points mCurrentFileResp at
 * the first file. The upload button checks the input and calls addFile, which hands a URL to
 * addFileLoad; that builds a BusinessResp and calls presenter.fileAdd. onFileAdd then advances to
 * the next file and calls addFile again until the list ends. Storage credentials arrive through
 * getAliOSSBean and onAliOSS, and HandlEvent and NetEvent drive retry counting and dialog
 * teardown.
 */
package com.nornelix.eiplayer.ui.activitys

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.tbruyelle.rxpermissions2.RxPermissions
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.NBaseMVPActivity
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.base.utils.DateUtil
import com.nornelix.eiplayer.base.widget.LoadingDialog
import com.nornelix.eiplayer.bean.AliOSSBean
import com.nornelix.eiplayer.bean.BusinessResp
import com.nornelix.eiplayer.bean.FileResp
import com.nornelix.eiplayer.common.ALBBOSSUtils
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.common.FilesUtils
import com.nornelix.eiplayer.databinding.ActivityAudioUploadBinding
import com.nornelix.eiplayer.dialog.AddFileProgressDialog
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.ui.presenter.AudioRecordPresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView

import java.io.File
import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AudioUpLoadActivity : NBaseMVPActivity<AudioRecordPresenter, MainAbstractView.AudioView>(), MainAbstractView.AudioView {

    protected lateinit var binding: ActivityAudioUploadBinding

    /**
     * Latch so the NetEvent -2 toast and message are issued once; cleared by NetEvent 0 or when
     * handlerEvent gives up.
     */
    var isNetFlag = false
    /**
     * File currently being uploaded; stays null until a FileRespEvent arrives, and until then
     * addFile returns without doing anything.
     */
    var mCurrentFileResp: FileResp? = null
    /**
     * Index into successList of the stored URL that addFile reuses instead of uploading; reset to
     * 0 whenever it runs past successList.
     */
    var mSuccessPosition = 0
    /**
     * Incremented when fileUploadSimple returns a task, and reset to 0 by NetEvent -2 and 0.
     */
    var reqAddSum = 0
    /**
     * Counts HandlEvent deliveries since the last selection; handlerEvent compares it with the
     * number of files left.
     */
    var upSum = 0
    /**
     * Joined display names of the selection; an empty value makes the upload button refuse to
     * start.
     */
    var mMusicPath = ""
    /**
     * Last value from the upload callback; the "failUrl" sentinel makes onAliOSS retry addFile.
     */
    var successNUrl = ""
    /**
     * Index into fileSelectList of the file in progress; -1 until a selection arrives.
     */
    var mCurrentPosition = -1

    var fileSelectList = ArrayList<FileResp>()
    /**
     * URLs already uploaded, recorded by handlerEvent so a retry can register them without
     * uploading again.
     */
    var successList = ArrayList<String>()

    val addFileProgressDialog: AddFileProgressDialog by lazy {
        AddFileProgressDialog(this)
    }

    private val commonToastDialog: CommonToastDialog by lazy {
        CommonToastDialog(
            this
        )
    }
    private val rxPermissions: RxPermissions by lazy {
        RxPermissions(
            this as Activity
        )
    }

    override fun initPresenter() {
        setPresenter(AudioRecordPresenter())
    }

    override fun getLayoutId(): Int {
        return 0
    }

    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * The binding must be inflated and set before the listeners are attached. Credentials are
     * requested last, and their result comes back through onAliOSS.
     */
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        binding = ActivityAudioUploadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The spacer view takes the exact status bar height, so content starts below the light
        // status bar.
        layoutParams.height = CommonUtil.getStatusBarHeight(this)
        binding.audioUploadStatusBar.layoutParams = layoutParams
        setViewClickListener()
        presenter.getAliOSSBean(this, this)
    }

    private fun setViewClickListener() {
        binding.audioUploadClose.setOnClickListener { finish() }
        // Checks run in order and stop at the first failure: a file is selected, the title is
        // non-empty, the title has at most 10 characters, and a network is available.
        binding.audioRecordUpload.setOnClickListener { view: View? ->
            // 1. 判断是否上传文件
            if (mMusicPath.isEmpty()) {
                CommonUtils.showTextToast(this, "还没有音频文件，请上传噢~")
                return@setOnClickListener
            }
            // 3. 判断是否已输入文件名称
            val mFileName = binding.uploadAudioFileName.text.toString()
            if (mFileName.isEmpty()) {
                CommonUtils.showTextToast(this, "标题不能为空噢~")
                return@setOnClickListener
            }
            if (mFileName.length > 10) {
                CommonUtils.showTextToast(this, "标题长度过长噢~")
                return@setOnClickListener
            }
            // 5. 上传文件
            val manager =
                this@AudioUpLoadActivity.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is null when no network is active, so both null and unavailable
            // count as offline.
            val activeNetworkInfo = manager.activeNetworkInfo
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable) {
                CommonUtils.showTextToast(this@AudioUpLoadActivity, "网络异常请检查网络环境再重试噢~")
                return@setOnClickListener
            }
            // The loading dialog cannot be dismissed by the user, so it stays up until a callback
            // or event dismisses it.
            loadingDialog.setCanceledOnTouchOutside(false)
            loadingDialog.setCancelable(false)
            loadingDialog.setMessage("请稍候...")
            loadingDialog.show()
            addFile()
            addFileProgressDialog.show()
        }

        // If write permission is already granted, the picker opens at once. Otherwise a dialog
        // explains why and then requests both storage permissions. RxPermissions emits true only
        // when all requested permissions are granted, so a partial grant never opens the picker.
        binding.audioUploadSelect.setOnClickListener(View.OnClickListener {
            val permission = ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            if (permission == PackageManager.PERMISSION_GRANTED) {
                // 跳转到选择文件的界面
                startActivity(Intent(this, DataResLocalAudioSelectActivity::class.java))
            } else {
                commonToastDialog.setCommonToast(this,
                    "选择本地音频权限",
                    "该功能需要获取存储权限，是否允许？", "同意"
                ) {
                    commonToastDialog.dismiss()
                    rxPermissions.request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                        .subscribe { aBoolean ->
                            if (aBoolean) {
                                startActivity(
                                    Intent(
                                        this,
                                        DataResLocalAudioSelectActivity::class.java
                                    )
                                )
                            }
                        }
                }
                commonToastDialog.show()
            }
        })
    }

    private fun addFile() {
        // Does nothing before any selection has set mCurrentFileResp.
        if (mCurrentFileResp == null) {
            return
        }
        val path: String = mCurrentFileResp!!.fileUrl
        val pathFile = File(path)
        // When earlier attempts left stored URLs, the one at mSuccessPosition is registered
        // directly and the upload step is skipped.
        if (successList.size > 0) {
            // 上次有上传成功的文件啦
            val url = successList[mSuccessPosition]
            addFileLoad(url, pathFile)
            return
        }
        // Progress callbacks are ignored; only the final URL callback drives the flow.
        val task = ALBBOSSUtils.fileUploadSimple(path, null, pathFile.name, { _, _ ->
            // 进度
        }) { successUrl ->
            successNUrl = successUrl
            // The sentinel triggers a credential refresh. successNUrl still holds "failUrl", so
            // onAliOSS calls addFile again once new credentials arrive.
            if ("failUrl" == successNUrl) {
                // 刷新阿里云token
                presenter.getAliOSSBean(this, this)
                return@fileUploadSimple
            }
            // An empty URL ends the whole flow by closing both dialogs, with no toast.
            if (successUrl.isEmpty()) {
                addFileProgressDialog.dismiss()
                loadingDialog.dismiss()
                return@fileUploadSimple
            }
            addFileLoad(successUrl, pathFile)
        }
        if (task != null) {
            reqAddSum++
            fileSelectList.size
        }
    }

    /**
     * Waits 1000 ms on the title view before building the request. businessId and businessType
     * come from the launching intent and default to 0. Any exception closes both dialogs.
     */
    private fun addFileLoad(url: String, pathFile: File) {
        binding.uploadAudioFileName.postDelayed({
            try {
                val string: String =
                    binding.uploadAudioFileName.text.toString()
                val fileSize = getFileLength(pathFile.length())
                val businessId = intent.getLongExtra("businessId", 0)
                val businessType = intent.getIntExtra("businessType", 0)
                val fileResp = FileResp()
                // The stored name is the typed title, a dash, a month-day time stamp and a fixed
                // ".mp3" suffix, whatever the source file's extension.
                fileResp.fileName =
                    string + "-" + DateUtil.getFormatDate(
                        System.currentTimeMillis(),
                        "MM-dd HH:mm:ss"
                    ) + ".mp3"
                fileResp.fileSize = fileSize
                fileResp.fileUrl = url
                val businessResp = BusinessResp()
                businessResp.businessId = businessId
                businessResp.businessType = businessType
                businessResp.file = fileResp
                presenter.fileAdd(this, businessResp, this)
            } catch (e: Exception) {
                addFileProgressDialog.dismiss()
                loadingDialog.dismiss()
            }
        }, 1000)
    }

    /**
     * 文件大小换算
     * @param lengthTag 文件大小，单位是b
     * 如果大于1024b 就换算成kb，再大就是MB
     * @return 返回文件大小
     */
    fun getFileLength(lengthTag: Long): String {
        // Three decimals are always shown, and sizes under 1024 bytes still come out in KB; for
        // example, 512 bytes gives "0.500KB".
        val df = DecimalFormat("0.000")
        var length = lengthTag * 1.0
        var stringBuilder: StringBuilder = StringBuilder()
        // Divides by 1024 once before formatting as KB, then switches to MB from 1024 KB.
        // For example, 2048 bytes gives "2.000KB" and 5242880 bytes gives 5120 KB, shown as
        // "5.000MB".
        length /= 1024
        stringBuilder.append(df.format(length)).append("KB")
        // The MB form replaces the KB text rather than being appended to it.
        if (length >= 1024) {
            stringBuilder = StringBuilder()
            stringBuilder.append(df.format(length / 1024)).append("MB")
        }
        return stringBuilder.toString()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Joins the selected names with ",\n" for display and restarts all progress state for a new
     * batch. The list must be non-empty, because get(0) on an empty list throws.
     */
    @Subscribe
    fun fileRespEvent(fileRespEvent: CommonEvent.FileRespEvent) {
        fileSelectList = fileRespEvent.fileResps
        val sb = StringBuffer()
        for (i in 0 until fileSelectList.size) {
            sb.append(fileSelectList.get(i).fileName)
            if (i != fileSelectList.size - 1) {
                sb.append(",\n")
            }
        }
        mMusicPath = sb.toString()
        binding.audioUploadName.text = mMusicPath
        // Resets the progress dialog to 0 of n before any upload starts.
        addFileProgressDialog.setFileProgressCont(0, fileRespEvent.fileResps.size)
        mCurrentPosition = 0
        mSuccessPosition = 0
        upSum = 0
        successNUrl = ""
        successList.clear()
        mCurrentFileResp = fileRespEvent.fileResps.get(0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request code 20001 with RESULT_OK. It stores a single path and shows the
        // file's name, and any exception is silently ignored.
        if (requestCode == 20001 && resultCode == RESULT_OK) {
            val uri = data!!.data!!
            try {
                val filePath = FilesUtils.getFilePath(this, uri)
                if (filePath == null) {
                    CommonUtils.showTextToast(this, "文件未选中噢，请重试~")
                    return
                }
                if (filePath.length > 0) {
                    mMusicPath = filePath
                        var file = File(mMusicPath)
                    binding.audioUploadName.setText(file.name)
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onFileAdd(businessResp: BusinessResp, fileResp: FileResp?) {
        try {
            // A null fileResp means registration failed: both dialogs close at once and the
            // failure toast follows 2200 ms later.
            if (fileResp == null) {
                binding.audioUploadName.postDelayed({
                    CommonUtils.showTextToast(
                        this@AudioUpLoadActivity,
                        "文件保存失败~"
                    )
                }, 2200)
                addFileProgressDialog.dismiss()
                loadingDialog.dismiss()
                return
            }
            // More files remain, so the counter advances. mSuccessPosition moves in step, and once
            // it passes the stored URLs the cache is cleared so later files are uploaded fresh.
            // For example, with two stored URLs, position 0 to 1 reuses the second URL and 1 to 2
            // clears the cache.
            if (mCurrentPosition < fileSelectList.size - 1) {
                mCurrentPosition++
                mSuccessPosition++
                if (mSuccessPosition >= successList.size) {
                    successNUrl = ""
                    mSuccessPosition = 0
                    successList.clear()
                }
                mCurrentFileResp = fileSelectList.get(mCurrentPosition)
                addFileProgressDialog.setFileProgressCont(mCurrentPosition, fileSelectList.size)
                // The next file's upload starts before the AudioEvent for the file just registered
                // is posted.
                addFile()
                val businessType = intent.getIntExtra("businessType", 0)
                businessResp.file = fileResp
                businessResp.liveReplyType = businessType
                EventBus.getDefault().post(CommonEvent.AudioEvent(businessResp))
            } else {
                val businessType = intent.getIntExtra("businessType", 0)
                businessResp.file = fileResp
                businessResp.liveReplyType = businessType
                EventBus.getDefault().post(CommonEvent.AudioEvent(businessResp))
                addFileProgressDialog.setFileProgressCont(
                    fileSelectList.size,
                    fileSelectList.size
                )
                binding.audioUploadName.postDelayed({
                    CommonUtils.showTextToast(this, "文件保存成功~") {
                        addFileProgressDialog.dismiss()
                        loadingDialog.dismiss()
                        finish()
                    }
                }, 200)
            }
        } catch (e: Exception) {
            addFileProgressDialog.dismiss()
            loadingDialog.dismiss()
        }
    }

    /**
     * Configures the storage client on every credential response, and retries addFile only when
     * the last upload result was the sentinel.
     */
    override fun onAliOSS(aliOSSBean: AliOSSBean) {
        ALBBOSSUtils.clientOSS(this, aliOSSBean)
        if ("failUrl" == successNUrl) {
            addFile()
        }
    }

    /**
     * Retries while upSum is below the number of files left after mSuccessPosition. With 3 files
     * and mSuccessPosition 0, the first two events retry and the third gives up. Before each
     * retry, any real URL is stored so addFile can reuse it.
     */
    @Subscribe
    fun handlerEvent(handlEvent: CommonEvent.HandlEvent) {
        try {
            upSum++
            if (upSum < fileSelectList.size - mSuccessPosition) {
                if (successNUrl.length > 0 && "failUrl" != successNUrl) {
                    // 记录上传成功的文件
                    if (!successList.contains(successNUrl)) {
                        successList.add(successNUrl)
                    }
                }
                addFile()
                // Queues message 1 on handler after 100 ms alongside the retry.
                handler.sendEmptyMessageDelayed(1, 100)
            } else {
                // Retries are exhausted: the flag is cleared, the dialogs close, all pending
                // handler messages are removed, and the toast appears 2000 ms later.
                isNetFlag = false
                binding.audioUploadName.postDelayed({
                    CommonUtils.showTextToast(
                        this@AudioUpLoadActivity,
                        "多次尝试未成功上传，请检测网络是否正常噢~"
                    )
                }, 2000)
                addFileProgressDialog.dismiss()
                loadingDialog.dismiss()
                handler.removeMessages(1)
                handler.removeCallbacksAndMessages(null)
            }
        } catch (e: Exception) {
        }
    }

    @Subscribe
    fun netEvent(netEvent: CommonEvent.NetEvent) {
        try {
            // -4 closes the dialogs and shows the error toast only while
            // CommonUtils.apiErrorStatus is unset. -3 only closes the dialogs. -2 toasts and
            // queues message 1 once until isNetFlag is cleared. 0 clears the flag and pending
            // messages. Any other type is ignored.
            when (netEvent.type) {
                -4 -> {
                    loadingDialog.dismiss()
                    addFileProgressDialog.dismiss()
                    if (!CommonUtils.apiErrorStatus) {
                        CommonUtils.apiErrorStatus = true
                        CommonUtils.showTextToast(this, "系统异常~")
                    }
                }
                -3 -> {
                    loadingDialog.dismiss()
                    addFileProgressDialog.dismiss()
                }
                -2 -> {
                    reqAddSum = 0
                    if (!isNetFlag) {
                        isNetFlag = true
                        CommonUtils.showTextToast(this, "网络异常请检查网络环境再重试噢~")
                        handler.sendEmptyMessageDelayed(1, 100)
                    }
                }
                0 -> {
                    reqAddSum = 0
                    isNetFlag = false
                    handler.removeMessages(1)
                    handler.removeCallbacksAndMessages(null)
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes pending handler messages so none are delivered after the activity is destroyed.
        handler.removeMessages(1)
        handler.removeCallbacksAndMessages(null)
    }
}
