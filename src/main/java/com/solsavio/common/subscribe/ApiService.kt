/*
 * Declares the Retrofit endpoints for version checks, file downloads, dictionary lookups,
 * submitting and updating attestation sites, and fetching storage configuration. Retrofit
 * generates the implementation from these annotations. Each call returns a Flowable, so callers
 * subscribe to it with RxJava to run the request and receive the parsed body.
 */
package com.solsavio.common.subscribe

import com.solsavio.common.http.repository.ApiResponse
import com.solsavio.common.model.AliOssModel
import com.solsavio.common.model.DictModel
import com.solsavio.common.model.HashModel
import com.solsavio.common.model.HuaWeiOssModel
import com.solsavio.common.model.VersionModel
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url
import io.reactivex.rxjava3.core.Flowable

/**
 * Relative paths below resolve against the Retrofit base URL; each call returns a Flowable wrapping the
 * parsed body.
 */
interface ApiService {


    @GET("swallow/app/version/new")
    fun getLatestVersion(@Query("operateSystem") operateSystem: String): Flowable<ApiResponse<VersionModel>>

    @GET
    @Streaming
    fun downloadFile(@Url downloadUrl: String): Flowable<ResponseBody>

    /**
     * The caller's query map is sent unchanged. getDictValue hits the same path and differs only
     * in parsing the response as a String instead of a DictModel.
     */
    @GET("shimakaze/dict")
    fun getDict(@QueryMap params: Map<String, String>): Flowable<ApiResponse<DictModel>>

    @GET("shimakaze/dict")
    fun getDictValue(@QueryMap params: Map<String, String>): Flowable<ApiResponse<String>>

    @POST("swallow/attestation/site")
    fun submitAttestationSite(@Body requestBody: RequestBody): Flowable<ApiResponse<HashModel>>

    /**
     * attestationId is substituted into the path segment, and the request body is sent as given.
     */
    @PUT("swallow/attestation/site/info/{attestationId}")
    fun updateAttestationSite(@Path("attestationId") attestationId: String, @Body requestBody: RequestBody): Flowable<ApiResponse<Any>>

    @GET("swallow/sts/aliyun/oss")
    fun getAliOssConfig(): Flowable<ApiResponse<AliOssModel>>

    @GET("swallow/sts/huaweiyun/oss")
    fun getHuaWeiOssConfig(): Flowable<ApiResponse<HuaWeiOssModel>>
}
