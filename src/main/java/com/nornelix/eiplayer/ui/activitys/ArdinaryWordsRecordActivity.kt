/*
 * Screen for creating or editing one text item, made of a title and a body capped at 5000
 * characters. init reads the intent extras and, when an existing item arrives as JSON, parses it
 * into a TextResp to prefill the fields. A watcher on the body keeps the character counter in step
 * and trims anything past the cap. Save checks both fields and sends the item to the presenter's
 * editText or addText. The presenter answers through onEditText or onAddText, which post a
 * TextEvent on EventBus and close the screen.
 */
package com.nornelix.eiplayer.ui.activitys

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tbruyelle.rxpermissions2.RxPermissions
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.NBaseMVPActivity
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.base.widget.LoadingDialog
import com.nornelix.eiplayer.bean.TextResp
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.databinding.ActivityArdinaryWordsRecordBinding
import com.nornelix.eiplayer.dialog.AudioRecordTitleDialog
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.ui.presenter.WordsRecordPresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView
import org.greenrobot.eventbus.EventBus

/**
 * The activity is also the WordsView, so it passes itself to the presenter calls and receives
 * their results.
 */
class ArdinaryWordsRecordActivity : NBaseMVPActivity<WordsRecordPresenter, MainAbstractView.WordsView>(), MainAbstractView.WordsView{

    /**
     * Assigned in init before any listener is attached; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: ActivityArdinaryWordsRecordBinding
    /**
     * Created on first use and then reused, so each cancel path reconfigures it with
     * setCommonToast before showing it.
     */
    private val commonToastDialog by lazy {
        CommonToastDialog(this)
    }

    private val audioRecordTitleDialog by lazy {
        AudioRecordTitleDialog(this)
    }
    private val loadingDialog by lazy {
        LoadingDialog(this)
    }
    private val rxPermissions by lazy {
        RxPermissions(this)
    }

    /**
     * The content view is set from the view binding in init instead of from a layout id.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * Intent extras fill these fields in init, falling back to 0 or an empty string when an extra
     * is missing; an empty textItemJson means a brand-new item.
     */
    var aiTemplateType = 0
    var textItemJson = ""
    var aiTemplateTimes = 0
    var textClassId: Long = 0
    override fun initPresenter() {
        presenter = WordsRecordPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        binding = ActivityArdinaryWordsRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The light status bar flag makes the system draw dark status bar icons.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // The placeholder view is given the exact status bar height, so the title row sits just
        // below the system bar.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.height = CommonUtil.getStatusBarHeight(this)
        binding.ardinaryWordsRecordStatusBar.layoutParams = layoutParams


        val type = intent.getStringExtra("wordType")
        binding.ardinaryWordsRecordTitle.setText(type)

        setViewClickListener()

        aiTemplateType = intent.getIntExtra("aiTemplateType", 0)
        aiTemplateTimes = intent.getIntExtra("aiTemplateTimes", 0)
        binding.ardinaryWordsRecordTimes.setText("今日剩余次数" + aiTemplateTimes+"次")


        textItemJson = intent.getStringExtra("textItemJson")?:""
        textClassId = intent.getLongExtra("textClassId", 0)

        // With JSON present, the fields and counter are prefilled, e.g. a 120-character body shows
        // "120/5000"; without it, the remaining-times label is hidden.
        if (textItemJson.length > 0) {
            val result = try {
                CommonUtil.gson.fromJson(textItemJson, TextResp::class.java)
            } catch (e: Exception) {
                null
            }!!
            binding.ardinaryWordsRecordTitleName.setText(result.title)
            binding.ardinaryWordsRecordCont.setText(result.text)
            binding.ardinaryWordsRecordCount.setText(result.text.length.toString() + "/5000")
        } else {
            binding.ardinaryWordsRecordTimes.visibility = View.GONE
        }

    }

    private fun setViewClickListener() {
        binding.ardinaryWordsRecordClose.setOnClickListener {
            finish()
        }

        binding.ardinaryWordsRecordCont.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The counter is refreshed only while the length is at most 5000, and the update is
            // posted so it runs after the current edit finishes dispatching.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val editable = binding.ardinaryWordsRecordCont.getText()
                val len = editable.length
                if (len <= 5000) {
                    binding.ardinaryWordsRecordCount.post {
                        try {
                            binding.ardinaryWordsRecordCount.setText(editable.length.toString() + "/5000")
                        } catch (e: Exception) {
                        }
                    }
                }
            }

            // Past the cap, the text is trimmed in place to 5000 characters. That trim fires the
            // watcher again at length 5000, which refreshes the counter. After 200 ms the trimmed
            // text is set again, the cursor moves to the end and a toast is shown.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length > 5000) {
                    try {
                        s.delete(5000, s.length)
                    } catch (e: Exception) {
                    }
                    binding.ardinaryWordsRecordCount.postDelayed({
                        try {
                            binding.ardinaryWordsRecordCont.setText(s)
                            binding.ardinaryWordsRecordCont.setSelection(5000)
                            CommonUtils.showTextToast(this@ArdinaryWordsRecordActivity, "内容不能超过5000噢~")
                        } catch (e: Exception) {
                        }
                    }, 200)
                }
            }
        })
        binding.ardinaryWordsRecordCancle.setOnClickListener {

            // For an existing item, the screen closes at once only if both title and body still
            // equal the parsed original; any change asks for confirmation first.
            if (textItemJson.length > 0) {
                var newTitleName = binding.ardinaryWordsRecordTitleName.text.toString()
                var newTextCont = binding.ardinaryWordsRecordCont.text.toString()

                val result = try {
                    CommonUtil.gson.fromJson(textItemJson, TextResp::class.java)
                } catch (e: Exception) {
                    null
                }!!

                if (result.title == newTitleName && result.text == newTextCont) {
                    finish()
                } else {
                    commonToastDialog.setCommonToast(this, "话术提醒", "取消后文本将会丢失，是否取消？", "同意") {
                        commonToastDialog.dismiss()
                        finish()
                    }
                    commonToastDialog.show()
                }
            } else if (binding.ardinaryWordsRecordTitleName.text.toString().length == 0 && binding.ardinaryWordsRecordCont.text.toString().length == 0) {
                finish()
            } else {
                commonToastDialog.setCommonToast(this, "话术提醒", "取消后文本将会丢失，是否取消？", "同意") {
                    commonToastDialog.dismiss()
                    finish()
                }
                commonToastDialog.show()
            }
        }

        binding.ardinaryWordsRecordSave.setOnClickListener {
            val titleName = binding.ardinaryWordsRecordTitleName.text.toString()
            val textCont = binding.ardinaryWordsRecordCont.text.toString()
            // Each empty field stops the save with its own toast, and the title is checked first.
            if (titleName.length == 0) {
                CommonUtils.showTextToast(this, "话术标题不能为空噢~")
                return@setOnClickListener
            }

            if (textCont.length == 0) {
                CommonUtils.showTextToast(this, "话术内容不能为空噢~")
                return@setOnClickListener
            }
            val textResp = TextResp()
            textResp.title = titleName
            textResp.text = textCont

            // JSON present with aiTemplateType 0 edits the original, keeping its textId. JSON
            // present with any other type saves a new item under textClassId. No JSON also adds a
            // new item.
            if (textItemJson.length > 0) {
                if (aiTemplateType == 0) {
                    val result = try {
                        CommonUtil.gson.fromJson(textItemJson, TextResp::class.java)
                    } catch (e: Exception) {
                        null
                    }!!
                    textResp.textId = result.textId
                    presenter.editText(this, textResp, this)
                } else {
                    textResp.textClassId = textClassId
                    presenter.addText(this, textResp, this)
                }
            } else {
                textResp.textClassId = textClassId
                presenter.addText(this, textResp, this)
            }
        }
    }


    override fun onEditText(tag: String, textResp: TextResp) {
        // Listeners subscribed to TextEvent receive the edited item before this screen finishes.
        EventBus.getDefault().post(CommonEvent.TextEvent(textResp))
        finish()
    }

    //class添加
    override fun onAddText(tag: TextResp, textResp: TextResp) {
        // Text, title and textClassId from textResp are copied onto tag, and tag is the object
        // broadcast, so any other fields it already holds are kept.
        tag.text = textResp.text
        tag.title = textResp.title
        tag.textClassId = textResp.textClassId
        EventBus.getDefault().post(CommonEvent.TextEvent(tag))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
