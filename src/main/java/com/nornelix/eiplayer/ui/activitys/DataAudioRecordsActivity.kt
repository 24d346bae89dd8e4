/*
 * Shows a list of audio records for one business id, passed in as a JSON array, and lets the user
 * play, delete, record or upload audio. The JSON is parsed into fileList, which feeds
 * AudioRecordAdapter, and the adapter's click callback drives both playback and deletion. Playback
 * state is shared through mPreView (the last play icon) and the static MediaUtils player, so only
 * one item plays at a time. A delete goes through the presenter, which answers in onFileDel, and
 * EventBus events add new recordings, replace the whole list or close the screen.
 */
package com.nornelix.eiplayer.ui.activitys

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.header.MaterialHeader
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.NBaseMVPActivity
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.bean.BusinessResp
import com.nornelix.eiplayer.bean.FileResp
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.common.EditEvent
import com.nornelix.eiplayer.common.MediaLiveUtils
import com.nornelix.eiplayer.common.MediaUtils
import com.nornelix.eiplayer.databinding.ActivityDateAudioRecordsBinding
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.ui.adapter.AudioRecordAdapter
import com.nornelix.eiplayer.ui.fragments.MyBottomSheetDialog
import com.nornelix.eiplayer.ui.presenter.HomePresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DataAudioRecordsActivity : NBaseMVPActivity<HomePresenter, MainAbstractView.ResKuView>(), MainAbstractView.ResKuView {

    /**
     * Holds the view binding that init inflates and sets as the content view.
     */
    protected lateinit var binding: ActivityDateAudioRecordsBinding
    var mAudioRecordAdapter: AudioRecordAdapter? = null

    /**
     * 上一个播放的item
     */
    var mPreView: ImageView? = null

    var fileList: ArrayList<FileResp> = ArrayList()
    var businessId: Long = 0
    /**
     * Item last clicked in the list, used by both the delete confirmation and playback. onFileDel
     * removes this item, so it must not change between the confirm and the presenter's answer.
     */
    var delItem: FileResp? = null

    /**
     * 删除弹框
     */

    private val commonToastDialog: CommonToastDialog by lazy {
        CommonToastDialog(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initPresenter() {
        presenter = HomePresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        binding = ActivityDateAudioRecordsBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        // Asks for dark status-bar icons. The spacer view below is then sized to the status bar
        // height so content starts under the bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        var layoutParams: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        layoutParams.height = CommonUtil.getStatusBarHeight(this)
        binding.audioRecordsStatusBar.layoutParams = layoutParams

        mAudioRecordAdapter = AudioRecordAdapter(this)
        binding.audioRecordsClose.setOnClickListener {
            finish()
        }
        // Defaults to 0 when the extra is missing. It is forwarded, with businessType 1, to the
        // record, upload and AI text screens and to fileRemove.
        businessId = intent.getLongExtra("businessId", 0)
        binding.audioRecordsDo.setOnClickListener {
            //跳转录音
            val intent = Intent(this, AudioRecordActivity::class.java)
            intent.putExtra("businessId", businessId)
            intent.putExtra("businessType", 1)
            startActivity(intent)
        }
        binding.audioRecordsUpload.setOnClickListener {
            //跳转上传
            val intent = Intent(this, AudioUpLoadActivity::class.java)
            intent.putExtra("businessId", businessId)
            intent.putExtra("businessType", 1)
            startActivity(intent)
        }
        binding.aiAudioTxtRecordsLayout.setOnClickListener {
            //ai文本
            val intent = Intent(this, AiAudioTxtActivity::class.java)
            intent.putExtra("businessId", businessId)
            intent.putExtra("businessType", 1)
            startActivity(intent)
        }
        binding.audioRecordsFreshLayout.setEnableAutoLoadMore(false)
        binding.audioRecordsFreshLayout.setEnableRefresh(true)

        // Pull-to-refresh does not fetch anything. After 1300 ms it re-binds the current fileList
        // and ends the refresh animation, and any exception is swallowed.
        binding.audioRecordsFreshLayout.setOnRefreshListener { refreshLayout ->

            var refreshTime = 1300
            binding.audioRecordsFreshLayout.postDelayed(Runnable {
                try {
                    mAudioRecordAdapter!!.setData(fileList)
                    binding.audioRecordsFreshLayout.finishRefresh()
                    binding.audioRecordsFreshLayout.finishLoadMore()
                } catch (e: Exception) {
                }
            }, refreshTime!!.toLong())

        }

        //下拉控件是否可以同时在刷新或者加载时横向拖动内容视图
        binding.audioRecordsFreshLayout.setRefreshHeader(MaterialHeader(this))
        binding.audioRecordsFreshLayout.setDisableContentWhenRefresh(false)
        binding.audioRecordsFreshLayout.setDisableContentWhenLoading(false)

        //传回录音记录
        val jsonStr = intent.getStringExtra("audioRecordsJson")!!
        queryDateAudioRecords(jsonStr)
        CommonUtils.setProductList(null);
    }

    /**
     * Parses the JSON into fileList, falling back to an empty list if Gson throws. It then binds
     * the adapter and registers its listeners. editEvent calls it again, which replaces the whole
     * list and sets the layout manager, adapter and listeners anew.
     */
    private fun queryDateAudioRecords(audioRecordsJson: String) {
        val type = object : TypeToken<ArrayList<FileResp>>() {}.type
        fileList = try {
            CommonUtil.gson.fromJson(audioRecordsJson, type)
        } catch (e: Exception) {
            ArrayList<FileResp>()
        }
        var mLayoutManager = GridLayoutManager(this, 1)
        mAudioRecordAdapter!!.setData(fileList)
        binding.audioRecordsRecyclerView.layoutManager = mLayoutManager
        binding.audioRecordsRecyclerView.adapter = mAudioRecordAdapter

        //item监听 播放
        mAudioRecordAdapter!!.setOnItemClickListener { view, position ->

            // 获取当前item的数据
            delItem = mAudioRecordAdapter!!.data[position]
            var progressBar: ProgressBar? = null

            // 获取点击事件的视图ID
            val id = view.id
            when (id) {
                R.id.audio_record_delete -> {
                    // The remove request is only sent once the user confirms. The current playback
                    // is paused first, and the list changes only in onFileDel.
                    commonToastDialog.setCommonToast(this, "删除提醒", "删除后音频将无法找回，是否要删除？", "同意", CommonToastDialog.SureCallBack {
                        // 处理确定按钮的点击事件
                        try {
                            MediaUtils.onPause()
                            var resp = BusinessResp()
                            resp.businessType = 1
                            resp.businessId = businessId
                            resp.fileId = delItem!!.fileId
                            presenter.fileRemove(this, resp, this)
                        } catch (e: Exception) {
                        }
                    })
                    commonToastDialog.show()
                }
                // Works as a toggle. A second click on the playing icon stops playback and clears
                // mPreView. A click on another item first resets the old icon and spinner, then
                // starts the new item.
                R.id.audio_record_play, R.id.audio_record_item_layout -> {
                    try {
                        // Pauses the live player so it does not play over this recording.
                        MediaLiveUtils.onPause()
                        //播放状态
                        if (mPreView != null && mPreView == view) {
                            // 处理相同item点击的逻辑
                            if (mPreView!!.tag != null) {
                                progressBar = mPreView!!.tag as ProgressBar
                                progressBar!!.setVisibility(View.GONE)
                            }
                            mPreView!!.setImageResource(R.drawable.audio_record_play)
                            MediaUtils.onPause()
                            mPreView = null
                            // Returns so that the second click only stops playback and does not
                            // start it again.
                            return@setOnItemClickListener
                        } else if (mPreView != null && mPreView != view) {
                            // 处理不同item点击的逻辑
                            if (mPreView!!.tag != null) {
                                progressBar = mPreView!!.tag as ProgressBar
                                progressBar!!.setVisibility(View.GONE)
                            }
                            mPreView!!.setImageResource(R.drawable.audio_record_play)
                            MediaUtils.onPause()
                        }

                        //停止状态
                        val ivView = view as ImageView
                        ivView.setImageResource(R.drawable.audio_record_play)//播放
                        mPreView = ivView
                        //播放状态
                        if (MediaUtils.isPlayFlag()) {
                            ivView.setImageResource(R.drawable.audio_record_pause)//播放
                            MediaUtils.playOrPause()
                        } else {
                            if (ivView.tag != null) {
                                progressBar = ivView.tag as ProgressBar
                                progressBar!!.setVisibility(View.VISIBLE)
                            }
                            // onStart hides the spinner, shows the pause icon and starts the
                            // player. onComplete hides the spinner and restores the play icon, but
                            // leaves mPreView set.
                            MediaUtils.initMedia(this, delItem!!.fileUrl, true, object : MediaUtils.IMediaCompleteListener {
                                override fun onStart() {
                                    progressBar?.setVisibility(View.GONE)
                                    ivView.setImageResource(R.drawable.audio_record_pause)
                                    MediaUtils.onStart()
                                }

                                override fun onComplete() {
                                    progressBar?.setVisibility(View.GONE)
                                    ivView.setImageResource(R.drawable.audio_record_play)
                                }
                            })
                            ivView.setImageResource(R.drawable.audio_record_play)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }

        //购物车
        mAudioRecordAdapter!!.setGoodsListener(MainAbstractView.OnGoodsListener { fileId, shopTitle ->
            var bottomSheetDialog = MyBottomSheetDialog.newInstance(fileId.toString(), shopTitle)
            bottomSheetDialog.show(getSupportFragmentManager(), null)
        })
    }

    /**
     * Appends a recording made on another screen. An event with a null businessResp, such as the
     * one onFileDel posts, changes nothing here.
     */
    @Subscribe
    fun audioEvent(audioEvent: CommonEvent.AudioEvent) {
        try {
            //外部录制
            if (audioEvent.businessResp!=null){
                fileList.add(audioEvent.businessResp!!.file)
                mAudioRecordAdapter!!.setData(fileList)
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Rebuilds the list from the edited JSON through queryDateAudioRecords.
     */
    @Subscribe
    fun editEvent(editEvent: EditEvent) {
        val jsonStr = editEvent.jsonStr
        queryDateAudioRecords(jsonStr)
    }

    /**
     * Presenter callback after fileRemove succeeds. It removes delItem from the adapter's data,
     * re-binds that list and shows a toast. It then posts AudioEvent(null) so other subscribers
     * can reload, and closes the confirm dialog.
     */
    override fun onFileDel(tag: String) {
        try {
            mAudioRecordAdapter!!.getData().remove(delItem)
            val list = mAudioRecordAdapter!!.getData()
            mAudioRecordAdapter!!.setData(list)//刷新方法
            CommonUtils.showTextToast(this, "删除成功了~")
            EventBus.getDefault().post(CommonEvent.AudioEvent(null))//刷新列表的录音
            commonToastDialog.dismiss()
        } catch (e: Exception) {
        }
    }

    @Subscribe
    fun appLoginEvent(appLoginEvent: CommonEvent.AppLoginEvent) {
        // Only login events with type 2 close this screen; all other types are ignored.
        if (appLoginEvent.type == 2) {
            finish()
        }
    }

    /**
     * Stops local and live playback when the screen goes away, and drops the icon reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPreView = null
        MediaUtils.onPause()
        MediaLiveUtils.playerFinish()
    }
}
