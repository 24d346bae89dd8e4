package com.nornelix.eiplayer

import android.app.Application
import android.content.Context

/**
 * The application class; the manifest must name it (android:name=".App") for onCreate to run.
 * It keeps the process-wide instance that CommonInfo (through SPUtils) and RetrofitManagerUtil
 * (for the HTTP cache folder) read without a caller's context.
 *
 * The network layer is not joined here: every presenter call adds its own CommonInterceptor and
 * XMSGsonConverterFactory to RetrofitManagerUtil before the first request builds the client, and
 * adding them here as well would send every header twice.
 */
class App : Application() {

    companion object {
        /**
         * 全局 Context（即 Application 本身）。Set in attachBaseContext, so it is ready before any
         * ContentProvider or onCreate runs; reading it earlier throws.
         */
        @JvmStatic
        lateinit var instance: Context
            private set

        /**
         * The same object as instance, typed as App.
         */
        @JvmStatic
        lateinit var mineAppInstance: App
            private set
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        mineAppInstance = this
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        mineAppInstance = this
        instance = this
    }
}
