/*
 * Groups stateless helpers in a companion object so callers use them through the class without an
 * instance. It covers JSON conversion through one shared Gson, MD5 hex digests, clipboard copying,
 * a network-or-device clock, screen metrics and dp/px rounding, installed-package lookup, URL
 * launching and phone-number matching. The only shared state is the gson instance and the mutable
 * PHONE_ZHENGZE pattern, which isMobile reads on every call. setStatusViewHeight relies on
 * getStatusBarHeight and writes that system dimension into a view's layout params. Most helpers
 * read resources or system services from the Context they are given, so no setup call is needed
 * first.
 */
package com.nornelix.eiplayer.base.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.URL
import java.net.URLConnection
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern

open class CommonUtil {
    companion object {
        /**
         * A var, so other code can swap the pattern at runtime and isMobile picks up the change.
         * The ^...$ anchors and Pattern.matches both require the whole input to match, not just a
         * substring.
         */
        var PHONE_ZHENGZE = "^(((13[0-9]{1})|(15[0-9]{1})|(16[0-9]{1})|(17[0-9]{1})|(18[0-9]{1})|(19[0-9]{1})|(14[5-7]{1}))+\\d{8})$"

        val gson = Gson()
        /**
         * The gson property already generates a JVM getter named getGson, so this function needs
         * another JVM name to avoid a signature clash; Java callers see it as gsonOf().
         */
        @JvmName("gsonOf") fun getGson() = gson

        /**
         * The view must already have layout params. Assigning them back, rather than only mutating
         * the height, is what makes the view apply the new height.
         */
        fun setStatusViewHeight(view: View) {
            val layoutParams = view.layoutParams
            layoutParams.height = getStatusBarHeight(view.context)
            view.layoutParams = layoutParams
        }

        fun <T> entity2String(t: T): String {
            return gson.toJson(t)
        }

        fun <T> list2String(t: List<T>): String {
            return gson.toJson(t)
        }

        /**
         * reified T lets T::class.java name the concrete class at each call site. Any parse
         * exception becomes null instead of propagating.
         */
        inline fun <reified T : Any> string2Entity(string: String?): T? {
            return try {
                gson.fromJson(string, T::class.java)
            } catch (e: Exception) {
                null
            }
        }

        inline fun <reified T : Any> string2List(string: String?): ArrayList<T> {
            // The anonymous TypeToken subclass keeps ArrayList<T> with its real element type, so
            // Gson knows what to build for each element. Parse failures yield an empty list.
            val type = object : TypeToken<ArrayList<T>>() {}.type
            return try {
                gson.fromJson(string, type)
            } catch (e: Exception) {
                ArrayList()
            }
        }

        /**
         * Hashes the UTF-8 bytes of text into 32 lowercase hex characters. Returns an empty string
         * if MD5 is unavailable.
         */
        fun string2MD5(text: String): String {
            var str = ""
            try {
                val messageDigest = MessageDigest.getInstance("MD5")
                messageDigest.update(text.toByteArray())
                val byteData = messageDigest.digest()
                //convert the byte to hex format
                val sb = StringBuffer("")
                for (i in byteData.indices) {
                    // Bytes are signed, so -1 becomes 255 before formatting. Values under 16 get a
                    // leading zero, so 10 gives "0a" and 255 gives "ff", keeping exactly two
                    // characters per byte.
                    var value = byteData[i].toInt()
                    if (value < 0) {
                        value += 256
                    }
                    if (value < 16) {
                        sb.append("0")
                    }
                    sb.append(Integer.toHexString(value))
                }
                str = sb.toString()
            } catch (e: NoSuchAlgorithmException) {
                Log.i("MD5:", e.toString())
            }
            return str
        }

        //复制
        fun copy(content: String?, context: Context) {
            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText(null, content))
        }

        /**
         * 获取 web 时间，失败时返回本机时间
         */
        val netTime: Long
            get() {
                // Uses the Date header of the server's response as epoch milliseconds. Any
                // exception, including a 10-second connect or read timeout, falls back to the
                // device clock. The request runs on the calling thread.
                val time: Long
                val url: URL
                val urlConnection: URLConnection
                try {
                    url = URL("http://www.ntsc.ac.cn")
                    urlConnection = url.openConnection()
                    urlConnection.readTimeout = 10000
                    urlConnection.connectTimeout = 10000
                    urlConnection.connect()
                    time = urlConnection.date
                } catch (e: Exception) {
                    return System.currentTimeMillis()
                }
                return time
            }

        fun getStatusBarHeight(context: Context): Int {
            // Looks the dimension up by name in the platform's own "android" package, so the value
            // comes from the system and not from this app's resources.
            val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return context.resources.getDimensionPixelSize(resId)
        }

        fun isAvilible(context: Context, packageName: String): Boolean {
            val packageManager = context.packageManager

            //获取所有已安装程序的包信息
            val pinfo = packageManager.getInstalledPackages(0)
            // Gathers every installed package name, then does an exact, case-sensitive membership
            // check.
            val pName = ArrayList<String>()
            for (i in pinfo.indices) {
                pName.add(pinfo[i].packageName)
            }
            return pName.contains(packageName)
        }

        fun getWindowWidth(context: Context) = context.resources.displayMetrics.widthPixels

        fun getWindowHeight(context: Context) = context.resources.displayMetrics.heightPixels

        fun getDensityDpi(context: Context) = context.resources.displayMetrics.densityDpi

        fun getPx(context: Context, id: Int) = context.resources.getDimensionPixelSize(id)

        fun dip2px(context: Context, dipValue: Float): Int {
            // Adding 0.5 before truncating rounds to the nearest pixel. With density 2.75, 10 dp
            // gives 27.5 + 0.5 = 28.0, which is 28 px.
            return (dipValue * context.resources.displayMetrics.density + 0.5f).toInt()
        }

        fun px2dip(context: Context, pxValue: Float): Int {
            // Same rounding in reverse: with density 2.75, 28 px gives about 10.18 + 0.5, which
            // truncates to 10 dp.
            return (pxValue / context.resources.displayMetrics.density + 0.5f).toInt()
        }


        fun loadUrl(url: String, context: Context) {
            // Hands the parsed URI to whichever app handles ACTION_VIEW for it.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        fun isMobile(mobile: String?): Boolean {
            return Pattern.matches(PHONE_ZHENGZE, mobile)
        }
    }

}
