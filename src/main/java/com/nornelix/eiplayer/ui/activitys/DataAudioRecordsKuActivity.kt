/*
 * Shows the user's voice libraries in a pull-to-refresh list and lets them add, rename, delete or
 * open one. Each change is a HomePresenter request, and its result comes back through the
 * ResKuView callbacks, which reload or patch the adapter's list. EventBus subscribers reload the
 * list after audio or clear events, show network error toasts, and close the screen when an
 * AppLoginEvent of type 2 arrives. The row click handler and the callbacks share delItem and
 * currentPosition, so a callback acts on whichever row was tapped last.
 */
package com.nornelix.eiplayer.ui.activitys

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.scwang.smart.refresh.header.MaterialHeader
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.NBaseMVPActivity
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.bean.VoiceClassifyResp
import com.nornelix.eiplayer.common.ClearEvent
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.common.EditEvent
import com.nornelix.eiplayer.databinding.ActivityDateAudioRecordsKuBinding
import com.nornelix.eiplayer.dialog.AddKuDialog
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.ui.adapter.AudioRecordKuAdapter
import com.nornelix.eiplayer.ui.presenter.HomePresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DataAudioRecordsKuActivity : NBaseMVPActivity<HomePresenter, MainAbstractView.ResKuView>(),
    MainAbstractView.ResKuView {
    /**
     * Created in init before queryDateAudioRecordsKu runs; every later `!!` on it relies on that
     * order.
     */
    var aqResultAdapter: AudioRecordKuAdapter? = null

    protected lateinit var binding: ActivityDateAudioRecordsKuBinding

    /**
     * Replaced wholesale by onAudioKus, and the new list is handed to the adapter each time.
     */
    var audioList = ArrayList<VoiceClassifyResp>()

    override fun initPresenter() {
        presenter = HomePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Later code reads binding, including the presenter callbacks, so nothing may touch it
        // before this assignment.
        binding = ActivityDateAudioRecordsKuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This is an assignment, not an OR, so any other systemUiVisibility flags on the decor
        // view are cleared.
        getWindow().decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        val layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // The spacer view's height is set to the status bar height, so the list starts below the
        // status bar.
        layoutParams.height =
            CommonUtil.getStatusBarHeight(this)
        binding.audioRecordsKuStatusBar.layoutParams = layoutParams
        binding.audioRecordsKuFreshLayout.setEnableAutoLoadMore(false)
        binding.audioRecordsKuFreshLayout.setEnableRefresh(true)
        // A pull reloads the whole list; onAudioKus calls finishRefresh to stop the header.
        binding.audioRecordsKuFreshLayout.setOnRefreshListener {
            presenter.voiceClassifyList(this, this)
        }
        binding.audioRecordsKuFreshLayout.setRefreshHeader(
            MaterialHeader(
                this
            )
        )
        // The list stays touchable while a refresh or load is in progress.
        binding.audioRecordsKuFreshLayout.setDisableContentWhenRefresh(false)
        binding.audioRecordsKuFreshLayout.setDisableContentWhenLoading(false)
        binding.audioRecordsKuClose.setOnClickListener {
            finish()
        }
        binding.audioKuReplaceLayout.setOnClickListener {
            // Add and edit share one AddKuDialog, and each sets its content callback just before
            // show. The callback set last decides whether the entered name creates a library or
            // renames one.
            addKuDialog.setKuCont { cont ->
                val voiceClassifyResp = VoiceClassifyResp()
                voiceClassifyResp.voiceClassifyName = cont
                presenter.addVoiceClassify(this, voiceClassifyResp, this)
            }
            addKuDialog.show()
        }
        aqResultAdapter = AudioRecordKuAdapter(this)
        // Needs aqResultAdapter from the line above, because queryDateAudioRecordsKu dereferences
        // it with `!!`.
        queryDateAudioRecordsKu()
        presenter.voiceClassifyList(this, this)
    }

    /**
     * Index of the library opened last; onAudioKus uses it to pick which refreshed item to push
     * after a ClearEvent.
     */
    private var currentPosition = 0
    private fun queryDateAudioRecordsKu() {
        // A span count of 1 makes the grid a single column.
        val layoutManager = GridLayoutManager(this, 1)
        aqResultAdapter!!.setData(audioList)
        binding.audioRecordsKuRecyclerView.setLayoutManager(layoutManager)
        binding.audioRecordsKuRecyclerView.setAdapter(aqResultAdapter)
        aqResultAdapter!!.setOnItemClickListener { view, position ->
            delItem = aqResultAdapter!!.getData().get(position)
            when (view.id) {
                R.id.audio_record_ku_delete -> {
                    commonToastDialog.setCommonToast(
                        this,
                        "删除提醒",
                        "确定要删除语音库？",
                        "同意"
                    ) {
                        // On success onDelKu removes delItem from the local list instead of
                        // reloading from the presenter.
                        presenter.deleteVoiceClassify(this, delItem!!.voiceClassifyId, this)
                    }
                    commonToastDialog.show()
                }
                R.id.audio_record_ku_edit -> {
                    addKuDialog.setKuCont { cont ->
                        val classifyResp = VoiceClassifyResp()
                        classifyResp.voiceClassifyName = cont
                        // Carrying over the existing id makes this a rename rather than a new
                        // library.
                        classifyResp.voiceClassifyId = delItem!!.voiceClassifyId
                        presenter.editVoiceClassify(this, classifyResp, this)
                    }
                    addKuDialog.show()
                }
                R.id.audio_record_ku_layout -> {
                    currentPosition = position
                    val files = aqResultAdapter!!.getData().get(position).files
                    // The detail screen gets the row's files as Gson JSON under "audioRecordsJson"
                    // and the library id under "businessId".
                    val json = CommonUtil.gson.toJson(files)
                    val intent = Intent(this, DataAudioRecordsActivity::class.java)
                    intent.putExtra("audioRecordsJson", json)
                    intent.putExtra("businessId", aqResultAdapter!!.getData().get(position).voiceClassifyId)
                    startActivity(intent)
                }
            }
        }
    }

    @Subscribe
    fun addMemoEvent(addMemoEvent: CommonEvent.AudioEvent) {
        // Reloads on the main thread 300 ms after the event, via a view post.
        binding.audioRecordsKuClose.postDelayed({
            presenter.voiceClassifyList(
                this,
                this
            )
        }, 300)
    }

    var delItem: VoiceClassifyResp? = null

    /**
     * Created on first use and reused for every later delete confirmation.
     */
    private val commonToastDialog by lazy { CommonToastDialog(this) }

    private val addKuDialog by lazy { AddKuDialog(this) }

    override fun onDelKu(tag: String) {
        commonToastDialog.dismiss()
        try {
            // Removes delItem and re-sets the same list so the adapter redraws. Any exception is
            // swallowed, which also skips the success toast.
            aqResultAdapter!!.getData().remove(delItem)
            var data = aqResultAdapter!!.getData()
            aqResultAdapter!!.setData(data)
            CommonUtils.showTextToast(this, "删除成功了~")
        }catch (e:Exception){
            
        }
    }

    override fun onEditKu(tag: String) {
        try {
            // Edit and add reload the full list instead of patching it. The dialog is dismissed on
            // success and on exception alike.
            presenter!!.voiceClassifyList(this, this)
            CommonUtils.showTextToast(this, "修改成功了~")
            addKuDialog.dismiss()
        }catch (e:Exception){
            addKuDialog.dismiss()
        }
    }

    override fun onAddKu(tag: String) {
        try {
            presenter!!.voiceClassifyList(this, this)
            CommonUtils.showTextToast(this, "添加成功了~")
            addKuDialog.dismiss()
        }catch (e:Exception){
            addKuDialog.dismiss()
        }
    }

    @Subscribe
    fun clearEvent(clearEvent: ClearEvent) {
        // Makes the next onAudioKus post the refreshed files of the library at currentPosition.
        needPush = true
        presenter!!.voiceClassifyList(this, this)
    }

    private var needPush = false

    override fun onAudioKus(voiceClassifyResps: ArrayList<VoiceClassifyResp>) {
        try {
        audioList = voiceClassifyResps
        aqResultAdapter!!.setData(audioList)
        binding.audioRecordsKuFreshLayout.finishRefresh()
        binding.audioRecordsKuFreshLayout.finishLoadMore()
        // An empty result shows the placeholder. needPush is cleared only in the non-empty branch,
        // so after a clear that returns nothing the push waits for the next non-empty load.
        if (audioList.size <= 0) {
            binding.audioRecordsKuNone.visibility = View.VISIBLE
        } else {
            binding.audioRecordsKuNone.visibility = View.GONE
            // After a clear, push the files of the currently opened library to its detail screen
            if (needPush) {
                // An index past the new list's end posts nothing, and needPush is still reset.
                val item = audioList.getOrNull(currentPosition)
                if (item != null) {
                    val json = CommonUtil.gson.toJson(item.files)
                    EventBus.getDefault().post(EditEvent(json))
                }
            }
            needPush = false
            }
        }catch (e:Exception){
            
        }
    }

    @Subscribe
    fun netEvent(netEvent: CommonEvent.NetEvent) {
        try {
        // -4: system error, -2: network failure
        when (netEvent.type) {
            -4 -> if (!CommonUtils.apiErrorStatus) {
                CommonUtils.apiErrorStatus = true
                CommonUtils.showTextToast(this, "系统异常~")
            }
            -2 -> CommonUtils.showTextToast(
                this,
                "网络异常请检查网络环境再重试噢~"
            )
        }
        }catch (e:Exception){

        }
    }

    @Subscribe
    fun appLoginEvent(appLoginEvent: CommonEvent.AppLoginEvent) {
        // Any other type is ignored here.
        if (appLoginEvent.type == 2) {
            finish()
        }
    }
}
