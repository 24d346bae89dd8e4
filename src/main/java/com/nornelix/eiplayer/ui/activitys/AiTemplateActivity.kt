/*
 * Collects twelve text fields for an AI script template, checks them, sends them through
 * WordsRecordPresenter, and then opens ArdinaryWordsRecordActivity with the result. init reads the
 * weekly quota and textClassId from the launching Intent and wires every field through
 * limitContNum, which weights characters and trims over-long input. The submit click shows a
 * non-cancellable loading dialog before calling the presenter. That dialog is closed either by the
 * addAiTemplate callback or by a failure event arriving in netEvent. aiTemplateTimes and
 * textClassId are passed on to the next screen unchanged.
 */
package com.nornelix.eiplayer.ui.activitys

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.NBaseMVPActivity
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.base.widget.LoadingDialog
import com.nornelix.eiplayer.bean.AiTemplateReq
import com.nornelix.eiplayer.bean.TextResp
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.databinding.ActivityAiTemplateBinding
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.ui.presenter.WordsRecordPresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView
import org.greenrobot.eventbus.Subscribe
import java.util.regex.Pattern

class AiTemplateActivity : NBaseMVPActivity<WordsRecordPresenter, MainAbstractView.WordsView>(),
    MainAbstractView.WordsView {

    /**
     * Remaining generations for the week, read from the Intent. It defaults to 0 when the extra is
     * absent, which makes every submit stop at the quota check.
     */
    var aiTemplateTimes: Int = 0
    var textClassId: Long = 0

    private val commonToastDialog: CommonToastDialog by lazy {
        CommonToastDialog(this)
    }
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }
    override fun initPresenter() {
        presenter = WordsRecordPresenter()
    }
    protected lateinit var binding: ActivityAiTemplateBinding
    /**
     * No layout id is supplied here, because the view tree comes from the binding inflated in
     * init.
     */
    override fun getLayoutId(): Int {
        return 0
    }
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        binding = ActivityAiTemplateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This assigns rather than ORs, so the light status bar flag becomes the only system UI
        // flag set on the decor view.
        this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Sizes the spacer view to the status bar height so the form starts below the status bar.
        var layoutParams = LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = CommonUtil.getStatusBarHeight(this);
        binding.aiTemplateStatusBar.layoutParams = layoutParams;

        aiTemplateTimes = intent.getIntExtra("aiTemplateTimes",0)
        textClassId = intent.getLongExtra("textClassId",0)
        binding.aiTemplateTimes.setText("本周剩余次数${aiTemplateTimes}次")

        setViewClickListener()
    }

    /**
     * The limit is counted in weighted units, where a Chinese character costs 2, so it allows
     * about 256 Chinese characters. charLengthSum and isCloseEditFlag are single activity fields
     * shared by all twelve watchers, so they hold the state of whichever field changed last.
     */
    var limitNum = 512;
    var charLengthSum = 0;
    var isCloseEditFlag = false
    /**
     * Attaches a watcher that computes a weighted length on each change and trims the field once
     * that length passes limitNum. limitCont is called with limitNum after a trim, and each caller
     * stores that value in the field's own tag.
     */
    fun limitContNum(aiTemplateLiveName:EditText,limitCont: (a: Int) -> Unit){
        aiTemplateLiveName.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (aiTemplateLiveName.tag != null) {
                    // The tag is null until this field has been trimmed once, and after that it
                    // holds the value written by limitCont (512).
                    charLengthSum = (aiTemplateLiveName.tag as Int)
                }else{
                    charLengthSum = 0;
                }
                isCloseEditFlag = false;
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var length = 0;
                if (!isCloseEditFlag) {
                    // Walks the whole text on every change. For example, "ab中" gives 1 + 1 + 2 =
                    // 4. Only code points in U+4E00–U+9FA5 count 2; CJK punctuation and everything
                    // else count 1.
                    for (temp in s.toString().toCharArray()) {
                        val tm = "" + temp;
                        if (Pattern.compile("[\u4e00-\u9fa5]").matcher(tm).matches()) {    //利用正则表达式判断字符是否是中文
                            length += 2;
                        } else {
                            length += 1;
                        }
                    }

                }
                charLengthSum = length;
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (charLengthSum > limitNum) {
                        try {
                            // Cuts by character index, not by weight. For example, 300 Chinese
                            // characters weigh 600, which exceeds 512, so everything from index
                            // 256 onward is removed, leaving 256 characters. This edit re-enters
                            // the watcher, and any exception it throws is ignored.
                            s.delete(limitNum / 2, s.length);//删除
                        } catch (a: Exception) {
                        }
                        // Runs 200 ms later on the UI thread, always posted through the live-name
                        // view whatever field was edited. It moves the cursor to the end of the
                        // trimmed text and shows the limit as limitNum / 2 = 256 characters.
                        binding.aiTemplateLiveName.postDelayed({
                            try {
                                isCloseEditFlag = true;
                                limitCont(limitNum)
                                charLengthSum = 0;
                                aiTemplateLiveName.setSelection(s.length)
                                CommonUtils.showTextToast(
                                    this@AiTemplateActivity,
                                    "内容不能超过" + limitNum / 2 + "个字噢~"
                                )
                            } catch (a: Exception) {
                            }
                        }, 200)
                    }
                }
            }

        })
    }
    private fun setViewClickListener() {
        binding.aiTemplateClose.setOnClickListener {
            finish()
        }
        // Each callback records the limit in its own EditText's tag, which beforeTextChanged reads
        // back on the next edit.
        limitContNum(binding.aiTemplateLiveName) {
            binding.aiTemplateLiveName.tag = it
        }
        limitContNum(binding.aiTemplateBrandName) {
            binding.aiTemplateBrandName.tag = it
        }
        limitContNum(binding.aiTemplateFeature) {
            binding.aiTemplateFeature.tag = it
        }
        limitContNum(binding.aiTemplateBrandHistory) {
            binding.aiTemplateBrandHistory.tag = it
        }
        limitContNum(binding.aiTemplateStoreAddress) {
            binding.aiTemplateStoreAddress.tag = it
        }
        limitContNum(binding.aiTemplateLiveWelfare) {
            binding.aiTemplateLiveWelfare.tag = it
        }
        limitContNum(binding.aiTemplateLiveFavourFans) {
            binding.aiTemplateLiveFavourFans.tag = it
        }
        limitContNum(binding.aiTemplateStoreDifference) {
            binding.aiTemplateStoreDifference.tag = it
        }
        limitContNum(binding.aiTemplateStoreAdvantage) {
            binding.aiTemplateStoreAdvantage.tag = it
        }
        limitContNum(binding.aiTemplateStoreOpenTime) {
            binding.aiTemplateStoreOpenTime.tag = it
        }
        limitContNum(binding.aiTemplateStoreGroupon) {
            binding.aiTemplateStoreGroupon.tag = it
        }
        limitContNum(binding.aiTemplateAfterSale) {
            binding.aiTemplateAfterSale.tag = it
        }
        // The quota is checked first, then the fields in screen order. The first failing check
        // shows its own toast and ends the click. isEmpty lets whitespace-only input through.
        binding.aiTemplateDoLayout.setOnClickListener {
            var liveName = binding.aiTemplateLiveName.text.toString()
            var brandName = binding.aiTemplateBrandName.text.toString()
            var feature = binding.aiTemplateFeature.text.toString()
            var brandHistory = binding.aiTemplateBrandHistory.text.toString()
            var storeAddress = binding.aiTemplateStoreAddress.text.toString()
            var liveWelfare = binding.aiTemplateLiveWelfare.text.toString()
            var liveFavourFans = binding.aiTemplateLiveFavourFans.text.toString()
            var storeDifference = binding.aiTemplateStoreDifference.text.toString()
            var storeAdvantage = binding.aiTemplateStoreAdvantage.text.toString()
            var storeOpenTime = binding.aiTemplateStoreOpenTime.text.toString()
            var storeGroupon = binding.aiTemplateStoreGroupon.text.toString()
            var afterSale = binding.aiTemplateAfterSale.text.toString()
            if (aiTemplateTimes <= 0){
                CommonUtils.showTextToast(this@AiTemplateActivity,"本周生成AI模板次数没有了噢~")
                return@setOnClickListener
            }
            if (liveName.isEmpty()){
                CommonUtils.showTextToast(this@AiTemplateActivity,"直播间名称不能为空噢~")
                return@setOnClickListener
            }
            if (brandName.isEmpty()){
                CommonUtils.showTextToast(this@AiTemplateActivity,"品牌名称不能为空噢~")
                return@setOnClickListener
            }
            if (feature.isEmpty()){
                CommonUtils.showTextToast(this@AiTemplateActivity,"本店特色不能为空噢~")
                return@setOnClickListener
            }
            if (brandHistory.isEmpty()){
                CommonUtils.showTextToast(this@AiTemplateActivity,"品牌历史不能为空噢~")
                return@setOnClickListener
            }
            if (storeAddress.isEmpty()){
                CommonUtils.showTextToast(this@AiTemplateActivity,"店址不能为空噢~")
                return@setOnClickListener
            }
            if (liveWelfare.isEmpty()){
                CommonUtils.showTextToast(this@AiTemplateActivity,"直播间福利不能为空噢~")
                return@setOnClickListener
            }
            if (liveFavourFans.isEmpty()){
                CommonUtils.showTextToast(this@AiTemplateActivity,"宠粉套餐不能为空噢~")
                return@setOnClickListener
            }
            if (storeDifference.isEmpty()){
                CommonUtils.showTextToast(this@AiTemplateActivity,"与同行的区别不能为空噢~")
                return@setOnClickListener
            }
            if (storeAdvantage.isEmpty()){
                CommonUtils.showTextToast(this@AiTemplateActivity,"优势不能为空噢~")
                return@setOnClickListener
            }
            if (storeOpenTime.isEmpty()){
                CommonUtils.showTextToast(this@AiTemplateActivity,"营业时间不能为空噢~")
                return@setOnClickListener
            }
            if (storeGroupon.isEmpty()){
                CommonUtils.showTextToast(this@AiTemplateActivity,"团购券使用规则不能为空噢~")
                return@setOnClickListener
            }
            if (afterSale.isEmpty()){
                CommonUtils.showTextToast(this@AiTemplateActivity,"售后不能为空噢~")
                return@setOnClickListener
            }
            // Maps each form field onto the request property the presenter sends, e.g. the fan
            // package goes into thail and after-sale text into securitiesSles.
            var req = AiTemplateReq()
            req.part = liveName;
            req.brand = brandName;
            req.feature = feature;
            req.history = brandHistory;
            req.address = storeAddress;
            req.benefits = liveWelfare;
            req.thail = liveFavourFans;
            req.difference = storeDifference;
            req.advantage = storeAdvantage;
            req.businessHours = storeOpenTime;
            req.rule = storeGroupon;
            req.securitiesSles = afterSale;
            // Made non-cancellable so only addAiTemplate or a netEvent failure type can dismiss
            // it, which stops a second submit while one is in flight.
            loadingDialog.setCanceledOnTouchOutside(false)
            loadingDialog.setCancelable(false)
            loadingDialog.setMessage("请稍候...")
            loadingDialog.show()
            presenter.addAiTemplate(this@AiTemplateActivity,req,this)
        }

    }

    /**
     * Presenter callback for the submit. It always closes the loading dialog first, so the form is
     * usable again even on a null result.
     */
    override fun addAiTemplate(tag: TextResp?) {
        loadingDialog.dismiss()
        // A null response leaves the user on the filled form, so they can submit again.
        if (tag == null){
            return
        }
        // The response is passed as a JSON string extra. aiTemplateTimes is forwarded exactly as
        // received, without being decremented here.
        var textItemJson = CommonUtil.entity2String(tag)
        val intent = Intent(this@AiTemplateActivity, ArdinaryWordsRecordActivity::class.java)
        intent.putExtra("textItemJson",textItemJson)
        intent.putExtra("textClassId",textClassId)
        intent.putExtra("aiTemplateTimes",aiTemplateTimes)
        intent.putExtra("wordType","手动录入/话术详情")
        intent.putExtra("aiTemplateType",1)
        startActivity(intent)
        // Finishing removes the form, so going back from the next screen skips it.
        finish()
    }

    /**
     * EventBus handler for network results. Type -2 also shows a network toast, type -4 may show a
     * system-error toast, and all three handled types close the loading dialog; other types are
     * ignored.
     */
    @Subscribe
    fun netEvent(tag: CommonEvent.NetEvent) {
        // Any exception from the toasts or the dialog is swallowed so a late event cannot crash
        // the screen.
        try {
            //remove loading
            when (tag.type) {
                -2 -> {
                    CommonUtils.showTextToast(this@AiTemplateActivity,"网络异常请检查网络环境再重试噢~")
                    loadingDialog.dismiss()
                }
                -3 -> {
                    loadingDialog.dismiss()
                }
                -4 -> {
                    loadingDialog.dismiss()
                    // The shared error flag means only the first -4 event shows the toast. While
                    // the flag stays set, later -4 events only dismiss the dialog.
                    if (!CommonUtils.getApiErrorStatus()){
                            CommonUtils.setApiErrorStatus(true)
                            CommonUtils.showTextToast(this@AiTemplateActivity,"系统异常~")
                        }
                }

            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
