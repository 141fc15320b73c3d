/*
 * Three Retrofit instances are built lazily on one base URL and differ only in read and write
 * timeouts: 15, 60 and 300 seconds. The connect timeout stays at 15. Each has its own OkHttp
 * client that adds the current token, plus a Gson converter and an RxJava 3 call adapter.
 */
package com.solsavio.common.http.factory

import com.solsavio.common.utils.helper.AccountHelper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Retrofit 客户端: 普通接口, 次要接口 (上传结果回填, 超时更长) 与下载
 */
class RetrofitFactory private constructor() {

    private val retrofit by lazy { build(15) }
    private val secondary by lazy { build(60) }
    private val download by lazy { build(300) }

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    fun <T> createSecondary(service: Class<T>): T = secondary.create(service)

    fun <T> createDownload(service: Class<T>): T = download.create(service)

    private fun build(timeoutSeconds: Long): Retrofit {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val token = AccountHelper.getToken()
                val request = chain.request().newBuilder()
                // The token is read for each request, so a login or logout takes effect without
                // rebuilding clients. A null or empty token sends no header, and header() replaces
                // any existing one.
                if (!token.isNullOrEmpty()) {
                    request.header("Authorization", token)
                }
                chain.proceed(request.build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }

    companion object {
        /**
         * A value with a path must end in a slash, because Retrofit rejects base URLs whose path
         * does not.
         */
        val baseUrl: String by lazy { System.getProperty("baoquan.server") ?: "https://new.example/" }

        @JvmStatic
        val instance: RetrofitFactory by lazy { RetrofitFactory() }
    }
}
