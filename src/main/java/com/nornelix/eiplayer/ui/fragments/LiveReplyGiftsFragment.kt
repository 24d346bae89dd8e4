/*
 * Shows a single-column list of live-reply audio files held in a shared companion list, and adds
 * new files that arrive as EventBus audio events. Files are deleted through the presenter after a
 * confirmation dialog. initLayout inflates the binding, registers with EventBus and creates the
 * adapter, so queryDateReplyRecords only works after it. That method attaches the adapter and the
 * click handling. A confirmed delete sends a BusinessResp to the presenter, whose onFileDel
 * callback removes the clicked item. Pull-to-refresh only redisplays audioList after a delay and
 * requests nothing.
 */
package com.nornelix.eiplayer.ui.fragments

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.BaseMVPFragment
import com.nornelix.eiplayer.bean.BusinessResp
import com.nornelix.eiplayer.bean.FileResp
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.common.CommonUtils.Companion.showTextToast
import com.nornelix.eiplayer.common.MediaUtils
import com.nornelix.eiplayer.databinding.FragmentDateReplyKeyBinding
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.ui.adapter.AudioRecordReplyAdapter
import com.nornelix.eiplayer.ui.presenter.HomePresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LiveReplyGiftsFragment : BaseMVPFragment<HomePresenter, MainAbstractView.ResKuView?>(), MainAbstractView.ResKuView {

    /**
     * Stays null until initLayout runs, and every use goes through `!!` inside a try block, so
     * earlier calls fail silently instead of crashing.
     */
    var aqResultAdapter: AudioRecordReplyAdapter? = null
    protected lateinit var binding: FragmentDateReplyKeyBinding
    private val commonToastDialog by lazy { CommonToastDialog(requireContext()) }
    /**
     * Overwritten on each item click, then read by the delete confirmation and by onFileDel, so it
     * always means the item clicked last.
     */
    var clickItem: FileResp? = null
    var mPrePosition = -1

    companion object {
        /**
         * This lives in the companion object, so it is one list shared by every instance and kept
         * across fragment recreation.
         */
        var audioList = java.util.ArrayList<FileResp>()

        /**
         * Starts at 0 and is sent as the business id in every delete request.
         */
        var businessId = 0L
    }

    override fun initPresenter() {
        presenter = HomePresenter()
    }


    override fun initView() {
    }

    override fun initLayout(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding= FragmentDateReplyKeyBinding.inflate(layoutInflater)
        // The check avoids registering twice if the view is inflated again, because EventBus
        // throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.liveReplyRecordsFreshLayout.setEnableAutoLoadMore(false)
        binding.liveReplyRecordsFreshLayout.setEnableRefresh(true)
        binding.liveReplyRecordsFreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            binding.liveReplyRecordsFreshLayout.postDelayed(Runnable {
                try {
                    aqResultAdapter!!.setData(audioList)
                    binding.liveReplyRecordsFreshLayout.finishRefresh()
                    binding.liveReplyRecordsFreshLayout.finishLoadMore()
                } catch (ignored: Exception) {
                }
            }, 1300)
        }
        binding.liveReplyRecordsFreshLayout.setRefreshHeader(MaterialHeader(requireContext()))
        binding.liveReplyRecordsFreshLayout.setDisableContentWhenRefresh(false)
        binding.liveReplyRecordsFreshLayout.setDisableContentWhenLoading(false)
        // The adapter must exist before queryDateReplyRecords or an audio event uses it.
        aqResultAdapter = AudioRecordReplyAdapter(requireContext())
        initPresenter()
        return binding.root
    }

    fun queryDateReplyRecords() {
        try {
            //列表控件管理器，单列
            val gridLayoutManager = GridLayoutManager(requireContext(), 1)
            //设置布局管理器
            aqResultAdapter!!.setData(audioList)
            binding.replyRecordsRecyclerView.setLayoutManager(gridLayoutManager)
            //设置Adapter
            binding.replyRecordsRecyclerView.setAdapter(aqResultAdapter)
            aqResultAdapter!!.setOnItemClickListener { view: View, position: Int ->
                clickItem = aqResultAdapter!!.getData().get(position)
                // Only clicks on the delete button act; other item clicks just update clickItem.
                if (view.id == R.id.audio_record_delete) {
                    //点击了删除按钮
                    commonToastDialog.setCommonToast(
                        (requireActivity() as Activity), "删除提醒",
                        "删除后音频将无法找回，是否要删除？", "同意"
                    ) {
                        try {
                            //删除当前的数据
                            //停止播放
                            MediaUtils.onPause()
                            //删除
                            val businessResp: BusinessResp = BusinessResp().also {
                                // Business type 5 is the same type number that audioEvent accepts
                                // for live replies.
                                it.setBusinessType(5)
                                it.setBusinessId(businessId)
                                it.setFileId(clickItem!!.getFileId())
                            }
                            // Passing this as the view makes the presenter report success through
                            // onFileDel.
                            presenter!!.fileRemove(requireContext(), businessResp, this)
                        } catch (ignored: Exception) {
                        }
                    }
                    commonToastDialog.show()
                }
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    @Subscribe
    fun audioEvent(audioEvent: CommonEvent.AudioEvent) {
        try {
            if (audioEvent.businessResp != null) {
                if (audioEvent.businessResp!!.getLiveReplyType() == 5) {
                    // Only live-reply type 5 is added, and the file is skipped when
                    // audioList already contains an equal item.
                    if (!audioList.contains(audioEvent.businessResp!!.getFile())) {
                        audioList.add(audioEvent.businessResp!!.getFile())
                        // Resetting the full list makes the adapter show the newly added file.
                        aqResultAdapter!!.setData(audioList)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onFileDel(tag: String) {
        try {
            // Removes the item by equality with clickItem, so a click on another item before the
            // callback arrives changes which item is removed.
            aqResultAdapter!!.getData().remove(clickItem)
            aqResultAdapter!!.setData(aqResultAdapter!!.getData())
            mPrePosition--
            showTextToast(requireContext(), "删除成功了~")
        } catch (e: java.lang.Exception) {
        }
        // This sits outside the try block, so the dialog closes even if removal or the toast
        // fails.
        commonToastDialog.dismiss()
    }


    @Subscribe
    fun netEvent(netEvent: CommonEvent.NetEvent) {
        try {
            when (netEvent.getType()) {
                -4 -> {
                    // The shared flag lets a -4 event toast only while it is false and then sets
                    // it, so later -4 events stay silent.
                    if (!CommonUtils.apiErrorStatus) {
                        CommonUtils.apiErrorStatus = true
                        showTextToast(requireContext(), "系统异常~")
                    }
                }

                -2 -> {
                    //网络异常
                    showTextToast(requireContext(), "网络异常请检查网络环境再重试噢~")
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initLayout, so no events reach this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun setNeedPermissions(): Array<String> {
        return arrayOf("")
    }

    override fun initData() {
    }

    override fun destroy() {
    }

    override fun initListener() {
    }
}
