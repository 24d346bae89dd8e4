/*
 * Displays LiveRoomMonitorResp records, parsed from the "danMuRecordsJson" intent extra, in a
 * one-column RecyclerView and keeps them in step with other screens through EventBus. init builds
 * the view and the refresh layout, creates the adapter, then calls queryDateAudioRecords, which
 * depends on that adapter already existing. Tapping an item posts a LiveRoomDanMuEvent carrying
 * just that record. Incoming events either replace the list or close the screen.
 * liveRoomMonitorResps is the shared list that both the event handler and pull-to-refresh load
 * into the adapter.
 */
package com.nornelix.eiplayer.ui.activitys

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.NBaseMVPActivity
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.bean.LiveRoomMonitorResp
import com.nornelix.eiplayer.databinding.ActivityDataDanmuReplyRecordsBinding
import com.nornelix.eiplayer.ui.adapter.LiveSettingReplyAdapter
import com.nornelix.eiplayer.ui.presenter.HomePresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DataDanMuRecordsActivity : NBaseMVPActivity<HomePresenter, MainAbstractView.ResKuView>(),
    MainAbstractView.ResKuView {
    protected lateinit var binding: ActivityDataDanmuReplyRecordsBinding
    var mLiveSettingReplyAdapter: LiveSettingReplyAdapter? = null
    /**
     * Replaced whole, not mutated, by the parse and by type-1 events; refresh re-reads whichever
     * list was assigned last.
     */
    var liveRoomMonitorResps = ArrayList<LiveRoomMonitorResp>()
    override fun initPresenter() {
        presenter = HomePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        binding = ActivityDataDanmuReplyRecordsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Plain assignment, so this sets only the light-status-bar flag (dark icons) and clears
        // any other visibility flags.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Width -1 is MATCH_PARENT; the height equals the status bar so the header sits just below
        // it.
        val layoutParams1: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(-1, CommonUtil.getStatusBarHeight(this))
        binding.audioRecordsStatusBar.layoutParams = layoutParams1
        // Must run before queryDateAudioRecords, which dereferences the adapter with !!.
        mLiveSettingReplyAdapter = LiveSettingReplyAdapter(this)
        binding.audioRecordsClose.setOnClickListener { finish() }
        binding.audioRecordsTitle.text = "弹幕列表"
        binding.dataRecordsDelLayout.visibility = View.GONE
        binding.audioRecordsFreshLayout.setEnableAutoLoadMore(false)
        binding.audioRecordsFreshLayout.setEnableRefresh(true)
        // Refresh fetches nothing new: after 1300 ms plus a further 100 ms it re-binds
        // liveRoomMonitorResps and stops the animation, so the spinner shows for about 1.4 s.
        binding.audioRecordsFreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            binding.audioRecordsFreshLayout.postDelayed({
                try {
                    binding.audioRecordsClose.postDelayed({
                        mLiveSettingReplyAdapter!!.setData(liveRoomMonitorResps)
                        binding.audioRecordsFreshLayout.finishRefresh()
                        binding.audioRecordsFreshLayout.finishLoadMore()
                    }, 100)
                } catch (ignored: Exception) {
                }
            }, 1300)
        }
        binding.audioRecordsFreshLayout.setRefreshHeader(MaterialHeader(this))
        // Keeps the list scrollable and tappable while refreshing or loading.
        binding.audioRecordsFreshLayout.setDisableContentWhenRefresh(false)
        binding.audioRecordsFreshLayout.setDisableContentWhenLoading(false)
        queryDateAudioRecords()
    }

    private fun queryDateAudioRecords() {
        val data = intent.getStringExtra("danMuRecordsJson")
        var lists: ArrayList<LiveRoomMonitorResp>
        val type = object : TypeToken<ArrayList<LiveRoomMonitorResp>>() {}.type
        // Malformed JSON falls back to an empty list instead of crashing the screen.
        try {
            lists = CommonUtil.gson.fromJson(data, type)
        } catch (e: Exception) {
            lists = ArrayList<LiveRoomMonitorResp>()
        }
        liveRoomMonitorResps = lists
        // A span count of 1 makes the grid behave like a plain vertical list.
        val manager = GridLayoutManager(this, 1)
        mLiveSettingReplyAdapter!!.setData(liveRoomMonitorResps)
        binding.audioRecordsRecyclerView.layoutManager = manager
        binding.audioRecordsRecyclerView.adapter = mLiveSettingReplyAdapter
        // The event carries a one-element list, the tapped position and 0 as its last argument.
        mLiveSettingReplyAdapter!!.setOnItemClickListener { _, position ->
            val liveRoomMonitorResp = mLiveSettingReplyAdapter!!.getItem(position)
            val list = ArrayList<LiveRoomMonitorResp>()
            list.add(liveRoomMonitorResp)
            EventBus.getDefault()
                .post(CommonEvent.LiveRoomDanMuEvent(this@DataDanMuRecordsActivity, list, position, 0))
        }
    }

    @Subscribe
    fun liveRoomDanMuEvent(liveRoomDanMuEvent: CommonEvent.LiveRoomDanMuEvent) {
        try {
            // Type 1 with an empty list is ignored, so the current list stays shown; type -2
            // closes this screen.
            if (liveRoomDanMuEvent.type == 1 && liveRoomDanMuEvent.liveRoomMonitors.size > 0) {
                liveRoomMonitorResps = liveRoomDanMuEvent.liveRoomMonitors
                // The adapter update is deferred 10 ms through a view post, so it runs on the main
                // thread.
                binding.audioRecordsClose.postDelayed({
                    mLiveSettingReplyAdapter!!.setData(liveRoomDanMuEvent.liveRoomMonitors)
                }, 10)
            } else if (liveRoomDanMuEvent.type == -2) {
                finish()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * The posted event carries an empty list, -2 and 3.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Tell listeners that the danmu list screen has closed
        EventBus.getDefault().post(
            CommonEvent.LiveRoomDanMuEvent(
                this,
                ArrayList(),
                -2,
                3
            )
        )
    }
}
