/*
 * Shows reply recordings for one business id, split into five tabs (keywords, welcome, like,
 * gifts, follow), each backed by a fragment in one shared container. init reads the business id
 * and five JSON lists from the launching Intent and parses them with Gson into the list fields. It
 * then publishes the lists to each fragment class's shared audioList and businessId, and finds or
 * creates the fragments and adds them once. A tab click restyles the tab row, swaps the bottom add
 * buttons, sets audioAddType and shows one fragment while hiding the rest. The add buttons start
 * other activities that carry businessId and the current audioAddType.
 */
package com.nornelix.eiplayer.ui.activitys

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentTransaction
import com.google.gson.reflect.TypeToken
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.base.base.NBaseMVPActivity
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.bean.FileResp
import com.nornelix.eiplayer.bean.KeywordResp
import com.nornelix.eiplayer.common.MediaLiveUtils
import com.nornelix.eiplayer.common.MediaUtils
import com.nornelix.eiplayer.databinding.ActivityDateReplyRecordsBinding
import com.nornelix.eiplayer.ui.fragments.LiveReplyFollowFragment
import com.nornelix.eiplayer.ui.fragments.LiveReplyGiftsFragment
import com.nornelix.eiplayer.ui.fragments.LiveReplyKeyWordsFragment
import com.nornelix.eiplayer.ui.fragments.LiveReplyLikeFragment
import com.nornelix.eiplayer.ui.fragments.LiveReplyWelcomeFragment
import com.nornelix.eiplayer.ui.presenter.HomePresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView

/**
 * Acts as its own ResKuView for the HomePresenter created in initPresenter.
 */
class DataReplyRecordsActivity : NBaseMVPActivity<HomePresenter, MainAbstractView.ResKuView>(), MainAbstractView.ResKuView {
    /**
     * Set in init and used as the content view; reading it before init runs throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: ActivityDateReplyRecordsBinding
    /**
     * Holds whichever transaction was built last; each tab change begins a fresh one because a
     * FragmentTransaction can be committed only once.
     */
    var mFragmentTransaction: FragmentTransaction? = null

    /**
     * The five fragment fields stay null until init assigns them, which is why the click handlers
     * dereference them with !!.
     */
    var mLiveReplyKeyWordsFragment: LiveReplyKeyWordsFragment? = null
    var mLiveReplyWelcomeFragment: LiveReplyWelcomeFragment? = null
    var mLiveReplyLikeFragment: LiveReplyLikeFragment? = null
    var mLiveReplyGiftsFragment: LiveReplyGiftsFragment? = null
    var mLiveReplyFollowFragment: LiveReplyFollowFragment? = null

    /**
     * Read from the Intent extra businessId and 0 when it is absent; it is passed unchanged to the
     * fragments and to every activity launched from here.
     */
    var businessId = 0L
    // 1=关键字 3=欢迎 4=点赞 5=礼物 6=关注
    var audioAddType = 1
    /**
     * Each list stays empty when its extra is missing, empty or fails to parse; keywords use
     * KeywordResp, while welcome, like, gifts and follow all use FileResp.
     */
    var keyWordsList = ArrayList<KeywordResp>()
    var welcomeList = ArrayList<FileResp>()
    var likeList = ArrayList<FileResp>()
    var giftsList = ArrayList<FileResp>()
    var followList = ArrayList<FileResp>()

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initPresenter() {
        presenter = HomePresenter()
    }

    /**
     * Does all setup in one pass: status-bar spacing, Intent parsing, fragment wiring and then the
     * click handlers. super.init runs before the binding is inflated and set as the content view.
     */
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        binding = ActivityDateReplyRecordsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Assigning rather than OR-ing this flag also clears any other systemUiVisibility flags
        // set earlier.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // The spacer view is given the status bar's exact height, so content starts below it; for
        // example, a 63 px status bar yields a full-width spacer 63 px tall.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.height = CommonUtil.getStatusBarHeight(this)
        binding.replyRecordsStatusBar.layoutParams = layoutParams

        businessId = intent.getLongExtra("businessId", 0L)

        // All five extras go through the same steps. A missing extra becomes "", an empty string
        // skips parsing and keeps the initial empty list, and a Gson failure is caught and
        // replaced with a new empty list. For example, a welcomeJson of "[" throws, and
        // welcomeList ends up empty.
        var jsonStr = intent.getStringExtra("keywordRespsJson") ?: ""
        if (jsonStr.isNotEmpty()) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // KeywordResp objects instead of untyped maps.
            val type = object : TypeToken<ArrayList<KeywordResp>>() {}.type
            try {
                keyWordsList = CommonUtil.gson.fromJson(jsonStr, type)
            } catch (e: Exception) {
                keyWordsList = ArrayList()
            }
        }

        jsonStr = intent.getStringExtra("welcomeJson") ?: ""
        if (jsonStr.isNotEmpty()) {
            // Same pattern with FileResp elements, repeated for like, gifts and follow below.
            val type = object : TypeToken<ArrayList<FileResp>>() {}.type
            try {
                welcomeList = CommonUtil.gson.fromJson(jsonStr, type)
            } catch (e: Exception) {
                welcomeList = ArrayList()
            }
        }

        jsonStr = intent.getStringExtra("likeJson") ?: ""
        if (jsonStr.isNotEmpty()) {
            val type = object : TypeToken<ArrayList<FileResp>>() {}.type
            try {
                likeList = CommonUtil.gson.fromJson(jsonStr, type)
            } catch (e: Exception) {
                likeList = ArrayList()
            }
        }

        jsonStr = intent.getStringExtra("giftsJson") ?: ""
        if (jsonStr.isNotEmpty()) {
            val type = object : TypeToken<ArrayList<FileResp>>() {}.type
            try {
                giftsList = CommonUtil.gson.fromJson(jsonStr, type)
            } catch (e: Exception) {
                giftsList = ArrayList()
            }
        }

        jsonStr = intent.getStringExtra("followJson") ?: ""
        if (jsonStr.isNotEmpty()) {
            val type = object : TypeToken<ArrayList<FileResp>>() {}.type
            try {
                followList = CommonUtil.gson.fromJson(jsonStr, type)
            } catch (e: Exception) {
                followList = ArrayList()
            }
        }

        // The keyword tab is the initial tab, so audioAddType starts at 1 to match it.
        audioAddType = 1
        // The lists are handed over through the fragment classes' shared audioList and businessId
        // before any instance is found or created. Any fragment that reads them therefore sees
        // this screen's data. The keyword fragment class gets only its list, not businessId.
        LiveReplyKeyWordsFragment.audioList = keyWordsList

        LiveReplyWelcomeFragment.audioList = welcomeList
        LiveReplyWelcomeFragment.businessId = businessId

        LiveReplyLikeFragment.audioList = likeList
        LiveReplyLikeFragment.businessId = businessId

        LiveReplyGiftsFragment.audioList = giftsList
        LiveReplyGiftsFragment.businessId = businessId

        LiveReplyFollowFragment.audioList = followList
        LiveReplyFollowFragment.businessId = businessId

        // After the activity is recreated, the FragmentManager already holds restored fragments.
        // Reusing the first one of each type keeps one instance per tab instead of stacking a new
        // duplicate over it.
        val restoredFragments = supportFragmentManager.fragments
        mLiveReplyKeyWordsFragment = restoredFragments.filterIsInstance<LiveReplyKeyWordsFragment>().firstOrNull() ?: LiveReplyKeyWordsFragment()
        mLiveReplyWelcomeFragment = restoredFragments.filterIsInstance<LiveReplyWelcomeFragment>().firstOrNull() ?: LiveReplyWelcomeFragment()
        mLiveReplyLikeFragment = restoredFragments.filterIsInstance<LiveReplyLikeFragment>().firstOrNull() ?: LiveReplyLikeFragment()
        mLiveReplyGiftsFragment = restoredFragments.filterIsInstance<LiveReplyGiftsFragment>().firstOrNull() ?: LiveReplyGiftsFragment()
        mLiveReplyFollowFragment = restoredFragments.filterIsInstance<LiveReplyFollowFragment>().firstOrNull() ?: LiveReplyFollowFragment()

        // The initial styling matches the keyword tab: it gets the #ffffff text and the selected
        // background, and the other four get the #6E3AB5 text and the unselected background. Each
        // click handler below repeats this pattern for its own tab.
        binding.liveReplyKeyWords.setTextColor(Color.parseColor("#ffffff"))
        binding.liveReplyWelcome.setTextColor(Color.parseColor("#6E3AB5"))
        binding.liveReplyLike.setTextColor(Color.parseColor("#6E3AB5"))
        binding.liveReplyGifts.setTextColor(Color.parseColor("#6E3AB5"))
        binding.liveReplyFollow.setTextColor(Color.parseColor("#6E3AB5"))
        binding.liveReplyKeyWords.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_selected)
        binding.liveReplyWelcome.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_select_nor)
        binding.liveReplyLike.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_select_nor)
        binding.liveReplyGifts.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_select_nor)
        binding.liveReplyFollow.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_select_nor)
        // All five fragments go into the same container in one transaction (restored ones are
        // reused, not added), and all but the keyword one start hidden. After this, tabs only
        // show and hide them, so each fragment keeps its state and is never added again.
        mFragmentTransaction = supportFragmentManager.beginTransaction()
        // The isAdded check stops a restored fragment from being added a second time, which the
        // FragmentManager rejects with an IllegalStateException.
        if (!mLiveReplyKeyWordsFragment!!.isAdded) mFragmentTransaction?.add(R.id.live_reply_msg_layout, mLiveReplyKeyWordsFragment!!)
        if (!mLiveReplyWelcomeFragment!!.isAdded) mFragmentTransaction?.add(R.id.live_reply_msg_layout, mLiveReplyWelcomeFragment!!)
        if (!mLiveReplyLikeFragment!!.isAdded) mFragmentTransaction?.add(R.id.live_reply_msg_layout, mLiveReplyLikeFragment!!)
        if (!mLiveReplyGiftsFragment!!.isAdded) mFragmentTransaction?.add(R.id.live_reply_msg_layout, mLiveReplyGiftsFragment!!)
        if (!mLiveReplyFollowFragment!!.isAdded) mFragmentTransaction?.add(R.id.live_reply_msg_layout, mLiveReplyFollowFragment!!)
        mFragmentTransaction?.show(mLiveReplyKeyWordsFragment!!)
        mFragmentTransaction?.hide(mLiveReplyWelcomeFragment!!)
        mFragmentTransaction?.hide(mLiveReplyLikeFragment!!)
        mFragmentTransaction?.hide(mLiveReplyGiftsFragment!!)
        mFragmentTransaction?.hide(mLiveReplyFollowFragment!!)
        mFragmentTransaction?.commit()

        // The keyword tab shows the keyword add layout; the other tabs swap it for the record and
        // upload layout.
        binding.dataReplyRecordsAddKeywordLayout.visibility = View.VISIBLE
        binding.dataReplyRecordsAddOtherAudioLayout.visibility = View.GONE

        // Unlike the other four handlers, this one does not re-publish its list or call
        // queryDateReplyRecords. It only sets type 1, restyles the tabs, swaps the add layouts and
        // shows the keyword fragment.
        binding.liveReplyKeyWords.setOnClickListener {
            audioAddType = 1
            binding.dataReplyRecordsAddKeywordLayout.visibility = View.VISIBLE
            binding.dataReplyRecordsAddOtherAudioLayout.visibility = View.GONE

            binding.liveReplyKeyWords.setTextColor(Color.parseColor("#ffffff"))
            binding.liveReplyWelcome.setTextColor(Color.parseColor("#6E3AB5"))
            binding.liveReplyLike.setTextColor(Color.parseColor("#6E3AB5"))
            binding.liveReplyGifts.setTextColor(Color.parseColor("#6E3AB5"))
            binding.liveReplyFollow.setTextColor(Color.parseColor("#6E3AB5"))
            binding.liveReplyKeyWords.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_selected)
            binding.liveReplyWelcome.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_select_nor)
            binding.liveReplyLike.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_select_nor)
            binding.liveReplyGifts.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_select_nor)
            binding.liveReplyFollow.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_select_nor)

            mFragmentTransaction = supportFragmentManager.beginTransaction()
            mFragmentTransaction?.show(mLiveReplyKeyWordsFragment!!)
            mFragmentTransaction?.hide(mLiveReplyWelcomeFragment!!)
            mFragmentTransaction?.hide(mLiveReplyLikeFragment!!)
            mFragmentTransaction?.hide(mLiveReplyGiftsFragment!!)
            mFragmentTransaction?.hide(mLiveReplyFollowFragment!!)
            mFragmentTransaction?.commit()
        }

        // Welcome tab: sets type 3 and re-publishes welcomeList and businessId to the shared
        // fields. It then asks the welcome fragment to queryDateReplyRecords before the
        // transaction makes it visible.
        binding.liveReplyWelcome.setOnClickListener {
            audioAddType = 3
            binding.dataReplyRecordsAddKeywordLayout.visibility = View.GONE
            binding.dataReplyRecordsAddOtherAudioLayout.visibility = View.VISIBLE

            binding.liveReplyKeyWords.setTextColor(Color.parseColor("#6E3AB5"))
            binding.liveReplyWelcome.setTextColor(Color.parseColor("#ffffff"))
            binding.liveReplyLike.setTextColor(Color.parseColor("#6E3AB5"))
            binding.liveReplyGifts.setTextColor(Color.parseColor("#6E3AB5"))
            binding.liveReplyFollow.setTextColor(Color.parseColor("#6E3AB5"))

            binding.liveReplyKeyWords.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_select_nor)
            binding.liveReplyWelcome.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_selected)
            binding.liveReplyLike.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_select_nor)
            binding.liveReplyGifts.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_select_nor)
            binding.liveReplyFollow.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_select_nor)

            LiveReplyWelcomeFragment.audioList = welcomeList
            LiveReplyWelcomeFragment.businessId = businessId
            // Called directly on the instance, so it runs on every tap, even when the welcome tab
            // is already showing.
            mLiveReplyWelcomeFragment!!.queryDateReplyRecords()

            mFragmentTransaction = supportFragmentManager.beginTransaction()
            mFragmentTransaction?.show(mLiveReplyWelcomeFragment!!)
            mFragmentTransaction?.hide(mLiveReplyKeyWordsFragment!!)
            mFragmentTransaction?.hide(mLiveReplyLikeFragment!!)
            mFragmentTransaction?.hide(mLiveReplyGiftsFragment!!)
            mFragmentTransaction?.hide(mLiveReplyFollowFragment!!)
            mFragmentTransaction?.commit()
        }
        // Like tab: same sequence as welcome with type 4, likeList and the like fragment.
        binding.liveReplyLike.setOnClickListener {
            audioAddType = 4
            binding.dataReplyRecordsAddKeywordLayout.visibility = View.GONE
            binding.dataReplyRecordsAddOtherAudioLayout.visibility = View.VISIBLE

            binding.liveReplyKeyWords.setTextColor(Color.parseColor("#6E3AB5"))
            binding.liveReplyWelcome.setTextColor(Color.parseColor("#6E3AB5"))
            binding.liveReplyLike.setTextColor(Color.parseColor("#ffffff"))
            binding.liveReplyGifts.setTextColor(Color.parseColor("#6E3AB5"))
            binding.liveReplyFollow.setTextColor(Color.parseColor("#6E3AB5"))

            binding.liveReplyKeyWords.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_select_nor)
            binding.liveReplyWelcome.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_select_nor)
            binding.liveReplyLike.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_selected)
            binding.liveReplyGifts.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_select_nor)
            binding.liveReplyFollow.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_select_nor)

            LiveReplyLikeFragment.audioList = likeList
            LiveReplyLikeFragment.businessId = businessId
            mLiveReplyLikeFragment!!.queryDateReplyRecords()

            mFragmentTransaction = supportFragmentManager.beginTransaction()
            mFragmentTransaction?.show(mLiveReplyLikeFragment!!)
            mFragmentTransaction?.hide(mLiveReplyWelcomeFragment!!)
            mFragmentTransaction?.hide(mLiveReplyKeyWordsFragment!!)
            mFragmentTransaction?.hide(mLiveReplyGiftsFragment!!)
            mFragmentTransaction?.hide(mLiveReplyFollowFragment!!)
            mFragmentTransaction?.commit()
        }
        // Gifts tab: same sequence with type 5, giftsList and the gifts fragment.
        binding.liveReplyGifts.setOnClickListener {
            audioAddType = 5
            binding.dataReplyRecordsAddKeywordLayout.visibility = View.GONE
            binding.dataReplyRecordsAddOtherAudioLayout.visibility = View.VISIBLE

            binding.liveReplyKeyWords.setTextColor(Color.parseColor("#6E3AB5"))
            binding.liveReplyWelcome.setTextColor(Color.parseColor("#6E3AB5"))
            binding.liveReplyLike.setTextColor(Color.parseColor("#6E3AB5"))
            binding.liveReplyGifts.setTextColor(Color.parseColor("#ffffff"))
            binding.liveReplyFollow.setTextColor(Color.parseColor("#6E3AB5"))

            binding.liveReplyKeyWords.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_select_nor)
            binding.liveReplyWelcome.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_select_nor)
            binding.liveReplyLike.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_select_nor)
            binding.liveReplyGifts.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_selected)
            binding.liveReplyFollow.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_select_nor)

            LiveReplyGiftsFragment.audioList = giftsList
            LiveReplyGiftsFragment.businessId = businessId
            mLiveReplyGiftsFragment!!.queryDateReplyRecords()

            mFragmentTransaction = supportFragmentManager.beginTransaction()
            mFragmentTransaction?.show(mLiveReplyGiftsFragment!!)
            mFragmentTransaction?.hide(mLiveReplyWelcomeFragment!!)
            mFragmentTransaction?.hide(mLiveReplyLikeFragment!!)
            mFragmentTransaction?.hide(mLiveReplyKeyWordsFragment!!)
            mFragmentTransaction?.hide(mLiveReplyFollowFragment!!)
            mFragmentTransaction?.commit()
        }
        // Follow tab: same sequence with type 6, followList and the follow fragment.
        binding.liveReplyFollow.setOnClickListener {
            audioAddType = 6
            binding.dataReplyRecordsAddKeywordLayout.visibility = View.GONE
            binding.dataReplyRecordsAddOtherAudioLayout.visibility = View.VISIBLE

            binding.liveReplyKeyWords.setTextColor(Color.parseColor("#6E3AB5"))
            binding.liveReplyWelcome.setTextColor(Color.parseColor("#6E3AB5"))
            binding.liveReplyLike.setTextColor(Color.parseColor("#6E3AB5"))
            binding.liveReplyGifts.setTextColor(Color.parseColor("#6E3AB5"))
            binding.liveReplyFollow.setTextColor(Color.parseColor("#ffffff"))

            binding.liveReplyKeyWords.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_select_nor)
            binding.liveReplyWelcome.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_select_nor)
            binding.liveReplyLike.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_select_nor)
            binding.liveReplyGifts.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_select_nor)
            binding.liveReplyFollow.setBackgroundResource(R.drawable.bg_shape_live_reply_msg_selected)

            LiveReplyFollowFragment.audioList = followList
            LiveReplyFollowFragment.businessId = businessId
            mLiveReplyFollowFragment!!.queryDateReplyRecords()

            mFragmentTransaction = supportFragmentManager.beginTransaction()
            mFragmentTransaction?.show(mLiveReplyFollowFragment!!)
            mFragmentTransaction?.hide(mLiveReplyWelcomeFragment!!)
            mFragmentTransaction?.hide(mLiveReplyLikeFragment!!)
            mFragmentTransaction?.hide(mLiveReplyGiftsFragment!!)
            mFragmentTransaction?.hide(mLiveReplyKeyWordsFragment!!)
            mFragmentTransaction?.commit()
        }
        // Keyword additions go to DataReplyKeyWordsActivity with businessId under the key
        // smartReplyId and a fixed replyKeyType string. They do not depend on audioAddType.
        binding.dataReplyRecordsAddKeywordLayout.setOnClickListener {
            val intent = Intent(this, DataReplyKeyWordsActivity::class.java)
            intent.putExtra("smartReplyId", businessId)
            intent.putExtra("replyKeyType", "添加")
            startActivity(intent)
        }

        // Sends the current audioAddType, so its value depends on the last tab tapped. This
        // layout's visibility is never changed here, so tapping it from the keyword tab sends 1.
        binding.aiAudioTxtReplyRecordsLayout.setOnClickListener {
            val intent = Intent(this, AiAudioTxtActivity::class.java)
            intent.putExtra("businessId", businessId)
            intent.putExtra("businessType", audioAddType)
            startActivity(intent)
        }
        // Record and upload sit in the layout that is visible only for tabs 3 to 6, so they send
        // 3, 4, 5 or 6; for example, after the gifts tab is tapped they send businessType 5.
        binding.dataReplyRecordsAddOtherAudioRecord.setOnClickListener {
            val intent = Intent(this, AudioRecordActivity::class.java)
            intent.putExtra("businessId", businessId)
            intent.putExtra("businessType", audioAddType)
            startActivity(intent)
        }
        binding.dataReplyRecordsAddOtherAudioUpload.setOnClickListener {
            val intent = Intent(this, AudioUpLoadActivity::class.java)
            intent.putExtra("businessId", businessId)
            intent.putExtra("businessType", audioAddType)
            startActivity(intent)
        }

        binding.replyRecordsClose.setOnClickListener {
            finish()
        }
    }

    /**
     * After the base teardown, calls MediaUtils.onPause and MediaLiveUtils.playerFinish through
     * their static entry points; nothing else in this activity calls them.
     */
    override fun onDestroy() {
        super.onDestroy()
        MediaUtils.onPause()
        MediaLiveUtils.playerFinish()
    }

}
