/*
 * Shows a list of audio files in a pull-to-refresh RecyclerView, fed from a companion-level list
 * that is shared by every instance. initLayout inflates the view, registers with EventBus, sets up
 * refresh and creates the adapter. queryDateReplyRecords then attaches the adapter and a click
 * listener. Incoming AudioEvents with liveReplyType 6 append new files to the list. A delete tap
 * records clickItem, asks for confirmation, and sends a remove request through the presenter; the
 * presenter's onFileDel callback drops that item from the adapter.
 */
package com.nornelix.eiplayer.ui.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.scwang.smart.refresh.header.MaterialHeader
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.BaseMVPFragment
import com.nornelix.eiplayer.bean.BusinessResp
import com.nornelix.eiplayer.bean.FileResp
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.common.MediaUtils
import com.nornelix.eiplayer.databinding.FragmentDateReplyKeyBinding
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.ui.adapter.AudioRecordReplyAdapter
import com.nornelix.eiplayer.ui.presenter.HomePresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LiveReplyFollowFragment :
    BaseMVPFragment<HomePresenter, MainAbstractView.ResKuView>(),
    MainAbstractView.ResKuView {
    protected lateinit var binding: FragmentDateReplyKeyBinding
    /**
     * Set on every row tap and read later by both the delete confirmation and onFileDel, so it
     * must still be the tapped row when the callback arrives.
     */
    var clickItem: FileResp? = null
    var aqResultAdapter: AudioRecordReplyAdapter? = null
    /**
     * Lazy, so requireContext is first called on use, after the fragment is attached.
     */
    private val commonToastDialog: CommonToastDialog by lazy {
        CommonToastDialog(requireContext());
    }

    override fun initPresenter() {
        setPresenter(HomePresenter());
    }

    override fun initListener() {
    }

    override fun initData() {
    }

    override fun initView() {
    }

    override fun initLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        // 绑定对象
        binding = FragmentDateReplyKeyBinding.inflate(layoutInflater)
        // 注册总线
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val root: ConstraintLayout = binding.root
        binding.liveReplyRecordsFreshLayout.setEnableAutoLoadMore(false)
        binding.liveReplyRecordsFreshLayout.setEnableRefresh(true)
        binding.liveReplyRecordsFreshLayout.setOnRefreshListener {
            // 延迟后重新加载列表并结束刷新
            binding.liveReplyRecordsFreshLayout.postDelayed(
                {
                    // Runs 1300 ms after the pull and reloads from audioList; if setData throws,
                    // finishRefresh is skipped and the exception is swallowed.
                    try {
                        aqResultAdapter!!.setData(audioList)
                        binding.liveReplyRecordsFreshLayout.finishRefresh()
                        binding.liveReplyRecordsFreshLayout.finishLoadMore()
                    } catch (ignored: Exception) {
                    }
                }, 1300
            )
        }
        binding.liveReplyRecordsFreshLayout.setRefreshHeader(MaterialHeader(requireContext()))
        binding.liveReplyRecordsFreshLayout.setDisableContentWhenRefresh(false)
        binding.liveReplyRecordsFreshLayout.setDisableContentWhenLoading(false)
        // Later code dereferences this with !!, so initLayout must run before
        // queryDateReplyRecords or any event handler.
        aqResultAdapter = AudioRecordReplyAdapter(requireContext())
        // 初始化对象
        initPresenter();
        return root
    }

    override fun destroy() {
    }

    override fun setNeedPermissions(): Array<String> {
        return arrayOf("")
    }

    //点击的下标⚠️
    var mPrePosition = -1
    /**
     * Must be called after initLayout. It uses a one-column grid, loads audioList, and handles
     * only the delete button among item clicks.
     */
    fun queryDateReplyRecords() {
        try {
            val manager = GridLayoutManager(requireContext(), 1)
            aqResultAdapter!!.setData(audioList)
            binding.replyRecordsRecyclerView.layoutManager = manager
            binding.replyRecordsRecyclerView.adapter = aqResultAdapter
            aqResultAdapter!!.setOnItemClickListener { view, i ->
                clickItem = aqResultAdapter!!.data[i]
                when (view.id) {
                    R.id.audio_record_delete -> {
                        commonToastDialog.setCommonToast(
                            requireActivity(),
                            "删除提醒",
                            "删除后音频将无法找回，是否要删除？",
                            "同意",
                            {
                                try {
                                    //停止播放
                                    MediaUtils.onPause()
                                    val resp = BusinessResp();
                                    // The request carries business type 6 and the shared
                                    // businessId from the companion object.
                                    resp.businessType=6
                                    resp.businessId=businessId;
                                    resp.fileId= clickItem!!.fileId
                                    (presenter as HomePresenter).fileRemove(requireContext(),resp,this)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        )
                        commonToastDialog.show()
                    }
                    else -> {}
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe
    fun audioEvent(audioEvent: CommonEvent.AudioEvent) {

        try {

            // Only type-6 replies are handled, and duplicates are skipped by FileResp equality, so
            // repeated events do not add the same file twice.
            if (audioEvent.businessResp!=null&&audioEvent.businessResp!!.liveReplyType==6&& !audioList.contains(
                    audioEvent.businessResp!!.file
                )){
                audioList.add(audioEvent.businessResp!!.file)
                aqResultAdapter!!.setData(audioList)
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Ignores tag. The dialog is dismissed outside the try, so it closes even if removal fails.
     */
    override fun onFileDel(tag: String) {
        try {
            //移除集合
            aqResultAdapter!!.data.remove(clickItem)
            val data = aqResultAdapter!!.data
            aqResultAdapter!!.setData(data)
            //选中的下标减一
            mPrePosition--
            CommonUtils.showTextToast(requireContext(),"删除成功了~")
        } catch (e: Exception) {

        }
        commonToastDialog.dismiss()

    }

    @Subscribe
    fun netEvent(netEvent: CommonEvent.NetEvent) {
        try {
            when (netEvent.type) {
                -4 -> {
                    // The error toast is shown only while the global flag is false; this code sets
                    // it but never resets it, so later -4 events stay silent.
                    if (!CommonUtils.apiErrorStatus) {
                        CommonUtils.apiErrorStatus = true
                        CommonUtils.showTextToast(requireContext(), "系统异常~")
                    }
                }
                -2 -> CommonUtils.showTextToast(requireContext(), "网络异常请检查网络环境再重试噢~")
            }
        } catch (e: java.lang.Exception) {
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initLayout so a destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        var businessId: Long=0;
        /**
         * Lives in the companion object, so it outlasts the fragment and keeps every file added by
         * audioEvent.
         */
        var audioList: ArrayList<FileResp> = ArrayList<FileResp>()

    }
}
