/*
 * Builds the "mine" screen: it reads the stored user JSON and shows the user's phone, membership
 * expiry date and remaining time, or opens the login activity when nothing is stored. Click
 * listeners open a logout confirmation, the about page, a feedback dialog, a bottom sheet and a
 * redeem-code dialog. The feedback and redeem-code dialogs pass their input to MainPresenter along
 * with this fragment, and onConvertCode and onFeedBack then close those dialogs. initLayout must
 * run first: it registers with EventBus, creates the binding and presenter, then calls initView,
 * initData and initListener in that order; onDestroy unregisters.
 */
package com.nornelix.eiplayer.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tbruyelle.rxpermissions2.RxPermissions
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.BaseMVPFragment
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.base.utils.DateUtil
import com.nornelix.eiplayer.base.utils.ImageDisplay
import com.nornelix.eiplayer.bean.UserBindResp
import com.nornelix.eiplayer.bean.UserResp
import com.nornelix.eiplayer.common.CommonInfo
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.common.FilesUtils
import com.nornelix.eiplayer.databinding.FragmentMineBinding
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.dialog.ConvertCodeDialog
import com.nornelix.eiplayer.dialog.FeedbackDialog
import com.nornelix.eiplayer.ui.activitys.AboutActivity
import com.nornelix.eiplayer.ui.activitys.UserLoginActivity
import com.nornelix.eiplayer.ui.presenter.MainPresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MineFragment: BaseMVPFragment<MainPresenter, MainAbstractView.MineView>(),
    MainAbstractView.MineView, CustomAdapt {

    /**
     * The dialogs are created lazily on first use because requireContext only works once the
     * fragment is attached.
     */
    private val feedbackDialog: FeedbackDialog by lazy {
        FeedbackDialog(requireContext())
    }
    private val rxPermissions: RxPermissions by lazy { RxPermissions(requireActivity()) }
    /**
     * Set in initLayout and never cleared; every binding!! access before initLayout would throw.
     */
    var binding: FragmentMineBinding? = null
    private val convertCodeDialog: ConvertCodeDialog by lazy {
        ConvertCodeDialog(requireContext())
    }
    private val commonToastDialog: CommonToastDialog by lazy {
        CommonToastDialog(requireContext())
    }
    /**
     * Keeps the network-failure toast from repeating: the first -2 event sets it, and a type 0
     * event or any onResume clears it.
     */
    var isNetFlag: Boolean = false

    override fun getAbstractView(): MainAbstractView {
        return super<MainAbstractView.MineView>.getAbstractView()
    }

    override fun setNeedPermissions(): Array<String> {
        return arrayOf("")
    }


    override fun destroy() {

    }

    override fun initData() {

    }

    override fun initView() {

    }

    override fun initLayout(inflater: LayoutInflater, container: ViewGroup): View {
        // The guard matters because initLayout can run again for a new view while this instance is
        // still registered, and EventBus throws on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        val view: FragmentMineBinding = FragmentMineBinding.inflate(inflater, container, false)
        this.binding = view
        initPresenter()
        // Status bar placeholder takes the height of the system status bar
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.height = CommonUtil.getStatusBarHeight(requireContext())
        binding!!.mineStatusBar.layoutParams = params
        initView()
        initData()
        initListener()
        return view.root
    }

    override fun initPresenter() {
        presenter = MainPresenter()
    }

    /**
     * AutoSize sizes this screen from its height, against a 360dp design size.
     */
    override fun isBaseOnWidth(): Boolean {
        return false
    }

    override fun getSizeInDp(): Float {
        return 360f
    }

    override fun onFragmentShow() {
        userLoginInfo()
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag here lets the network toast appear again after the user comes back to
        // the screen.
        isNetFlag = false
        userLoginInfo()
    }

    /**
     * Runs on every onResume and onFragmentShow, so while no user is stored, each of those calls
     * starts the login activity again.
     */
    fun userLoginInfo(){
        if(CommonInfo.getUserInfo().isEmpty()) {
            val intent = Intent(requireContext(), UserLoginActivity::class.java)
            startActivity(intent)
        }else{
            val it: UserResp? = try {
                CommonUtil.gson.fromJson(CommonInfo.getUserInfo(), UserResp::class.java)
            } catch (e: Exception) {
                null
            }
            binding!!.mineUserName.text = it!!.phone
            // An expiry of zero or less counts as no membership and shows dashes. Any other value
            // shows the date and the time left from now until expiry.
            if (it.expireDate <= 0) {
                binding!!.mineUserDate.text = "会员到期：-"
                binding!!.mineUserDateNum.text = "余-"
            } else {
                val expireTime = DateUtil.longToDate(it.expireDate, "yyyy-MM-dd")
                binding!!.mineUserDate.text = "会员到期：" + expireTime
                val str = DateUtil.dateDiffTag(System.currentTimeMillis(), it.expireDate)
                binding!!.mineUserDateNum.text = "余" + str
            }
            // The avatar always shows the bundled default drawable, whatever the stored user
            // holds.
            ImageDisplay.display(binding!!.mineAvatar, R.drawable.app_mine_avatar, 360)
        }
    }

    override fun initListener() {
        binding!!.mineLogout.setOnClickListener {
            commonToastDialog.setCommonToast(requireActivity(), "登录提醒",
                "退出后需要重新登录，是否退出？", "同意")  {
                // The AppLoginEvent(-1) is posted before the stored user and the three bind
                // records are cleared, so subscribers get it while that data is still present.
                EventBus.getDefault().post(CommonEvent.AppLoginEvent(-1))
                commonToastDialog.dismiss()
                CommonInfo.saveUserInfo(null)
                CommonInfo.saveBindInfo("")
                CommonInfo.saveBindKSInfo("")
                CommonInfo.saveBindWechatInfo("")
                val intent = Intent(requireContext(), UserLoginActivity::class.java)
                startActivity(intent)
            }
            commonToastDialog.show()
        }
        binding!!.mineAboutUsLayout.setOnClickListener {
            val intent = Intent(requireContext(), AboutActivity::class.java)
            startActivity(intent)
        }

        binding!!.mineFeedbackLayout.setOnClickListener {
            feedbackDialog.setFeedBack {
                (presenter as MainPresenter).addFeedBack(requireContext(), it, this)
            }
            feedbackDialog.show()
        }

        binding!!.copyVideoLayout.setOnClickListener {
            // Shown in the child fragment manager with no tag.
            ZhiboBottomSheetDialog().show( childFragmentManager, null)
        }

        binding!!.mineConvertCodeLayout.setOnClickListener {
            if(CommonInfo.getUserInfo().isNotEmpty()) {
                val it: UserResp? = try {
                    CommonUtil.gson.fromJson(CommonInfo.getUserInfo(), UserResp::class.java)
                } catch (e: Exception) {
                    null
                }
                // Already activated and not yet expired: no code needed
                if(it!!.status != 0 && System.currentTimeMillis() <= it.expireDate) {
                    CommonUtils.showTextToast(requireContext(), "您当前已激活~")
                    return@setOnClickListener
                }
            }
            convertCodeDialog.setKuCont {
                (presenter as MainPresenter).userConvertCode(requireContext(), it, this)
            }
            convertCodeDialog.show()
        }
    }

    override fun clearBind() {
        commonToastDialog.dismiss()
    }

    override fun onBind(tag: UserBindResp?) {
        
    }

    @Subscribe
    fun netEvent(mEvent: CommonEvent.NetEvent) {
        try {
            // Type 0 clears the flag. Type -2 shows one toast until the flag is reset and closes
            // both input dialogs. Type -4 shows "system error" only while the shared API error
            // status in CommonUtils is false, then sets it to true. Any exception is swallowed,
            // such as requireContext throwing while the fragment is detached.
            when (mEvent.type) {
                0 -> {
                    isNetFlag = false
                }
                -2 -> {
                    if (!isNetFlag) {
                        isNetFlag = true
                        CommonUtils.showTextToast(requireContext(), "网络异常请检查网络环境再重试噢~")
                        convertCodeDialog.dismiss()
                        feedbackDialog.dismiss()
                    }
                }
                -4 -> {
                    if (!CommonUtils.getApiErrorStatus()) {
                        CommonUtils.setApiErrorStatus(true)
                        CommonUtils.showTextToast(requireContext(), "系统异常~")
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    @Subscribe
    fun wxLoginEvent(mEvent: CommonEvent.AppLoginEvent) {
        // Only type 2 shows a toast here; every other login event type is ignored.
        if(mEvent.type == 2){
            CommonUtils.showTextToast(requireContext(), "登录成功~")
        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on request code 20001 with RESULT_OK, resolving a file path from the returned
        // URI.
        if(requestCode == 20001 && resultCode == Activity.RESULT_OK){
            val uri = data!!.data
            FilesUtils.getFilePath(requireContext(), uri!!)
        }
    }

    override fun onConvertCode(tag: UserResp) {
        // Saving the returned user means the next userLoginInfo call shows the new expiry.
        CommonInfo.saveUserInfo(tag)
        CommonUtils.showTextToast(requireContext(), "兑换码提交成功了~")
        convertCodeDialog.dismiss()
    }

    override fun onFeedBack(tag: String) {
        CommonUtils.showTextToast(requireContext(), "反馈成功了~")
        feedbackDialog.dismiss()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initLayout.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Stores the type under the key "type" and the JSON string under the key "loadData" in the
         * fragment arguments.
         */
        fun newInstance(type: Int, dataListJson: String): MineFragment {
            val fragment = MineFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putString("loadData", dataListJson)
            fragment.arguments = args
            return fragment
        }
    }



}
