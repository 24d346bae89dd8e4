/*
 * Shows the voice libraries fetched by the presenter in a one-column list and lets the user select
 * several of them. On submit, it sends the selection to subscribers over EventBus and closes. The
 * flow runs in order: init builds the views and adapter, queryDataResKuAudio binds the adapter to
 * an empty list and installs the toggle handler, and the presenter request later calls back
 * onAudioKus with the real list. Each item's selected flag and voiceClassifySelectResps are
 * updated together on every click, so they describe the same selection.
 */
package com.nornelix.eiplayer.ui.activitys

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.NBaseMVPActivity
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.bean.VoiceClassifyResp
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.databinding.ActivityResKuSelectBinding
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.ui.adapter.LiveSettingResKuAudioSelectAdapter
import com.nornelix.eiplayer.ui.presenter.HomePresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DataResKuAudioSelectActivity : NBaseMVPActivity<HomePresenter, MainAbstractView.ResKuView?>(), MainAbstractView.ResKuView {
    protected lateinit var binding: ActivityResKuSelectBinding
    var clickItem: VoiceClassifyResp? = null
    var mLiveSettingResKuAudioSelectAdapter: LiveSettingResKuAudioSelectAdapter? = null
    /**
     * Replaced as a whole by onAudioKus, so it starts empty until the presenter responds.
     */
    var voiceClassifyResps = ArrayList<VoiceClassifyResp>()
    /**
     * Holds the selected items in the order they were clicked. These are the same objects as the
     * adapter's rows, so remove on deselect finds them.
     */
    var voiceClassifySelectResps = ArrayList<VoiceClassifyResp>()
    /**
     * Set to the position of the latest selection and reset to -1 when any item is deselected.
     */
    var mPrePosition: Int = -1
    /**
     * Created only on first access.
     */
    private val commonToastDialog: CommonToastDialog by lazy { CommonToastDialog(this@DataResKuAudioSelectActivity) }
    override fun initPresenter() {
        setPresenter(HomePresenter())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        binding = ActivityResKuSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val decorView = window.decorView
        // Assigning this single flag replaces any other system UI flags already on the decor view.
        val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = option
        // Sizes the placeholder view to the real status bar height so the content starts below it.
        val linearParams1 = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        linearParams1.height = CommonUtil.getStatusBarHeight(this)
        binding.resKuSelectStatusBar.layoutParams = linearParams1
        mLiveSettingResKuAudioSelectAdapter = LiveSettingResKuAudioSelectAdapter(this)
        binding.resKuSelectClose.setOnClickListener { finish() }
        binding.resKuSubmit.setOnClickListener {
            if (voiceClassifySelectResps.size <= 0) {
                CommonUtils.showTextToast(this@DataResKuAudioSelectActivity, "请选择一个音频库内容噢~")
                return@setOnClickListener
            }
            // Submitting is blocked if any selected library has null files. For example, with
            // three selected and one lacking files, a toast shows and no event is posted.
            var noVoice = false
            for (voiceClassifyResp in voiceClassifySelectResps) {
                if (voiceClassifyResp.files == null) {
                    noVoice = true
                }
            }
            if (noVoice) {
                CommonUtils.showTextToast(this@DataResKuAudioSelectActivity, "您选择的音频库里有的没有音频内容噢~")
                return@setOnClickListener
            }
            // Posts the same list instance that this activity keeps filling, not a copy.
            EventBus.getDefault().post(CommonEvent.VoiceClassifyEvent(voiceClassifySelectResps))
            finish()
        }
        queryDataResKuAudio()
        // Passes this activity as the view, so the result comes back through onAudioKus.
        presenter.voiceClassifyList(this@DataResKuAudioSelectActivity, this)
    }

    private fun queryDataResKuAudio() {
        try {
            // A span count of 1 makes the grid a single column.
            val layoutManager = GridLayoutManager(this, 1)
            mLiveSettingResKuAudioSelectAdapter!!.setData(voiceClassifyResps)
            binding.resKuSelectRecyclerView.layoutManager = layoutManager
            binding.resKuSelectRecyclerView.adapter = mLiveSettingResKuAudioSelectAdapter
        } catch (e: Exception) {
        }
        // Toggles the clicked library in or out of the selection
        mLiveSettingResKuAudioSelectAdapter!!.setOnItemClickListener { view: View, position: Int ->
            try {
                clickItem = mLiveSettingResKuAudioSelectAdapter!!.data[position] as VoiceClassifyResp?
                when (view.id) {
                    R.id.res_ku_select_layout, R.id.res_ku_select_tag -> {
                        // A selected item is cleared and removed from the selection. An unselected
                        // one is added and flagged, and only its row is redrawn.
                        if (clickItem!!.isSelected()) {
                            clickItem!!.setSelected(false)
                            mLiveSettingResKuAudioSelectAdapter!!.data[position] = clickItem
                            mLiveSettingResKuAudioSelectAdapter!!.notifyItemChanged(position)
                            voiceClassifySelectResps.remove(clickItem)
                            mPrePosition = -1
                        } else {
                            voiceClassifySelectResps.add(clickItem!!)
                            clickItem!!.setSelected(true)
                            mLiveSettingResKuAudioSelectAdapter!!.data[position] = clickItem
                            mLiveSettingResKuAudioSelectAdapter!!.notifyItemChanged(position)
                            mPrePosition = position
                        }
                    }

                    else -> {}
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Swaps in the new list. Items already in voiceClassifySelectResps are not cleared.
     */
    override fun onAudioKus(voiceClassifys: ArrayList<VoiceClassifyResp>) {
        voiceClassifyResps = voiceClassifys
        mLiveSettingResKuAudioSelectAdapter!!.setData(voiceClassifyResps)
    }

    @Subscribe
    fun netEvent(netEvent: CommonEvent.NetEvent) {
        try {
            // Type -4 toasts only while the shared CommonUtils.apiErrorStatus flag is false, then
            // sets it, so repeats stay silent until it is reset elsewhere. Type -2 toasts on every
            // event, and other types are ignored.
            when (netEvent.getType()) {
                -4 -> if (!CommonUtils.apiErrorStatus) {
                    CommonUtils.apiErrorStatus = true
                    CommonUtils.showTextToast(this@DataResKuAudioSelectActivity, "系统异常~")
                }

                -2 -> CommonUtils.showTextToast(this@DataResKuAudioSelectActivity, "网络异常请检查网络环境再重试噢~")
            }
        } catch (e: Exception) {
        }
    }

    @Subscribe
    fun appLoginEvent(appLoginEvent: CommonEvent.AppLoginEvent) {
        // Only login event type 2 closes this screen.
        if (appLoginEvent.type == 2) {
            finish()
        }
    }
}
