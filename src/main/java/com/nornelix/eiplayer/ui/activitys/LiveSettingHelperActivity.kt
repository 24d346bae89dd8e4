/*
 * Collects the settings for an automated live-room task, checks them and creates the task through
 * LivePresenter, which calls back into this activity as its LiveHomeView. On start the screen
 * adapts to the platform passed as "liveTaskType". The three recycler adapters share their lists
 * with the liveHomeResp payload, and @Subscribe handlers refill those lists. The search button
 * asks the presenter to look up the room, and onLiveInfo stores the result in infoLive. Submit
 * checks the form, fills liveHomeResp and calls handlerEvent, which is guarded by createClient.
 * The flow then runs through onCreateTask and, for Kuaishou, through roomStep and roomOpen, until
 * a LiveSettingEvent is posted and the screen closes after a short staged delay.
 */
package com.nornelix.eiplayer.ui.activitys

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.tbruyelle.rxpermissions2.RxPermissions
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.ThreadUtils
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.NBaseMVPActivity
import com.nornelix.eiplayer.base.netreq.load.JsonData
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.base.widget.LoadingDialog
import com.nornelix.eiplayer.bean.FontControlResp
import com.nornelix.eiplayer.bean.LiveHomeResp
import com.nornelix.eiplayer.bean.LiveResp
import com.nornelix.eiplayer.bean.SmartReplyResp
import com.nornelix.eiplayer.bean.VoiceClassifyResp
import com.nornelix.eiplayer.common.CommonInfo
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.databinding.ActivityLiveSettingHelperBinding
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.ui.adapter.FontControlKuAdapter
import com.nornelix.eiplayer.ui.adapter.LiveSettingHelperAudioKuAdapter
import com.nornelix.eiplayer.ui.adapter.LiveSettingHelperReplyKuAdapter
import com.nornelix.eiplayer.ui.presenter.LivePresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView

import java.text.DecimalFormat
import java.util.concurrent.atomic.AtomicBoolean

import quaviTo.KSUtils
import quaviTo.PinDuoDuoUtils
import quaviTo.WeChatUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The activity is its own presenter view, so onLiveInfo, onCreateTask, roomStep, roomStepErr and
 * roomOpen are where presenter results arrive. Each one moves the same liveHomeResp one step
 * further.
 */
class LiveSettingHelperActivity: NBaseMVPActivity<LivePresenter, MainAbstractView.LiveHomeView>(), MainAbstractView.LiveHomeView {
    /**
     * queryDateMemos creates all three adapters, and every later use force-unwraps them. Submit
     * and the list event handlers must therefore only run after init has finished.
     */
    var mLiveSettingHelperAudioKuAdapter: LiveSettingHelperAudioKuAdapter? = null
    var mLiveSettingHelperReplyKuAdapter: LiveSettingHelperReplyKuAdapter? = null
    var mFontControlHelperKuAdapter: FontControlKuAdapter? = null
    /**
     * This is assigned in init before any click listener is set, so no listener can touch it
     * uninitialised.
     */
    protected lateinit var binding: ActivityLiveSettingHelperBinding

    /**
     * 0 means the "entirety" play option is selected and 1 means the "order" option is selected.
     * The value is copied unchanged into liveHomeResp.audioPlayType at submit.
     */
    var isAudioPlayType = 0

    /**
     * Reply-library interval in seconds, as typed. Submit accepts only 1 to 60 and stores it in
     * milliseconds, so 5 is sent as 5000.
     */
    var liveTime = 0

    /**
     * The speeds are parsed from the text fields after those are cut to three characters. They are
     * sent as whole tenths, so 0.8 becomes 8 and a typed 1.25 becomes "1.2" and then 12.
     */
    var playerSpeedLow = 0F
    var playerSpeedHeight = 0F

    /**
     * Room info returned by the lookup. While it is non-null another lookup is refused. The WeChat
     * submit path replaces it with a placeholder, and failed task creation in onCreateTask clears
     * it.
     */
    var infoLive: LiveResp? = null

    /**
     * These list instances are handed to the adapters and later to liveHomeResp by reference. The
     * event handlers therefore clear and refill them instead of replacing them.
     */
    var audioList = ArrayList<VoiceClassifyResp>()
    var replyList = ArrayList<SmartReplyResp>()
    var fontControlList = ArrayList<FontControlResp>()

    /**
     * The payload is built up step by step by submit, handlerEvent, onCreateTask and roomStep, and
     * posted in CommonEvent.LiveSettingEvent once creation succeeds.
     */
    var liveHomeResp = LiveHomeResp()
    /**
     * Only the search button sets this, and handlerEvent uses it as the task request URL.
     * liveHomeResp.liveUrl instead takes whatever is in the text field at submit time.
     */
    var liveUrl = ""

    override fun initPresenter() {
        setPresenter(LivePresenter())
    }

    /**
     * The values this class compares against are the "douyin" prefix, "wechat", "kuaishou",
     * "pinduoduo" and "meituan". Several checks use startsWith, so any value that begins with
     * "douyin" takes the Douyin branches.
     */
    var liveTaskType = "douyin"

    /**
     * When this is true, the interval and mode sections are shown and the interval is validated.
     * When it is false, newMsgTime is sent as -1.
     */
    var interactionSwitch = true

    override fun init(missedSaveInstanceState: Bundle?) {
        super.init(missedSaveInstanceState)
        binding = ActivityLiveSettingHelperBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // Assigning only the light-status-bar flag gives dark status bar icons, and it also
        // replaces any other system UI flags the window had.
        var decorView = window.decorView
        var option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = option

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The height is then overwritten with the
        // status bar height, so this spacer view pushes the content below the status bar.
        val params = LinearLayout.LayoutParams(-1, -2)
        params.height =
            CommonUtil.getStatusBarHeight(this@LiveSettingHelperActivity)
        binding.liveSettingHelperStatusBar.layoutParams = params

        // A missing extra falls back to "douyin", so the Douyin-only font section is shown by
        // default.
        liveTaskType = intent.getStringExtra("liveTaskType")?:"douyin"
        if (liveTaskType.startsWith("douyin")) {
            binding.fontControlLayoutId.visibility = View.VISIBLE
        }
        // WeChat has no room link to type in, because its submit path builds infoLive itself
        // instead of using the lookup.
        if ("wechat" == liveTaskType) {
            binding.roomInputLayout.visibility = View.GONE
        } else {
            binding.roomInputLayout.visibility = View.VISIBLE
        }
        setViewClickListener()
        queryDateMemos()
    }

    /**
     * It returns 0 because the content view is set from the view binding in init, not from a
     * layout id.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * This resets the form to its defaults: the "entirety" play option, and interrupt mode
     * (auxiliaryMode 0) for the interaction mode. It also binds each recycler view to its shared
     * list as a single-column grid.
     */
    private fun queryDateMemos() {
        isAudioPlayType = 0
        binding.liveSettingHelperOrderSelect.setBackgroundResource(R.drawable.live_aku_select_nor)
        binding.liveSettingHelperEntiretySelect.setBackgroundResource(R.drawable.live_aku_selected)
        //音频
        mLiveSettingHelperAudioKuAdapter = LiveSettingHelperAudioKuAdapter(this@LiveSettingHelperActivity)
        var mLayoutManager = GridLayoutManager(this@LiveSettingHelperActivity, 1)
        // The adapter gets the same list instance that the event handlers later clear and refill.
        mLiveSettingHelperAudioKuAdapter!!.data = audioList
        binding.liveSettingHelperAudioRecyclerView.setLayoutManager(mLayoutManager)
        binding.liveSettingHelperAudioRecyclerView.adapter = mLiveSettingHelperAudioKuAdapter
        //回复
        mLiveSettingHelperReplyKuAdapter = LiveSettingHelperReplyKuAdapter(this@LiveSettingHelperActivity)
        var mLayoutManager1 = GridLayoutManager(this@LiveSettingHelperActivity, 1)
        mLiveSettingHelperReplyKuAdapter!!.data = replyList
        binding.liveSettingHelperReplyRecyclerView.setLayoutManager(mLayoutManager1)
        binding.liveSettingHelperReplyRecyclerView.adapter = mLiveSettingHelperReplyKuAdapter
        //字体设定
        mFontControlHelperKuAdapter = FontControlKuAdapter(this@LiveSettingHelperActivity)
        var mLayoutManager2 = GridLayoutManager(this@LiveSettingHelperActivity, 1)
        mFontControlHelperKuAdapter!!.data = fontControlList
        binding.fontControlHelperAudioRecyclerView.setLayoutManager(mLayoutManager2)
        binding.fontControlHelperAudioRecyclerView.adapter = mFontControlHelperKuAdapter


        // auxiliaryMode 0 is interrupt mode and 1 is repeat mode, and the two images are always
        // set opposite to each other.
        binding.auxiliarySettingRepeatModeImg.setBackgroundResource(R.drawable.live_aku_select_nor)
        binding.auxiliarySettingInterruptModeImg.setBackgroundResource(R.drawable.live_aku_selected)
        auxiliaryMode = 0

    }

    private fun setViewClickListener() {
        binding.liveSettingHelperClose.setOnClickListener {
            finish()
        }
        // Two views per play option take clicks. The state check makes a click on the option that
        // is already selected do nothing.
        binding.liveSettingHelperEntiretyLayout.setOnClickListener {
            if (isAudioPlayType==1) {
                isAudioPlayType = 0
                binding.liveSettingHelperOrderSelect.setBackgroundResource(R.drawable.live_aku_select_nor)
                binding.liveSettingHelperEntiretySelect.setBackgroundResource(R.drawable.live_aku_selected)
            }
        }
        binding.liveSettingHelperEntiretyToast.setOnClickListener {
            if (isAudioPlayType==1) {
                isAudioPlayType = 0
                binding.liveSettingHelperOrderSelect.setBackgroundResource(R.drawable.live_aku_select_nor)
                binding.liveSettingHelperEntiretySelect.setBackgroundResource(R.drawable.live_aku_selected)
            }
        }
        binding.liveSettingHelperOrderLayout.setOnClickListener {
            if (isAudioPlayType==0) {
                isAudioPlayType = 1
                binding.liveSettingHelperOrderSelect.setBackgroundResource(R.drawable.live_aku_selected)
                binding.liveSettingHelperEntiretySelect.setBackgroundResource(R.drawable.live_aku_select_nor)
            }
        }
        binding.liveSettingHelperOrderToast.setOnClickListener {
            if (isAudioPlayType==0) {
                isAudioPlayType = 1
                binding.liveSettingHelperOrderSelect.setBackgroundResource(R.drawable.live_aku_selected)
                binding.liveSettingHelperEntiretySelect.setBackgroundResource(R.drawable.live_aku_select_nor)
            }
        }
        // The lookup checks run in order: the text must not be empty, it must not name the other
        // short-video platform, and no room may already have been looked up.
        binding.liveSettingHelperSerch.setOnClickListener {
            liveUrl = binding.liveSettingHelperLiveCont.text.toString()
            if (liveUrl.length==0) {
                CommonUtils.showTextToast(this@LiveSettingHelperActivity, "直播间内容不能为空~")
                return@setOnClickListener
            }
            // The platform check is a plain substring match on the platform's Chinese name inside
            // the pasted share text, not a parse of the URL.
            if (liveTaskType.startsWith("douyin") && (liveUrl.contains("快手"))) {
                CommonUtils.showTextToast(this@LiveSettingHelperActivity, "您选择的是抖音直播内容噢，请勿填写快手直播间链接~")
                return@setOnClickListener
            }
            if ("kuaishou" == liveTaskType && (liveUrl.contains("抖音"))) {
                CommonUtils.showTextToast(this@LiveSettingHelperActivity, "您选择的是快手直播内容噢，请勿填写抖音直播间链接~")
                return@setOnClickListener
            }
            // infoLive is only reset when task creation fails, so after a successful lookup a
            // second room cannot be searched on this screen.
            if (infoLive!=null) {
                CommonUtils.showTextToast(this@LiveSettingHelperActivity, "已经加入直播间内容了噢~")
                return@setOnClickListener
            }
            // The WebView's user agent is sent with the lookup request on every path except
            // Pinduoduo.
            val settings = binding.ksLiveWeb.settings
            val userAgentString: String = settings.userAgentString

            // For Pinduoduo, PinDuoDuoUtils.getText runs on a worker thread. The presenter call is
            // then posted back to the UI thread with the fetched text and no user agent.
            if("pinduoduo" == liveTaskType) {
                ThreadUtils.runOnSubThread {
                    val liveResp = LiveResp()
                    liveResp.url = liveUrl
                    liveResp.text = PinDuoDuoUtils.getText(liveUrl)
                    ThreadUtils.runOnUiThread({
                        presenter!!.liveSerchInfo(this@LiveSettingHelperActivity, liveResp, this@LiveSettingHelperActivity)
                    })
                }
            } else {
                var liveResp = LiveResp()
                liveResp.userAgent = userAgentString
                liveResp.url = liveUrl
                presenter!!.liveSerchInfo(this@LiveSettingHelperActivity, liveResp, this@LiveSettingHelperActivity)
            }
        }

        // These buttons only open the selection screens. The lists here change only in the
        // matching @Subscribe handlers further down.
        binding.liveSettingHelperAudioAdd.setOnClickListener {
            startActivity(Intent(this@LiveSettingHelperActivity, DataResKuAudioSelectActivity::class.java))
        }
        binding.liveSettingHelperReplyAdd.setOnClickListener {
            startActivity(Intent(this@LiveSettingHelperActivity, DataResKuReplySelectActivity::class.java))
        }
        binding.fontControlHelperAudioAdd.setOnClickListener {
            startActivity(Intent(this@LiveSettingHelperActivity, DataResFontControlSelectActivity::class.java))
        }

        // Turning interaction off hides the interval and mode sections. Submit then skips the
        // interval check and sends newMsgTime = -1.
        binding.openInteractionSwitch.setOnClickListener {
            interactionSwitch = !interactionSwitch
            if (interactionSwitch) {
                binding.auxiliarySettingPeriodLayout.visibility = View.VISIBLE
                binding.auxiliarySettingModeLayout.visibility = View.VISIBLE
                binding.openInteractionSwitchImg.setImageResource(R.drawable.bg_shape_switch_on)
            } else {
                binding.auxiliarySettingPeriodLayout.visibility = View.GONE
                binding.auxiliarySettingModeLayout.visibility = View.GONE
                binding.openInteractionSwitchImg.setImageResource(R.drawable.bg_shape_switch_off)
            }
        }

        // Three views per mode (container, image and text) take clicks. Each one only acts when
        // the other mode is currently selected.
        binding.auxiliarySettingInterruptMode.setOnClickListener {
            if (auxiliaryMode==1) {
                auxiliaryMode = 0
                binding.auxiliarySettingRepeatModeImg.setBackgroundResource(R.drawable.live_aku_select_nor)
                binding.auxiliarySettingInterruptModeImg.setBackgroundResource(R.drawable.live_aku_selected)
            }
        }
        binding.auxiliarySettingInterruptModeImg.setOnClickListener {
            if (auxiliaryMode==1) {
                auxiliaryMode = 0
                binding.auxiliarySettingRepeatModeImg.setBackgroundResource(R.drawable.live_aku_select_nor)
                binding.auxiliarySettingInterruptModeImg.setBackgroundResource(R.drawable.live_aku_selected)
            }
        }
        binding.auxiliarySettingInterruptModeText.setOnClickListener {
            if (auxiliaryMode==1) {
                auxiliaryMode = 0
                binding.auxiliarySettingRepeatModeImg.setBackgroundResource(R.drawable.live_aku_select_nor)
                binding.auxiliarySettingInterruptModeImg.setBackgroundResource(R.drawable.live_aku_selected)
            }
        }
        binding.auxiliarySettingRepeatMode.setOnClickListener {
            if (auxiliaryMode==0) {
                auxiliaryMode = 1
                binding.auxiliarySettingInterruptModeImg.setBackgroundResource(R.drawable.live_aku_select_nor)
                binding.auxiliarySettingRepeatModeImg.setBackgroundResource(R.drawable.live_aku_selected)
            }
        }
        binding.auxiliarySettingRepeatModeImg.setOnClickListener {
            if (auxiliaryMode==0) {
                auxiliaryMode = 1
                binding.auxiliarySettingInterruptModeImg.setBackgroundResource(R.drawable.live_aku_select_nor)
                binding.auxiliarySettingRepeatModeImg.setBackgroundResource(R.drawable.live_aku_selected)
            }
        }
        binding.auxiliarySettingRepeatModeText.setOnClickListener {
            if (auxiliaryMode==0) {
                auxiliaryMode = 1
                binding.auxiliarySettingInterruptModeImg.setBackgroundResource(R.drawable.live_aku_select_nor)
                binding.auxiliarySettingRepeatModeImg.setBackgroundResource(R.drawable.live_aku_selected)
            }
        }

        // The checks run in this order: reply time present and an integer; the interaction
        // interval if enabled; both speeds present; room text and title unless WeChat; then the
        // ranges for reply time, list contents and speeds. The first failure shows a toast and
        // stops the submit.
        binding.liveSettingHelperSubmit.setOnClickListener {
            val liveCont = binding.liveSettingHelperLiveCont.text.toString()
            val liveName = binding.liveSettingHelperName.text.toString()
            var liveTimeStr = binding.liveSettingHelperReplyTime.text.toString()

            if (liveTimeStr.length==0) {
                CommonUtils.showTextToast(this@LiveSettingHelperActivity, "请输入回复时间噢~")
                return@setOnClickListener
            }
            // Text that is no int, such as "1.5" or a number too long for an int, is rejected here.
            // Negative values parse and are caught by the liveTime < 0 check below.
            liveTime = liveTimeStr.toIntOrNull() ?: run {
                CommonUtils.showTextToast(this@LiveSettingHelperActivity, "回复时间需要纯数字的噢~")
                return@setOnClickListener
            }

            var lowSpeed = binding.liveSettingHelperReplySpeedLow.text.toString()
            var highSpeed = binding.liveSettingHelperReplySpeedHeight.text.toString()

            // The interval is entered in minutes, must be between 2 and 30, and is stored in
            // milliseconds. For example, 5 becomes 5 * 60 * 1000 = 300000.
            if (interactionSwitch){
                var replyTime = binding.liveSettingHelperReplyNewMsg.text.toString()
                if (replyTime.length==0) {
                    CommonUtils.showTextToast(this@LiveSettingHelperActivity, "请输入关注、点赞等消息间隔时间~")
                    return@setOnClickListener
                }
                var rt = replyTime.toIntOrNull() ?: run {
                    CommonUtils.showTextToast(this@LiveSettingHelperActivity, "请输入关注、点赞等消息间隔时间~")
                    return@setOnClickListener
                }
                if (rt<=0) {
                    CommonUtils.showTextToast(this@LiveSettingHelperActivity, "请输入关注、点赞等消息间隔时间~")
                    return@setOnClickListener
                }
                if (rt <2 ) {
                    CommonUtils.showTextToast(this@LiveSettingHelperActivity, "关注、点赞等消息间隔时间最低2分钟~")
                    return@setOnClickListener
                }
                if (rt > 30) {
                    CommonUtils.showTextToast(this@LiveSettingHelperActivity, "关注、点赞等消息间隔时间太长噢~")
                    return@setOnClickListener
                }
                liveHomeResp.newMsgTime =  rt * 60 * 1000
            } else {
                liveHomeResp.newMsgTime = -1
            }


            if (lowSpeed.length == 0) {
                CommonUtils.showTextToast(this@LiveSettingHelperActivity, "请输入最低语速~")
                return@setOnClickListener
            }
            if (highSpeed.length == 0) {
                CommonUtils.showTextToast(this@LiveSettingHelperActivity, "请输入最高语速~")
                return@setOnClickListener
            }
            // liveName is filled by onLiveInfo after a successful lookup, so a non-empty title is
            // how the form detects that a search was done.
            if ("wechat" != liveTaskType) {
                if (liveCont.length==0) {
                    CommonUtils.showTextToast(this@LiveSettingHelperActivity, "请输入直播间内容~")
                    return@setOnClickListener
                }
                if (liveName.length==0) {
                    CommonUtils.showTextToast(this@LiveSettingHelperActivity, "请查询直播间内容~")
                    return@setOnClickListener
                }
                if (liveName.length==0) {
                    CommonUtils.showTextToast(this@LiveSettingHelperActivity, "请查询直播间内容~")
                    return@setOnClickListener
                }
            } else {
                // WeChat has no lookup step, so a placeholder room with platform "wechat" is
                // created here and passed on as infoLive.
                infoLive = LiveResp()
                infoLive!!.platform = "wechat"
                infoLive!!.roomTitle = "微信直播"
            }

            // Only the first three characters are kept, so "1.55" becomes "1.5" and "0.15" becomes
            // "0.1". The value is cut off, not rounded.
            if (highSpeed.length > 3) {
                highSpeed=highSpeed.substring(0,3)
            }
            if (lowSpeed.length > 3) {
                lowSpeed=lowSpeed.substring(0,3)
            }
            playerSpeedHeight = highSpeed.toFloat()
            playerSpeedLow = lowSpeed.toFloat()


            if (liveTime==0) {
                CommonUtils.showTextToast(this@LiveSettingHelperActivity, "请输入回复库间隔时间~")
                return@setOnClickListener
            }
            if (liveTime<0) {
                CommonUtils.showTextToast(this@LiveSettingHelperActivity, "回复库间隔时间需要大于0~")
                return@setOnClickListener
            }
            if (liveTime>60) {
                CommonUtils.showTextToast(this@LiveSettingHelperActivity, "回复库间隔时间太长噢~")
                return@setOnClickListener
            }
            if (mLiveSettingHelperAudioKuAdapter!!.data.size<=0) {
                CommonUtils.showTextToast(this@LiveSettingHelperActivity, "请选择音频库内容~")
                return@setOnClickListener
            }
            if (mLiveSettingHelperReplyKuAdapter!!.data.size<=0) {
                CommonUtils.showTextToast(this@LiveSettingHelperActivity, "请选择回复库内容~")
                return@setOnClickListener
            }
            // Allowed speeds are 0.1 to 1 for the lowest and 0.7 to 2 for the highest, and the
            // lowest may not be above the highest. So 0.8 and 0.7 is rejected, while 0.7 and 0.7
            // is accepted.
            if (playerSpeedLow<0.1F || playerSpeedLow>1F) {
                CommonUtils.showTextToast(this@LiveSettingHelperActivity, "最低语速需要在0.1~1之间数值~")
                return@setOnClickListener
            }
            if (playerSpeedHeight<0.7F || playerSpeedHeight>2F) {
                CommonUtils.showTextToast(this@LiveSettingHelperActivity, "最高语速需要在0.7~2之间数值~")
                return@setOnClickListener
            }
            if (playerSpeedLow> playerSpeedHeight) {
                CommonUtils.showTextToast(this@LiveSettingHelperActivity, "最低语速不能高于最高语速~")
                return@setOnClickListener
            }

            // Multiplying by 10 turns the speed into tenths. Formatting with pattern "0" rounds
            // away float noise, so 0.7F * 10 gives 7.0000005, which formats as "7" and becomes 7.
            val decimalFormat = DecimalFormat("0")
            liveHomeResp.liveTime=(liveTime*1000)
            liveHomeResp.playerSpeedLow = decimalFormat.format(playerSpeedLow * 10.0f).toInt()
            liveHomeResp.playerSpeedHeight = decimalFormat.format(playerSpeedHeight * 10.0f).toInt()
            liveHomeResp.audioPlayType = isAudioPlayType
            liveHomeResp.infoLive = infoLive
            // The lists are stored by reference, so later changes made by the event handlers would
            // also show in this payload.
            liveHomeResp.replyList = replyList
            liveHomeResp.audioList = audioList
            liveHomeResp.fontControlList = fontControlList
            liveHomeResp.liveUrl = liveCont
            liveHomeResp.addLiveType = 1
            liveHomeResp.auxiliaryMode=auxiliaryMode
            // All checks have passed and liveHomeResp is filled; creation continues off the UI
            // thread.
            handlerEvent()
        }
    }

    /**
     * This prevents a second task creation from starting while one is running. handlerEvent sets
     * it to true on entry, and each failure path in the shown creation code, as well as success
     * just before finish, sets it back to false.
     */
    var createClient = AtomicBoolean()

    /**
     * Only the caller that wins the compareAndSet does anything, so repeated submit taps while
     * creation is running are ignored. The dialog is made non-cancelable so it stays up until a
     * result arrives.
     */
    fun handlerEvent() {
        if (createClient.compareAndSet(false, true)) {
            val liveResp = LiveResp()
            liveResp.url = liveUrl
            loadingDialog.setCanceledOnTouchOutside(false)
            loadingDialog.setCancelable(false)
            loadingDialog.setMessage("正在创建任务,请稍候...")
            loadingDialog.show()
            // Everything below runs on a worker thread. Each result that touches the UI or
            // createClient is posted back with ThreadUtils.runOnUiThread.
            ThreadUtils.runOnSubThread {
                // The WeChat path never calls createTask. It reads the stored bound account JSON,
                // joins through WeChatUtils.checkAndJoin and posts the LiveSettingEvent itself.
                if ("wechat" == liveTaskType) {
                    val userInfo = CommonInfo.getBindWechatInfo()
                    if (userInfo == null || userInfo.isEmpty()) {
                        ThreadUtils.runOnUiThread {
                            loadingDialog.hide()
                            CommonUtils.showTextToast(
                                this@LiveSettingHelperActivity,
                                "获取用户信息错误!请退出重新创建直播间"
                            )
                            createClient.compareAndSet(true, false)
                        }
                        return@runOnSubThread
                    }
                    var wxUserInfo: WeChatUtils.WXUseInfo? = null
                    // A parse failure leaves wxUserInfo null, and that null is still passed on to
                    // checkAndJoin.
                    try {
                        wxUserInfo = CommonUtil.getGson().fromJson(userInfo, WeChatUtils.WXUseInfo::class.java)
                    } catch (e: Exception) {
                    }
                    liveHomeResp.wechatUserInfo = wxUserInfo
                    ThreadUtils.runOnUiThread {
                        loadingDialog.setMessage("正在获取直播间链接,请稍候...")
                    }
                    var wechatInfo = WeChatUtils.checkAndJoin(wxUserInfo)
                    if (wechatInfo == null) {
                        ThreadUtils.runOnUiThread {
                            loadingDialog.hide()
                            CommonUtils.showTextToast(this@LiveSettingHelperActivity, "未成功加入直播间")
                            createClient.compareAndSet(true, false)
                        }
                        return@runOnSubThread
                    }
                    liveHomeResp.wechatInfo = wechatInfo
                    EventBus.getDefault()
                        .post(CommonEvent.LiveSettingEvent(liveHomeResp))
                    // On success the dialog shows the added message after 1500 ms and closes the
                    // screen 500 ms after that, about 2 s in total.
                    ThreadUtils.runOnUiThread(
                        {
                            loadingDialog.setMessage("直播间添加成功~")
                            ThreadUtils.runOnUiThread(
                                {
                                    createClient.set(false)
                                    loadingDialog.dismiss()
                                    finish()
                                }, 500
                            )
                        }, 1500
                    )
                    return@runOnSubThread
                } else if ("kuaishou" == liveTaskType) {
                    var info = CommonInfo.getBindKSInfo();
                    if (info.isEmpty()) {
                        ThreadUtils.runOnUiThread {
                            loadingDialog.hide();
                            CommonUtils.showTextToast(this@LiveSettingHelperActivity, "任务创建失败，请重新创建任务!")
                            createClient.compareAndSet(true, false);
                        }
                        return@runOnSubThread
                    }
                    var token: KSUtils.Token? = null
                    try {
                        token = CommonUtil.getGson().fromJson(info, KSUtils.Token::class.java)
                    } catch (e : Exception) {
                    }
                    if (token == null) {
                        ThreadUtils.runOnUiThread {
                            loadingDialog.hide();
                            CommonUtils.showTextToast(this@LiveSettingHelperActivity, "获取链接失败!")
                            createClient.compareAndSet(true, false);
                        }
                        return@runOnSubThread
                    }
                    infoLive!!.cookie = token.generateSignCookie()

                    val ksCreateTask1 = KSUtils.getKSCreateTask1(
                        infoLive!!.liveUrl,
                        infoLive!!.cookie,
                        infoLive!!.accept,
                        infoLive!!.userAgent
                    )
                    if (ksCreateTask1 == null) {
                        ThreadUtils.runOnUiThread {
                            loadingDialog.hide();
                            CommonUtils.showTextToast(this@LiveSettingHelperActivity, "任务创建失败，请重试")
                            createClient.compareAndSet(true, false);
                        }
                        return@runOnSubThread
                    }
                    // The fetched text and cookie ride along in the createTask request; url comes
                    // from liveUrl set at search time.
                    liveResp.text = ksCreateTask1
                    liveResp.cookie = infoLive!!.cookie
                } else {
                    // Every type other than WeChat and Kuaishou, including Meituan and Pinduoduo,
                    // is sent with liveType "douyin".
                    liveHomeResp.liveType="douyin"
                }
                // This call is made from the worker thread. Its result comes back through
                // onCreateTask, which moves to the UI thread itself.
                presenter!!.createTask(this@LiveSettingHelperActivity, liveResp, this@LiveSettingHelperActivity);
            };
        }
    }

    /**
     * postDelayed on a view runs the update on the main thread 300 ms later. The shared list is
     * refilled in place and then assigned again so the adapter shows the new contents.
     */
    @Subscribe
    fun voiceClassifyEvent(voiceClassifyEvent: CommonEvent.VoiceClassifyEvent) {
        binding.liveSettingHelperClose.postDelayed(Runnable {
            audioList.clear()
            audioList.addAll(voiceClassifyEvent.voiceClassifyResps)
            mLiveSettingHelperAudioKuAdapter!!.data=audioList
        }, 300)
    }

    @Subscribe
    fun smartReplyEvent(smartReplyEvent: CommonEvent.SmartReplyEvent) {
        binding.liveSettingHelperClose.postDelayed( Runnable {
            replyList.clear()
            replyList.addAll(smartReplyEvent.smartReplyResps)
            mLiveSettingHelperReplyKuAdapter!!.data=replyList
        }, 300)

    }
    /**
     * Only entries marked isSelect are kept. If nothing is selected the font list becomes empty,
     * and submit does not check this list.
     */
    @Subscribe
    fun fontControlEvent(fontControlEvent: CommonEvent.FontControlEvent) {
        binding.liveSettingHelperClose.postDelayed( Runnable {
            fontControlList.clear()
            for(fontControlResp in fontControlEvent.fontControlResp) {
                if (fontControlResp.isSelect)
                fontControlList.add(fontControlResp)
            }
            mFontControlHelperKuAdapter!!.data=fontControlList
        }, 300)
    }

    private val rxPermissions: RxPermissions by lazy {
        RxPermissions(this)
    }
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }
    /**
     * This handles shared network status codes. -4 shows the "system error" toast only once, using
     * the global CommonUtils.apiErrorStatus flag; -3 only hides the dialog; -2 shows a network
     * toast. Other codes are ignored, and any exception here is swallowed.
     */
    @Subscribe
    fun netEvent(netEvent: CommonEvent.NetEvent) {
        try {
            when (netEvent.type) {
                -4 -> {
                    loadingDialog.hide();
                    if (!CommonUtils.apiErrorStatus) {
                        CommonUtils.apiErrorStatus = true
                        CommonUtils.showTextToast(this@LiveSettingHelperActivity, "系统异常~")
                    }
                }
                -3 -> {
                    loadingDialog.hide();
                }
                -2 -> {
                    CommonUtils.showTextToast(this@LiveSettingHelperActivity, "网络异常请检查网络环境再重试噢~")
                    loadingDialog.hide();
                }
                else -> {}
            }
        } catch (_:Exception) {}
    }

    /**
     * It is set to 0 (interrupt) by queryDateMemos and toggled by the mode buttons, and submit
     * copies it into liveHomeResp.
     */
    var auxiliaryMode=0
    private val commonToastDialog: CommonToastDialog by lazy {
        CommonToastDialog(this)
    }

    /**
     * The lookup result is tagged with the current task type and stored. Its room title is put
     * into the name field, which submit requires to be non-empty.
     */
    override fun onLiveInfo(liveInfo: LiveResp) {
        liveInfo.liveTaskType=liveTaskType
        infoLive = liveInfo
        binding.liveSettingHelperName.setText(liveInfo.roomTitle)
    }

    /**
     * This runs on the UI thread. A null result or a roomTitle of "close" (the live has ended)
     * clears infoLive and re-enables creation. Kuaishou continues with getStep on a worker thread
     * and then roomStep. Douyin, Meituan and Pinduoduo post the event right away and close the
     * screen after staged messages lasting 1500 + 1000 + 500 = 3000 ms.
     */
    override fun onCreateTask(taskInfo: LiveResp?) {
        runOnUiThread({
            if (taskInfo==null ) {
                infoLive=null
                createClient.compareAndSet(true, false);
                loadingDialog.hide();
                return@runOnUiThread
            }
            if ("close" == taskInfo!!.roomTitle) {
                infoLive = null;
                createClient.compareAndSet(true, false);
                CommonUtils.showTextToast(this@LiveSettingHelperActivity, "直播结束了~");
                loadingDialog.hide();
                return@runOnUiThread
            }
            if ("kuaishou" == liveTaskType) {
                try {
                    loadingDialog.setMessage("正在获取直播间链接,请稍候...");
                    ThreadUtils.runOnSubThread(){
                        // getStep receives the live URL and header returned by createTask. A null
                        // step ends the flow with a toast and re-enables creation.
                        val step = KSUtils.getStep(taskInfo.liveUrl, taskInfo.header);
                        if (step == null) {
                            runOnUiThread {
                                loadingDialog.dismiss();
                                CommonUtils.showTextToast(this@LiveSettingHelperActivity, "直播间获取失败，请稍后重试");
                                createClient.compareAndSet(true, false);
                            }
                            return@runOnSubThread;
                        }
                        taskInfo.text=(step)
                        presenter!!.roomStep(this@LiveSettingHelperActivity, taskInfo, this@LiveSettingHelperActivity)
                    }
                } catch (_:java.lang.Exception) {
                }
            } else if (liveTaskType.startsWith("douyin") ) {
                // The account id is copied into the stored room info only on the Douyin branch.
                infoLive?.accountId = taskInfo.accountId;
                loadingDialog.setMessage("正在获取直播间链接,请稍候...");
                liveHomeResp.createTaskInfoLive=(taskInfo);
                EventBus.getDefault().post(CommonEvent.LiveSettingEvent(liveHomeResp))
                ThreadUtils.runOnUiThread(Runnable {
                    loadingDialog.setMessage("正在链接直播间,请稍候...");
                    ThreadUtils.runOnUiThread(Runnable {
                        loadingDialog.setMessage("直播间添加成功~");
                        ThreadUtils.runOnUiThread((Runnable {
                            createClient.set(false);
                            loadingDialog.dismiss();
                            finish();
                        }), 500);
                    }, 1000);
                }, 1500);
            } else if ("meituan" == liveTaskType) {
                loadingDialog.setMessage("正在获取直播间链接,请稍候...");
                liveHomeResp.createTaskInfoLive=(taskInfo);
                EventBus.getDefault().post(CommonEvent.LiveSettingEvent(liveHomeResp))
                ThreadUtils.runOnUiThread(Runnable {
                    loadingDialog.setMessage("正在链接直播间,请稍候...");
                    ThreadUtils.runOnUiThread(Runnable {
                        loadingDialog.setMessage("直播间添加成功~");
                        ThreadUtils.runOnUiThread((Runnable {
                            createClient.set(false);
                            loadingDialog.dismiss();
                            finish();
                        }), 500);
                    }, 1000);
                }, 1500);
            } else if ("pinduoduo" == liveTaskType) {
                loadingDialog.setMessage("正在获取直播间链接,请稍候...");
                liveHomeResp.createTaskInfoLive=(taskInfo);
                EventBus.getDefault().post(CommonEvent.LiveSettingEvent(liveHomeResp))
                ThreadUtils.runOnUiThread(Runnable {
                    loadingDialog.setMessage("正在链接直播间,请稍候...");
                    ThreadUtils.runOnUiThread(Runnable {
                        loadingDialog.setMessage("直播间添加成功~");
                        ThreadUtils.runOnUiThread((Runnable {
                            createClient.set(false);
                            loadingDialog.dismiss();
                            finish();
                        }), 500);
                    }, 1000);
                }, 1500);
            }
        })


    }

    /**
     * The whole response is serialized into liveHomeResp.liveJson, and roomOpen later treats a
     * non-empty liveJson as the sign that this step succeeded. The returned live URL, header and
     * task sequence replace those in the room info before the room is opened.
     */
    override fun roomStep(data: JsonData<LiveResp>, liveResp: LiveResp) {
        val liveJson = CommonUtil.entity2String(data)
        liveHomeResp.liveJson=liveJson
        runOnUiThread {
            loadingDialog.setMessage("正在链接直播间,请稍候...");
        }
        liveHomeResp.infoLive?.liveUrl = liveResp.liveUrl
        liveHomeResp.infoLive?.header = liveResp.header
        liveHomeResp.infoLive?.taskSeq = liveResp.taskSeq
        presenter!!.roomOpen(this, liveResp, this)

    }

    /**
     * This always re-enables creation and closes the dialog. "cookie_err" also clears the saved
     * Kuaishou cookie and every WebView cookie, so the next attempt starts without them. Codes
     * that are not listed, including the empty code sent by roomOpen, get the generic toast.
     */
    override fun roomStepErr(code: String, msg: String?) {
        createClient.set(false);
        runOnUiThread {
            loadingDialog.dismiss()
        }
        when (code) {
            "cookie_err" -> {
                CommonInfo.saveKSLiveCookie("")
                CookieManager.getInstance().removeAllCookies(null)
                CommonUtils.showTextToast(this@LiveSettingHelperActivity, msg!!)
            }
            "link_parse_err","need_get_cookie" -> {
                CommonUtils.showTextToast(this@LiveSettingHelperActivity, msg!!)}
            "live_close" -> {
                CommonUtils.showTextToast(this@LiveSettingHelperActivity, "直播未开启~，无法创建直播间")
            }
            else -> CommonUtils.showTextToast(this@LiveSettingHelperActivity, "系统开小差了~")
        }
    }

    /**
     * The roomOpen result itself is not read; success depends only on liveJson saved by roomStep.
     * Without it the flow is treated as a roomStepErr with an empty code.
     */
    override fun roomOpen(liveInfo: Any) {
        val liveJson = liveHomeResp.liveJson
        if (liveJson == null || liveJson.isEmpty()) {
            roomStepErr("", "")
        } else {
            EventBus.getDefault().post(CommonEvent.LiveSettingEvent(liveHomeResp))
            ThreadUtils.runOnUiThread(Runnable {
                loadingDialog.setMessage("直播间添加成功~");
                ThreadUtils.runOnUiThread((Runnable {
                    createClient.set(false);
                    loadingDialog.dismiss();
                    finish();
                }), 500);
            }, 1500);
        }
    }

    /**
     * Only login event type 2 closes this screen.
     */
    @Subscribe
    fun appLoginEvent(appLoginEvent: CommonEvent.AppLoginEvent) {
        if (appLoginEvent.type == 2) {
            finish()
        }

    }

    /**
     * This clears every pending message and callback on the handler inherited from the base class
     * when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null);
        handler.removeMessages(1);
    }
}
