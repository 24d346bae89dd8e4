/*
 * Holds app-wide settings and shared UI helpers as mutable companion-object state: configuration
 * values, one shared loading dialog, clipboard reading, text sharing through the WX open SDK,
 * clickable colored spans in a TextView, and overlay messages added straight to the WindowManager.
 * onShowLoading and dialogDismiss work as a pair over the one private loading field, so each show
 * must be matched by a dismiss before the dialog is freed. The three overlay methods inflate the
 * same layout and differ only in how the view goes away: on tap, or after 1500 ms with or without
 * a callback.
 */
package com.nornelix.eiplayer.common

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.base.widget.LoadingDialog
import com.nornelix.eiplayer.ui.view.ITextViewWordsClickListener

import quaviTo.DYUtils

class CommonUtils : CommonUtil() {
    companion object {
        /**
         * These companion vars are process-wide state; any caller may reassign them, and every
         * later reader sees the new value.
         */
        var appVersion = "2.2.1"
        var appDebug = true
        var appChannel = "eiplayer"
        var appWXID = "YOUR_WX_APP_ID"
        var appWXSecret = "YOUR_WX_APP_SECRET"
        var appProtocolPrivacy = "http://www.app.example/doc/ysxy.html"
        var appProtocolUser = "http://www.app.example/doc/zcxy.html"
        var userLoginStatus = 0
        var productList: List<DYUtils.Product>? = null
        /**
         * Shared by onShowLoading and dialogDismiss, so repeated show calls reuse one dialog and
         * only change its message.
         */
        private var loading: LoadingDialog? = null
        var apiErrorStatus = false
        // Java-style accessors for the Kotlin callers that use them
        @JvmName("appVersionOf") fun getAppVersion() = appVersion
        @JvmName("appChannelOf") fun getAppChannel() = appChannel
        @JvmName("appProtocolUserOf") fun getAppProtocolUser() = appProtocolUser
        @JvmName("appProtocolPrivacyOf") fun getAppProtocolPrivacy() = appProtocolPrivacy
        @JvmName("apiErrorStatusOf") fun getApiErrorStatus() = apiErrorStatus
        @JvmName("apiErrorStatusTo") fun setApiErrorStatus(status: Boolean) { apiErrorStatus = status }
        @JvmName("userLoginStatusTo") fun setUserLoginStatus(status: Int) { userLoginStatus = status }
        @JvmName("productListTo") fun setProductList(list: List<DYUtils.Product>?) { productList = list }

        /**
         * Returns the text of the first clip item, or an empty string when there is no clip, the
         * clip has no items, or the text is empty.
         */
        fun clipboardContent(context: Context): String {
            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            if (cm.hasPrimaryClip() && cm!!.primaryClip!!.itemCount > 0) {
                val addedText = cm.primaryClip!!.getItemAt(0).text
                val addedTextString = addedText.toString()
                if (!TextUtils.isEmpty(addedTextString)) {
                    return addedTextString
                }
            }
            return ""
        }


        /**
         * Wraps text in a text object and message, sends it as a request aimed at a single chat,
         * and creates a new API object from appWXID on every call.
         */
        fun shareApp(context: Context, text: String, desc: String) {
            //初始化一个WXTextObject对象，填写分享的文本内容
            val textObj = WXTextObject()
            textObj.text = text
            //用WXTextObject对象初始化一个WXMediaMessage对象
            val msg = WXMediaMessage()
            msg.mediaObject = textObj
            msg.description = desc
            //构造一个Req
            val req = SendMessageToWX.Req()
            // The SDK uses transaction to match a response to its request; here it is always the
            // fixed value "text".
            req.transaction = "text"
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneSession//分享的范围，SendMessageToWX.Req.WXSceneSession是分享到好友会话
            //调用api接口发送数据到微信
            var api = WXAPIFactory.createWXAPI(context, appWXID)
            api.sendReq(req)
        }

        /**
         * Makes characters start until end (end excluded) of style both tappable and colored, then
         * shows style in tv. For style "Agree to terms", start 9 and end 14 mark "terms". Indices
         * must lie within the builder, and color must be a string Color.parseColor accepts, such
         * as "#FF0000", or setSpan or parseColor throws.
         */
        fun textViewWordsClickable(
            text: String,
            start: Int,
            end: Int,
            color: String,
            tv: TextView,
            style: SpannableStringBuilder,
            iTextViewWordsClickListener: ITextViewWordsClickListener
        ) {
            // 设置部分文字点击事件
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    iTextViewWordsClickListener.wordsClick()
                }
            }
            // SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted later at either edge from joining the
            // span.
            style.setSpan(
                clickableSpan,
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tv.text = style
            // 设置部分文字颜色
            val foregroundColorSpan =
                ForegroundColorSpan(Color.parseColor(color))
            style.setSpan(
                foregroundColorSpan,
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Without LinkMovementMethod the TextView does not route touches to ClickableSpan, and
            // onClick would never fire.
            tv.movementMethod = LinkMovementMethod.getInstance()
            // 配置给TextView
            tv.text = style
        }

        /**
         * The dialog is built on first use from the given context and reused after that, so later
         * contexts are ignored until dialogDismiss clears the field. It cannot be cancelled by the
         * user, so only dialogDismiss closes it. If any step throws, the field is dropped, and the
         * next call builds a fresh dialog.
         */
        fun onShowLoading(message: String, context: Context) {
            try {
                if (this.loading == null) {
                    this.loading = LoadingDialog(context)
                }
                this.loading!!.setCanceledOnTouchOutside(false)
                this.loading!!.setCancelable(false)
                this.loading!!.setMessage(message)
                // A second call while the dialog is showing only updates the message.
                if (!this.loading!!.isShowing) {
                    this.loading!!.show()
                }
            } catch (e: Exception) {
                this.loading = null
            }
        }

        /**
         * The field is cleared only when the dialog was showing, so a hidden dialog is kept for
         * reuse. If dismiss throws, the exception is swallowed and the field stays set.
         */
        fun dialogDismiss() {
            try {
                if (this.loading != null) {
                    if (this.loading!!.isShowing) {
                        this.loading!!.dismiss()
                        this.loading = null
                    }
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Adds dialog_toast as a full-screen overlay (-1 is MATCH_PARENT), pinned to the top, and
         * removes it only when tapped. The params keep the default application window type, so the
         * context needs to be an Activity. Failures are printed, and the overlay is not shown.
         */
        fun showConfirmToast(context: Context, cont: String) {
            try {
                var view = LayoutInflater.from(context).inflate(R.layout.dialog_toast, null)
                val wm = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val wl = WindowManager.LayoutParams()
                wl.height = -1
                wl.width = -1
                wl.gravity = Gravity.TOP
                wl.format = PixelFormat.TRANSPARENT
                // Not focusable, so key input stays with the window below, while touches on the
                // overlay still reach the view's click listener.
                wl.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                wm.addView(view, wl)
                view.setOnClickListener {
                    try {
                        wm.removeView(view)
                    } catch (e: Exception) {
                    }
                }
                val text = view.findViewById<TextView>(R.id.text)
                text.text = cont
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Same overlay, but it is removed after 1500 ms and close then runs. close is skipped if
         * removeView throws. Any failure while showing is swallowed, and close never runs then.
         */
        fun showTextToast(context: Context, cont: String, close: () -> Unit) {
            try {
                var view = LayoutInflater.from(context).inflate(R.layout.dialog_toast, null)
                val wm = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val wl = WindowManager.LayoutParams()
                wl.height = -1
                wl.width = -1
                wl.gravity = Gravity.TOP
                wl.format = PixelFormat.TRANSPARENT
                wl.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                wm.addView(view, wl)
                val text = view.findViewById<TextView>(R.id.text)
                text.text = cont
                // The removal is posted through the attached text view, so it runs on the UI
                // thread.
                text.postDelayed({
                    try {
                        wm.removeView(view)
                        close()
                    } catch (e: Exception) {
                    }
                }, 1500)
            } catch (e: Exception) {
            }
        }

        /**
         * Same as the variant above but without a callback, and it also swallows every failure.
         */
        fun showTextToast(context: Context, cont: String) {
            try {
                var view = LayoutInflater.from(context).inflate(R.layout.dialog_toast, null)
                val wm = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val wl = WindowManager.LayoutParams()
                wl.height = -1
                wl.width = -1
                wl.gravity = Gravity.TOP
                wl.format = PixelFormat.TRANSPARENT
                wl.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                wm.addView(view, wl)
                val text = view.findViewById<TextView>(R.id.text)
                text.text = cont

                text.postDelayed({
                    try {
                        wm.removeView(view)
                    } catch (e: Exception) {
                    }
                }, 1500)
            } catch (e: Exception) {
            }
        }
    }
}
