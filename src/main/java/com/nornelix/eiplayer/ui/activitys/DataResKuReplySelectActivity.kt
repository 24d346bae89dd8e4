/*
 * Lets the user pick one or more smart-reply library entries from a list that the presenter loads,
 * and hands the chosen entries back to the rest of the app. The adapter starts out bound to an
 * empty list, and onReplyKus later swaps in the server data. Each row tap flips that entry's
 * isSelected flag and adds it to or removes it from smartReplySelectResps. Submit checks that the
 * selection is not empty and that every chosen entry has audio, then posts the selection on
 * EventBus and closes. EventBus handlers close the screen on a login event and show toasts for
 * network errors.
 */
package com.nornelix.eiplayer.ui.activitys

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.NBaseMVPActivity
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.bean.KeywordResp
import com.nornelix.eiplayer.bean.SmartReplyResp
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.databinding.ActivityResKuSelectBinding
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.ui.adapter.LiveSettingResKuReplySelectAdapter
import com.nornelix.eiplayer.ui.presenter.HomePresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DataResKuReplySelectActivity : NBaseMVPActivity<HomePresenter, MainAbstractView.ResKuView?>(), MainAbstractView.ResKuView {

    protected lateinit var binding: ActivityResKuSelectBinding
    var clickItem: SmartReplyResp? = null
    var mLiveSettingResKuReplySelectAdapter: LiveSettingResKuReplySelectAdapter? = null

    /**
     * Rows shown by the adapter; onReplyKus replaces this whole reference rather than filling it.
     */
    var smartReplyResps = ArrayList<SmartReplyResp>()
    /**
     * Chosen entries in tap order; these are the same objects as in the adapter's data, so
     * remove() finds them again when a row is deselected.
     */
    var smartReplySelectResps = ArrayList<SmartReplyResp>()
    /**
     * Set to the last selected position, and reset to -1 whenever a row is deselected.
     */
    var mPrePosition: Int = -1
    private val commonToastDialog: CommonToastDialog by lazy { CommonToastDialog(this) }

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initPresenter() {
        setPresenter(HomePresenter())
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        binding = ActivityResKuSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR //设置状态栏黑色字体
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Sizes the spacer view to the system status bar height, so the content starts below the
        // bar.
        layoutParams.height = CommonUtil.getStatusBarHeight(this)
        binding.resKuSelectStatusBar.layoutParams = layoutParams
        mLiveSettingResKuReplySelectAdapter = LiveSettingResKuReplySelectAdapter(this)

        binding.resKuSelectClose.setOnClickListener {
            finish()
        }

        binding.resKuSubmit.setOnClickListener {
            // An empty selection is rejected before the audio check runs.
            if (smartReplySelectResps.size <= 0) {
                CommonUtils.showTextToast(this, "请选择一个回复库内容噢~")
                return@setOnClickListener
            }

            // Stays true only while every selected reply has at least one keyword with at least one
            // file.
            var containsAudio = true
            smartReplySelectResps.forEach { resp: SmartReplyResp? ->
                var respHasAudio = false
                resp!!.keywordResps.forEach { repX: KeywordResp ->
                    if (!respHasAudio) {
                        respHasAudio = repX.files.size > 0
                    }
                }
                if (!respHasAudio) {
                    containsAudio = false
                }
            }

            // Submit is blocked when any of the selected replies has no keyword with files.
            if (!containsAudio) {
                CommonUtils.showTextToast(this, "您选择的回复库中有的没有音频内容噢~")
                return@setOnClickListener
            }

            // Posts the selection list object itself, then closes the screen.
            EventBus.getDefault().post(CommonEvent.SmartReplyEvent(smartReplySelectResps))
            finish()
        }

        // Binds the adapter before the network request, so the list is empty until onReplyKus
        // delivers data.
        queryDateAudioRecords()
        presenter.smartReplyList(this, this)
    }

    private fun queryDateAudioRecords() {
        // Any exception while wiring the RecyclerView is swallowed, and the click listener below
        // is still registered.
        try {
            val layoutManager = GridLayoutManager(this, 1)
            mLiveSettingResKuReplySelectAdapter!!.setData(smartReplyResps)
            binding.resKuSelectRecyclerView.layoutManager= layoutManager
            binding.resKuSelectRecyclerView.adapter =(mLiveSettingResKuReplySelectAdapter)
        } catch (e: Exception) {

        }

        mLiveSettingResKuReplySelectAdapter!!.setOnItemClickListener { view, position ->
            try {
                clickItem =
                    mLiveSettingResKuReplySelectAdapter!!.getData().get(position) as SmartReplyResp
                when (view.id) {
                    R.id.res_ku_select_layout,
                    R.id.res_ku_select_tag -> {
                        // Tapping a row toggles it: the first tap adds the entry, and a second tap
                        // removes it, so the selection returns to its earlier state.
                        if (clickItem!!.isSelected) {
                            clickItem!!.isSelected = (false)
                            // Writes the same object back at its position and redraws only that
                            // row, so other rows keep their state.
                            mLiveSettingResKuReplySelectAdapter!!.getData()[position] = clickItem!!
                            mLiveSettingResKuReplySelectAdapter!!.notifyItemChanged(position)
                            smartReplySelectResps.remove(clickItem)
                            mPrePosition = -1
                        } else {
                            smartReplySelectResps.add(clickItem!!)
                            clickItem!!.isSelected = (true)
                            mLiveSettingResKuReplySelectAdapter!!.getData()[position] = clickItem!!
                            mLiveSettingResKuReplySelectAdapter!!.notifyItemChanged(position)
                            mPrePosition = position
                        }
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Replaces the shown data; smartReplySelectResps is left as it is.
     */
    override fun onReplyKus(smartReplys: ArrayList<SmartReplyResp>) {
        smartReplyResps = smartReplys!!
        mLiveSettingResKuReplySelectAdapter!!.setData(smartReplyResps)
    }

    @Subscribe
    open fun appLoginEvent(appLoginEvent: CommonEvent.AppLoginEvent) {
        // Only type 2 closes this screen; other login event types are ignored.
        if (appLoginEvent.type == 2) {
            finish()
        }
    }

    @Subscribe
    open fun netEvent(netEvent: CommonEvent.NetEvent) {
        try {
            // Type -2 shows a toast every time; type -4 shows one only while the shared
            // CommonUtils.apiErrorStatus flag is false, and this class never clears it.
            when (netEvent.type) {
                -2 -> CommonUtils.showTextToast(this, "网络异常请检查网络环境再重试噢~")
                -4 -> if (!CommonUtils.apiErrorStatus) {
                    CommonUtils.apiErrorStatus = true
                    CommonUtils.showTextToast(this, "系统异常~")
                }
            }
        } catch (e: Exception) {

        }
    }

}
