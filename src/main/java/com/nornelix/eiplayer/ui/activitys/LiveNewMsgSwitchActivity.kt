/*
 * Shows four on/off switches backed by boolean flags in CommonInfo and lets the user flip them.
 * init inflates the view binding, sizes a status-bar spacer, attaches the click handlers and then
 * paints each switch image from its current flag. Each row's click handler negates the flag it
 * reads, repaints that switch with the on or off drawable and passes the new value to the matching
 * CommonInfo save method. The binding must be assigned before setViewClickListener runs, since
 * every handler and image update goes through it.
 */
package com.nornelix.eiplayer.ui.activitys

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.base.base.NBaseMVPActivity
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.common.CommonInfo
import com.nornelix.eiplayer.databinding.ActivityLiveNewmsgSwitchBinding
import com.nornelix.eiplayer.ui.presenter.WordsRecordPresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView.WordsView

class LiveNewMsgSwitchActivity : NBaseMVPActivity<WordsRecordPresenter, WordsView>(),
    WordsView {
    /**
     * Returns 0; the content view here comes from the binding inflated in init instead.
     */
    override fun getLayoutId(): Int {
        return 0
    }
    override fun initPresenter() {
        setPresenter(WordsRecordPresenter())
    }

    /**
     * Assigned in init; reading it earlier throws UninitializedPropertyAccessException, so no view
     * may be touched before that assignment.
     */
    protected lateinit var binding: ActivityLiveNewmsgSwitchBinding
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        binding = ActivityLiveNewmsgSwitchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Plain assignment replaces any other system UI flags on the decor view with only the
        // light-status-bar flag, which asks for dark status bar icons.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Replaces the WRAP_CONTENT height with the status bar height, so the spacer view covers
        // the area under the status bar.
        params.height = CommonUtil.getStatusBarHeight(this)
        binding.liveNewmsgSwitchStatusBar.layoutParams = params
        setViewClickListener()
        // Each switch image mirrors its stored flag at startup: true shows bg_shape_switch_on,
        // false shows bg_shape_switch_off.
        if (CommonInfo.liveNewMsgWelcome) {
            binding.liveWelcomeSwitch.setImageResource(R.drawable.bg_shape_switch_on)
        } else {
            binding.liveWelcomeSwitch.setImageResource(R.drawable.bg_shape_switch_off)
        }
        if (CommonInfo.liveNewMsgFollow) {
            binding.liveFollowSwitch.setImageResource(R.drawable.bg_shape_switch_on)
        } else {
            binding.liveFollowSwitch.setImageResource(R.drawable.bg_shape_switch_off)
        }
        if (CommonInfo.liveNewMsgLike) {
            binding.liveLikeSwitch.setImageResource(R.drawable.bg_shape_switch_on)
        } else {
            binding.liveLikeSwitch.setImageResource(R.drawable.bg_shape_switch_off)
        }
        if (CommonInfo.liveNewMsgGift) {
            binding.liveGiftSwitch.setImageResource(R.drawable.bg_shape_switch_on)
        } else {
            binding.liveGiftSwitch.setImageResource(R.drawable.bg_shape_switch_off)
        }
    }

    private fun setViewClickListener() {
        binding.liveNewmsgSwitchClose.setOnClickListener {
            finish()
        }
        binding.liveWelcomeSwitchLayout.setOnClickListener {
            // The new value is the negation of the stored flag; for example, stored true gives z
            // false, so the off image is shown and false is saved, with the image changing before
            // the save call.
            val z = !CommonInfo.liveNewMsgWelcome
            if (z) {
                binding.liveWelcomeSwitch.setImageResource(R.drawable.bg_shape_switch_on)
            } else {
                binding.liveWelcomeSwitch.setImageResource(R.drawable.bg_shape_switch_off)
            }
            CommonInfo.saveLiveNewMsgWelcome(z)
        }
        binding.liveFollowSwitchLayout.setOnClickListener {
            val z = !CommonInfo.liveNewMsgFollow
            if (z) {
                binding.liveFollowSwitch.setImageResource(R.drawable.bg_shape_switch_on)
            } else {
                binding.liveFollowSwitch.setImageResource(R.drawable.bg_shape_switch_off)
            }
            CommonInfo.saveLiveNewMsgFollow(z)
        }
        binding.liveLikeSwitchLayout.setOnClickListener {
            val z = !CommonInfo.liveNewMsgLike
            if (z) {
                binding.liveLikeSwitch.setImageResource(R.drawable.bg_shape_switch_on)
            } else {
                binding.liveLikeSwitch.setImageResource(R.drawable.bg_shape_switch_off)
            }
            CommonInfo.saveLiveNewMsgLike(z)
        }
        binding.liveGiftSwitchLayout.setOnClickListener {
            val z = !CommonInfo.liveNewMsgGift
            if (z) {
                binding.liveGiftSwitch.setImageResource(R.drawable.bg_shape_switch_on)
            } else {
                binding.liveGiftSwitch.setImageResource(R.drawable.bg_shape_switch_off)
            }
            CommonInfo.saveLiveNewMsgGift(z)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
