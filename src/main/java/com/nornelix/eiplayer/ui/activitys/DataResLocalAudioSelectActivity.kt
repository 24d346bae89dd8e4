/*
 * Lists the device's audio files from MediaStore so the user can tick up to ten, preview them and
 * ask for removal, then hands the ticked list back over EventBus. init wires the buttons and
 * pull-to-refresh, then fills fileList from the external volume and then the internal volume, and
 * binds it through queryDateAudioRecords. The rows themselves are FileResp objects shared by
 * fileList, the adapter and fileSelectList, so their isSelected flags and the selection list must
 * change together. mPreView remembers which row's play icon is active, across clicks, until it is
 * toggled off or the screen is destroyed.
 */
package com.nornelix.eiplayer.ui.activitys

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.recyclerview.widget.GridLayoutManager

import com.scwang.smart.refresh.header.MaterialHeader
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.NBaseMVPActivity
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.bean.BusinessResp
import com.nornelix.eiplayer.bean.FileResp
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.common.MediaLiveUtils
import com.nornelix.eiplayer.common.MediaUtils
import com.nornelix.eiplayer.databinding.ActivityDateAudioLocalBinding
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.ui.adapter.AudioLocalRecordAdapter
import com.nornelix.eiplayer.ui.presenter.HomePresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView

import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus

//本地音频选择页面
class DataResLocalAudioSelectActivity : NBaseMVPActivity<HomePresenter, MainAbstractView.ResKuView>(),
    MainAbstractView.ResKuView {
    /**
     * Inflated in init before any listener or query touches a view; reading it earlier throws
     * because it is lateinit.
     */
    protected lateinit var binding: ActivityDateAudioLocalBinding
    /**
     * Created in init and reused across refreshes; queryDateAudioRecords dereferences it with !!,
     * so init must run first.
     */
    var mAudioRecordAdapter: AudioLocalRecordAdapter? = null
    /**
     * Play icon of the row being previewed, or null when none; its tag, when set, is that row's
     * ProgressBar spinner.
     */
    var mPreView: ImageView? = null
    /**
     * Rows from the external query followed by rows from the internal query, each block newest
     * first; handed to the adapter and read back by position on clicks.
     */
    var fileList: ArrayList<FileResp> = ArrayList()
    /**
     * Rows in the order they were ticked; this same list object is posted on confirm, and a
     * refresh empties it.
     */
    var fileSelectList: ArrayList<FileResp> = ArrayList()
    /**
     * Comes from the launching intent (0 if absent) and is read at click time by the upload button
     * and the removal request.
     */
    var businessId = 0L
    /**
     * Set on every item click, for delete, play and select alike, not only before a deletion.
     */
    var delItem: FileResp? = null
    /**
     * Built on first use and reused for each delete prompt, so each prompt rebinds its confirm
     * action.
     */
    private val commonToastDialog: CommonToastDialog by lazy {
        CommonToastDialog(this)
    }

    override fun initPresenter() {
        setPresenter(HomePresenter())
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        binding = ActivityDateAudioLocalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Assigning replaces all other system UI flags with the light status bar flag, which gives
        // dark status bar icons.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The spacer view takes the status bar's height so the content starts below it.
        layoutParams.height = CommonUtil.getStatusBarHeight(this)
        binding.audioRecordsStatusBar.layoutParams = layoutParams

        mAudioRecordAdapter = AudioLocalRecordAdapter(this)

        binding.audioRecordsClose.setOnClickListener {
            finish()
        }
        businessId = intent.getLongExtra("businessId", 0L)
        binding.audioLocalDo.setOnClickListener {
            // Checks run in order: nothing ticked, more than 10 ticked, then any row over the size
            // limit; the first failure shows a toast and stops.
            if (fileSelectList.size <= 0) {
                CommonUtils.showTextToast(this, "请选择一个音频内容噢~")
                return@setOnClickListener
            }
            if (fileSelectList.size > 10) {
                CommonUtils.showTextToast(this, "选择的音频不能超过10个噢~")
                return@setOnClickListener
            }
            var isExplode = false
            // Rows whose size text ends in KB are never checked, since they are under 1024 KB.
            fileSelectList.forEachIndexed { index, fileResp ->
                if (fileResp.fileSize.contains("MB")) {
                    // Takes the integer part before the decimal separator from the getFileLength
                    // text, so 30.999MB passes and 31.000MB is rejected.
                    if (fileResp.fileSize.split(".", ",")[0].toInt() > 30) {
                        isExplode = true
                        // This return ends only the current element's lambda; later rows are still
                        // scanned, and isExplode stays true once set.
                        return@forEachIndexed
                    }
                }
            }
            if (isExplode) {
                CommonUtils.showTextToast(this, "选择的单个音频不能超过30MB噢~")
                return@setOnClickListener
            }
            // Posts the live fileSelectList instance rather than a snapshot, then closes the
            // screen.
            EventBus.getDefault().post(CommonEvent.FileRespEvent(fileSelectList))
            finish()
        }

        binding.audioRecordsUpload.setOnClickListener {
            val intent = Intent(this, AudioUpLoadActivity::class.java)
            intent.putExtra("businessId", businessId)
            // Uses the same businessType 1 as the removal request built in queryDateAudioRecords.
            intent.putExtra("businessType", 1)
            startActivity(intent)
        }

        binding.audioRecordsFreshLayout.setEnableAutoLoadMore(false)
        binding.audioRecordsFreshLayout.setEnableRefresh(true)
        binding.audioRecordsFreshLayout.setOnRefreshListener {
            // After 1300 ms the refresh rebuilds everything from fresh FileResp objects, so
            // earlier selections and isSelected flags are dropped.
            binding.audioRecordsFreshLayout.postDelayed({
                try {
                    fileList.clear()
                    fileSelectList.clear()
                    localAudioAll()
                    localInternalAudioAll()
                    queryDateAudioRecords()
                    binding.audioRecordsFreshLayout.finishRefresh()
                    binding.audioRecordsFreshLayout.finishLoadMore()
                } catch (e: java.lang.Exception) {
                }
            }, 1300)
        }
        binding.audioRecordsFreshLayout.setRefreshHeader(MaterialHeader(this))
        binding.audioRecordsFreshLayout.setDisableContentWhenRefresh(false)
        binding.audioRecordsFreshLayout.setDisableContentWhenLoading(false)
        // The first load is posted 50 ms later on the main thread, running both queries before
        // binding the list.
        binding.audioLocalDo.postDelayed({
            localAudioAll()
            localInternalAudioAll()
            queryDateAudioRecords()
        }, 50)
    }

    private fun localAudioAll() {
        val cols = arrayOf(
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DATE_ADDED
        )
        var cursor: Cursor? = null
        try {
            // Skips zero-size entries and paths ending in .ogg, newest DATE_ADDED first;
            // DATE_ADDED is requested but not read.
            cursor = contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                cols,
                MediaStore.Audio.Media.SIZE + ">0 and " + MediaStore.Audio.Media.DATA + " NOT LIKE '%.ogg' ",
                null,
                MediaStore.Audio.Media.DATE_ADDED + " DESC"
            )
            // A null cursor throws here, is caught below, and leaves fileList without external
            // rows.
            if (cursor!!.moveToFirst()) {
                do {
                    val fileResp = FileResp()
                    val fileName = cursor.getString(
                        cursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
                    )
                    val filePath = cursor.getString(
                        cursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                    )
                    val fileSize: Long = cursor.getLong(
                        cursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
                    )
                    fileResp.fileName = fileName
                    fileResp.fileUrl = filePath
                    // The size is kept only as formatted text, and the confirm button parses that
                    // text back.
                    fileResp.fileSize = getFileLength(fileSize)
                    fileList.add(fileResp)
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing in finally releases the cursor even when a row read throws partway through.
            if (cursor != null) {
                cursor.close()
            }
        }
    }

    private fun localInternalAudioAll() {
        val cols = arrayOf(
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DATE_ADDED
        )
        var cursor: Cursor? = null
        try {
            // The same filter on the internal volume; these rows are appended after the external
            // ones.
            cursor = contentResolver.query(
                MediaStore.Audio.Media.INTERNAL_CONTENT_URI,
                cols,
                MediaStore.Audio.Media.SIZE + ">0 and " + MediaStore.Audio.Media.DATA + " NOT LIKE '%.ogg' ",
                null,
                MediaStore.Audio.Media.DATE_ADDED + " DESC"
            )
            // As with the external query, a null cursor is caught and adds no internal rows.
            if (cursor!!.moveToFirst()) {
                do {
                    val fileResp = FileResp()
                    val fileName = cursor.getString(
                        cursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
                    )
                    val filePath = cursor.getString(
                        cursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                    )
                    val fileSize: Long = cursor.getLong(
                        cursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
                    )
                    fileResp.fileName = fileName
                    fileResp.fileUrl = filePath
                    fileResp.fileSize = getFileLength(fileSize)
                    fileList.add(fileResp)
                } while (cursor.moveToNext())
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }
    }


    private fun queryDateAudioRecords() {
        // A one-column grid acts as a vertical list; each call sets a new manager, adapter binding
        // and click listener.
        val gridLayoutManager = GridLayoutManager(this, 1)
        mAudioRecordAdapter!!.setData(fileList)
        binding.audioRecordsRecyclerView.layoutManager = gridLayoutManager
        binding.audioRecordsRecyclerView.adapter = mAudioRecordAdapter
        mAudioRecordAdapter!!.setOnItemClickListener { v, position ->
            delItem = mAudioRecordAdapter!!.data.get(position)
            when (v.id) {
                R.id.audio_record_delete -> {
                    commonToastDialog.setCommonToast(
                        this,
                        "删除提醒", "删除后音频将无法找回，是否要删除？",
                        "同意"
                    ) {
                        try {
                            val fileResp = BusinessResp()
                            fileResp.businessType = 1
                            fileResp.businessId = businessId
                            fileResp.fileId = delItem!!.fileId
                            // The request carries only this row's fileId plus businessId and type
                            // 1; this block does not itself remove the row from fileList.
                            presenter.fileRemove(this, fileResp, this)
                        } catch (e: Exception) {

                        }
                    }
                    commonToastDialog.show()
                }
                R.id.audio_record_play -> {
                    try {
                        // The live player is paused before any preview so the two never play
                        // together.
                        MediaLiveUtils.onPause()
                        var progressView: ProgressBar? = null
                        // Clicking the active icon again stops the preview: the spinner is hidden,
                        // the icon reset, playback paused, and mPreView cleared.
                        if (mPreView != null && mPreView == v) {
                            if (mPreView!!.tag != null) {
                                progressView = mPreView!!.tag as ProgressBar
                                progressView?.visibility = View.GONE
                            }
                            mPreView!!.setImageResource(R.drawable.audio_record_play)
                            MediaUtils.onPause()
                            mPreView = null
                            return@setOnItemClickListener
                        }
                        // Clicking another row first resets the previous row's spinner and icon
                        // and pauses it.
                        if (mPreView != null && mPreView!! !== v) {
                            if (mPreView!!.tag != null) {
                                progressView = mPreView!!.tag as ProgressBar
                                progressView?.visibility = View.GONE
                            }
                            mPreView!!.setImageResource(R.drawable.audio_record_play)
                            MediaUtils.onPause()
                        }
                        (v as ImageView).setImageResource(R.drawable.audio_record_play)
                        mPreView = v
                        // If MediaUtils reports its play flag set, playback is toggled and the
                        // pause icon shown; otherwise the row's file is loaded with its spinner
                        // visible.
                        if (MediaUtils.isPlayFlag()) {
                            (v as ImageView).setImageResource(R.drawable.audio_record_pause)
                            MediaUtils.playOrPause()
                        } else {
                            if (v.tag != null) {
                                progressView = v.tag as ProgressBar
                                progressView?.visibility = View.VISIBLE
                            }
                            MediaUtils.initMedia(
                                this,
                                delItem!!.fileUrl,
                                true,
                                object : MediaUtils.IMediaCompleteListener {
                                    override fun onComplete() {
                                        // On completion the icon resets, but mPreView still points
                                        // at this icon.
                                        progressView?.visibility = View.GONE
                                        (v as ImageView).setImageResource(R.drawable.audio_record_play)
                                    }

                                    override fun onStart() {
                                        progressView?.visibility = View.GONE
                                        (v as ImageView).setImageResource(R.drawable.audio_record_pause)
                                        // On start the spinner hides and the pause icon shows
                                        // before playback is started.
                                        MediaUtils.onStart()
                                    }
                                })
                            (v as ImageView).setImageResource(R.drawable.audio_record_play)
                        }
                    } catch (e: Exception) {
                    }
                }
                R.id.audio_record_item_layout -> {
                    // Toggling updates the row's flag, writes it back into the adapter data,
                    // redraws that row and keeps fileSelectList in step.
                    if (delItem!!.isSelected) {
                        delItem!!.isSelected = false
                        mAudioRecordAdapter!!.data.set(position, delItem)
                        mAudioRecordAdapter!!.notifyItemChanged(position)
                        fileSelectList.remove(delItem)
                    } else {
                        fileSelectList.add(delItem!!)
                        delItem!!.isSelected = true
                        mAudioRecordAdapter!!.data.set(position, delItem)
                        mAudioRecordAdapter!!.notifyItemChanged(position)
                    }
                }
            }
        }
    }

    /**
     * Formats a byte count with three decimals. It is divided once into KB, and at 1024 KB or
     * more it becomes MB; e.g. 22,232,000 bytes → 21710.9375 KB → "21.202MB".
     */
    fun getFileLength(size: Long): String {
        // DecimalFormat uses the default locale, so the decimal mark may be a comma, which is why
        // the confirm check splits on both "." and ",".
        val decimalFormat = DecimalFormat("0.000")
        var size_ = size * 1.0
        size_ = size_ / 1024
        val fileLength_ = decimalFormat.format(size_) + "KB" //这个字符串结果如：432.000KB
        var size__ = size_
        // The switch comes at 1,048,576 bytes; 1,048,575 bytes stays "1023.999KB", and 0 bytes
        // gives "0.000KB".
        if (size__ >= 1024) {
            size__ = size__ / 1024
            return decimalFormat.format(size__) + "MB" //这个字符串结果如：21.202MB
        }
        return fileLength_
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing mPreView and pausing the preview keeps no reference to this screen's views
        // after it is gone.
        mPreView = null
        MediaUtils.onPause()
        // Also finishes the live player that was paused when a preview began.
        MediaLiveUtils.playerFinish()
    }

    override fun getLayoutId(): Int {
        return com.nornelix.eiplayer.R.layout.activity_main
    }

}
