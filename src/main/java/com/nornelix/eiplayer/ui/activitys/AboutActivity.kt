package com.nornelix.eiplayer.ui.activitys

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.NBaseMVPActivity
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.bean.AppUpgradeResp
import com.nornelix.eiplayer.bean.UserBindResp
import com.nornelix.eiplayer.common.CommonInfo
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.databinding.ActivityAboutBinding
import com.nornelix.eiplayer.dialog.AppUpgradeDialog
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.dialog.FeedbackDialog
import com.nornelix.eiplayer.ui.fragments.ZhiboBottomSheetDialog
import com.nornelix.eiplayer.ui.presenter.MainPresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * desc: 关于我们。
 * Shows the app version and the protocol links, and offers the account actions of the mine page
 * (feedback, logout, upload video) plus a manual update check.
 */
class AboutActivity : NBaseMVPActivity<MainPresenter, MainAbstractView.MainView>(),
    MainAbstractView.MainView, MainAbstractView.MineView {

    protected lateinit var binding: ActivityAboutBinding

    /**
     * The dialogs are built on first use.
     */
    private val commonToastDialog: CommonToastDialog by lazy {
        CommonToastDialog(this)
    }
    private val feedbackDialog: FeedbackDialog by lazy {
        FeedbackDialog(this)
    }
    private val appUpgradeDialog: AppUpgradeDialog by lazy {
        AppUpgradeDialog(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun initPresenter() {
        presenter = MainPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Dark status bar icons, and the spacer takes the status bar height.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        CommonUtil.setStatusViewHeight(binding.aboutStatusBar)

        binding.appVersion.text = "V" + CommonUtils.appVersion
        setViewClickListener()
    }

    private fun setViewClickListener() {
        binding.aboutClose.setOnClickListener {
            finish()
        }
        // 用户协议 / 隐私政策：交给浏览器打开
        binding.aboutProtocolUser.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(CommonUtils.appProtocolUser)))
        }
        binding.aboutProtocolPrivacy.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(CommonUtils.appProtocolPrivacy)))
        }
        // 意见反馈，与我的页面相同
        binding.aboutProtocolFeedback.setOnClickListener {
            feedbackDialog.setFeedBack {
                presenter.addFeedBack(this@AboutActivity, it, this@AboutActivity)
            }
            feedbackDialog.show()
        }
        // 检查更新，结果回到 appUpgrade
        binding.aboutUpdate.setOnClickListener {
            presenter.appUpgrade(this@AboutActivity, this@AboutActivity)
        }
        // 上传视频，与我的页面相同
        binding.uploadVideoTv.setOnClickListener {
            ZhiboBottomSheetDialog().show(supportFragmentManager, null)
        }
        // 退出登录，与我的页面相同
        binding.aboutLogout.setOnClickListener {
            commonToastDialog.setCommonToast(this@AboutActivity, "登录提醒",
                "退出后需要重新登录，是否退出？", "同意") {
                // Subscribers run inside post, so they still see the stored user and bind info
                // that the next lines clear.
                EventBus.getDefault().post(CommonEvent.AppLoginEvent(-1))
                commonToastDialog.dismiss()
                CommonInfo.saveUserInfo(null)
                CommonInfo.saveBindInfo("")
                CommonInfo.saveBindKSInfo("")
                CommonInfo.saveBindWechatInfo("")
                startActivity(Intent(this@AboutActivity, UserLoginActivity::class.java))
                finish()
            }
            commonToastDialog.show()
        }
    }

    /**
     * Same rule as the start page: any version other than CommonUtils.appVersion with a non-zero
     * status is offered, and agreeing opens the download URL in the browser; otherwise, as on the
     * start page, nothing shows. A failed check's network error toast comes from netEvent.
     */
    override fun appUpgrade(tag: AppUpgradeResp?) {
        if (tag == null) {
            return
        }
        if (tag.version != CommonUtils.appVersion && tag.status != 0) {
            val desc = (tag.desc ?: "").replace("\\n", "\n")
            appUpgradeDialog.setAppUpgradeToast(
                tag.status,
                "版本更新",
                desc,
                "确定"
            ) {
                //打开浏览器下载
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.data = Uri.parse(tag.url)
                startActivity(intent)
            }
            appUpgradeDialog.show()
        }
    }

    override fun onBind(tag: UserBindResp?) {

    }

    override fun onFeedBack(tag: String) {
        CommonUtils.showTextToast(this, "反馈成功了~")
        feedbackDialog.dismiss()
    }

    @Subscribe
    fun netEvent(netEvent: CommonEvent.NetEvent) {
        try {
            when (netEvent.type) {
                -4 -> {
                    if (!CommonUtils.apiErrorStatus) {
                        CommonUtils.apiErrorStatus = true
                        CommonUtils.showTextToast(this@AboutActivity, "系统异常~")
                    }
                }
                -2 -> {
                    CommonUtils.showTextToast(this@AboutActivity, "网络异常请检查网络环境再重试噢~")
                    feedbackDialog.dismiss()
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
