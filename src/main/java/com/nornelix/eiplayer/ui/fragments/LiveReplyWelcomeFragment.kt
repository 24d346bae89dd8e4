/*
 * Shows the reply audio files of one business record, which are held in a shared list, and lets
 * the user delete them. initLayout inflates the binding, registers the fragment with EventBus,
 * sets up pull-to-refresh and creates the adapter. queryDateReplyRecords must run after that to
 * attach the adapter to the RecyclerView and wire up the delete click. AudioEvent posts add new
 * files to audioList, a confirmed delete calls the presenter's fileRemove, and the presenter's
 * onFileDel callback drops the clicked item from the list. NetEvent posts show error toasts.
 */
package com.nornelix.eiplayer.ui.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View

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

class LiveReplyWelcomeFragment: BaseMVPFragment<HomePresenter, MainAbstractView.ResKuView>(), MainAbstractView.ResKuView {


    companion object {
        /**
         * Both values live in the companion object, so every instance of this fragment shares
         * them; businessId is sent with each delete request.
         */
        var businessId = 0L
        var audioList: ArrayList<FileResp> = ArrayList()
    }

    private val commonToastDialog: CommonToastDialog by lazy { CommonToastDialog(requireContext()) }
    protected lateinit var binding: FragmentDateReplyKeyBinding
    var aqResultAdapter: AudioRecordReplyAdapter? = null
    var clickItem: FileResp? = null
    var mPrePosition = -1

    override fun initPresenter() {
        presenter = HomePresenter()
    }
    override fun initLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentDateReplyKeyBinding.inflate(layoutInflater)
        // EventBus throws if an object registers twice, so the check keeps a rebuilt layout from
        // failing while the fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val rootView = binding.root

        binding.liveReplyRecordsFreshLayout.setEnableAutoLoadMore(false)
        binding.liveReplyRecordsFreshLayout.setEnableRefresh(true)
        binding.liveReplyRecordsFreshLayout.setOnRefreshListener {
            // A refresh fetches nothing: after 1300 ms it sets the adapter from audioList again
            // and ends the refresh animation. Any exception is swallowed.
            binding.liveReplyRecordsFreshLayout.postDelayed({
                try {
                    aqResultAdapter!!.setData(audioList)
                    binding.liveReplyRecordsFreshLayout.finishRefresh()
                    binding.liveReplyRecordsFreshLayout.finishLoadMore()
                } catch (ignore: Exception) {}
            }, 1300)
        }
        binding.liveReplyRecordsFreshLayout.setRefreshHeader(MaterialHeader(requireContext()))
        binding.liveReplyRecordsFreshLayout.setDisableContentWhenRefresh(false)
        binding.liveReplyRecordsFreshLayout.setDisableContentWhenLoading(false)
        // The adapter is only created here, so queryDateReplyRecords and the event handlers hit a
        // swallowed exception if they run before initLayout.
        aqResultAdapter = AudioRecordReplyAdapter(requireContext())
        initPresenter()
        return rootView
    }



    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
    }
    /**
     * Uses a one-column grid and loads audioList into the adapter. Only a click on the
     * audio_record_delete view opens the confirmation dialog.
     */
    fun queryDateReplyRecords() {
        try {
            val manager = GridLayoutManager(requireContext(),1)

            aqResultAdapter!!.setData(audioList)
            binding.replyRecordsRecyclerView.layoutManager = manager
            binding.replyRecordsRecyclerView.adapter = aqResultAdapter
            aqResultAdapter!!.setOnItemClickListener { view, position ->
                clickItem = aqResultAdapter!!.data[position]
                if (view.id == R.id.audio_record_delete) {
                    commonToastDialog.setCommonToast(requireActivity(), "删除提醒", "删除后音频将无法找回，是否要删除？","同意"){
                        try {
                            MediaUtils.onPause()
                            val businessResp = BusinessResp()
                            // 0x03 is the same type value that audioEvent filters on.
                            businessResp.businessType = 0x03
                            businessResp.businessId = businessId
                            businessResp.fileId = clickItem!!.fileId
                            (presenter as HomePresenter).fileRemove(requireContext(),businessResp,this@LiveReplyWelcomeFragment)

                        } catch (ignore: Exception) {
                        }
                    }
                    commonToastDialog.show()
                }
            }
        } catch (ignore: Exception){}
    }

    @Subscribe
    fun audioEvent(audioEvent: CommonEvent.AudioEvent) {
        try {
            // Only replies of type 0x03 are appended. A file already in
            // audioList is not added.
            if (audioEvent.businessResp != null && audioEvent.businessResp!!.liveReplyType == 0x03) {
                if (!audioList.contains(audioEvent.businessResp!!.file)) {
                    audioList.add(audioEvent.businessResp!!.file)
                    aqResultAdapter!!.setData(audioList)
                }
            }
        } catch (ignore: Exception) {

        }
    }



    override fun onFileDel(tag: String) {
        try{
            // The item is removed from the adapter's own data list and that list is set again;
            // audioList is not changed by name here.
            aqResultAdapter!!.data.remove(clickItem)
            aqResultAdapter!!.setData(aqResultAdapter!!.data)
            mPrePosition--
            CommonUtils.Companion.showTextToast(requireContext(), "删除成功了~")
        }catch (ignore:Exception){}
        // The dismiss call sits outside the try, so the dialog closes even if removing the item
        // throws.
        commonToastDialog.dismiss()
    }

    @Subscribe
    fun netEvent(netEvent: CommonEvent.NetEvent) {
        try {
            // For -2 a network toast is shown. For -4 the shared apiErrorStatus flag lets only the
            // first event show a toast until the flag is cleared. Other types are ignored.
            when (netEvent.type) {
                -2 -> {
                    CommonUtils.Companion.showTextToast(requireContext(), "网络异常请检查网络环境再重试噢~")
                }
                -4 -> {
                    if (!CommonUtils.Companion.apiErrorStatus) {
                        CommonUtils.Companion.apiErrorStatus = true
                        CommonUtils.Companion.showTextToast(requireContext(), "系统异常~")
                    }
                }
            }
        } catch (ignore: Exception) {}
    }



    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in initLayout, so the bus stops sending events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    override fun destroy() {
    }

    override fun setNeedPermissions(): Array<String> {
        return arrayOf("")
    }
}
