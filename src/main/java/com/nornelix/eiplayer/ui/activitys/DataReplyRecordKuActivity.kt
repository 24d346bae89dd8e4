/*
 * Shows the user's smart reply libraries (SmartReplyResp) in a refreshable list and lets them
 * open, add, rename or delete one through HomePresenter. init binds the views, attaches the
 * adapter to audioList and requests the list, and the presenter answers through onReplyKus,
 * onAddKu, onEditKu and onDelKu. A row tap stores delItem and mPosition, which the edit and delete
 * callbacks and the next onReplyKus read later. EventBus handlers reload the list after an audio
 * event, show network error toasts and close the screen when a login event of type 2 arrives.
 */
package com.nornelix.eiplayer.ui.activitys

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.scwang.smart.refresh.header.MaterialHeader
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.NBaseMVPActivity
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.bean.SmartReplyResp
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.databinding.ActivityDateReplyRecordsKuBinding
import com.nornelix.eiplayer.dialog.AddKuDialog
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.ui.adapter.ReplyRecordKuAdapter
import com.nornelix.eiplayer.ui.presenter.HomePresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 回复库
 */
class DataReplyRecordKuActivity : NBaseMVPActivity<HomePresenter, MainAbstractView.ResKuView>(), MainAbstractView.ResKuView {
    /**
     * Assigned in init, so any view access before init throws.
     */
    protected lateinit var binding: ActivityDateReplyRecordsKuBinding
    /**
     * Created in init before queryDateReplyRecordsKus runs, because every `!!` use depends on it
     * existing.
     */
    var aqResultAdapter: ReplyRecordKuAdapter? = null
    /**
     * onReplyKus replaces this with the presenter's list rather than adding to it.
     */
    var audioList: ArrayList<SmartReplyResp> = ArrayList()
    var mPosition = 0
    /**
     * Row most recently tapped, set for every click kind; the edit callback sends its id and
     * onDelKu removes it from the adapter.
     */
    var delItem: SmartReplyResp? = null
    /**
     * Lazy, so each dialog is built on first use and then reused; every show first installs a new
     * callback.
     */
    private val commonToastDialog: CommonToastDialog by lazy { CommonToastDialog(this) }
    private val addKuDialog: AddKuDialog by lazy { AddKuDialog(this) }
    override fun initPresenter() {
        setPresenter(HomePresenter())
    }

    /**
     * init later sets the content view to the inflated binding root.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun init(saveInstanceState: Bundle?) {
        super.init(saveInstanceState)
        // Runs after super.init, and every later line depends on binding being set here.
        binding = ActivityDateReplyRecordsKuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Requests dark status bar icons over a light background.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        val params =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        // The spacer view takes the status bar's height so the content starts below it.
        params.height = CommonUtil.getStatusBarHeight(this)
        binding.replyRecordsKuStatusBar.layoutParams = params
        // Only pull-to-refresh is used; onReplyKus still calls finishLoadMore as well as
        // finishRefresh.
        binding.replyRecordsKuFreshLayout.setEnableAutoLoadMore(false)
        binding.replyRecordsKuFreshLayout.setEnableRefresh(true)
        // A pull reloads the whole list, and the spinner stops when onReplyKus receives it.
        binding.replyRecordsKuFreshLayout.setOnRefreshListener {
            presenter!!.smartReplyList(
                this@DataReplyRecordKuActivity,
                this@DataReplyRecordKuActivity
            )
        }
        binding.replyRecordsKuFreshLayout
            .setRefreshHeader(MaterialHeader(this))
        // Keeps the list touchable while a refresh or load is running.
        binding.replyRecordsKuFreshLayout.setDisableContentWhenRefresh(false)
        binding.replyRecordsKuFreshLayout.setDisableContentWhenLoading(false)
        binding.replyRecordsKuClose.setOnClickListener { finish() }
        // Add flow: the new entry carries only a title, and onAddKu reloads the list and closes
        // the dialog.
        binding.replyKuReplaceLayout.setOnClickListener {
            addKuDialog.setKuCont(object : AddKuDialog.IKuCont {
                override fun onKuCont(cont: String) {
                    val resp = SmartReplyResp()
                    resp.smartReplyTitle = cont
                    presenter!!.smartReplyAdd(
                        this@DataReplyRecordKuActivity,
                        resp,
                        this@DataReplyRecordKuActivity
                    )
                }
            })
            addKuDialog.show()
        }
        // Order matters: the adapter must exist before queryDateReplyRecordsKus uses it, and the
        // list stays empty until the presenter replies.
        aqResultAdapter = ReplyRecordKuAdapter(this)
        queryDateReplyRecordsKus()
        presenter!!.smartReplyList(this, this)
    }

    /**
     * 适配器
     */
    private fun queryDateReplyRecordsKus() {
        // A span count of 1 gives a single-column list.
        val manager = GridLayoutManager(this, 1)
        aqResultAdapter!!.setData(audioList)
        binding.replyRecordsKuRecyclerView.layoutManager = manager
        binding.replyRecordsKuRecyclerView.adapter = aqResultAdapter
        // 点击事件
        aqResultAdapter!!.setOnItemClickListener { v, position ->
          try {
              // Any exception in this handler is caught and ignored, so a stale position does
              // nothing visible.
              delItem = aqResultAdapter!!.data[position]
              mPosition = position
              when (v.id) {
                  R.id.audio_record_ku_layout -> {
                      // The tapped entry travels as JSON strings; keywordResps is always
                      // serialized, while the four other extras become "" when otherResps is null.
                      val keywordRespJson = CommonUtil.gson.toJson(aqResultAdapter!!.data[position].keywordResps)
                      val welcomeJson = if ((aqResultAdapter!!.data[position].otherResps != null)) CommonUtil.gson.toJson(aqResultAdapter!!.data[position].otherResps.welcome) else ""
                      val likeJson = if ((aqResultAdapter!!.data[position].otherResps != null) ) CommonUtil.gson.toJson(aqResultAdapter!!.data[position].otherResps.like) else ""
                      val giftsJson = if ((aqResultAdapter!!.data[position].otherResps != null) ) CommonUtil.gson.toJson(aqResultAdapter!!.data[position].otherResps.gift) else ""
                      val followJson = if ((aqResultAdapter!!.data[position].otherResps != null) ) CommonUtil.gson.toJson(aqResultAdapter!!.data[position].otherResps.follow) else ""
                      val intent = Intent(this@DataReplyRecordKuActivity, DataReplyRecordsActivity::class.java)
                      intent.putExtra("keywordRespsJson", keywordRespJson)
                      intent.putExtra("welcomeJson", welcomeJson)
                      intent.putExtra("likeJson", likeJson)
                      intent.putExtra("giftsJson", giftsJson)
                      intent.putExtra("followJson", followJson)
                      // The entry's smartReplyId is passed under the key businessId.
                      intent.putExtra("businessId", aqResultAdapter!!.data[position].smartReplyId)
                      startActivity(intent)
                  }
                  // 编辑
                  R.id.audio_record_ku_edit -> {
                      // The callback reads delItem when the dialog is confirmed, so the id sent is
                      // the one from the row tapped last.
                      addKuDialog.setKuCont(object : AddKuDialog.IKuCont {
                          override fun onKuCont(cont: String) {
                              val resp = SmartReplyResp()
                              resp.smartReplyTitle = cont
                              // The request carries the tapped row's id together with the new
                              // title.
                              resp.smartReplyId = delItem!!.smartReplyId
                              presenter!!.smartReplyEdit(this@DataReplyRecordKuActivity, resp, this@DataReplyRecordKuActivity)
                          }
                      })
                      addKuDialog.show()
                  }
                  // 删除
                  R.id.audio_record_ku_delete -> {
                      // The lambda runs only when the user picks the confirm button.
                      commonToastDialog.setCommonToast(
                          this@DataReplyRecordKuActivity,
                          "删除提醒",
                          "确定要删除回复库？",
                          "同意"
                      ) {
                          // Re-reads the row at the captured position at the moment of
                          // confirmation.
                          delItem = aqResultAdapter!!.data[position]
                          presenter!!.smartReplyDel(this@DataReplyRecordKuActivity, delItem!!.smartReplyId, this@DataReplyRecordKuActivity)
                      }
                      commonToastDialog.show()
                  }
              }
          } catch (e: java.lang.Exception) {}
        }
    }


    /**
     * 事件
     *
     * @param audioEvent
     */
    @Subscribe
    fun audioEvent(audioEvent: CommonEvent.AudioEvent) {
        // Waits 300 ms on the close button's handler before reloading; any failure is swallowed.
        binding.replyRecordsKuClose.postDelayed({
            try {
                presenter!!.smartReplyList(this@DataReplyRecordKuActivity, this@DataReplyRecordKuActivity)
            } catch (e: Exception) {
            }
        },300)
    }
    /**
     * 网络问题
     */
    @Subscribe
    fun netEvent(netEvent: CommonEvent.NetEvent) {
        try {
            // -2 shows a network toast every time, -4 shows a system error toast, and all other
            // types are ignored.
            when (netEvent.type) {
                -2 -> CommonUtils.showTextToast(
                    this,
                    "网络异常请检查网络环境再重试噢~"
                )
                -4 -> {
                    // The shared flag lets only the first -4 show a toast; later ones stay silent
                    // until something sets it back to false.
                    if (!CommonUtils.apiErrorStatus) {
                        CommonUtils.apiErrorStatus = true
                        CommonUtils.showTextToast(
                            this,
                            "系统异常~"
                        )
                    }
                }
            }
        } catch (e: java.lang.Exception) {}
    }
    /**
     * 登陆获取
     */
    @Subscribe
    fun appLoginEvent(appLoginEvent: CommonEvent.AppLoginEvent) {
        when (appLoginEvent.type) {
            // Only type 2 closes this screen.
            2 -> finish()
        }
    }
    /**
     * 删除
     *
     * @param tag
     */
    override fun onDelKu(tag: String) {
        try {
            // Deletion removes the item locally instead of reloading. mPosition goes back to 0, so
            // the next onReplyKus posts the first item, and setData is handed the same list to
            // redraw it.
            aqResultAdapter!!.data.remove(delItem)
            mPosition = 0
            aqResultAdapter!!.setData(aqResultAdapter!!.data)
            CommonUtils.showTextToast(
                this,
                "删除成功了~"
            )
            commonToastDialog.dismiss()
        } catch (e: Exception) {}
    }

    /**
     * 编辑
     *
     * @param tag
     */
    override fun onEditKu(tag: String) {
        try{
            // Edit and add reload the whole list, and onReplyKus then posts the item at mPosition
            // again.
            presenter!!.smartReplyList(this, this)
            CommonUtils.showTextToast(
                this,
                "修改成功了~"
            )
            addKuDialog.dismiss()
        } catch ( e: Exception) {}
    }

    /**
     * 添加
     *
     * @param tag
     */
    override fun onAddKu(tag: String) {
        // Same flow as onEditKu with a different toast; the list reload shows the new entry.
        try {
            presenter!!.smartReplyList(this, this)
            CommonUtils.showTextToast(
                this,
                "添加成功了~"
            )
            addKuDialog.dismiss()
        } catch (e: Exception) {}
    }

    /**
     * 回复库列表
     *
     * @param smartReplyResps
     */
    override fun onReplyKus(smartReplyResps: ArrayList<SmartReplyResp>) {
        try{
            // The adapter is rebound to the new list object.
            audioList = smartReplyResps
            aqResultAdapter!!.setData(audioList)
            // Both indicators stop whatever triggered the load.
            binding.replyRecordsKuFreshLayout.finishRefresh()
            binding.replyRecordsKuFreshLayout.finishLoadMore()
            // The empty-state view is shown only when the list has no items.
            if (audioList.size <= 0) {
                binding.replyRecordsKuNone.visibility = View.VISIBLE
            } else {
                binding.replyRecordsKuNone.visibility = View.GONE
            }
            if (audioList.size > 0) {
                val smartReplyEvents: ArrayList<SmartReplyResp> = ArrayList()
                // mPosition is the index of the last tapped row, or 0 if none was tapped or the
                // tapped row was deleted, and is read against the freshly loaded list. Only that
                // one item is posted. If the new
                // list is shorter, the exception is swallowed after the refresh has already
                // finished and the empty view is set.
                smartReplyEvents.add(audioList[mPosition])
                // Other screens receive a one-item list holding the selected entry.
                EventBus.getDefault().post(CommonEvent.SmartReplyEvent(smartReplyEvents))
            }
        }catch (e: Exception) {}
    }

}
