/*
 * Shows a list of keyword replies held in the shared companion list audioList and handles the
 * actions on each row: recording, uploading, AI audio-to-text, editing, deleting a keyword or one
 * of its audio files, playing audio, and expanding a row. A row click stores the row's keyword in
 * clickItem, and later callbacks use it to find that row again: replyEvent after an edit,
 * onDelKeyWord after a delete. EventBus events drive the list from outside: SmartReplyEvent
 * replaces the whole list, ReplyEvent updates or appends one keyword, and NetEvent shows error
 * toasts. The fragment registers with EventBus when its layout is built and unregisters in
 * onDestroy.
 */
package com.nornelix.eiplayer.ui.fragments

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import com.scwang.smart.refresh.header.MaterialHeader
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.BaseMVPFragment
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.bean.BusinessResp
import com.nornelix.eiplayer.bean.KeywordResp
import com.nornelix.eiplayer.bean.SmartReplyResp
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.common.MediaUtils
import com.nornelix.eiplayer.databinding.FragmentDateReplyKeyBinding
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.ui.activitys.AiAudioTxtActivity
import com.nornelix.eiplayer.ui.activitys.AudioRecordActivity
import com.nornelix.eiplayer.ui.activitys.AudioUpLoadActivity
import com.nornelix.eiplayer.ui.activitys.DataReplyKeyWordsActivity
import com.nornelix.eiplayer.ui.adapter.HomeReplyAdapter
import com.nornelix.eiplayer.ui.presenter.HomePresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LiveReplyKeyWordsFragment : BaseMVPFragment<HomePresenter, MainAbstractView.ResKuView>(), MainAbstractView.ResKuView {
    var aqResultAdapter: HomeReplyAdapter? = null

    /**
     * 视图绑定
     */
    protected lateinit var binding: FragmentDateReplyKeyBinding
    /**
     * Adapter position of the row last toggled open, or -1 when none is tracked, so that opening
     * another row can close it first.
     */
    var mPrePosition = -1
    /**
     * Keyword of the last clicked row; replyEvent and onDelKeyWord locate the row again with
     * indexOf on it.
     */
    var clickItem: KeywordResp? = null
    override fun setNeedPermissions(): Array<String> {
        return arrayOf("")
    }

    override fun initPresenter() {
        setPresenter(HomePresenter())
    }

    /**
     * 提示层对象
     */
    private val commonToastDialog: CommonToastDialog by lazy {
        CommonToastDialog(requireContext())
    }

    /**
     * 初始化视图
     * @param inflater   填充器 [LayoutInflater]
     *
     * @param container  容器 [ViewGroup]
     */
    override fun initLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentDateReplyKeyBinding.inflate(layoutInflater)
        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when it is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val root = binding.root
        binding.liveReplyRecordsFreshLayout.setEnableAutoLoadMore(false)
        binding.liveReplyRecordsFreshLayout.setEnableRefresh(true)
        //下拉刷新时延迟重新加载列表
        binding.liveReplyRecordsFreshLayout.setOnRefreshListener { refreshLayout ->
            binding.liveReplyRecordsFreshLayout.postDelayed(Runnable {
                try {
                    aqResultAdapter!!.setData(audioList)
                    binding.liveReplyRecordsFreshLayout.finishRefresh()
                    binding.liveReplyRecordsFreshLayout.finishLoadMore()
                } catch (e: Exception) {
                }
            }, 1300)
        }
        //设置 Header 为 Material风格
        binding.liveReplyRecordsFreshLayout.setRefreshHeader(MaterialHeader(requireContext()))
        // Keeps the list usable while the header is refreshing or loading.
        binding.liveReplyRecordsFreshLayout.setDisableContentWhenRefresh(false)
        binding.liveReplyRecordsFreshLayout.setDisableContentWhenLoading(false)
        aqResultAdapter = HomeReplyAdapter(requireContext())
        initView()
        initData()
        initListener()
        initPresenter()
        // Must run after the adapter is created, because it attaches the adapter and its click
        // listener.
        queryDateReplyRecords()
        return root
    }

    /**
     * 初始化视图
     */
    override fun initView() {}

    /**
     * 加载数据
     */
    override fun initData() {}

    /**
     * 初始化事件
     */
    override fun initListener() {
    }

    /**
     * 初始化列表及条目点击事件
     */
    fun queryDateReplyRecords() {
        try {
            // A span count of 1 lays the grid out as a single-column list.
            val layoutManager = GridLayoutManager(requireContext(), 1)
            aqResultAdapter!!.setData(audioList)
            binding.replyRecordsRecyclerView.layoutManager = layoutManager
            binding.replyRecordsRecyclerView.adapter = aqResultAdapter
        } catch (e: Exception) {
        }
        // One listener serves every clickable view in a row; v.id chooses the action, and resp is
        // the item the adapter passes, which for the audio buttons is a file entry rather than a
        // keyword.
        aqResultAdapter!!.setOnItemClickListener { v, position, resp ->
            try {
                val id = v.id
                when (id) {
                    R.id.home_reply_record -> {
                        clickItem = aqResultAdapter!!.data[position]
                        val intent = Intent(requireContext(), AudioRecordActivity::class.java)
                        // Business type 2 is what this fragment sends with every keyword-scoped
                        // action (record, upload, AI, file delete), paired with the keyword id.
                        intent.putExtra("businessType", 2)
                        intent.putExtra("businessId", clickItem!!.keywordId)
                        startActivity(intent)
                    }
                    R.id.home_reply_edit -> {
                        val resp = aqResultAdapter!!.data[position]
                        // replyEvent puts the edited keyword in the row clickItem names.
                        clickItem = resp
                        // The whole keyword is serialized to JSON so the edit screen gets its
                        // current content.
                        val resultJson = CommonUtil.entity2String(resp)
                        val intent = Intent(requireContext(), DataReplyKeyWordsActivity::class.java)
                        intent.putExtra("itemJson", resultJson)
                        intent.putExtra("smartReplyId", resp.smartReplyId)
                        intent.putExtra("replyKeyType", "编辑")
                        startActivity(intent)
                    }
                    R.id.home_reply_delete -> {
                        clickItem = aqResultAdapter!!.data[position]
                        // The delete request is built inside the block given to the dialog, so it
                        // reads clickItem when the block runs, not when the row was clicked.
                        commonToastDialog.setCommonToast(requireActivity(), "删除关键词提醒", "是否要删除该关键词内容？", "同意") {
                            val keywordResp = KeywordResp()
                            keywordResp.keywordId = clickItem!!.keywordId
                            (presenter as HomePresenter).keywordDetailDel(requireContext(), keywordResp, this)
                        }
                        commonToastDialog.show()
                    }
                    R.id.home_reply_upload -> {
                        clickItem = aqResultAdapter!!.data[position]
                        val intent = Intent(requireContext(), AudioUpLoadActivity::class.java)
                        intent.putExtra("businessType", 2)
                        intent.putExtra("businessId", clickItem!!.keywordId)
                        startActivity(intent)
                    }
                    R.id.audio_record_play -> {
                        // If something is already playing, this toggles playback and shows the
                        // play icon; otherwise it loads the file's URL and lets onStart begin
                        // playback and switch to the pause icon.
                        if (MediaUtils.isPlayFlag()) {
                            (v as ImageView).setImageResource(R.drawable.audio_record_play)
                            MediaUtils.playOrPause()
                        } else {
                            MediaUtils.initMedia(requireContext(), resp.fileUrl, true, object : MediaUtils.IMediaCompleteListener {
                                override fun onComplete() {
                                    (v as ImageView).setImageResource(R.drawable.audio_record_play)
                                }

                                override fun onStart() {
                                    MediaUtils.playOrPause()
                                    (v as ImageView).setImageResource(R.drawable.audio_record_pause)
                                }
                            })
                            (v as ImageView).setImageResource(R.drawable.audio_record_play)
                        }
                    }
                    R.id.audio_record_delete -> {
                        // Looks up, at click time, the keyword whose files contain the clicked
                        // file; if no row contains it, first throws, the catch swallows it, and no
                        // dialog is shown.
                        val keywordId = aqResultAdapter!!.data.first { it.files.contains(resp) }.keywordId
                        commonToastDialog.setCommonToast(requireActivity(), "删除提醒", "删除后音频将无法找回，是否要删除？", "同意") {
                            MediaUtils.onPause()
                            val businessResp = BusinessResp()
                            businessResp.businessType = 2
                            // The keyword id comes from the row that holds this click's resp,
                            // and the file id from resp itself.
                            businessResp.businessId = keywordId
                            businessResp.fileId = resp.fileId
                            (presenter as HomePresenter).fileRemove(requireContext(), businessResp, this)
                        }
                        commonToastDialog.show()
                    }
                    R.id.home_reply_ai -> {
                        clickItem = aqResultAdapter!!.data[position]
                        val intent = Intent(requireContext(), AiAudioTxtActivity::class.java)
                        intent.putExtra("businessType", 2)
                        intent.putExtra("businessId", clickItem!!.keywordId)
                        startActivity(intent)
                    }
                    R.id.home_reply_words_status_layout -> {
                        // Only one row is open at a time. For example, with row 2 open, clicking
                        // row 5 closes row 2 and toggles row 5. Clicking row 2 again only toggles
                        // row 2.
                        if (mPrePosition != -1 && mPrePosition != position) {
                            val tempResp = aqResultAdapter!!.data[mPrePosition]
                            tempResp.isOpenFlag = false
                            aqResultAdapter!!.data[mPrePosition] = tempResp
                            aqResultAdapter!!.notifyItemChanged(mPrePosition)
                        }
                        clickItem = aqResultAdapter!!.data[position]
                        // Flips the clicked row's open state, then redraws just that row.
                        clickItem!!.isOpenFlag = !clickItem!!.isOpenFlag
                        aqResultAdapter!!.data[position] = clickItem!!
                        aqResultAdapter!!.notifyItemChanged(position)
                        mPrePosition = position
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    @Subscribe
    fun replyEvent(replyEvent: CommonEvent.ReplyEvent) {
        // The 300 ms delay posts the update to the view's message queue instead of running it on
        // the posting thread.
        binding.liveReplyRecordsFreshLayout.postDelayed(Runnable {
            try {
                // A non-zero keywordId marks an edit: the keyword replaces clickItem's row at the
                // same index in both audioList and the adapter. A zero id marks a new keyword,
                // which is appended and the whole list reloaded.
                if (replyEvent.keywordResp.keywordId != 0L) {
                    val index = aqResultAdapter!!.data.indexOf(clickItem)
                    audioList[index] = replyEvent.keywordResp
                    aqResultAdapter!!.data[index] = replyEvent.keywordResp
                    aqResultAdapter!!.notifyItemChanged(index)
                } else {
                    audioList.add(replyEvent.keywordResp)
                    aqResultAdapter!!.setData(audioList)
                }
                // Posts an AudioEvent with null after each add or edit, so other subscribers of
                // that event learn that the keyword list changed.
                EventBus.getDefault().post(CommonEvent.AudioEvent(null))
            } catch (e: Exception) {
            }
        }, 300)
    }

    @Subscribe
    fun smartReplyEvent(smartReplyEvent: CommonEvent.SmartReplyEvent) {
        try {
            // Only the first element of the event's list is used. An empty list or a wrong type
            // throws inside the try, and the current list stays as it is.
            val smartReplyResps = smartReplyEvent.smartReplyResps[0] as SmartReplyResp
            // Replaces the shared list reference itself, so the refresh handler and later edits
            // work on the new keywords.
            audioList = smartReplyResps.keywordResps
            aqResultAdapter!!.setData(audioList)
        } catch (e: Exception) {
        }
    }


    /**
     * Presenter callback after a keyword is deleted: it removes clickItem from the adapter and
     * shifts mPrePosition so it still points at the open row.
     */
    override fun onDelKeyWord(tag: String) {
        commonToastDialog.dismiss()
        try {
            val index = aqResultAdapter!!.data.indexOf(clickItem)
            aqResultAdapter!!.data.remove(clickItem)
            aqResultAdapter!!.setData(aqResultAdapter!!.data)
            // For example, with row 3 open: deleting row 3 clears the tracker, deleting row 1
            // moves it to 2, and deleting row 5 leaves it at 3.
            if (index == mPrePosition) {
                mPrePosition = -1
            } else if (index in 0 until mPrePosition) {
                mPrePosition--
            }
            CommonUtils.showTextToast(requireContext(), "删除成功了~")
            EventBus.getDefault().post(CommonEvent.AudioEvent(null))
        } catch (e: Exception) {
        }
    }

    /**
     * Presenter callback after a file is removed. The list is not changed here; the only notice
     * sent is the AudioEvent.
     */
    override fun onFileDel(tag: String) {
        try {
            CommonUtils.showTextToast(requireContext(), "删除成功了~")
            EventBus.getDefault().post(CommonEvent.AudioEvent(null))
        } catch (e: Exception) {
        }
        commonToastDialog.dismiss()
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * 网络异常
     */
    @Subscribe
    fun netEvent(netEvent: CommonEvent.NetEvent) {
        try {
            // Types other than -4 and -2 are ignored. The -4 toast shows only while
            // CommonUtils.apiErrorStatus is false and then sets that flag, so repeated -4 events
            // stay quiet until something resets it. The -2 toast shows every time.
            when (netEvent.type) {
                -4 -> {
                    if (!CommonUtils.apiErrorStatus) {
                        CommonUtils.apiErrorStatus = true
                        CommonUtils.showTextToast(requireContext(), "系统异常~")
                    }
                }
                -2 -> CommonUtils.showTextToast(requireContext(), "网络异常请检查网络环境再重试噢~")
            }
        } catch (e: Exception) {
        }
    }

    override fun destroy() {}
    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initLayout, so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * 关键词列表
         */
        var audioList: ArrayList<KeywordResp> = ArrayList()
    }
}
