/*
 * Declares the evidence HTTP endpoints for Retrofit. Each call returns a Flowable of the common
 * ApiResponse wrapper around its model. List, upload and chain calls post a prepared RequestBody.
 * Detail and label calls put the record id in the path. The zip and chain lists take query maps,
 * and getAccessDetail posts a map that the converter serializes.
 */
package com.solsavio.evidence.subscribe

import com.solsavio.common.http.repository.ApiResponse
import com.solsavio.common.model.PageModel
import com.solsavio.evidence.model.AccessDetailModel
import com.solsavio.evidence.model.AccessZipModel
import com.solsavio.evidence.model.ChainModel
import com.solsavio.evidence.model.EvidenceDetailModel
import com.solsavio.evidence.model.EvidenceModel
import com.solsavio.evidence.model.OnlineModel
import io.reactivex.rxjava3.core.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * 证据接口
 */
interface EvidenceService {

    /** 现场取证列表: current, limit, evidenceType, uploadStatus ("0" 未上传) */
    @POST("swallow/attestation/site/list")
    fun getEvidenceList(@Body requestBody: RequestBody): Flowable<ApiResponse<PageModel<EvidenceModel>>>

    /**
     * Looks up one site evidence record by its attestationId in the path.
     */
    @GET("swallow/attestation/site/{attestationId}")
    fun getEvidenceDetail(@Path("attestationId") attestationId: String): Flowable<ApiResponse<EvidenceDetailModel>>

    /**
     * File labels and site evidence labels are changed through separate paths, each keyed by an id
     * in the path.
     */
    @PUT("swallow/attestation/file/label/{id}")
    fun modifyFileLabel(@Path("id") id: String, @Body requestBody: RequestBody): Flowable<ApiResponse<Any>>

    @PUT("swallow/attestation/site/label/{id}")
    fun modifyEvidenceLabel(@Path("id") id: String, @Body requestBody: RequestBody): Flowable<ApiResponse<Any>>

    /**
     * The no goes in the path and any extra filters go in the query map.
     */
    @GET("swallow/attestation/zip/info/{no}")
    fun getEvidenceZip(@Path("no") no: String, @QueryMap params: Map<String, String>): Flowable<ApiResponse<ArrayList<AccessZipModel>>>

    @GET("swallow/attestation/chain/list")
    fun getChainList(@QueryMap params: Map<String, String>): Flowable<ApiResponse<PageModel<ChainModel>>>

    /**
     * JvmSuppressWildcards keeps the parameter's Java type free of wildcards, which Retrofit
     * rejects for Map<String, Any?>.
     */
    @POST("swallow/attestation/detail")
    fun getAccessDetail(@Body params: Map<String, @JvmSuppressWildcards Any?>): Flowable<ApiResponse<AccessDetailModel>>

    /**
     * Single and batch chain uploads use separate endpoints, each with a caller-built body.
     */
    @POST("swallow/attestation/chain/single")
    fun singleUpload(@Body requestBody: RequestBody): Flowable<ApiResponse<Any>>

    @POST("swallow/attestation/chain/batch")
    fun batchUpload(@Body requestBody: RequestBody): Flowable<ApiResponse<Any>>

    /**
     * Returns a page of online evidence rows for the filters in the body.
     */
    @POST("swallow/attestation/online/list")
    fun getOnlineList(@Body requestBody: RequestBody): Flowable<ApiResponse<PageModel<OnlineModel>>>

    /**
     * Requests that online evidence be put on chain, as described by the body.
     */
    @POST("swallow/attestation/online/chain")
    fun putOnChain(@Body requestBody: RequestBody): Flowable<ApiResponse<Any>>
}
