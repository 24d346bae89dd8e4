/*
 * Shows text libraries in a single-column list and opens DataWordsRecordSelectActivity for the one
 * tapped. init builds the view, wires the list to an initially empty adapter, then asks the
 * presenter for libraries. onTextKus swaps the received list into the adapter. EventBus handlers
 * report network errors and close the screen on a login event of type 2.
 */
package com.nornelix.eiplayer.ui.activitys

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.NBaseMVPActivity
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.bean.TextClassResp
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.databinding.ActivityResKuSelectBinding
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.ui.adapter.WordsRecordKuSelectAdapter
import com.nornelix.eiplayer.ui.presenter.WordsRecordPresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView.WordsView

import org.greenrobot.eventbus.Subscribe

class DataResKuWordsSelectActivity : NBaseMVPActivity<WordsRecordPresenter, WordsView?>(), WordsView {
    /**
     * Assigned in init; any use before that throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: ActivityResKuSelectBinding

    /**
     * Set on every item tap, whichever child view was hit.
     */
    var clickItem: TextClassResp? = null
    var mWordsRecordKuSelectAdapter: WordsRecordKuSelectAdapter? = null
    var textClasses: ArrayList<TextClassResp> = ArrayList<TextClassResp>()
    var textClassSelectResps: ArrayList<TextClassResp> = ArrayList<TextClassResp>()
    var mPrePosition: Int = -1

    private val commonToastDialog: CommonToastDialog by lazy {
        CommonToastDialog(
            this,
        )
    }

    override fun initPresenter() {
        setPresenter(WordsRecordPresenter())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        binding = ActivityResKuSelectBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // Assigning replaces any other UI flags; this one gives dark status-bar icons on a light
        // background.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        val paramStatusBar: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Sizes the spacer view to the status bar so the title sits below it.
        paramStatusBar.height = CommonUtil.getStatusBarHeight(this)
        binding.resKuSelectStatusBar.setLayoutParams(paramStatusBar)

        mWordsRecordKuSelectAdapter = WordsRecordKuSelectAdapter(this)
        binding.resKuSelectTitle.setText("选择文本库")


        binding.resKuSelectClose.setOnClickListener {
            finish()
        }

        // Hidden because choosing an item navigates at once, so no confirm step is needed.
        binding.resKuSubmit.visibility = View.GONE

        queryDataResKuAudio()
        // Relies on the presenter set in initPresenter; the adapter and its listener are already
        // in place before results can arrive.
        presenter!!.textClassRespList(this, this)
    }

    private fun queryDataResKuAudio() {
        // A span count of 1 makes the grid a plain vertical list.
        val gridLayoutManager = GridLayoutManager(this, 1)
        mWordsRecordKuSelectAdapter!!.setData(textClasses)
        binding.resKuSelectRecyclerView.setLayoutManager(gridLayoutManager)
        binding.resKuSelectRecyclerView.setAdapter(mWordsRecordKuSelectAdapter)
        mWordsRecordKuSelectAdapter!!.setOnItemClickListener(WordsRecordKuSelectAdapter.OnItemClickListener { view, i ->
            clickItem = mWordsRecordKuSelectAdapter!!.getData().get(i)
            // Only taps on this layout navigate; taps on other child views just update clickItem.
            if (view.getId() == R.id.audio_record_ku_layout) {
                val textClass = mWordsRecordKuSelectAdapter!!.getData().get(i)
                val textResps = textClass.textResps
                // The library's texts travel as one JSON string under "wordsRecordsJson", so the
                // next screen must read that key and parse the same shape.
                val stringsJson = CommonUtil.getGson().toJson(textResps)
                val intent = Intent(this, DataWordsRecordSelectActivity::class.java)
                intent.putExtra("wordsRecordsJson", stringsJson)
                startActivity(intent)
                // Closing here means Back from the next screen skips this chooser.
                finish()
            }
        })
    }

    override fun onTextKus(textClassResps: ArrayList<TextClassResp>) {
        // Keeps the passed list itself, so the field and adapter share one instance.
        textClasses = textClassResps
        mWordsRecordKuSelectAdapter!!.setData(textClasses)
    }

    @Subscribe
    fun netEvent(netEvent: CommonEvent.NetEvent) {
        // Any exception while showing a toast is swallowed.
        try {
            // -2: network failure, -4: server-side error (shown only once)
            when (netEvent.type) {
                -2 -> CommonUtils.showTextToast(this, "网络异常请检查网络环境再重试噢~")
                -4 -> if (!CommonUtils.apiErrorStatus) {
                    // Set before the toast, so further -4 events stay silent while the shared flag
                    // is true.
                    CommonUtils.apiErrorStatus = true
                    CommonUtils.showTextToast(this, "系统异常~")
                }
            }
        } catch (e: Exception) {
        }
    }

    @Subscribe
    fun appLoginEvent(appLoginEvent: CommonEvent.AppLoginEvent) {
        // Other event types are ignored.
        if (appLoginEvent.type == 2) {
            finish()
        }
    }
}
