/*
 * Shows a single-choice list of text records that arrive as JSON in the launching intent, and
 * hands the chosen record to the rest of the app through an EventBus post. init builds the view
 * and wires the close and submit buttons. It then fills the one-column grid from the intent before
 * asking the presenter for the text class list. Item taps keep textClassSelectResps, each item's
 * isSelected and mPrePosition in step, so only one record stays selected. The subscribed handlers
 * react to network and login events.
 */
package com.nornelix.eiplayer.ui.activitys

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.reflect.TypeToken
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.NBaseMVPActivity
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.bean.AiTemplateReq
import com.nornelix.eiplayer.bean.TextClassResp
import com.nornelix.eiplayer.bean.TextResp
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.databinding.ActivityResKuSelectBinding
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.ui.adapter.WordsRecordsSelectAdapter
import com.nornelix.eiplayer.ui.presenter.WordsRecordPresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DataWordsRecordSelectActivity : NBaseMVPActivity<WordsRecordPresenter, MainAbstractView.WordsView>(),
    MainAbstractView.WordsView {
    protected lateinit var binding: ActivityResKuSelectBinding
    var clickItem: TextResp? = null

    var mLiveSettingResKuWordsSelectAdapter: WordsRecordsSelectAdapter? = null
    var textClasses = arrayListOf<TextResp>()

    /**
     * Holds the currently chosen records; the tap handler keeps it to a single entry, and submit
     * reads only index 0.
     */
    var textClassSelectResps = arrayListOf<TextResp>()
    /**
     * Adapter index of the selected row, or -1 when nothing is selected; used to clear the old row
     * when another is tapped.
     */
    var mPrePosition = -1

    override fun initPresenter() {
        presenter = WordsRecordPresenter()
    }

    private val commonToastDialog: CommonToastDialog by lazy {
        CommonToastDialog(this)
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        binding = ActivityResKuSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Assigning the flag replaces any other system UI visibility flags, leaving only dark
        // status bar icons on a light background.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        val layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The spacer view takes exactly the status bar's height, so the title row is laid out
        // below the status bar.
        layoutParams.height = CommonUtil.getStatusBarHeight(this)
        binding.resKuSelectStatusBar.layoutParams = layoutParams

        // The adapter must exist before queryDataResKuAudio runs, because that method dereferences
        // it with !!.
        mLiveSettingResKuWordsSelectAdapter = WordsRecordsSelectAdapter(this)
        binding.resKuSelectTitle.text = "选择文本"
        binding.resKuSelectClose.setOnClickListener { finish() }
        binding.resKuSubmit.setOnClickListener {
            if (textClassSelectResps.size > 0) {
                // Posting only the first entry is enough, because the single-selection logic never
                // leaves more than one record in the list.
                val event = CommonEvent.TextEvent(textClassSelectResps[0])
                EventBus.getDefault().post(event)
                finish()
            } else {
                CommonUtils.showTextToast(this, "请选择一个音频库内容噢~")
            }
        }
        queryDataResKuAudio()
        presenter.textClassRespList(this, this)
    }

    private fun queryDataResKuAudio() {
        try {
            val wordsRecordsJson = intent.getStringExtra("wordsRecordsJson")
            val wordsType = object : TypeToken<java.util.ArrayList<TextResp>>() {}.type
            // If Gson fails to parse the extra, the list falls back to empty, and the grid shows
            // no rows instead of the screen failing.
            val recordsTextClasses: java.util.ArrayList<TextResp> = try {
                CommonUtil.gson.fromJson(wordsRecordsJson, wordsType)
            } catch (e: Exception) {
                ArrayList()
            }
            this.textClasses = recordsTextClasses
            // A span count of 1 makes the grid a plain vertical list.
            var liveSettingResKuAudioGridLayoutManager = GridLayoutManager(this, 1)
            mLiveSettingResKuWordsSelectAdapter!!.setData(textClasses)
            binding.resKuSelectRecyclerView.layoutManager = liveSettingResKuAudioGridLayoutManager
            binding.resKuSelectRecyclerView.adapter = mLiveSettingResKuWordsSelectAdapter
        } catch (e: Exception) {

        }
        mLiveSettingResKuWordsSelectAdapter!!.setOnItemClickListener { view, position ->
            try {
                clickItem = mLiveSettingResKuWordsSelectAdapter!!.data[position]
                when (view.id) {
                    R.id.res_ku_select_tag, R.id.res_ku_select_layout -> {
                        // Tapping the selected row again deselects it. It is removed from the
                        // list, which relies on TextResp equality, and mPrePosition resets to -1,
                        // so submit will then show the toast.
                        if (clickItem!!.isSelected) {
                            clickItem!!.isSelected = false
                            mLiveSettingResKuWordsSelectAdapter!!.data[position] = clickItem
                            mLiveSettingResKuWordsSelectAdapter!!.notifyItemChanged(position)
                            textClassSelectResps.remove(clickItem)
                            mPrePosition = -1
                        } else {
                            // single selection: clear the previously selected item first
                            if (mPrePosition != -1 && mPrePosition != position) {
                                val audioTemp = mLiveSettingResKuWordsSelectAdapter!!.data[mPrePosition]
                                audioTemp.isSelected = false
                                mLiveSettingResKuWordsSelectAdapter!!.data[mPrePosition] = audioTemp
                                mLiveSettingResKuWordsSelectAdapter!!.notifyItemChanged(mPrePosition)
                                textClassSelectResps.remove(audioTemp)
                            }
                            textClassSelectResps.add(clickItem!!)
                            clickItem!!.isSelected = true
                            mLiveSettingResKuWordsSelectAdapter!!.data[position] = clickItem
                            mLiveSettingResKuWordsSelectAdapter!!.notifyItemChanged(position)
                            mPrePosition = position
                        }
                    }
                }
            } catch (e: Exception) {}
        }
    }


    @Subscribe
    fun netEvent(event: CommonEvent.NetEvent) {
        try {
            when (event.type) {
                -2 -> {
                    CommonUtils.showTextToast(this, "网络异常请检查网络环境再重试噢~")
                }
                -4 -> {
                    if (!CommonUtils.apiErrorStatus) {
                        CommonUtils.apiErrorStatus = true
                        CommonUtils.showTextToast(this, "系统异常~")
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    @Subscribe
    fun appLoginEvent(event: CommonEvent.AppLoginEvent) {
        // Only type 2 is handled: it closes this screen, and other login event types are ignored.
        when (event.type) {
            2 -> {
                finish()
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }
}
