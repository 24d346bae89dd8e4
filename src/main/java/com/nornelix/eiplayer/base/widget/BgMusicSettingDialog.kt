package com.nornelix.eiplayer.base.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.bean.BackgroundMusicResp
import com.nornelix.eiplayer.common.CommonInfo
import com.nornelix.eiplayer.databinding.DialogMusicSettingBinding

/**
 * Bottom sheet for the background music: on/off and volume (0-100). It starts from the saved
 * setting (CommonInfo.getBackgroundMusic) and hands the chosen one to onChange on confirm; the
 * caller applies and saves it. Cancel only closes.
 */
class BgMusicSettingDialog(private val onChange: (BackgroundMusicResp) -> Unit) : DialogFragment() {

    /** Needed when the system re-creates the fragment; such an instance has no receiver. */
    constructor() : this({})

    private var binding: DialogMusicSettingBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_Dialog_Bottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DialogMusicSettingBinding.inflate(inflater, container, false)
        binding = b
        val saved = savedSetting()
        val open = saved.open ?: false
        val progress = (saved.progress ?: DEFAULT_VOLUME).coerceIn(0, MAX_VOLUME)

        b.titleTv.text = "背景音乐"
        b.textTv.text = "开启背景音乐"
        b.startTv.text = "音量"
        b.switchCompat.isChecked = open
        b.seekBar.max = MAX_VOLUME
        b.seekBar.progress = progress
        b.seekBar.isEnabled = open
        b.voluTv.text = "$progress%"

        b.switchCompat.setOnCheckedChangeListener { _, isChecked -> b.seekBar.isEnabled = isChecked }
        b.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
                b.voluTv.text = "$value%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        b.cancelTv.setOnClickListener { dismissAllowingStateLoss() }
        b.confirmTv.setOnClickListener {
            // Both fields are always set: the receiver reads them with !!.
            val resp = BackgroundMusicResp()
            resp.open = b.switchCompat.isChecked
            resp.progress = b.seekBar.progress
            dismissAllowingStateLoss()
            onChange(resp)
        }
        return b.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setWindowAnimations(R.style.BottomDialogAnima)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The saved setting, or off at the default volume when none (or an unreadable one) is saved.
     */
    private fun savedSetting(): BackgroundMusicResp {
        val json = CommonInfo.getBackgroundMusic()
        val resp = if (json.isEmpty()) null else try {
            CommonUtil.gson.fromJson(json, BackgroundMusicResp::class.java)
        } catch (e: Exception) {
            null
        }
        return resp ?: BackgroundMusicResp()
    }

    companion object {
        private const val MAX_VOLUME = 100
        private const val DEFAULT_VOLUME = 50
    }
}
