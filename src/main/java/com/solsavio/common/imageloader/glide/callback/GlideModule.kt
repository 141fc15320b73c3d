/*
 * Registration happens in the constructor through BaseApplication.instance, which must already be
 * set or the !! throws. replace drops existing GlideUrl loaders, so this OkHttp client handles
 * these loads.
 */
package com.solsavio.common.imageloader.glide.callback

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.solsavio.common.BaseApplication
import com.solsavio.common.imageloader.glide.callback.progress.ProgressInterceptor
import java.io.InputStream
import okhttp3.OkHttpClient

/**
 * Glide 配置: 网络图片改由 OkHttp 加载，经 ProgressInterceptor 报告下载进度
 */
open class GlideModule {
    init {
        val client = OkHttpClient.Builder().addInterceptor(ProgressInterceptor).build()
        Glide.get(BaseApplication.instance!!).registry
            .replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }
}
