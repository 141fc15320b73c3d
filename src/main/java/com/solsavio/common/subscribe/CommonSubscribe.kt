/*
 * Exposes the shared endpoints as one object that implements ApiService itself. It forwards each
 * call to one of three Retrofit proxies made by RetrofitFactory. Most calls go through the
 * standard proxy, updateAttestationSite uses the secondary one, and downloadFile uses the download
 * one. Kotlin's default lazy is synchronised, so each proxy is built once, on first use, even with
 * concurrent callers.
 */
package com.solsavio.common.subscribe

import com.solsavio.common.http.factory.RetrofitFactory
import com.solsavio.common.http.repository.ApiResponse
import com.solsavio.common.model.AliOssModel
import com.solsavio.common.model.DictModel
import com.solsavio.common.model.HashModel
import com.solsavio.common.model.HuaWeiOssModel
import com.solsavio.common.model.VersionModel
import okhttp3.RequestBody
import okhttp3.ResponseBody
import io.reactivex.rxjava3.core.Flowable

/**
 * 通用订阅模块
 */
object CommonSubscribe : ApiService {

    //普通Api接口
    private val commonApi: ApiService by lazy {
        RetrofitFactory.instance.create(ApiService::class.java)
    }

    private val secondaryApi: ApiService by lazy {
        // Only updateAttestationSite goes through this proxy; submitAttestationSite, its
        // counterpart, still uses commonApi.
        RetrofitFactory.instance.createSecondary(ApiService::class.java)
    }

    //下载Api接口
    private val downloadApi: ApiService by lazy {
        RetrofitFactory.instance.createDownload(ApiService::class.java)
    }

    override fun downloadFile(downloadUrl: String): Flowable<ResponseBody> {
        // The result is a raw ResponseBody rather than an ApiResponse wrapper, so callers read or
        // save the bytes themselves.
        return downloadApi.downloadFile(downloadUrl)
    }

    override fun getDict(params: Map<String, String>): Flowable<ApiResponse<DictModel>> {
        return commonApi.getDict(params)
    }

    override fun getLatestVersion(operateSystem: String): Flowable<ApiResponse<VersionModel>> {
        return commonApi.getLatestVersion(operateSystem)
    }

    override fun updateAttestationSite(
        attestationId: String,
        requestBody: RequestBody
    ): Flowable<ApiResponse<Any>> {
        // Routed to the secondary proxy, unlike every other non-download call in this object.
        return secondaryApi.updateAttestationSite(attestationId, requestBody)
    }

    override fun submitAttestationSite(requestBody: RequestBody): Flowable<ApiResponse<HashModel>> {
        return commonApi.submitAttestationSite(requestBody)
    }

    override fun getAliOssConfig(): Flowable<ApiResponse<AliOssModel>> {
        return commonApi.getAliOssConfig()
    }

    override fun getDictValue(params: Map<String, String>): Flowable<ApiResponse<String>> {
        return commonApi.getDictValue(params)
    }

    override fun getHuaWeiOssConfig(): Flowable<ApiResponse<HuaWeiOssModel>> {
        return commonApi.getHuaWeiOssConfig()
    }


}
