/*
 * Shows a list of audio files kept in a shared companion list, lets the user delete entries and
 * appends files that arrive through EventBus. initLayout builds the binding, registers for events
 * and sets up a pull-to-refresh that reloads the adapter from audioList. queryDateReplyRecords
 * then attaches the adapter and its click handler. A delete tap stores the item in clickItem, asks
 * for confirmation in a dialog and sends a remove request with business type 4. The view callback
 * onFileDel then drops clickItem from the adapter's data.
 */
package com.nornelix.eiplayer.ui.fragments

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
import com.nornelix.eiplayer.common.MediaUtils
import com.nornelix.eiplayer.databinding.FragmentDateReplyKeyBinding
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.ui.adapter.AudioRecordReplyAdapter
import com.nornelix.eiplayer.ui.presenter.HomePresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LiveReplyLikeFragment : BaseMVPFragment<HomePresenter?, MainAbstractView.ResKuView?>(),
    MainAbstractView.ResKuView {
    protected lateinit var binding: FragmentDateReplyKeyBinding
    var aqResultAdapter: AudioRecordReplyAdapter? = null
    /**
     * Built lazily, so requireContext runs only on first use after attach; one instance is reused
     * for every delete confirmation.
     */
    private val commonToastDialog: CommonToastDialog by lazy {
        CommonToastDialog(requireContext())
    }

    var mPrePosition = -1
    override fun initPresenter() {
        setPresenter(HomePresenter())
    }

    override fun initLayout(inflater: LayoutInflater, container: ViewGroup): View {
        binding = FragmentDateReplyKeyBinding.inflate(layoutInflater)
        // Registration here is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        val view = binding!!.root
        binding!!.liveReplyRecordsFreshLayout.setEnableAutoLoadMore(false)
        binding!!.liveReplyRecordsFreshLayout.setEnableRefresh(true)
        // Refresh fetches nothing new: after 1300 ms it re-sets the adapter from audioList and
        // ends both the refresh and load-more states.
        binding!!.liveReplyRecordsFreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            binding.liveReplyRecordsFreshLayout.postDelayed({
                try {
                    aqResultAdapter!!.setData(audioList)
                    binding!!.liveReplyRecordsFreshLayout.finishRefresh()
                    binding!!.liveReplyRecordsFreshLayout.finishLoadMore()
                } catch (e: Exception) {
                }
            }, 1300)
        }
        binding!!.liveReplyRecordsFreshLayout.setRefreshHeader(MaterialHeader(requireContext()))
        binding!!.liveReplyRecordsFreshLayout.setDisableContentWhenRefresh(false)
        binding!!.liveReplyRecordsFreshLayout.setDisableContentWhenLoading(false)
        // The adapter is created here but attached only in queryDateReplyRecords, so that method
        // has to run after initLayout, since it dereferences aqResultAdapter with !!.
        aqResultAdapter = AudioRecordReplyAdapter(requireContext())
        initPresenter()
        return view
    }

    /**
     * Set on every item click and read by both the remove request and onFileDel, so it always
     * refers to the last tapped item.
     */
    var clickItem // 当前点击的数据信息
            : FileResp? = null

    fun queryDateReplyRecords() {
        try {
            // A span count of 1 lays the items out as a single column.
            val gridLayoutManager = GridLayoutManager(
                requireContext(),
                1
            )
            aqResultAdapter!!.setData(audioList)
            binding!!.replyRecordsRecyclerView.setLayoutManager(gridLayoutManager)
            binding!!.replyRecordsRecyclerView.setAdapter(aqResultAdapter)
            /**
             * 点击音频列表主体
             */
            aqResultAdapter!!.setOnItemClickListener { view: View, i: Int ->
                clickItem =
                    aqResultAdapter!!.data[i]

                /**
                 * 删除音频
                 */
                if (view.id == R.id.audio_record_delete) {
                    // The lambda given to the dialog pauses playback through MediaUtils, then asks
                    // the presenter to remove the file using type 4, the companion businessId and
                    // the clicked item's fileId, with this fragment as the view.
                    commonToastDialog.setCommonToast(
                        requireActivity(),
                        "删除提醒", "删除后音频将无法找回，是否要删除？", "同意"
                    ) {

                        try {
                            MediaUtils.onPause()
                            val businessResp = BusinessResp()
                            businessResp.setBusinessType(4)
                            businessResp.setBusinessId(businessId)
                            businessResp.setFileId(clickItem!!.fileId)
                            presenter!!.fileRemove(
                                requireContext(),
                                businessResp, this@LiveReplyLikeFragment
                            )
                        } catch (e: Exception) {
                        }


                    }

                    // The dialog stays open until onFileDel dismisses it.
                    commonToastDialog.show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds the event's file only when liveReplyType is 4 and audioList does not already contain it
     * by equals, so repeated events for the same file add it once.
     */
    @Subscribe
    fun audioEvent(audioEvent: CommonEvent.AudioEvent) {
        try {
            if (audioEvent.businessResp != null) {
                if (audioEvent.businessResp!!.liveReplyType == 4) {
                    if (!audioList.contains(audioEvent.businessResp!!.file)) {
                        audioList.add(audioEvent.businessResp!!.file)
                        aqResultAdapter!!.setData(audioList)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onFileDel(tag: String) {
        try {
            // Removal matches clickItem by equals. If nothing matches, the list is unchanged but
            // the success toast still shows.
            aqResultAdapter!!.data.remove(clickItem)
            aqResultAdapter!!.setData(aqResultAdapter!!.data)
            mPrePosition--
            CommonUtils.showTextToast(requireContext(), "删除成功了~")
        } catch (e: Exception) {
        }
        // Placed outside the try, so the dialog closes even when the update above throws.
        commonToastDialog.dismiss()
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun destroy() {
    }

    override fun onDestroyView() {
        // Unregistering before super stops events from reaching this fragment once its view is
        // being torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun setNeedPermissions(): Array<String> {
        return arrayOf("")
    }

    @Subscribe
    fun netEvent(netEvent: CommonEvent.NetEvent) {
        //网络连接异常
        try {
            // The -4 toast appears only while the shared apiErrorStatus flag is false, and it then
            // sets the flag, so later -4 events stay silent until it is cleared. A -2 toasts every
            // time, and other types are ignored.
            when (netEvent.type) {
                -4 -> if (!CommonUtils.apiErrorStatus) {
                    CommonUtils.apiErrorStatus = true
                    CommonUtils.showTextToast(requireContext(), "系统异常~")
                }

                -2 -> CommonUtils.showTextToast(requireContext(), "网络异常请检查网络环境再重试噢~")
                else -> {}
            }
        } catch (e: Exception) {
        }
    }

    companion object {

        /**
         * Shared across all instances through the companion; it stays 0 until assigned.
         */
        var businessId: Long = 0
        /**
         * Shared list that outlives any single fragment; the refresh handler,
         * queryDateReplyRecords and audioEvent all read it.
         */
        var audioList =
            ArrayList<FileResp>()
    }
}
