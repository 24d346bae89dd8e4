/*
 * Acts as the launch screen: init inflates the binding, initialises Umeng analytics with the app
 * channel from CommonUtils, switches page collection to automatic mode, then starts MainActivity
 * and finishes. appUpgrade is a presenter callback that instead forwards an upgrade response to
 * MainActivity as a JSON string extra.
 */
package com.nornelix.eiplayer.ui.activitys

import android.content.Intent
import android.os.Bundle
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.base.base.NBaseMVPActivity
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.bean.AppUpgradeResp
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.databinding.ActivitySplashBinding
import com.nornelix.eiplayer.dialog.AppPermissionDialog
import com.nornelix.eiplayer.ui.presenter.MainPresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView.MainView

class SplashActivity : NBaseMVPActivity<MainPresenter, MainView>(), MainView {
    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initPresenter() {
        setPresenter(MainPresenter())
    }

    protected lateinit var binding: ActivitySplashBinding
    override fun init(savedInstanceState: Bundle?) {
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        UMConfigure.init(
            this, "YOUR_UMENG_APP_KEY", CommonUtils.getAppChannel(),
            2, ""
        )
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        // MainActivity is launched straight from init, so this screen finishes right after
        // analytics setup without waiting for any presenter result.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    fun intentMain () {
        val intent = Intent(this, MainActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK is set here, unlike the launch in init.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun appUpgrade(tag: AppUpgradeResp?) {
        var appUpgradeJson = ""
        // A null response leaves the extra as an empty string, so MainActivity always receives the
        // appUpgradeJson key.
        if (null != tag) appUpgradeJson = CommonUtil.entity2String(tag)
        var intent = Intent(this, MainActivity::class.java)
        intent.putExtra("appUpgradeJson", appUpgradeJson)
        startActivity(intent)
        finish()
    }
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Created on first access and bound to this activity.
     */
    private val rxPermissions: RxPermissions by lazy {
        RxPermissions(this)
    }

    private val appPermissionDialog: AppPermissionDialog by lazy {
        AppPermissionDialog(this)
    }


    companion object {
        private val SHOW_TIME =
            1 * 1000L
    }
}
