/*
 * Shows a single-column, pull-to-refresh list of TextClassResp entries and lets the user add,
 * rename, delete or open them. Each action calls the presenter with this activity as the view, and
 * the result comes back through the WordsView callbacks. Those callbacks either reload the whole
 * list or patch the adapter's data in place. delItem carries the last clicked row from the click
 * listener to the dialog callbacks that run later. The @Subscribe handlers reload the list after a
 * TextClassRespEvent, toast network errors, and close the screen on a login event of type 2.
 */
package com.nornelix.eiplayer.ui.activitys

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.NBaseMVPActivity
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.bean.TextClassResp
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.databinding.ActivityDateWordsRecordsKuBinding
import com.nornelix.eiplayer.dialog.AddKuDialog
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.ui.adapter.WordsRecordKuAdapter
import com.nornelix.eiplayer.ui.presenter.WordsRecordPresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView

import org.greenrobot.eventbus.Subscribe

class DataWordsRecordsKuActivity : NBaseMVPActivity<WordsRecordPresenter, MainAbstractView.WordsView?>(),
    MainAbstractView.WordsView {
    /**
     * Assigned in init; reading it earlier throws because it is lateinit.
     */
    protected lateinit var binding: ActivityDateWordsRecordsKuBinding
    /**
     * Created in init before queryDateAudioRecordsKu runs, which dereferences it with !!, so that
     * order must be kept.
     */
    var aqResultAdapter: WordsRecordKuAdapter? = null
    /**
     * Replaced wholesale by onTextKus; it starts empty, so no rows show until the presenter
     * answers.
     */
    var audioList: ArrayList<TextClassResp> = arrayListOf()
    /**
     * Set on every row click before the view id is checked, so if another row is clicked before a
     * dialog is confirmed, the edit or delete acts on that newer row.
     */
    var delItem: TextClassResp? = null

    private val commonToastDialog: CommonToastDialog by lazy {
        CommonToastDialog(this)
    }

    /**
     * One lazily built dialog serves both add and edit; setKuCont is called before each show, so
     * the callback set last decides what confirming does.
     */
    private val addKuDialog: AddKuDialog by lazy {
        AddKuDialog(this)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initPresenter() {
        setPresenter(WordsRecordPresenter())
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        binding = ActivityDateWordsRecordsKuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        // Sizes the status-bar spacer to the real status bar height, so content starts below it.
        val paramsStatus = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        paramsStatus.height = CommonUtil.getStatusBarHeight(this)
        binding.wordsRecordsKuStatusBar.layoutParams = paramsStatus

        binding.wordsRecordsKuNone.text = "还没有话术库内容噢~"
        binding.wordsRecordsKuFreshLayout.setEnableAutoLoadMore(false)
        binding.wordsRecordsKuFreshLayout.setEnableRefresh(true)
        // Pulling down reloads the full list; onTextKus ends the refresh animation.
        binding.wordsRecordsKuFreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            presenter.textClassRespList(this,this) }
        binding.wordsRecordsKuFreshLayout.setRefreshHeader(MaterialHeader(this))
        binding.wordsRecordsKuFreshLayout.setDisableContentWhenRefresh(false) //是否在刷新的时候禁止列表的操作
        binding.wordsRecordsKuFreshLayout.setDisableContentWhenLoading(false) //是否在加载的时候禁止列表的操作
        binding.wordsRecordsKuClose.setOnClickListener { p0: View? ->
            finish()
        }
        binding.wordsRecordsKuReplaceLayout.setOnClickListener { p0: View? ->
            addKuDialog.setKuCont(object : AddKuDialog.KuCont {
                override fun kuCont(cont: String) {
                    val item = TextClassResp()
                    item.classTitle = cont
                    presenter.addTextClass(this@DataWordsRecordsKuActivity,item,this@DataWordsRecordsKuActivity)
                }

            })
            addKuDialog.show()
        }

        aqResultAdapter = WordsRecordKuAdapter(this)
        // The adapter is attached with the still-empty list first; the request on the next line
        // fills it.
        queryDateAudioRecordsKu()
        presenter.textClassRespList(this,this)
    }


    //话术库
    private fun queryDateAudioRecordsKu() {
        try {
            // A span count of 1 gives a single column.
            val gridLayoutManager = GridLayoutManager(this, 1)
            aqResultAdapter!!.setData(audioList)
            binding.wordsRecordsKuRecyclerView.layoutManager = gridLayoutManager
            binding.wordsRecordsKuRecyclerView.adapter = aqResultAdapter
        } catch (e: Exception) {
        }
        // One listener serves the whole row; view.id tells which child was tapped.
        aqResultAdapter!!.setOnItemClickListener { view: View, position: Int ->
            delItem = aqResultAdapter!!.data[position] as TextClassResp
            when (view.id) {
                R.id.audio_record_ku_edit -> {
                    addKuDialog.setKuCont(object : AddKuDialog.KuCont {
                        override fun kuCont(cont: String) {
                            val item = TextClassResp()
                            // Copying the clicked entry's id makes the edit target that existing
                            // entry instead of creating one.
                            item.textClassId = delItem!!.textClassId
                            item.classTitle = cont
                            presenter.editTextClass(this@DataWordsRecordsKuActivity,item,this@DataWordsRecordsKuActivity)
                        }

                    })
                    addKuDialog.show()
                }
                R.id.audio_record_ku_delete -> {
                    commonToastDialog.setCommonToast(this,"删除提醒","确定要删除文本库？","同意",object : CommonToastDialog.CommonToast {
                        override fun confirmToast() {
                            // Throws if the clicked entry has no textClassId.
                            presenter.deleteTextClass(this@DataWordsRecordsKuActivity,delItem!!.textClassId!!,this@DataWordsRecordsKuActivity)
                        }

                    })
                    commonToastDialog.show()
                }
                R.id.audio_record_ku_layout -> {
                    // The entry's textResps are sent as a JSON string together with its id, so the
                    // next activity receives the list without another request.
                    val wordsResps = (aqResultAdapter!!.data[position] as TextClassResp).textResps
                    val wordsRecordsJson = CommonUtil.gson.toJson(wordsResps)
                    val intent = Intent(this, DataWordsRecordsActivity::class.java)
                    intent.putExtra("wordsRecordsJson", wordsRecordsJson)
                    intent.putExtra("textClassId",(aqResultAdapter!!.data[position] as TextClassResp).textClassId!!)
                    startActivity(intent)
                }
                else -> {}
            }
        }
    }


    @Subscribe
    fun textClassRespEvent(textClassRespEvent: CommonEvent.TextClassRespEvent) {
        // Waits 300 ms, then reloads the list; posting through a view runs the reload on the main
        // thread.
        binding.wordsRecordsKuClose!!.postDelayed({
            try {
                presenter.textClassRespList(this,this)
            } catch (e: Exception) {
            }
        },300)
    }


    /**
     * The dialog closes and the list reloads whether or not tag is true; only the success toast
     * depends on it.
     */
    override fun onAddKu(tag: Boolean) {
        addKuDialog.dismiss()
        try {
            if(tag){
                CommonUtils.showTextToast(this,"添加成功了~")
            }
            presenter.textClassRespList(this, this)
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onDelKu(tag: String) {
        commonToastDialog.dismiss()
        try {
            // Removes the stored row locally instead of reloading; remove matches it by equals.
            aqResultAdapter!!.data.remove(delItem)
            val data = aqResultAdapter!!.data
            aqResultAdapter!!.setData(data)
            CommonUtils.showTextToast(this, "删除成功了~")
        } catch (e: java.lang.Exception) {
        }
    }


    /**
     * Reloads from the presenter, so the new title comes back from the server rather than being
     * patched in place.
     */
    override fun onEditKu(tag: String) {
        addKuDialog.dismiss()
        try {
            presenter.textClassRespList(this, this)
            CommonUtils.showTextToast(this,"修改成功了~")
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Ends both refresh and load-more states, then shows the empty message only when the new list
     * has no entries.
     */
    override fun onTextKus(textClasses: ArrayList<TextClassResp>) {
        try {
            audioList = textClasses
            aqResultAdapter!!.setData(audioList)
            binding.wordsRecordsKuFreshLayout.finishRefresh()
            binding.wordsRecordsKuFreshLayout.finishLoadMore()
            if (audioList.size <= 0) {
                binding.wordsRecordsKuNone!!.visibility = View.VISIBLE
            } else {
                binding.wordsRecordsKuNone!!.visibility = View.GONE
            }
        } catch (e: java.lang.Exception) {
        }
    }


    @Subscribe
    fun netEvent(netEvent: CommonEvent.NetEvent) {
        try {
            when (netEvent.type) {
                -4 -> {
                    // Shows the -4 toast only while CommonUtils.apiErrorStatus is false, then sets
                    // the flag so repeats stay silent.
                    if (!CommonUtils.apiErrorStatus) {
                        CommonUtils.apiErrorStatus = true
                        CommonUtils.showTextToast(this, "系统异常~")
                    }
                }
                -2 -> CommonUtils.showTextToast(this, "网络异常请检查网络环境再重试噢~")
            }
        } catch (e: java.lang.Exception) {
        }
    }

    @Subscribe
    fun appLoginEvent(appLoginEvent: CommonEvent.AppLoginEvent) {
        // Only type 2 closes this screen.
        if(appLoginEvent.type == 2){
            finish()
        }
    }

}
