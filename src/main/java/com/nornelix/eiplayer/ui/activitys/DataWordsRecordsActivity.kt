/*
 * Shows a list of TextResp entries that arrive as JSON in the launching intent, and lets the user
 * delete, edit, or add entries through other screens. init builds the views, then
 * queryDateAudioRecords parses the intent data into fileList, hands it to the adapter, and wires
 * item clicks. A tapped item is kept in delItem until the presenter's onDelText callback removes
 * it. EventBus handlers patch fileList when an entry is saved elsewhere, show network error
 * toasts, and close the screen when a login event of type 2 arrives.
 */
package com.nornelix.eiplayer.ui.activitys

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.header.MaterialHeader
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.NBaseMVPActivity
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.bean.AiTemplateReq
import com.nornelix.eiplayer.bean.TextResp
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.databinding.ActivityDateWordsRecordsBinding
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.ui.adapter.WordsRecordAdapter
import com.nornelix.eiplayer.ui.presenter.WordsRecordPresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implementing WordsView lets the presenter call back into sumAiTemplate and onDelText.
 */
class DataWordsRecordsActivity : NBaseMVPActivity<WordsRecordPresenter, MainAbstractView.WordsView>(), MainAbstractView.WordsView {

    protected lateinit var binding: ActivityDateWordsRecordsBinding

    private val commonToastDialog by lazy {
        CommonToastDialog(this)
    }
    /**
     * Created in init before queryDateAudioRecords runs, and every later !! on it depends on that
     * order.
     */
    var mAWordsRecordAdapter: WordsRecordAdapter? = null
    var mPreView: ImageView? = null
    /**
     * Falls back to 0 when the intent has no extra, and is forwarded to every editor screen this
     * activity opens.
     */
    var textClassId = 0L
    /**
     * Filled from the intent JSON, then appended to or patched by textEvent, and re-applied to the
     * adapter on pull-to-refresh.
     */
    var fileList = ArrayList<TextResp>()
    /**
     * Holds the most recently tapped row, whichever button was used, so the delete confirmation
     * and onDelText act on whatever was tapped last.
     */
    var delItem:TextResp? = null

    override fun initPresenter() {
        setPresenter(WordsRecordPresenter())
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        // 使用 ViewBinding 进行布局绑定
        binding = ActivityDateWordsRecordsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The spacer view takes the status bar's height so the page content starts below it.
        params.height = CommonUtil.getStatusBarHeight(this)
        binding.wordsRecordsStatusBar.layoutParams = params

        mAWordsRecordAdapter = WordsRecordAdapter(this)

        // 设置点击事件
        binding.wordsRecordsClose.setOnClickListener {
            finish()
        }

        textClassId = intent.getLongExtra("textClassId", 0)

        binding.wordsRecordsAi.setOnClickListener {
            // The presenter answers through sumAiTemplate, which acts only when the type is 1,
            // matching the value passed here.
            presenter.sumAiTemplate(this, 1, this)
        }

        binding.wordsRecordsOrdinary.setOnClickListener {
            val intent = Intent(this, ArdinaryWordsRecordActivity::class.java)
            intent.putExtra("textClassId", textClassId)
            // A manual entry starts with 0 template times and an empty textItemJson, unlike the
            // edit branches, which pass the serialized item.
            intent.putExtra("aiTemplateTimes", 0)
            intent.putExtra("wordType", "手动录入/话术详情")
            intent.putExtra("businessType", 1)
            intent.putExtra("textItemJson", "")
            startActivity(intent)
        }

        binding.audioRecordsFreshLayout.setEnableAutoLoadMore(false)
        binding.audioRecordsFreshLayout.setEnableRefresh(true)
        // The refresh does not fetch anything; after 1300 ms it re-applies the in-memory fileList
        // and ends the refresh animation.
        binding.audioRecordsFreshLayout.setOnRefreshListener { refreshLayout ->
            binding.audioRecordsFreshLayout.postDelayed({
                mAWordsRecordAdapter!!.setData(fileList)
                binding.audioRecordsFreshLayout.finishRefresh()
                binding.audioRecordsFreshLayout.finishLoadMore()
            }, 1300)
        }
        binding.audioRecordsFreshLayout.setRefreshHeader(MaterialHeader(this))

        // Keeps the list touchable while the refresh header is showing.
        binding.audioRecordsFreshLayout.setDisableContentWhenRefresh(false)
        binding.audioRecordsFreshLayout.setDisableContentWhenLoading(false)

        queryDateAudioRecords()
    }

    private fun queryDateAudioRecords() {
        try {
            val wordsRecordsJson = intent.getStringExtra("wordsRecordsJson")
            // Malformed JSON falls back to an empty list, so the screen opens with no rows instead
            // of failing.
            fileList = try {
                CommonUtil.gson.fromJson(wordsRecordsJson, object : TypeToken<ArrayList<TextResp>>() {}.type)
            } catch (e: Exception) {
                ArrayList()
            }
            // A grid with one column lays the rows out as a plain vertical list.
            val linearLayoutManager = GridLayoutManager(this, 1)
            mAWordsRecordAdapter!!.setData(fileList)
            binding.audioRecordsRecyclerView.layoutManager = linearLayoutManager
            binding.audioRecordsRecyclerView.adapter = mAWordsRecordAdapter
        } catch (e: Exception) {
        }

        // Attached outside the try, so clicks are wired even if the list setup above throws.
        mAWordsRecordAdapter!!.setOnItemClickListener { view, position ->
            delItem = mAWordsRecordAdapter!!.data[position] as TextResp
            when (view.id) {
                R.id.audio_record_ku_delete -> {
                    // Confirming sends the item's textId to the presenter, and the result returns
                    // through onDelText.
                    commonToastDialog.setCommonToast(this, "删除提醒", "删除后文本将无法找回，是否要删除？", "同意") {
                        presenter.deleteText(this, delItem!!.textId, this)
                    }
                    commonToastDialog.show()
                }

                R.id.audio_record_ku_edit -> {
                    val textItemStr = CommonUtil.entity2String(delItem)
                    val intent = Intent(this, ArdinaryWordsRecordActivity::class.java)
                    intent.putExtra("textItemJson", textItemStr)
                    intent.putExtra("textClassId", textClassId)
                    intent.putExtra("wordType", "编辑话术")
                    intent.putExtra("businessType", 1)
                    startActivity(intent)
                }

                // Tapping the whole row opens the same editor as the edit button, with the same
                // extras.
                R.id.audio_record_ku_layout -> {
                    val textItemStr = CommonUtil.entity2String(delItem)
                    val intent = Intent(this, ArdinaryWordsRecordActivity::class.java)
                    intent.putExtra("textItemJson", textItemStr)
                    intent.putExtra("textClassId", textClassId)
                    intent.putExtra("wordType", "编辑话术")
                    intent.putExtra("businessType", 1)
                    startActivity(intent)
                }
            }
        }
    }

    @Subscribe
    fun textEvent(textEvent: CommonEvent.TextEvent) {
        try {
            if (textEvent.text != null) {
                // An entry with a positive textClassId is treated as new and appended. Otherwise
                // it replaces the existing entry with the same textId. For example, an event with
                // a null textClassId and textId 7 overwrites index 1 if that row has textId 7.
                if ((textEvent.text!!.textClassId ?: 0L) > 0) {
                    fileList.add(textEvent.text!!)
                    CommonUtils.showTextToast(this, "保存成功~")
                } else {
                    val length = fileList.size
                    val maxPosition = length - 1
                    if (maxPosition >= 0) {
                        // Stops at the first textId match. If nothing matches, the list is left as
                        // it is, but the edit toast still shows.
                        for (i in 0..maxPosition) {
                            val item = fileList[i]
                            if (item.textId == textEvent.text!!.textId) {
                                fileList[i] = textEvent.text!!
                                break
                            }
                            if (i == maxPosition) {
                                break
                            }
                        }
                    }
                    CommonUtils.showTextToast(this, "编辑成功~")
                }
                mAWordsRecordAdapter!!.setData(fileList)
            }
        } catch (e: Exception) {
        }
    }

    override fun sumAiTemplate(type: Int, tag: AiTemplateReq) {
        if (type == 1) {
            val intent = Intent(this, AiTemplateActivity::class.java)
            // The server count is narrowed to Int for the intent extra.
            intent.putExtra("aiTemplateTimes", tag.sum.toInt())
            intent.putExtra("textClassId", textClassId)
            intent.putExtra("wordType", "手动录入/话术详情")
            startActivity(intent)
        }
    }

    override fun onDelText(tag: String) {
        commonToastDialog.dismiss()
        try {
            // Removes the tapped item from the adapter's own data by equality, then hands that
            // same list back to the adapter to redraw.
            mAWordsRecordAdapter!!.data.remove(delItem)
            var fileList = mAWordsRecordAdapter!!.data
            mAWordsRecordAdapter!!.setData(fileList)
            CommonUtils.showTextToast(this, "删除成功了~")
            // Posts an empty TextClassRespEvent after a deletion so that other subscribers can
            // react to the change.
            val textClassRespEvent = CommonEvent.TextClassRespEvent(ArrayList())
            EventBus.getDefault().post(textClassRespEvent)
        } catch (e: Exception) {
        }
    }

    @Subscribe
    fun netEvent(netEvent: CommonEvent.NetEvent) {
        try {
            when (netEvent.type) {
                -4 -> {
                    // The shared flag means the system-error toast is shown only while
                    // apiErrorStatus is still false. Later -4 events stay silent until something
                    // clears the flag.
                    if (!CommonUtils.apiErrorStatus) {
                        CommonUtils.apiErrorStatus = true
                        CommonUtils.showTextToast(this, "系统异常~")
                    }
                }

                -2 -> CommonUtils.showTextToast(this, "网络异常请检查网络环境再重试噢~")
            }
        } catch (e: Exception) {
        }
    }

    @Subscribe
    fun appLoginEvent(appLoginEvent: CommonEvent.AppLoginEvent) {
        // Only type 2 closes this screen; every other login event type is ignored.
        if (appLoginEvent.type == 2) {
            this.finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        this.mPreView = null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }
}
