/*
 * Shows the home screen: a backend notice list rendered as a scrolling marquee, plus six tiles
 * that each open a separate activity. initLayout inflates the view binding and then calls
 * initView, initData and initListener in that order, so binding is set before the network callback
 * or any click listener touches it. initData posts an empty JSON object through a lazily built
 * OkHttp client and, on a usable reply, updates the notice views on the UI thread. needPlay
 * records that a notice was shown, so onHiddenChanged can restart the marquee when the fragment is
 * shown again.
 */
package com.nornelix.eiplayer.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.alibaba.fastjson.JSON
import com.nornelix.eiplayer.ThreadUtils
import com.nornelix.eiplayer.base.base.BaseMVPFragment
import com.nornelix.eiplayer.base.netreq.CommonInterceptor
import com.nornelix.eiplayer.base.netreq.RetrofitManagerUtil
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.base.widget.LoadingDialog
import com.nornelix.eiplayer.bean.AppUpgradeResp
import com.nornelix.eiplayer.bean.BroadInfo
import com.nornelix.eiplayer.databinding.FragmentHomeNewBinding
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.ui.activitys.DataAudioRecordsKuActivity
import com.nornelix.eiplayer.ui.activitys.DataReplyRecordKuActivity
import com.nornelix.eiplayer.ui.activitys.DataWordsRecordsKuActivity
import com.nornelix.eiplayer.ui.activitys.KongChangKuActivity
import com.nornelix.eiplayer.ui.activitys.MyMusicActivity
import com.nornelix.eiplayer.ui.activitys.VideoSelectActivity
import com.nornelix.eiplayer.ui.presenter.MainPresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView

import java.io.IOException
import java.util.concurrent.TimeUnit

import me.jessyan.autosize.internal.CustomAdapt

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class HomeFragment : BaseMVPFragment<MainPresenter, MainAbstractView.MainView>(), MainAbstractView.MainView, CustomAdapt {

    /**
     * Both dialogs are built on first access, which needs the fragment attached because
     * requireContext throws otherwise.
     */
    private val commonToastDialog: CommonToastDialog by lazy { CommonToastDialog(requireContext()) }
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }

    /** 网络请求客户端 */
    private var mClient: OkHttpClient? = null
    /**
     * Becomes true only after notice text has been placed in broadTv.
     */
    private var needPlay = false

    override fun appUpgrade(response: AppUpgradeResp?) {
        super.appUpgrade(response)
    }

    override fun getAbstractView(): MainAbstractView {
        return super.getAbstractView()
    }

    var binding: FragmentHomeNewBinding? = null
    /**
     * The status-bar-height params are built here but not attached to any view in this method.
     */
    override fun initLayout(inflater: LayoutInflater, container: ViewGroup): View {
        binding = FragmentHomeNewBinding.inflate(inflater, container, false)
        val root = binding!!.root
        val params = FrameLayout.LayoutParams(-1, -2)
        params.height = CommonUtil.getStatusBarHeight(requireContext())
        initView()

        initData()

        initListener()
        return root
    }

    /**
     * Builds the client on the first call and returns the same instance afterwards, with 30-second
     * connect, read and write timeouts and a CommonInterceptor added.
     */
    private fun getClient(): OkHttpClient {
        if (mClient == null) {
            mClient = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(CommonInterceptor(requireContext(), "")).build()
        }
        return mClient!!
    }

    override fun initData() {
        // The request body is an empty JSON object, so the endpoint receives no filter fields.
        val formBody = "{}"
        val request = Request.Builder().url(RetrofitManagerUtil.backendUrl("http://api.app-host.example/broad/cash/list"))
            .post(RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), formBody))
            .build()
        // enqueue runs the callback on an OkHttp worker thread, so view changes must go through
        // ThreadUtils.runOnUiThread.
        getClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    // string() reads the whole body at once and consumes it, so it can be read
                    // only this one time.
                    val result = response.body!!.string()
                    val noticeInfo = JSON.parseObject(result, BroadInfo::class.java)
                    // TextUtils.equals treats null as unequal to "success", so a missing status
                    // skips the update, as does a null or empty body list.
                    if (TextUtils.equals(noticeInfo.status, "success") && noticeInfo.body != null && noticeInfo.body!!.isNotEmpty()) {
                        // Entries are joined with no separator: contexts "A" and "B" become "AB".
                        val stringBuilder = StringBuilder()
                        for (info in noticeInfo.body!!) {
                            stringBuilder.append(info.context)
                        }
                        ThreadUtils.runOnUiThread {
                            needPlay = true
                            binding!!.broadTv.visibility = View.VISIBLE
                            binding!!.broadIv.visibility = View.VISIBLE
                            binding!!.lineView.visibility = View.VISIBLE
                            binding!!.broadTv.text = stringBuilder.toString()
                            // A marquee scrolls only while the TextView holds focus, hence the
                            // requestFocus right after.
                            binding!!.broadTv.ellipsize = TextUtils.TruncateAt.MARQUEE
                            binding!!.broadTv.requestFocus()
                        }
                    }
                } else {
                    // Closing releases the connection for failed responses, whose body is never
                    // read.
                    response.close()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing a hidden fragment can leave broadTv without focus, which stops the marquee, so
        // focus is requested again, but only if a notice was displayed.
        if (!hidden && needPlay) {
            // 重新获取焦点以继续滚动公告
            binding!!.broadTv.requestFocus()
        }
    }

    override fun initView() {
    }

    override fun initListener() {
        // Each tile starts its activity with a plain Intent that carries no extras.
        binding!!.homeAiWords.setOnClickListener {
            startActivity(Intent(requireContext(), DataWordsRecordsKuActivity::class.java))
        }

        binding!!.homeAiAudio.setOnClickListener {
            startActivity(Intent(requireContext(), DataAudioRecordsKuActivity::class.java))
        }

        binding!!.homeAiReply.setOnClickListener {
            startActivity(Intent(requireContext(), DataReplyRecordKuActivity::class.java))
        }

        binding!!.homeWordKc.setOnClickListener {
            startActivity(Intent(requireContext(), KongChangKuActivity::class.java))
        }

        binding!!.homeBgMusic.setOnClickListener {
            startActivity(Intent(requireContext(), MyMusicActivity::class.java))
        }

        binding!!.homeAiVideo.setOnClickListener {
            startActivity(Intent(requireContext(), VideoSelectActivity::class.java))
        }
    }

    override fun initPresenter() {
    }

    override fun destroy() {
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    companion object {
        /**
         * 创建碎片并传入参数
         * 参数：type：类型
         * 参数：dataListJson：数据列表JSON
         */
        fun newInstance(type: Int, dataListJson: String): HomeFragment {
            // Stores "type" under that key and the JSON under "loadData"; neither key is read
            // within this class.
            val args = Bundle()
            args.putInt("type", type)
            args.putString("loadData", dataListJson)
            val fragment = HomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun setNeedPermissions(): Array<String> {
        return arrayOf("")
    }

    /**
     * With false, AutoSize scales this fragment by screen height instead of width.
     */
    override fun isBaseOnWidth(): Boolean {
        return false
    }

    /**
     * AutoSize treats 360 dp as the design height, matching isBaseOnWidth returning false.
     */
    override fun getSizeInDp(): Float {
        return 360F
    }

    override fun onFragmentShow() {
    }
}
