/*
 * Shows a single-choice list of font control entries fetched through the presenter, and posts the
 * whole list over EventBus on submit. init builds the view, binds the adapter to fontControlResps
 * and then asks the presenter for data. The result arrives in onFontControlKus, which replaces
 * both the field and the adapter data. Taps keep at most one entry with isSelect set, and login or
 * network events close the screen or show a toast.
 */
package com.nornelix.eiplayer.ui.activitys

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.ThreadUtils
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.NBaseMVPActivity
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.bean.FontControlResp
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.databinding.ActivityFontControlSelectBinding
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.ui.adapter.LiveFontControlSelectAdapter
import com.nornelix.eiplayer.ui.presenter.HomePresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DataResFontControlSelectActivity : NBaseMVPActivity<HomePresenter, MainAbstractView.ResKuView>(), MainAbstractView.ResKuView {

    override fun initPresenter() {
        setPresenter(HomePresenter())
    }

    /**
     * Starts empty and is swapped for the fetched list in onFontControlKus; submit posts whatever
     * this field holds at that moment, selection flags included.
     */
    var fontControlResps = ArrayList<FontControlResp>()

    var mLiveFontControlSelectAdapter: LiveFontControlSelectAdapter? = null

    protected lateinit var binding: ActivityFontControlSelectBinding

    private val commonToastDialog by lazy {
        CommonToastDialog(this)
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        binding = ActivityFontControlSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        val layoutParams1: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The spacer view gets exactly the status bar height, so the content below it starts just
        // under the status bar.
        layoutParams1.height = CommonUtil.getStatusBarHeight(this)

        binding.resKuSelectStatusBar.layoutParams = layoutParams1

        mLiveFontControlSelectAdapter = LiveFontControlSelectAdapter(this)

        binding.resKuSelectClose.setOnClickListener {
            finish()
        }
        binding.resKuSubmit.setOnClickListener {
            // Posts the full list, not only the picked entry: the pick is the entry with isSelect
            // true, and if nothing is picked every flag may be false.
            EventBus.getDefault().post(CommonEvent.FontControlEvent(fontControlResps))
            finish()
        }


        // The adapter and its click listener are set up before the request, so the list is ready
        // when the presenter's result comes in.
        queryDateAudioRecords()

        presenter.fontControl(this, this)

    }

    private fun queryDateAudioRecords() {
        try {
            val gridLayoutManager: GridLayoutManager = GridLayoutManager(this, 1)
            mLiveFontControlSelectAdapter!!.data = fontControlResps
            binding.resKuSelectRecyclerView.layoutManager = gridLayoutManager
            binding.resKuSelectRecyclerView.adapter = mLiveFontControlSelectAdapter
        } catch (e: Exception) {
        }

        mLiveFontControlSelectAdapter!!.setOnItemClickListener { view, position ->
            try {
                when (view.id) {
                    R.id.res_ku_select_layout, R.id.res_ku_select_tag -> {
                        val fontControlResp: FontControlResp = mLiveFontControlSelectAdapter!!.data[position] as FontControlResp
                        // A tap toggles the entry, so tapping the already selected entry unselects
                        // it and leaves nothing selected.
                        fontControlResp.isSelect = !fontControlResp.isSelect
                        ThreadUtils.runOnUiThread {
                            mLiveFontControlSelectAdapter!!.notifyItemChanged(position)
                        }

                        // Only one item may stay selected: clear all the others
                        if (fontControlResp.isSelect) {
                            // Example: with entry 1 selected, tapping entry 3 sets entry 3 to
                            // true, then this loop clears entry 1 and refreshes positions 3 and 1.
                            // Entries already false are not touched or refreshed.
                            mLiveFontControlSelectAdapter!!.data.forEachIndexed { index, fontControlResp ->
                                if (index != position) {
                                    if (fontControlResp.isSelect) {
                                        fontControlResp.isSelect = false
                                        ThreadUtils.runOnUiThread {
                                            mLiveFontControlSelectAdapter!!.notifyItemChanged(index)
                                        }
                                    }
                                }
                            }
                        }


                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 获取数据成功
     */
    override fun onFontControlKus(fontControlResp: ArrayList<FontControlResp>) {
        // The field and the adapter now share one list, so selection changes made through the
        // adapter are what submit posts.
        fontControlResps = fontControlResp
        mLiveFontControlSelectAdapter!!.data = fontControlResp
    }

    /**
     * 登录
     */
    @Subscribe
    fun appLoginEvent(appLoginEvent: CommonEvent.AppLoginEvent) {
        when (appLoginEvent.type) {
            // Only type 2 closes the screen; other login event types are ignored.
            2 -> {
                finish()
            }
        }
    }


    /**
     * 网络异常
     */
    @Subscribe
    fun netEvent(netEvent: CommonEvent.NetEvent) {
        try {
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


    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

}
