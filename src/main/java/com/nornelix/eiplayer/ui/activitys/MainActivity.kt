/*
 * Runs the app's main screen as four fragments stacked in one container, switching between them by
 * hiding all four and showing one, while the tab views mirror the choice through their background
 * drawables. init creates the layout, and after a restore it reuses the fragments the fragment
 * manager already holds. It then commits a first transaction with the home fragment visible, asks
 * the presenter for upgrade data and wires the tab click handlers. The presenter answers through
 * appUpgrade, which either shows an upgrade dialog or sends a user with no stored user info to the
 * login screen.
 */
package com.nornelix.eiplayer.ui.activitys

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentTransaction
import com.umeng.analytics.MobclickAgent
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.NBaseMVPActivity
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.bean.AppUpgradeResp
import com.nornelix.eiplayer.bean.LiveHomeResp
import com.nornelix.eiplayer.common.CommonInfo
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.common.MediaLiveUtils
import com.nornelix.eiplayer.common.MediaUtils
import com.nornelix.eiplayer.databinding.ActivityMainBinding
import com.nornelix.eiplayer.dialog.AppUpgradeDialog
import com.nornelix.eiplayer.ui.fragments.HomeFragment
import com.nornelix.eiplayer.ui.fragments.LiveSettingFragment
import com.nornelix.eiplayer.ui.fragments.MineFragment
import com.nornelix.eiplayer.ui.fragments.ScriptFragment
import com.nornelix.eiplayer.ui.presenter.MainPresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView

/**
 * desc: 主页。
 */
class MainActivity : NBaseMVPActivity<MainPresenter, MainAbstractView.MainView>(), MainAbstractView.MainView {

    /**
     * Assigned in init; touching it earlier, for example by calling intentAQPage before init,
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: ActivityMainBinding
    /**
     * The four fragments are created with the activity, but after a restore init swaps in the
     * instances the fragment manager recreated, so later hide and show calls act on the fragments
     * really in the container.
     */
    var kmemoFragment = HomeFragment()
    var mMineTaskFragment = MineFragment()
    var kaccountFragment = LiveSettingFragment()
    var scriptFragment = ScriptFragment()
    /**
     * Replaced with a fresh transaction on every switch, because a FragmentTransaction can be
     * committed only once.
     */
    var mFragmentTransaction: FragmentTransaction? = null

    /**
     * Built on first use and then reused, so the dialog exists only once an upgrade has to be
     * shown.
     */
    private val appUpgradeDialog: AppUpgradeDialog by lazy {
        AppUpgradeDialog(this)
    }

    /**
     * Registers a MainPresenter with the base class; init later calls presenter.appUpgrade on it.
     */
    override fun initPresenter() {
        setPresenter(MainPresenter())
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The flag is assigned, not OR-ed, so any other system UI flags on the decor view are
        // cleared and the status bar icons turn dark.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // 设置顶部状态栏高度
        val llParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        llParams.height = CommonUtil.getStatusBarHeight(this)
        //首页
        binding.mainTabMemo.setBackgroundResource(R.drawable.tab_homed)
        //直播
        binding.mainTabAccount.setBackgroundResource(R.drawable.tab_live_set)
        //脚本
        binding.mainTabScript.setBackgroundResource(R.drawable.icon_script)
        //mine
        binding.mainTabMiniGame.setBackgroundResource(R.drawable.tab_mine)

        // Without picking up the restored fragments, the fresh instances would report isAdded
        // false and be added on top of the recreated ones, leaving duplicates in the container.
        if (savedInstanceState != null) {
            supportFragmentManager.fragments.forEach { f ->
                when (f) {
                    is HomeFragment -> kmemoFragment = f
                    is LiveSettingFragment -> kaccountFragment = f
                    is ScriptFragment -> scriptFragment = f
                    is MineFragment -> mMineTaskFragment = f
                }
            }
        }
        // Only fragments not yet added are added, so the same transaction works on first launch
        // and after a restore, and it always ends with home visible, matching the home drawable
        // set above.
        mFragmentTransaction = supportFragmentManager.beginTransaction()
        if (!kmemoFragment.isAdded) mFragmentTransaction!!.add(R.id.main_cont_container, kmemoFragment)
        if (!kaccountFragment.isAdded) mFragmentTransaction!!.add(R.id.main_cont_container, kaccountFragment)
        if (!scriptFragment.isAdded) mFragmentTransaction!!.add(R.id.main_cont_container, scriptFragment)
        if (!mMineTaskFragment.isAdded) mFragmentTransaction!!.add(R.id.main_cont_container, mMineTaskFragment)
        mFragmentTransaction!!.hide(kaccountFragment)
        mFragmentTransaction!!.hide(scriptFragment)
        mFragmentTransaction!!.hide(mMineTaskFragment)
        mFragmentTransaction!!.show(kmemoFragment)
        mFragmentTransaction!!.commit()
        // Passes this as both context and view; the result arrives later through appUpgrade.
        presenter.appUpgrade(this, this)

        // Every tab handler follows the same steps: new transaction, selected drawable on its own
        // tab and unselected ones on the others, hide all four, show one, commit. Operations run
        // in order, so the final show leaves the target visible even though it was hidden first.
        binding.mainTabMemo.setOnClickListener {
            mFragmentTransaction = supportFragmentManager.beginTransaction()
            binding.mainTabMemo.setBackgroundResource(R.drawable.tab_homed)
            binding.mainTabAccount.setBackgroundResource(R.drawable.tab_live_set)
            binding.mainTabScript.setBackgroundResource(R.drawable.icon_script)
            binding.mainTabMiniGame.setBackgroundResource(R.drawable.tab_mine)
            mFragmentTransaction!!.hide(mMineTaskFragment)
            mFragmentTransaction!!.hide(kaccountFragment)
            mFragmentTransaction!!.hide(scriptFragment)
            mFragmentTransaction!!.hide(kmemoFragment)
            mFragmentTransaction!!.show(kmemoFragment)
            mFragmentTransaction!!.commit()
        }

        // Selects the live settings tab and shows LiveSettingFragment.
        binding.mainTabAccount.setOnClickListener {
            mFragmentTransaction = supportFragmentManager.beginTransaction()
            binding.mainTabMemo.setBackgroundResource(R.drawable.tab_home)
            binding.mainTabAccount.setBackgroundResource(R.drawable.tab_live_seted)
            binding.mainTabScript.setBackgroundResource(R.drawable.icon_script)
            binding.mainTabMiniGame.setBackgroundResource(R.drawable.tab_mine)
            mFragmentTransaction!!.hide(mMineTaskFragment)
            mFragmentTransaction!!.hide(kaccountFragment)
            mFragmentTransaction!!.hide(scriptFragment)
            mFragmentTransaction!!.hide(kmemoFragment)
            mFragmentTransaction!!.show(kaccountFragment)
            mFragmentTransaction!!.commit()
        }

        // Selects the script tab and shows ScriptFragment.
        binding.mainTabScript.setOnClickListener {
            mFragmentTransaction = supportFragmentManager.beginTransaction()
            binding.mainTabMemo.setBackgroundResource(R.drawable.tab_home)
            binding.mainTabAccount.setBackgroundResource(R.drawable.tab_live_set)
            binding.mainTabScript.setBackgroundResource(R.drawable.icon_script_select)
            binding.mainTabMiniGame.setBackgroundResource(R.drawable.tab_mine)
            mFragmentTransaction!!.hide(mMineTaskFragment)
            mFragmentTransaction!!.hide(kaccountFragment)
            mFragmentTransaction!!.hide(scriptFragment)
            mFragmentTransaction!!.hide(kmemoFragment)
            mFragmentTransaction!!.show(scriptFragment)
            mFragmentTransaction!!.commit()
        }

        // The mini game tab shows MineFragment, not a separate fragment.
        binding.mainTabMiniGame.setOnClickListener {
            mFragmentTransaction = supportFragmentManager.beginTransaction()
            binding.mainTabMemo.setBackgroundResource(R.drawable.tab_home)
            binding.mainTabAccount.setBackgroundResource(R.drawable.tab_live_set)
            binding.mainTabScript.setBackgroundResource(R.drawable.icon_script)
            binding.mainTabMiniGame.setBackgroundResource(R.drawable.tab_mined)
            mFragmentTransaction!!.hide(mMineTaskFragment)
            mFragmentTransaction!!.hide(kaccountFragment)
            mFragmentTransaction!!.hide(scriptFragment)
            mFragmentTransaction!!.hide(kmemoFragment)
            mFragmentTransaction!!.show(mMineTaskFragment)
            mFragmentTransaction!!.commit()
        }

        // Also shows MineFragment, but resets only the home and live drawables, so the script and
        // mini game tab backgrounds keep whatever they had.
        binding.mainTabMine.setOnClickListener {
            mFragmentTransaction = supportFragmentManager.beginTransaction()
            binding.mainTabMemo.setBackgroundResource(R.drawable.tab_home)
            binding.mainTabAccount.setBackgroundResource(R.drawable.tab_live_set)
            mFragmentTransaction!!.hide(mMineTaskFragment)
            mFragmentTransaction!!.hide(kaccountFragment)
            mFragmentTransaction!!.hide(scriptFragment)
            mFragmentTransaction!!.hide(kmemoFragment)
            mFragmentTransaction!!.show(mMineTaskFragment)
            mFragmentTransaction!!.commit()
        }
    }

    /**
     * Returns the same layout that init inflates through ActivityMainBinding.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * 显示首页。
     */
    fun intentAQPage() {
        // Same steps as the home tab click, for callers outside the tab row.
        mFragmentTransaction = supportFragmentManager.beginTransaction()
        binding.mainTabMemo.setBackgroundResource(R.drawable.tab_homed)
        binding.mainTabAccount.setBackgroundResource(R.drawable.tab_live_set)
        binding.mainTabScript.setBackgroundResource(R.drawable.icon_script)
        binding.mainTabMiniGame.setBackgroundResource(R.drawable.tab_mine)
        mFragmentTransaction!!.hide(mMineTaskFragment)
        mFragmentTransaction!!.hide(scriptFragment)
        mFragmentTransaction!!.hide(kaccountFragment)
        mFragmentTransaction!!.hide(kmemoFragment)
        mFragmentTransaction!!.show(kmemoFragment)
        mFragmentTransaction!!.commit()
    }

    /**
     * 显示直播设置页。
     */
    fun intentKAPage() {
        // This switches to the live settings page from code. The home, script and mine tab icons
        // are reset to their unselected states.
        mFragmentTransaction = supportFragmentManager.beginTransaction()
        binding.mainTabMemo.setBackgroundResource(R.drawable.tab_home)
        binding.mainTabAccount.setBackgroundResource(R.drawable.tab_live_seted)
        binding.mainTabScript.setBackgroundResource(R.drawable.icon_script)
        binding.mainTabMiniGame.setBackgroundResource(R.drawable.tab_mine)
        mFragmentTransaction!!.hide(mMineTaskFragment)
        mFragmentTransaction!!.hide(scriptFragment)
        mFragmentTransaction!!.hide(kaccountFragment)
        mFragmentTransaction!!.hide(kmemoFragment)
        mFragmentTransaction!!.show(kaccountFragment)
        mFragmentTransaction!!.commit()
    }

    override fun onResume() {
        super.onResume()
        // Acts only when user info is stored, MediaLiveUtils.isPlayFlag reports false and saved
        // live info is not empty.
        if (CommonInfo.userInfo.isNotEmpty()) {
            val liveInfo = CommonInfo.liveInfo
            if (!MediaLiveUtils.isPlayFlag() && liveInfo.isNotEmpty()) {
                var live: LiveHomeResp? = null
                // A parse failure is swallowed and leaves live null; the return below then ends
                // onResume without building the event.
                try {
                    live = CommonUtil.gson.fromJson(
                        liveInfo,
                        LiveHomeResp::class.java
                    )
                } catch (e: java.lang.Exception) {
                }
                if (live == null) return
                // addLiveType is forced to 0 on the parsed object before it goes into the
                // CommonEvent.LiveSettingEvent.
                live.addLiveType = 0
                CommonEvent.LiveSettingEvent(live)
            }
        }
    }

    override fun appUpgrade(tag: AppUpgradeResp?) {
        // The response is turned into a string and parsed back into a new AppUpgradeResp; a null
        // tag gives an empty string, skips the upgrade check and falls through to the login check.
        val entity = if (tag != null) CommonUtil.entity2String(tag) else ""
        if (entity.isNotEmpty()) {
            var appUpgrade: AppUpgradeResp? = null
            try {
                appUpgrade = CommonUtil.gson.fromJson(
                    entity,
                    AppUpgradeResp::class.java
                )
            } catch (e: Exception) {
            }
            // A dialog appears only when the server version differs from CommonUtils.appVersion
            // and status is not 0. For example, server 1.3 against app 1.2 with status 1 shows the
            // dialog, while status 0 falls through to the login check.
            if (appUpgrade!!.version != CommonUtils.appVersion) {
                if (appUpgrade.status != 0) {
                    // Turns the two-character sequence backslash plus n in the description into
                    // real line breaks before display.
                    var desc = appUpgrade.desc.replace("\\n", "\n")
                    // The status value goes to the dialog unchanged, with a fixed title and button
                    // text; the lambda runs when the user confirms.
                    appUpgradeDialog.setAppUpgradeToast(
                        appUpgrade.status,
                        "版本更新",
                        desc,
                        "确定"
                    ) {
                        //打开浏览器下载
                        val u = appUpgrade?.url
                        // This action string equals Intent.ACTION_VIEW, so the upgrade URL opens
                        // in whichever app handles it, usually a browser.
                        val intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        val content_url = Uri.parse(u)
                        intent.data = content_url
                        startActivity(intent)
                    }
                    appUpgradeDialog.show()
                    // Returning here skips the login redirect while the upgrade dialog is showing.
                    return
                }
            }
        }
        // 判断是否登录，没有登录去登录界面。
        if (CommonInfo.userInfo.isEmpty()) {
            // Reached when there is no upgrade response, the versions match, or status is 0.
            startActivity(Intent(this, UserLoginActivity::class.java))
        }
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells the Umeng analytics agent the process is ending, then calls MediaUtils.release
        // after super.onDestroy has run.
        MobclickAgent.onKillProcess(this)
        MediaUtils.release()
    }
}
