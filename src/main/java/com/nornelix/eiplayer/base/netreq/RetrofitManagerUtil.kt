/*
 * Holds one lazily built OkHttpClient and Retrofit for the app and hands out cached service
 * proxies. Callers must register interceptors and converter factories before the first
 * getHttpClient or getInstance call, because the lazy blocks read those lists only once. The
 * Retrofit base URL is hostUrl when CommonUtils.appDebug is set and baseUrl otherwise, and either
 * one is passed through backendUrl.
 */
package com.nornelix.eiplayer.base.netreq

import android.util.Log

import com.nornelix.eiplayer.App
import com.nornelix.eiplayer.common.CommonUtils

import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitManagerUtil {

    private val interceptors: MutableList<Interceptor> = mutableListOf()
    private val converterFactories: MutableList<Converter.Factory> = mutableListOf()
    var baseUrl = "https://api.service.example"
    var hostUrl = "https://api.service.example"


    private val okHttpClient: OkHttpClient by lazy {
        //BODY类型便于调试日志输出
        val type: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BODY
        val redirectUrlInterceptor = HttpLoggingInterceptor {
            if (CommonUtils.appDebug) Log.i("http==0", it)
        }.apply {
            level = type
            // In logs the Token header value is printed redacted, while other headers and bodies
            // appear in full at BODY level.
            redactHeader("Token")
        }
        val builder = OkHttpClient.Builder()
        // Registered interceptors run before the logging one, so logged requests already carry the
        // headers those interceptors add.
        interceptors.forEach {
            builder.addInterceptor(it)

        }
        builder.addInterceptor(redirectUrlInterceptor)
            .retryOnConnectionFailure(true)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .cache(Cache(App.mineAppInstance.getExternalCacheDir()!!, 8 * 1024 * 1024.toLong()))
            .build()
    }
    var mDebug = true

    /**
     * This only takes effect before the retrofit lazy runs. mDebug is stored here, but the URL
     * choice in retrofit reads CommonUtils.appDebug.
     */
    fun setBaseUrl(baseUrl: String, is_debug: Boolean = true): RetrofitManagerUtil {
        mDebug = is_debug
        this.baseUrl = baseUrl
        return this
    }

    //添加拦截器
    fun addInterceptor(interceptor: Interceptor): RetrofitManagerUtil {
        interceptors.add(interceptor)
        return this
    }

    //添加Convert
    fun addConverterFactory(factory: Converter.Factory): RetrofitManagerUtil {
        converterFactories.add(factory)
        return this
    }

    private val retrofit: Retrofit by lazy {
        val builder = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
        converterFactories.forEach {
            builder.addConverterFactory(it)
        }
        builder.client(okHttpClient).baseUrl(backendUrl(if (CommonUtils.appDebug) hostUrl else baseUrl)).build()
    }

    /**
     * The backend every fixed backend URL points at: the system property eiplayer.backend (a base
     * such as http://127.0.0.1:8080) replaces the URL's scheme and host; unset, the URL is kept.
     */
    @JvmStatic
    fun backendUrl(url: String): String {
        val base = System.getProperty("eiplayer.backend").orEmpty().trimEnd('/')
        return if (base.isEmpty()) url else url.replaceFirst(Regex("^[a-zA-Z]+://[^/]+"), base)
    }

    //创建 Service
    private val services: HashMap<String, Any> = HashMap()
    fun <T> getInstance(service: Class<T>): T {
        val name = service.simpleName
        // Proxies are keyed by simple class name, so repeated calls for one interface return the
        // same instance.
        if (services.containsKey(name)) {
            return services[name] as T
        }
        val instance = retrofit.create(service)
        services[name] = instance as Any
        return instance
    }

    //获取HttpClient
    fun getHttpClient(): OkHttpClient {
        return okHttpClient
    }
}
