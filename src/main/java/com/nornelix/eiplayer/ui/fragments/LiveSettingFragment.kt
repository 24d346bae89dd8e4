/*
 * Hosts at most one live task at a time: control, a PlayerControl, drives playback and replies,
 * while worker feeds it live-room messages. A task arrives as a LiveSettingEvent, either posted on
 * the EventBus or rebuilt from the JSON saved in CommonInfo. liveHomeResp tears down any old task,
 * saves the new one, and builds worker and control off the UI thread. Worker batches pass through
 * control.acceptMsg into the reply list. Platform buttons set liveTaskType and open the set-up
 * screen through createZhibo, bind actions store account info in CommonInfo, and onClearLiveTask
 * with restore clears the saved task and both fields.
 */
package com.nornelix.eiplayer.ui.fragments

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.fastjson.JSONObject
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.ThreadUtils
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.BaseMVPFragment
import com.nornelix.eiplayer.base.netreq.CommonInterceptor
import com.nornelix.eiplayer.base.netreq.RetrofitManagerUtil
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.base.utils.ToastUtils
import com.nornelix.eiplayer.base.widget.BgMusicSettingDialog
import com.nornelix.eiplayer.base.widget.LoadingDialog
import com.nornelix.eiplayer.bean.BackgroundMusicResp
import com.nornelix.eiplayer.bean.LiveHomeResp
import com.nornelix.eiplayer.bean.LiveResp
import com.nornelix.eiplayer.bean.LiveRoomMonitorResp
import com.nornelix.eiplayer.bean.MusicListResp
import com.nornelix.eiplayer.bean.UserBindResp
import com.nornelix.eiplayer.common.CommonInfo
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.common.player.PlayerControl
import com.nornelix.eiplayer.databinding.FragmentLiveSettingBinding
import com.nornelix.eiplayer.dialog.BindDYDialog
import com.nornelix.eiplayer.dialog.BindKSDialog
import com.nornelix.eiplayer.dialog.BindPDDDialog
import com.nornelix.eiplayer.dialog.BindWeChatDialog
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.ui.activitys.DataDanMuRecordsActivity
import com.nornelix.eiplayer.ui.activitys.LiveSettingHelperActivity
import com.nornelix.eiplayer.ui.activitys.UserLoginActivity
import com.nornelix.eiplayer.ui.adapter.LiveSettingReplyAdapter
import com.nornelix.eiplayer.ui.presenter.LivePresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView

import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import quaviTo.DYUtils
import quaviTo.KSUtils
import quaviTo.LogUtils
import quaviTo.MeituanUtils
import quaviTo.PinDuoDuoUtils
import quaviTo.WeChatUtils
import quaviTo.Worker

import me.jessyan.autosize.internal.CustomAdapt

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * initLayout calls the init steps in the order presenter, view, data, listeners, so the listeners
 * wired last can rely on binding, the dialog and the reply adapter already being set.
 */
@SuppressLint("NonConstantResourceId")
class LiveSettingFragment :
    BaseMVPFragment<LivePresenter, MainAbstractView.LiveHomeView>(),
    MainAbstractView.LiveHomeView, CustomAdapt
{
    // Set to true by the start5Tv bind dialog's callback; after that, start5Tv goes straight to
    // createZhibo. restore never resets it, so it lasts as long as this fragment instance.
    var checkPdd = false
    // Non-null exactly while a live task exists, and most click handlers treat null as "no room
    // configured". It is written from a sub thread in initControl and from the UI thread in
    // restore, which is why it is volatile and created under a double-checked lock.
    @Volatile
    var control: PlayerControl? = null

    // Message source for the current task. initWork builds it per platform, restore shuts it down
    // and nulls it, and livingInterruptRetry replaces it.
    var worker: Worker? = null

    // These dialogs are created on first use because requireContext needs an attached fragment.
    // Each instance is then reused, so initData is called again before every show to set a fresh
    // callback.
    private val bindDY by lazy { BindDYDialog(requireContext()) }
    // Platform tag sent to the set-up activity and used as the last fallback for the tab label in
    // liveHomeResp; restore resets it to "douyin".
    var liveTaskType = "douyin"
    // Guards restoring a saved task (addLiveType 0): compareAndSet lets only the first such event
    // through for this instance, and later restores are dropped. Events with any other addLiveType
    // never touch it.
    var hasInitStatus = AtomicBoolean()
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }
    private val bindPDD by lazy { BindPDDDialog(requireContext()) }
    // Every setting the user picks in this dialog is passed to backgroundChange.
    private val bgMusicSettingDialog by lazy { BgMusicSettingDialog { backgroundChange(it) } }
    private val bindKS by lazy { BindKSDialog(requireContext()) }
    private val bindWeChat by lazy { BindWeChatDialog(requireContext()) }
    private val rxPermissions by lazy { RxPermissions(requireActivity()) }

    // Set in initLayout and never cleared in this class; most paths dereference it with !!, so
    // they must run after initLayout.
    var binding: FragmentLiveSettingBinding? = null
    var commonToastDialog: CommonToastDialog? = null
    var mLiveSettingReplyAdapter: LiveSettingReplyAdapter? = null

    // With isBaseOnWidth returning false, AutoSize scales this screen to a design height of 360 dp
    // rather than a width.
    override fun getSizeInDp(): Float { return  360f  }
    override fun isBaseOnWidth() : Boolean{return false}
    // NetEvent posts are received here and ignored.
    @Subscribe
    @Suppress("UNUSED")
    fun netEvent(netEvent: CommonEvent.NetEvent) {
    }

    companion object {
        /**
         * Packs type and the JSON string into the argument bundle under the keys "type" and
         * "loadData".
         */
        fun newInstance(type: Int, dataListJson: String): LiveSettingFragment {
            val fragment = LiveSettingFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putString("loadData", dataListJson)
            fragment.arguments = args
            return fragment
        }
    }
    override fun onFragmentShow() {

    }

    // Applies a background music setting; open and progress must both be non-null or !! throws.
    // When control already has background music initialised, the change is passed straight through
    // and saved. Otherwise only an open setting goes further: control must accept
    // updateBackgroundStatus(0, -1), then the track list is fetched and initBackground runs on the
    // UI thread. Every failure path calls updateBackgroundStatus(-1, 0). A closed setting with no
    // initialised background does nothing and is not saved.
    fun backgroundChange(backMusic: BackgroundMusicResp) {
        Log.i("yyyyyan", "${backMusic.open} === ${backMusic.progress}")
        if (control?.backgroundHasInit() == true) {
            control?.backgroundChange(backMusic.open!!, backMusic.progress!!)
            // Saved as JSON so initControl can replay it when the next task is built.
            CommonInfo.saveBackgroundMusic(CommonUtil.entity2String(backMusic))
            return
        }
        if (backMusic.open!!) {
            // Stops here unless control accepts the status change; with no control the call yields
            // null, which also fails the check.
            if (control?.updateBackgroundStatus(0, -1) != true) {
                return
            }
            // A new OkHttp client is built for each request, with 30-second connect, read and
            // write timeouts, and it posts an empty JSON object as the body. enqueue runs the
            // callbacks on an OkHttp background thread, not the UI thread.
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(CommonInterceptor(requireContext(), ""))
                .build()
                .newCall(
                    Request.Builder().url(RetrofitManagerUtil.backendUrl("https://api.player-service.example/background/music/list"))
                        .post(RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), "{}"))
                        .build()
                ).enqueue(object : Callback {
                    // Network failure: the status is reset, and the exception text is shown from
                    // the UI thread because this callback runs on a background thread.
                    override fun onFailure(call: Call, e: IOException) {
                        control?.updateBackgroundStatus(-1, 0)
                        ThreadUtils.runOnUiThread { ToastUtils.show(requireContext(), e.toString()) }
                    }

                    @Throws(IOException::class)
                    override fun onResponse(call: Call, response: Response) {
                        if (response.isSuccessful) {
                            // The body is read once as a string, and string() also closes the
                            // response.
                            val json = response.body!!.string()
                            // A parse error and a null parse result both end in the run block,
                            // which resets the status and returns from onResponse.
                            val backgroundMusicResp = (try {
                                CommonUtil.gson.fromJson(json, MusicListResp::class.java)
                            } catch (e: Exception) {
                                null
                            }) ?: run {
                                control?.updateBackgroundStatus(-1, 0)
                                return
                            }
                            // Only a "success" status with a non-empty body starts the music; a
                            // null or empty body compares as not false and resets the status.
                            if ("success" == backgroundMusicResp.status) {
                                try {
                                    if (backgroundMusicResp.body?.isEmpty() == false) {
                                        // initBackground and the save both run on the UI thread.
                                        // What gets saved is the user's setting, not the fetched
                                        // list.
                                        ThreadUtils.runOnUiThread {
                                            control?.initBackground(backMusic.progress!!, backgroundMusicResp.body!!)
                                            CommonInfo.saveBackgroundMusic(CommonUtil.entity2String(backMusic))
                                        }
                                    } else {
                                        control?.updateBackgroundStatus(-1, 0)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    control?.updateBackgroundStatus(-1, 0)
                                }
                            } else {
                                // Any other status resets the status and shows the server's msg.
                                // The codes "re_login" and "no_login" also set the login status to
                                // -1 and open the login screen.
                                control?.updateBackgroundStatus(-1, 0)
                                ThreadUtils.runOnUiThread {
                                    ToastUtils.show(requireContext(), backgroundMusicResp.msg)
                                    if (TextUtils.equals(
                                            "re_login",
                                            backgroundMusicResp.code
                                        ) || TextUtils.equals(
                                            "no_login",
                                            backgroundMusicResp.code
                                        )
                                    ) {
                                        CommonUtils.setUserLoginStatus(-1)
                                        startActivity(Intent(requireContext(), UserLoginActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                    }
                                }
                            }
                        } else {
                            // Non-2xx reply: the status is reset and the response is closed,
                            // because its body was never read.
                            control?.updateBackgroundStatus(-1, 0)
                            response.close()
                        }
                    }
                })
        }
    }

    // Opens the set-up activity for liveTaskType. It refuses with a toast while a task exists
    // (control non-null). For "kuaishou" and "wechat", an empty stored binding shows the bind
    // dialog instead. That dialog's callback only refreshes the bind row and does not reopen
    // set-up, so the user taps again. All other types go straight through.
    private fun createZhibo() {
        if (control != null) {
            CommonUtils.showTextToast(requireContext(), "清除当前直播间才能进行新的直播间配置噢~")
            return
        }
        if ("kuaishou" == liveTaskType) {
            if (CommonInfo.getBindKSInfo().isEmpty()) {
                // The success callback is set before show and hops to the UI thread before
                // refreshing views.
                bindKS.initData {
                    ThreadUtils.runOnUiThread {
                        ksBindInfo()
                    }
                }
                bindKS.show()
                return
            }
        } else if ("wechat" == liveTaskType) {
            if (CommonInfo.getBindWechatInfo().isEmpty()) {
                bindWeChat.initData {
                    ThreadUtils.runOnUiThread {
                        wechatBindInfo()
                    }
                }
                bindWeChat.show()
                return
            }
        }
        // The chosen type travels as the "liveTaskType" extra; the finished task is expected back
        // as a LiveSettingEvent on the EventBus.
        startActivity(Intent(requireContext(), LiveSettingHelperActivity::class.java).putExtra("liveTaskType", liveTaskType))
    }

    // binding is only assigned here, and initData and initListener dereference it, so this method
    // must run first.
    @SuppressLint("ClickableViewAccessibility")
    override fun initLayout(inflater: LayoutInflater, container: ViewGroup): View {
        LogUtils.init(requireContext())
        binding = FragmentLiveSettingBinding.inflate(inflater, container, false)

        // EventBus throws when the same subscriber registers twice, so registration is guarded for
        // the case where initLayout runs again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        val root = binding!!.root
        val layoutParams =
            ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // The spacer view gets exactly the status bar height, so the content starts below the now
        // transparent status bar.
        layoutParams.height = CommonUtil.getStatusBarHeight(requireContext())
        binding!!.liveSettingStatusBar.layoutParams = layoutParams
        // This changes the host activity's window, not just this fragment.
        requireActivity().window.statusBarColor = Color.TRANSPARENT

        initPresenter()
        initView()
        initData()
        initListener()
        return root
    }
    override fun initView() {

    }

    override fun initPresenter() {
        this.presenter = LivePresenter()
    }

    // Builds the dialog and reply list, then restores any saved task. The stored JSON is parsed,
    // marked addLiveType 0 and handed to liveHomeResp directly rather than through the EventBus.
    // For the "wechat" platform, checkAndJoin runs first on a sub thread, and the event is
    // delivered back on the UI thread.
    override fun initData() {
        commonToastDialog = CommonToastDialog(requireContext())
        mLiveSettingReplyAdapter = LiveSettingReplyAdapter(requireContext())
        // A one-column grid; initWork casts this manager back to GridLayoutManager to scroll to
        // the top.
        binding!!.liveSettingReplyRecyclerView.layoutManager =
            GridLayoutManager(requireContext(), 1)
        binding!!.liveSettingReplyRecyclerView.adapter = mLiveSettingReplyAdapter
        val liveInfo: String = CommonInfo.getLiveInfo()
        if (liveInfo.isNotEmpty()) {
            // The saved text must parse: the catch yields null, and !! then throws.
            val alive = (try {
                CommonUtil.gson.fromJson(liveInfo, LiveHomeResp::class.java)
            } catch (e: Exception) {
                null
            })!!
            // addLiveType 0 marks a restore, so liveHomeResp skips the teardown and applies it at
            // most once.
            alive.addLiveType = 0
            if ("wechat" == alive.infoLive.platform) {
                ThreadUtils.runOnSubThread {
                    // checkAndJoin runs off the UI thread, and its result lands in wechatInfo,
                    // which initWork later hands to the worker.
                    alive.wechatInfo = WeChatUtils.checkAndJoin(alive.wechatUserInfo)
                    // activity?. drops the result if the fragment was detached while the join ran.
                    activity?.runOnUiThread {
                        liveHomeResp(CommonEvent.LiveSettingEvent(alive))
                    }
                }
            } else {
                liveHomeResp(CommonEvent.LiveSettingEvent(alive))
            }
        }
        // The reply button in row i sends that item through control.replyNow and redraws the row;
        // control!! assumes a task is running while rows are shown.
        mLiveSettingReplyAdapter!!.setOnItemClickListener { view, i ->
            if (view.id == R.id.live_setting_reply_do) {
                control!!.replyNow(mLiveSettingReplyAdapter!!.getItem(i))
                mLiveSettingReplyAdapter!!.notifyItemChanged(i)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    // Refreshes the floating window's live statistics every 10 seconds while a live task exists.
    private fun getLiveData(
        accumulate_tv: TextView, on_line_tv: TextView, accumulate_on_line_tv: TextView,
        minute_on_line_tv: TextView, view_duration_tv: TextView, fans_tv: TextView,
        chengjiao_tv: TextView, good_click_tv: TextView, good_change_tv: TextView, order_tv: TextView
    ) {
        // The 10000 ms delay applies to the UI post. The fetch itself runs on a sub thread, and
        // the next round is scheduled from there. Once control is null or the float is closed at
        // this check, the chain ends, and only showFloat starts it again.
        ThreadUtils.runOnUiThread({
            if (control != null && accumulate_tv.isAttachedToWindow) {
                ThreadUtils.runOnSubThread {
                    // Read again with ?. because restore may have nulled control between the
                    // UI-thread check and this sub-thread run.
                    val data = control?.liveData()
                    if (data != null) {
                        ThreadUtils.runOnUiThread {
                            accumulate_tv.text = data.totalPayAmount
                            on_line_tv.text = data.olineUser
                            accumulate_on_line_tv.text = data.totalUser
                            minute_on_line_tv.text = data.minuteOnlineUser
                            view_duration_tv.text = data.avgLiveTime
                            fans_tv.text = data.createFans
                            chengjiao_tv.text = data.tradingVolume
                            good_click_tv.text = data.prodClinkRage
                            good_change_tv.text = data.prodTransRage
                            order_tv.text = data.orderCount
                        }
                    }
                    // Scheduled even when data is null, so a failed fetch is still retried 10
                    // seconds later.
                    getLiveData(
                        accumulate_tv,
                        on_line_tv,
                        accumulate_on_line_tv,
                        minute_on_line_tv,
                        view_duration_tv,
                        fans_tv,
                        chengjiao_tv,
                        good_click_tv,
                        good_change_tv,
                        order_tv
                    )
                }
            }
        }, 10000L)
    }

    // Shows a floating window, and does nothing while one is already shown. It copies the room
    // title and the audio name once at creation and wires play/pause to control. It toggles
    // between a compact and an expanded layout. When control exists it fetches the stats at once
    // and then starts the 10-second getLiveData chain; with no control, no stats are fetched at
    // all.
    internal fun showFloat() {
        if (!EasyFloat.isShow()) {
            // The ALL_TIME pattern keeps the window shown both inside and outside the app; it is
            // built on the activity's base context.
            EasyFloat.with(requireActivity().baseContext)
                .setShowPattern(ShowPattern.ALL_TIME)
                .setLayout(R.layout.activity_float) { float ->
                    float.findViewById<TextView>(R.id.close_tv).setOnClickListener {
                        EasyFloat.dismiss()
                    }
                    if (control != null) {
                        // Read once; getLiveHomeResp must be non-null whenever control exists, or
                        // !! throws.
                        float.findViewById<TextView>(R.id.live_setting_name_tv).text = control?.getLiveHomeResp()!!.infoLive.roomTitle?:""
                    }
                    val float_audio_play: ImageView = float.findViewById(R.id.float_audio_play)
                    // The selected state is set once from control, true while mainIsPowerStop() is
                    // false.
                    float_audio_play.isSelected =
                        if (control != null) !control!!.mainIsPowerStop() else false
                    float_audio_play.setOnClickListener {
                        if (control != null) {
                            if (control!!.mainIsPowerStop()) {
                                control!!.mainPlay()
                            } else {
                                control!!.mainPause()
                            }
                        } else {
                            CommonUtils.showTextToast(requireContext(), "还没有直播间信息噢，请去配置~")
                        }
                    }
                    float.findViewById<TextView>(R.id.float_audio_name).text =
                        binding!!.liveSettingAudioName.text
                    // Tapping the window body brings the app forward through its own launch
                    // intent.
                    float.setOnClickListener {
                        val intent: Intent? =
                            context?.packageManager?.getLaunchIntentForPackage(requireActivity().packageName)
                        startActivity(intent)
                    }
                    val bg_iv: ImageView = float.findViewById(R.id.bg_iv)
                    val expand_iv: ImageView = float.findViewById(R.id.expand_iv)
                    val group_view: Group = float.findViewById(R.id.group_view)
                    // expand_iv's selected flag holds the state: selected shows the full
                    // background and the stats group, unselected the compact background with the
                    // group gone.
                    expand_iv.setOnClickListener {
                        if (expand_iv.isSelected) {
                            expand_iv.isSelected = false
                            bg_iv.setImageResource(R.drawable.live_setting_cont_bg)
                            expand_iv.setImageResource(R.drawable.expand)
                            group_view.visibility = View.GONE
                        } else {
                            expand_iv.isSelected = true
                            bg_iv.setImageResource(R.drawable.live_setting_cont_bg_full)
                            expand_iv.setImageResource(R.drawable.retract)
                            group_view.visibility = View.VISIBLE
                        }
                    }
                    val accumulate_tv = float.findViewById<TextView>(R.id.accumulate_tv)
                    val on_line_tv = float.findViewById<TextView>(R.id.on_line_tv)
                    val accumulate_on_line_tv =
                        float.findViewById<TextView>(R.id.accumulate_on_line_tv)
                    val minute_on_line_tv = float.findViewById<TextView>(R.id.minute_on_line_tv)
                    val view_duration_tv = float.findViewById<TextView>(R.id.view_duration_tv)
                    val fans_tv = float.findViewById<TextView>(R.id.fans_tv)
                    val chengjiao_tv = float.findViewById<TextView>(R.id.chengjiao_tv)
                    val good_click_tv = float.findViewById<TextView>(R.id.good_click_tv)
                    val good_change_tv = float.findViewById<TextView>(R.id.good_change_tv)
                    val order_tv = float.findViewById<TextView>(R.id.order_tv)
                    // The first fetch runs at once; each later round comes from getLiveData, every
                    // 10 seconds.
                    if (control != null) {
                        ThreadUtils.runOnSubThread {
                            val data = control!!.liveData()
                            if (data != null) {
                                ThreadUtils.runOnUiThread {
                                    accumulate_tv.text = data.totalPayAmount
                                    on_line_tv.text = data.olineUser
                                    accumulate_on_line_tv.text = data.totalUser
                                    minute_on_line_tv.text = data.minuteOnlineUser
                                    view_duration_tv.text = data.avgLiveTime
                                    fans_tv.text = data.createFans
                                    chengjiao_tv.text = data.tradingVolume
                                    good_click_tv.text = data.prodClinkRage
                                    good_change_tv.text = data.prodTransRage
                                    order_tv.text = data.orderCount
                                }
                            }
                            getLiveData(
                                accumulate_tv,
                                on_line_tv,
                                accumulate_on_line_tv,
                                minute_on_line_tv,
                                view_duration_tv,
                                fans_tv,
                                chengjiao_tv,
                                good_click_tv,
                                good_change_tv,
                                order_tv
                            )
                        }
                    }
                }
                .show()
        }
    }

    // Shows the floating window at once when overlay permission is already granted; otherwise it
    // asks in a dialog first. The permission result callback calls showFloat for either result,
    // and cancel does nothing.
    private fun checkPermission(sFunction: String? = null) {
        if (activity?.let { PermissionUtils.checkPermission(it.baseContext) } != true) {
            AlertDialog.Builder(activity).setMessage("使用浮窗功能，需要您授权悬浮窗权限。")
                .setPositiveButton("去开启") { _: DialogInterface?, _: Int ->
                    PermissionUtils.requestPermission(
                        requireActivity(),
                        object : OnPermissionResult {
                            override fun permissionResult(isOpen: Boolean) {
                                showFloat()
                            }
                        })
                }
                .setNegativeButton("取消") { _: DialogInterface?, _: Int -> }
                .show()
        } else {
            showFloat()
        }
    }

    // Starts by syncing the three bind rows with the stored bindings, then wires the clicks. Each
    // platform start button sets liveTaskType before calling createZhibo, so the set-up activity
    // receives the chosen type. start4Tv and start6Tv only show a toast.
    override fun initListener() {
        dyBindInfo()
        ksBindInfo()
        wechatBindInfo()
        binding!!.liveSettingReplyPlayLayout.setOnClickListener { view ->
            onPlayClick(
                view
            )
        }
        binding!!.liveSettingAudioPlayLayout.setOnClickListener { view -> togglePlay() }
        binding!!.liveSettingAudioName.setOnClickListener { view: View? -> togglePlay() }
        // With no rows it shows a toast. Otherwise the whole reply list goes to the records screen
        // as JSON in the "danMuRecordsJson" extra.
        binding!!.liveSettingReplysMore.setOnClickListener {service: View? ->
            if (mLiveSettingReplyAdapter!!.itemCount <= 0) {
                CommonUtils.showTextToast(requireContext(), "当前还没有弹幕噢~")
            } else {
                val intent = Intent(requireContext(), DataDanMuRecordsActivity::class.java)
                intent.putExtra(
                    "danMuRecordsJson", CommonUtil.gson.toJson(
                        mLiveSettingReplyAdapter!!.getData()
                    )
                )
                startActivity(intent)
            }
        }
        binding!!.liveSettingCreate.setOnClickListener { service: View? -> createZhibo() }
        // Clearing needs a running task and a confirmation. The confirmed path uses the "clear"
        // tag, which adds the delayed success toast in onClearLiveTask.
        binding!!.liveSettingClearAll.setOnClickListener { service: View? ->
            if (control == null) {
                CommonUtils.showTextToast(requireContext(), "还没有直播间信息噢，请去配置~")
                return@setOnClickListener
            }
            commonToastDialog!!.setCommonToast(
                requireActivity(), "清除提醒", "清除后直播间信息需要重新配置，是否清除？", "同意"
            ) {
                commonToastDialog!!.dismiss()
                onClearLiveTask("clear")
            }
            commonToastDialog!!.show()
        }
        // Tapping the title opens the floating window, after the overlay permission check.
        binding!!.liveSettingTitle.setOnClickListener { checkPermission() }
        binding!!.bgMusicTv.setOnClickListener { bgMusicSettingDialog.show(childFragmentManager, null) }
        binding!!.zhiboCl.setOnClickListener { v: View? -> }
        binding!!.start01Ub.setOnClickListener { view: View? -> bindDouyinClick() }
        binding!!.start02Ub.setOnClickListener { view: View? -> bindXhcClick() }
        binding!!.start1Ub.setOnClickListener { view: View? -> bindKsClick() }
        binding!!.start2Ub.setOnClickListener { view: View? -> bindWeChatClick() }

        binding!!.startTv.setOnClickListener { view: View? ->
            liveTaskType = "douyin"
            createZhibo()
        }
        binding!!.start01Tv.setOnClickListener { view: View? ->
            liveTaskType = "douyin-zy"
            createZhibo()
        }
        binding!!.start02Tv.setOnClickListener { view: View? ->
            liveTaskType = "douyin-xhc"
            createZhibo()
        }
        binding!!.start1Tv.setOnClickListener { view: View? ->
            liveTaskType = "kuaishou"
            createZhibo()
        }
        binding!!.start2Tv.setOnClickListener { view: View? ->
            liveTaskType = "wechat"
            createZhibo()
        }
        binding!!.start3Tv.setOnClickListener { view: View? ->
            liveTaskType = "meituan"
            createZhibo()
        }
        binding!!.start4Tv.setOnClickListener { view: View? ->
            CommonUtils.showTextToast(requireContext(), "即将开放")
        }
        // The first tap opens the bind dialog, whose callback sets checkPdd and starts set-up;
        // later taps skip the dialog.
        binding!!.start5Tv.setOnClickListener { view: View? ->
            if (checkPdd) {
                liveTaskType = "pinduoduo"
                createZhibo()
            } else {
                bindPDD.initData {
                    checkPdd = true
                    liveTaskType = "pinduoduo"
                    createZhibo()
                }
                bindPDD.show()
            }
        }
        binding!!.start6Tv.setOnClickListener { view: View? ->
            CommonUtils.showTextToast(requireContext(), "即将开放")
        }
    }

    // Only ever pauses: when the interaction audio is playing it is paused, otherwise a toast says
    // there is nothing to reply with.
    private fun onPlayClick(view: View) {
        if (control == null) {
            CommonUtils.showTextToast(requireContext(), "还没有直播间信息噢，请去配置~")
            return
        }
        if (control!!.interactionIsPlay()) {
            control!!.interactionPause()
        } else {
            CommonUtils.showTextToast(requireContext(), "当前没有匹配的回复内容噢~")
        }
    }

    // Shared by the play layout and the audio name: flips main playback according to
    // mainIsPowerStop.
    private fun togglePlay() {
        if (control == null) {
            CommonUtils.showTextToast(requireContext(), "还没有直播间信息噢，请去配置~")
            return
        }
        if (control!!.mainIsPowerStop()) {
            control!!.mainPlay()
        } else {
            control!!.mainPause()
        }
    }

    // One stored binding holds either type "zy" or "xhc", so this button unbinds only when the
    // stored type is "zy". With "xhc" stored it opens the bind dialog, and a new "zy" bind
    // overwrites the "xhc" one. Example: stored type "xhc", tap here, bind succeeds, stored type
    // becomes "zy" and dyBindInfo flips both rows.
    private fun bindDouyinClick() {
        val zy = CommonInfo.getBindInfo()
        // Short-circuits, so an empty stored value is never parsed; a non-empty value that fails
        // to parse throws at !!.
        val bindZy = zy.isNotEmpty() && ("zy" == (try {
            CommonUtil.gson.fromJson(zy, UserBindResp::class.java)
        } catch (e: Exception) {
            null
        })!!.type)
        if (bindZy) {
            commonToastDialog!!.setCommonToast(
                requireActivity(), "确定解除抖音绑定吗",
                "解除抖音绑定后将无法使用商品弹出框等功能", "同意"
            ) {
                ThreadUtils.runOnUiThread {
                    // Unbinding stores an empty string, which dyBindInfo treats as unbound.
                    CommonInfo.saveBindInfo("")
                    dyBindInfo()
                    commonToastDialog!!.dismiss()
                }
            }
            commonToastDialog!!.show()
        } else {
            // The dialog returns header and authId, which are saved as a UserBindResp of type
            // "zy"; the rows are then refreshed on the UI thread.
            bindDY.initData("zy") { header: String?, authId: String? ->
                ThreadUtils.runOnUiThread {
                    val user =
                        UserBindResp()
                    user.header = header
                    user.accountId = authId
                    user.type = "zy"
                    CommonInfo.saveBindInfo(CommonUtil.entity2String(user))
                    dyBindInfo()
                }
            }
            bindDY.show()
        }
    }

    // Same flow as bindDouyinClick for type "xhc". It shares the stored binding and the bindDY
    // dialog, and unbinding clears whichever type is stored.
    private fun bindXhcClick() {
        val zy = CommonInfo.getBindInfo()
        val bindXhc = zy.isNotEmpty() && ("xhc" == (try {
            CommonUtil.gson.fromJson(zy, UserBindResp::class.java)
        } catch (e: Exception) {
            null
        })!!.type)
        if (bindXhc) {
            commonToastDialog!!.setCommonToast(
                requireActivity(), "确定解除抖音绑定吗",
                "解除抖音绑定后将无法使用商品弹出框等功能", "同意"
            ) {
                ThreadUtils.runOnUiThread {
                    CommonInfo.saveBindInfo("")
                    dyBindInfo()
                    commonToastDialog!!.dismiss()
                }
            }
            commonToastDialog!!.show()
        } else {
            bindDY.initData("xhc") { header: String?, authId: String? ->
                ThreadUtils.runOnUiThread {
                    val user =
                        UserBindResp()
                    user.header = header
                    user.accountId = authId
                    user.type = "xhc"
                    CommonInfo.saveBindInfo(CommonUtil.entity2String(user))
                    dyBindInfo()
                }
            }
            bindDY.show()
        }
    }

    // Any non-empty stored value counts as bound. Unlike createZhibo, the bind callback calls
    // ksBindInfo without hopping to the UI thread.
    private fun bindKsClick() {
        val zy = CommonInfo.getBindKSInfo()
        if (zy.isNotEmpty()) {
            commonToastDialog!!.setCommonToast(
                requireActivity(), "确定解除快手绑定吗",
                "解除快手绑定后将无法创建直播间任务等", "同意"
            ) {
                ThreadUtils.runOnUiThread {
                    CommonInfo.saveBindKSInfo("")
                    ksBindInfo()
                    commonToastDialog!!.dismiss()
                }
            }
            commonToastDialog!!.show()
        } else {
            bindKS.initData {
                ksBindInfo()
            }
            bindKS.show()
        }
    }

    // Same flow as bindKsClick, using the WeChat binding store, dialog and row.
    private fun bindWeChatClick() {
        val zy = CommonInfo.getBindWechatInfo()
        if (zy.isNotEmpty()) {
            commonToastDialog!!.setCommonToast(
                requireActivity(), "确定解除微信绑定吗",
                "解除微信绑定后将无法创建直播间任务等", "同意"
            ) {
                ThreadUtils.runOnUiThread {
                    CommonInfo.saveBindWechatInfo("")
                    wechatBindInfo()
                    commonToastDialog!!.dismiss()
                }
            }
            commonToastDialog!!.show()
        } else {
            bindWeChat.initData {
                wechatBindInfo()
            }
            bindWeChat.show()
        }
    }

    // Bound shows start2Tv and labels start2Ub for unbinding; unbound hides start2Tv. It touches
    // views directly, so it must run on the UI thread.
    fun wechatBindInfo() {
        val wechatInfo = CommonInfo.getBindWechatInfo()
        if (wechatInfo.isNotEmpty()) {
            binding!!.start2Tv.visibility = View.VISIBLE
            binding!!.start2Ub.text = "解绑"
        } else {
            binding!!.start2Tv.visibility = View.GONE
            binding!!.start2Ub.text = "去绑定"
        }
    }

    // Same row logic as wechatBindInfo, for start1Tv and start1Ub.
    fun ksBindInfo() {
        val ksInfo = CommonInfo.getBindKSInfo()
        if (ksInfo.isNotEmpty()) {
            binding!!.start1Tv.visibility = View.VISIBLE
            binding!!.start1Ub.text = "解绑"
        } else {
            binding!!.start1Tv.visibility = View.GONE
            binding!!.start1Ub.text = "去绑定"
        }
    }

    // Drives both rows from the one stored binding: type "zy" enables row 01, any other parsed
    // type enables row 02, and nothing stored resets both. Example: stored type "xhc" hides
    // start01Tv and shows start02Tv with the bind colour. View changes are posted through
    // runOnUiThread, unlike in the KS and WeChat versions.
    fun dyBindInfo() {
        val zy = CommonInfo.getBindInfo()
        if (zy.isNotEmpty()) {
            val zyType = (try {
                CommonUtil.gson.fromJson(zy, UserBindResp::class.java)
            } catch (e: Exception) {
                null
            })!!.type
            if ("zy" == zyType) {
                ThreadUtils.runOnUiThread {
                    binding!!.start01Tv.visibility = View.VISIBLE
                    binding!!.start01Ub.text = "解绑"
                    binding!!.start01Ub.setTextColor(resources.getColor(R.color.bind))
                    binding!!.start02Tv.visibility = View.GONE
                    binding!!.start02Ub.text = "去绑定"
                    binding!!.start02Ub.setTextColor(resources.getColor(R.color.unbind))
                }
            } else {
                ThreadUtils.runOnUiThread {
                    binding!!.start01Tv.visibility = View.GONE
                    binding!!.start01Ub.text = "去绑定"
                    binding!!.start01Ub.setTextColor(resources.getColor(R.color.unbind))
                    binding!!.start02Tv.visibility = View.VISIBLE
                    binding!!.start02Ub.text = "解绑"
                    binding!!.start02Ub.setTextColor(resources.getColor(R.color.bind))
                }
            }
        } else {
            ThreadUtils.runOnUiThread {
                binding!!.start01Tv.visibility = View.GONE
                binding!!.start01Ub.text = "去绑定"
                binding!!.start01Ub.setTextColor(resources.getColor(R.color.unbind))
                binding!!.start02Tv.visibility = View.GONE
                binding!!.start02Ub.text = "去绑定"
                binding!!.start02Ub.setTextColor(resources.getColor(R.color.unbind))
            }
        }
    }

    // Applies a task. addLiveType 0 is a restore and runs only once per instance. Any other value
    // first tears down the current task with the silent "init" tag. The task is then saved, and
    // the worker and control are built on a sub thread. Any exception there ends the task as
    // "end". Delivered on the UI thread, so the teardown is done before the sub thread builds the
    // new task, also when the event is posted from a sub thread (WeChat set-up).
    @Suppress("UNUSED")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun liveHomeResp(liveHomeResp: CommonEvent.LiveSettingEvent) {
        if (liveHomeResp.liveHomeResp.addLiveType == 0) {
            if (!hasInitStatus.compareAndSet(false, true)) return
        } else {
            onClearLiveTask("init")
        }
        // The subscriber runs on the main thread, so Activity.runOnUiThread runs this block at
        // once; with no activity attached it is skipped.
        activity?.runOnUiThread {
            binding!!.zhiboCl.visibility = View.GONE
            try {
                binding!!.liveSettingName.text = liveHomeResp.liveHomeResp.infoLive.roomTitle
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // The label comes from createTaskInfoLive.platform, else infoLive.platform, else
                // liveTaskType. A tag that matches no branch, such as "douyin-zy" or "douyin-xhc",
                // leaves the label as it was.
                when ((if (liveHomeResp.liveHomeResp.createTaskInfoLive != null) liveHomeResp.liveHomeResp.createTaskInfoLive.platform else if (liveHomeResp.liveHomeResp.infoLive != null) liveHomeResp.liveHomeResp.infoLive.platform else liveTaskType)) {
                    "douyin" -> binding!!.liveContTabDy.text = "抖音直播"
                    "wechat" -> binding!!.liveContTabDy.text = "短视频直播"
                    "meituan" -> binding!!.liveContTabDy.text = "美团直播"
                    "kuaishou" -> binding!!.liveContTabDy.text = "快手直播"
                    "pinduoduo" -> binding!!.liveContTabDy.text = "拼多多直播"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Saved before the build; if the build throws, onClearLiveTask("end") blanks it again.
        CommonInfo.saveLiveInfo(CommonUtil.entity2String(liveHomeResp.liveHomeResp))
        ThreadUtils.runOnSubThread {
            try {
                // initWork runs first; its message lambda reads control only when a batch arrives,
                // by which time initControl has set it.
                this.initWork(liveHomeResp.liveHomeResp)
                initControl(liveHomeResp.liveHomeResp)
                val platform = liveHomeResp.liveHomeResp.infoLive?.platform
                // Only these two platforms' workers are started here, because initWork starts the
                // "douyin", "meituan" and "pinduoduo" workers itself inside its UI-thread blocks.
                if ("kuaishou" == platform || "wechat" == platform) worker?.start()
                activity?.runOnUiThread {
                    binding!!.zhiboCl.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onClearLiveTask("end")
                try {
                    activity?.runOnUiThread {
                        CommonUtils.showTextToast(requireContext(), "任务创建失败，请重试!")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // Creates control only when none exists, with a double-checked lock on the fragment because
    // control is read from several threads. Then a saved background music setting, if any, is
    // replayed through backgroundChange. A saved value that fails to parse throws at !!.
    private fun initControl(liveHomeResp: LiveHomeResp?) {
        if (control == null) {
            synchronized(this) {
                if (control == null) {
                    // The player is given binding and the task.
                    control = PlayerControl(requireContext(), binding, liveHomeResp)
                }
            }
            val bgMusicInfo = CommonInfo.getBackgroundMusic()
            if (bgMusicInfo.isNotEmpty()) {
                backgroundChange(
                    (try {
                        CommonUtil.gson.fromJson(bgMusicInfo, BackgroundMusicResp::class.java)
                    } catch (e: Exception) {
                        null
                    })!!
                )
            }
        }
    }

    // Builds worker for the task's platform and returns at once when infoLive is null; an
    // unmatched platform leaves worker unchanged. The "douyin", "meituan" and "pinduoduo" workers
    // are built and started inside a UI-thread block, so worker may still be null when this
    // returns. "kuaishou" and "wechat" are built right here and started by the caller.
    private fun initWork(liveHomeResp: LiveHomeResp) {
        val liveInfo = liveHomeResp.infoLive ?: return
        // Turns incoming live-room messages into reply items and shows them at the top of the list.
        val message: (List<Worker.Msg>) -> Unit = { list ->
            try {
                val monitorResps = ArrayList<LiveRoomMonitorResp>()
                for (msg in list) {
                    // control!! throws when no task is set, and the empty catch then drops the
                    // whole batch.
                    val response = control!!.acceptMsg(msg)
                    if (response != null) {
                        monitorResps.add(response)
                    }
                }
                if (!monitorResps.isEmpty()) {
                    activity?.runOnUiThread {
                        mLiveSettingReplyAdapter!!.addData(monitorResps)
                        (binding!!.liveSettingReplyRecyclerView.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(0, 0)
                    }
                }
            } catch (e: Exception) {

            }
        }
        if ("douyin" == liveInfo.platform) {
            try {
                ThreadUtils.runOnUiThread {
                    // createTaskInfoLive is round-tripped through fastjson to get the JSONObject
                    // the starter takes.
                    worker = DYUtils.startWsServer(
                        requireContext(), JSONObject.parseObject(JSONObject.toJSONString(liveHomeResp.createTaskInfoLive))
                    ) { list -> message(list) }
                    worker?.start()
                }
            } catch (e: Exception) {
                LogUtils.info(JSONObject())
            }
        } else if ("kuaishou" == liveInfo.platform) {
            // The worker gets the "body" object of the stored liveJson.
            worker = KSUtils.startWsServer(JSONObject.parseObject(liveHomeResp.liveJson).getJSONObject("body")
            ) { list -> message(list) }
        } else if ("wechat" == liveInfo.platform) {
            // For restores, initData has already filled wechatInfo before this runs.
            worker = WeChatUtils.startWsServer(
                { list -> message(list) },
                liveHomeResp.wechatUserInfo, liveHomeResp.wechatInfo
            )
        } else if ("meituan" == liveInfo.platform) {
            ThreadUtils.runOnUiThread {
                // Errors in Meituan worker setup end the task and show a failure toast.
                try {worker = MeituanUtils.startWorker(requireContext(), JSONObject.parseObject(JSONObject.toJSONString(liveHomeResp.createTaskInfoLive))
                    ) { list -> message(list) }
                    worker?.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                    onClearLiveTask("end")
                    CommonUtils.showTextToast(requireContext(), "任务创建失败，请重试!")
                }
            }
        } else if ("pinduoduo" == liveInfo.platform) {
            ThreadUtils.runOnUiThread {
                // Same handling as the branch above: any setup error ends the task with "end" and
                // shows a failure toast.
                try {worker = PinDuoDuoUtils.startWorker(requireContext(), JSONObject.parseObject(JSONObject.toJSONString(liveHomeResp.createTaskInfoLive))
                    ) { list -> message(list) }
                    worker?.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                    onClearLiveTask("end")
                    CommonUtils.showTextToast(requireContext(), "任务创建失败，请重试!")
                }
            }
        }
    }

    // Retries worker.init every 5 * 1000 = 5000 ms until it stops throwing; with a null worker the
    // call is skipped and the loop ends at once.
    private fun interruptRetryIgnoreStatus(liveInfo: JSONObject) {
        try {
            worker?.init(liveInfo)
        } catch (e: Exception) {
            e.printStackTrace()
            ThreadUtils.runOnUiThread(
                { interruptRetryIgnoreStatus(liveInfo) },
                5 * 1000.toLong()
            )
        }
    }

    // Fetches a sign for the room's liveUrl and header on a sub thread, then asks the presenter to
    // retry the room with this fragment as the view. A header that fails to parse is passed as
    // null. A null sign is logged and retried after 5 * 60 * 1000 = 300000 ms, which is five
    // minutes.
    private fun interruptRetry(liveInfo: LiveResp) {
        ThreadUtils.runOnSubThread {
            val sign = DYUtils.getSign(
                liveInfo.liveUrl,
                try {
                    CommonUtil.gson.fromJson(
                        liveInfo.header,
                        MutableMap::class.java
                    )
                } catch (e: Exception) {
                    null
                }
            )
            if (sign == null) {
                val logJson = JSONObject.parseObject(JSONObject.toJSONString((liveInfo)))
                logJson["msgText"] = " interruptRetry get token err is null"
                LogUtils.info(logJson)
                ThreadUtils.runOnUiThread(
                    { interruptRetry(liveInfo) },
                    5 * 60 * 1000.toLong()
                )
                return@runOnSubThread
            }
            // The sign's content and cookie are copied into the request before it is sent.
            liveInfo.text = sign.content
            liveInfo.cookies = sign.cookie
            presenter?.roomRetry(requireContext(), liveInfo, this as MainAbstractView.LiveHomeView)
        }
    }

    // Logs the failure and restarts the whole sign-and-retry cycle in five minutes; the shown code
    // sets no retry limit.
    override fun roomRetryErr(createTask: LiveResp) {
        val logJson = JSONObject.parseObject(JSONObject.toJSONString((createTask)))
        logJson["msgText"] = " roomRetry fail is null"
        LogUtils.info(logJson)
        ThreadUtils.runOnUiThread({ interruptRetry(createTask) }, (5 * 60 * 1000).toLong())
    }

    // Handles a room retry result. A null result or status, or a status of -1 or below, is only
    // logged. A status of 0 returns with nothing logged. Any other status, with a saved task and a
    // live control, copies the reply's connection fields into infoLive, saves the task with
    // addLiveType 1, shuts down the old worker and rebuilds it through initWork. An exception
    // there schedules interruptRetry again in five minutes. Example: status 2 takes the rebuild
    // path.
    override fun livingInterruptRetry(liveInfo: LiveResp?, createTask: LiveResp) {
        var logJson: JSONObject
        if (liveInfo == null || liveInfo.status == null || liveInfo.status!! <= -1) {
            logJson = JSONObject.parseObject(JSONObject.toJSONString((createTask)))
            logJson["status"] = liveInfo?.status
            logJson["msgText"] = " roomRetry fail is null"
            LogUtils.info(logJson)
            return
        }
        try {
            if (liveInfo.status == 0) {
                logJson = JSONObject()
                logJson["status"] = liveInfo.status
                logJson["msgText"] = " worker living status end "
                return
            }
            val string = CommonInfo.getLiveInfo()
            if (string.isNotEmpty() && control != null) {
                val alive = (try {
                    CommonUtil.gson.fromJson(string, LiveHomeResp::class.java)
                } catch (e: Exception) {
                    null
                })!!
                alive.infoLive.query = liveInfo.query
                alive.infoLive.path = liveInfo.path
                alive.infoLive.authority = liveInfo.authority
                alive.infoLive.token = liveInfo.token
                alive.infoLive.header = liveInfo.header
                alive.addLiveType = 1
                CommonInfo.saveLiveInfo(CommonUtil.entity2String(alive))
                worker?.shutdown()
                // A rebuilt "kuaishou" or "wechat" worker is not started here, since only
                // liveHomeResp starts those two.
                initWork(alive)
                logJson = JSONObject.parseObject(JSONObject.toJSONString((createTask)))
                logJson["status"] = liveInfo.status
                logJson["msgText"] = " worker retry success"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logJson = JSONObject.parseObject(JSONObject.toJSONString((createTask)))
            logJson["status"] = liveInfo.status
            logJson["msgText"] = " worker retry exception " + e.message
            ThreadUtils.runOnUiThread(
                { interruptRetry(createTask) },
                5 * 60 * 1000.toLong()
            )
        }
    }

    // Tag "clear" adds a success toast after 1500 ms, "end" adds a toast on the UI thread, and
    // "init" (used by liveHomeResp) stays silent. Every tag blanks the saved task and the WeChat
    // binding and shows the empty-state panel zhiboCl. Any exception inside the try is swallowed.
    override fun onClearLiveTask(tag: String) {
        Log.i("yanph", "-------------------$tag")
        activity?.runOnUiThread {
            binding!!.zhiboCl.visibility = View.VISIBLE
        }
        try {
            CommonInfo.saveLiveInfo("")
            CommonInfo.saveBindWechatInfo("")
            // restore() tears down at once on the UI thread; from another thread it posts the
            // teardown, so control and worker are still set when this returns.
            restore()
            if ("clear" == tag) {
                // Posted on a view with a 1.5-second delay, so the toast appears after restore has
                // reset the views.
                binding!!.liveSettingReplyingCont.postDelayed({
                    CommonUtils.showTextToast(
                        requireContext(),
                        "直播间信息清除成功~"
                    )
                }, 1500)
            } else if ("end" == tag) {
                activity?.runOnUiThread {CommonUtils.showTextToast(requireContext(), "直播结束了~")}
            }
        } catch (e: Exception) {
        }
    }

    // A null task ends the current one with "end"; a non-null task is ignored here.
    override fun onCreateTask(createTask: LiveResp?) {
        if (createTask == null) {
            try {
                onClearLiveTask("end")
            } catch (ignored: Exception) {}
        }
    }

    // Unregisters from the EventBus first. restore then tears down only if the activity is still
    // attached, and any error from it is swallowed.
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        try {
            restore()
        } catch (e: Exception) { }
    }

    override fun setNeedPermissions(): Array<String> {return arrayOf("") }

    protected override fun destroy() {}

    // Stops the worker and clears control, then resets the reply list and labels. Everything runs
    // on the activity's UI thread: at once when called there, else after the caller returns. With
    // no activity attached, nothing is torn down.
    private fun restore() {
        activity?.runOnUiThread {
            worker?.shutdown()
            worker = null
            control?.clear()
            control = null
            liveTaskType = "douyin"
            mLiveSettingReplyAdapter?.setData(ArrayList())
            binding?.liveSettingName?.text = ""
            binding?.liveSettingAudioName?.text = ""
            binding?.liveSettingReplyingCont?.text = "暂无回复"
            binding?.liveSettingTabLayout?.visibility = View.VISIBLE
            binding?.liveSettingAudioPlay?.setBackgroundResource(R.drawable.live_setting_audio_play)
            binding?.liveSettingReplyPlay?.setBackgroundResource(R.drawable.live_setting_audio_play)
        }
    }
}
