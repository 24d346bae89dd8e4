/*
 * Lets the user create or edit a titled list of reply keywords. If the "itemJson" extra is
 * present, it is parsed into a KeywordResp and shown for editing; if not, the screen starts empty
 * for adding. The keyword strings live in audioList, which the add dialog and the delete
 * confirmation both change before handing it back to the adapter with setData. On submit the title
 * is checked, keywordResp is filled from the screen and the intent extras, and the presenter is
 * asked to edit or add. The presenter then calls back onEditKeyWord or onAddKeyWord, which post
 * keywordResp over EventBus and close the screen after a toast.
 */
package com.nornelix.eiplayer.ui.activitys

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.tbruyelle.rxpermissions2.RxPermissions
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.NBaseMVPActivity
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.bean.KeywordResp
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.databinding.ActivityDataReplyKeyWordsBinding
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.dialog.KeyWordDialog
import com.nornelix.eiplayer.ui.adapter.ReplyKeyWordAdapter
import com.nornelix.eiplayer.ui.presenter.KeyWordsPresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DataReplyKeyWordsActivity : NBaseMVPActivity<KeyWordsPresenter,MainAbstractView.KeyWordsView>(),MainAbstractView.KeyWordsView {
    protected lateinit var binding: ActivityDataReplyKeyWordsBinding
    var aqResultAdapter: ReplyKeyWordAdapter? = null
    /**
     * Keywords shown in the list. In edit mode it is assigned the same list object as
     * keywordResp.keywords, so adds and deletes change that list too.
     */
    var audioList: ArrayList<String> = ArrayList()
    var addCont: String = ""
    /**
     * Starts empty and stays empty in add mode until submit fills it. The same object is posted in
     * the ReplyEvent after a successful call.
     */
    var keywordResp: KeywordResp = KeywordResp()
    /**
     * Dialogs are built on first use and reused on every later click.
     */
    private val commonToastDialog: CommonToastDialog by lazy {
        CommonToastDialog(this);
    }
    private val keyWordDialog: KeyWordDialog by lazy {
        KeyWordDialog(this);
    }
    private val rxPermissions: RxPermissions by lazy {
        RxPermissions(this)
    }
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initPresenter() {
        presenter=KeyWordsPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        binding = ActivityDataReplyKeyWordsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Sizes the spacer view to the system status bar height, so the content starts below the
        // status bar.
        params.height = CommonUtil.getStatusBarHeight(this)
        binding.replyKeyWordsStatusBar.layoutParams = params
        intent.getStringExtra("replyKeyType");
        setViewClickListener()
        queryDateReplyKWords()
    }

    @SuppressLint("CheckResult")
    private fun queryDateReplyKWords() {
        try {
            // Whether "itemJson" is non-empty decides edit or add mode. The submit handler repeats
            // the same check to choose keywordEdit or keywordAdd.
            var res: String = intent.getStringExtra("itemJson") ?: ""
            if (res.length > 0) {
                var parsed: KeywordResp? = null
                try {
                    // If parsing throws, parsed stays null and the code falls back to an empty
                    // KeywordResp instead of leaving the screen.
                    parsed =
                        CommonUtil.gson.fromJson(res, KeywordResp::class.java)
                } catch (e: Exception) {

                }
                keywordResp = parsed ?: KeywordResp()
                audioList = keywordResp.keywords;
               binding.replyKeyWordsBarTitle.setText("编辑")
                binding.replyKeyWordsTitle.setText(keywordResp.keywordTitle)
            } else {
                binding.replyKeyWordsBarTitle.setText("添加")
            }
            // A grid with one column shows one keyword per row. The adapter is set up in both
            // modes, so an empty list still shows an empty list.
            aqResultAdapter = ReplyKeyWordAdapter(this)
            val manager =
                GridLayoutManager(this, 1)
            aqResultAdapter!!.setData(audioList)
            binding.replyKeyWordsRecyclerView.layoutManager = manager
            binding.replyKeyWordsRecyclerView.adapter = aqResultAdapter

        } catch (e: Exception) {
        }
        aqResultAdapter!!.setOnItemClickListener { view, position ->
            var item: String = aqResultAdapter!!.data.get(position)
            // Only taps on the delete view do anything. Taps anywhere else in a row are ignored.
            if (view.id == R.id.reply_key_word_delete) {
                commonToastDialog.setCommonToast(
                    this@DataReplyKeyWordsActivity,
                    "删除关键词提醒",
                    "是否要删除该关键词内容？",
                    "同意"
                ) {
                    try {
                        // remove(item) drops the first string equal to the tapped one. With
                        // duplicate keywords, that may be an earlier row than the one tapped.
                        audioList.remove(item)
                        aqResultAdapter!!.setData(audioList)
                        CommonUtils.showTextToast(this@DataReplyKeyWordsActivity, "删除成功了~")
                        commonToastDialog.dismiss()
                    } catch (e: Exception) {

                    }
                }
                commonToastDialog.show();
            }
        }
    }

    private fun setViewClickListener() {
        //关闭页面
        binding.replyKeyWordsClose.setOnClickListener { finish()}

        //添加关键词
        binding.replyKeyWordsAdd.setOnClickListener {
            // The dialog is given the current list. Its callback appends the entered text at the
            // end, refreshes the adapter and closes the dialog.
            keyWordDialog.setKuCont(audioList) { addCont ->
                try {
                    this.addCont = addCont;
                    audioList.add(audioList.size, this.addCont)
                    aqResultAdapter!!.setData(audioList)
                    CommonUtils.showTextToast(this, "添加成功了~")
                    keyWordDialog.dismiss()
                } catch (e: Exception) {

                }
            }
            keyWordDialog.show()
        }
        //提交
        binding.replyKeyWordsSubmit.setOnClickListener {
            try {
                var bCont: String = binding.replyKeyWordsTitle.text.toString()
                // The title must be 1 to 10 characters after toString. For example, an
                // 11-character title is rejected with a toast and nothing is sent.
                if (bCont.length == 0) {
                    CommonUtils.showTextToast(this, "标题不能为空噢~")
                    return@setOnClickListener
                } else if (bCont.length > 10) {
                    CommonUtils.showTextToast(this, "标题长度过长噢~")
                    return@setOnClickListener
                }
                // Falls back to 0 when the "smartReplyId" extra is missing.
                var smartReplyId: Long = intent.getLongExtra("smartReplyId", 0)
                var contStr: StringBuffer = StringBuffer()
                for (s in audioList) {
                    // Puts a comma after every element except the last, so ["a","b","c"] becomes
                    // "a,b,c" and an empty list gives "".
                    if (audioList.indexOf(s) != audioList.size - 1) {
                        contStr.append(s).append(",")
                    } else {
                        contStr.append(s)
                    }
                }
                // Both the joined string and the list are stored, so the presenter receives both
                // forms.
                keywordResp.keyword = contStr.toString();
                keywordResp.keywords = audioList;
                keywordResp.keywordTitle = bCont;
                keywordResp.smartReplyId = smartReplyId;
                var res: String = intent.getStringExtra("itemJson") ?: ""
                if (res.length > 0) {
                    presenter.keywordEdit(this, keywordResp, this)
                } else {
                    presenter.keywordAdd(this, keywordResp, this)
                }
            } catch (e: Exception) {
            }
        }

    }

    /**
     * Presenter callback after a successful edit. Subscribers get the updated keywordResp, and the
     * screen finishes once the toast's completion callback runs.
     */
    override fun onEditKeyWord(tag: String) {
        EventBus.getDefault().post(CommonEvent.ReplyEvent(keywordResp))
        CommonUtils.showTextToast(this, "编辑成功了~") {
            finish()
        }
    }

    /**
     * Same flow as an edit, but for a newly added keyword group.
     */
    override fun onAddKeyWord(tag: String) {
        EventBus.getDefault().post(CommonEvent.ReplyEvent(keywordResp))
        CommonUtils.showTextToast(this, "添加成功了~") {
            finish()
        }
    }

    @Subscribe
    fun appLoginEvent(appLoginEvent: CommonEvent.AppLoginEvent) {
        // A login event of type 2 closes this screen. Other types are ignored.
        if (appLoginEvent.type == 2) {
            finish()
        }
    }
    @Subscribe
    fun netEvent(netEvent: CommonEvent.NetEvent) {
        try {
            // Type -2 shows the network toast on every event. Type -4 shows its toast only while
            // CommonUtils.apiErrorStatus is false, then sets the flag, so repeat -4 events stay
            // silent while it remains true.
            when (netEvent.type) {
                -2 -> { CommonUtils.showTextToast(this, "网络异常请检查网络环境再重试噢~") }
                -4 -> { if (!CommonUtils.apiErrorStatus) {//系统异常只提示一次
                    CommonUtils.apiErrorStatus = true;
                    CommonUtils.showTextToast(this, "系统异常~")
                }}
                else -> {
                }
            }
        } catch (e: Exception) {
        }
    }
    override fun onDestroy() {
        super.onDestroy()
    }
}
