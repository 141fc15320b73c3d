/*
 * Forwards every evidence request to a service object built by RetrofitFactory for the
 * EvidenceService interface, so callers use one singleton that implements the interface and also
 * delegates to the network client. Each method passes its arguments through unchanged and returns
 * that object's Flowable as it is, so error handling, threading and paging are left to the caller.
 * Requests take either a RequestBody or a map of string values, and results come wrapped in
 * ApiResponse, with list results in a PageModel.
 */
package com.solsavio.evidence.subscribe

import com.solsavio.common.http.factory.RetrofitFactory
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

/**
 * 证据订阅模块
 */
object EvidenceSubscribe : EvidenceService {

    /**
     * Built lazily on the first call of any method, so loading the object does not touch the
     * factory; Kotlin's default lazy mode is synchronized, so concurrent first calls share one
     * instance.
     */
    private val evidenceApi: EvidenceService by lazy {
        RetrofitFactory.instance.create(EvidenceService::class.java)
    }

    /**
     * Each override below calls the method of the same name on evidenceApi and returns its
     * Flowable untouched, so a new method on EvidenceService needs a matching one-line delegate
     * here.
     */
    override fun getEvidenceList(requestBody: RequestBody): Flowable<ApiResponse<PageModel<EvidenceModel>>> {
        return evidenceApi.getEvidenceList(requestBody)
    }

    override fun getEvidenceDetail(attestationId: String): Flowable<ApiResponse<EvidenceDetailModel>> {
        return evidenceApi.getEvidenceDetail(attestationId)
    }

    override fun modifyFileLabel(id: String, requestBody: RequestBody): Flowable<ApiResponse<Any>> {
        return evidenceApi.modifyFileLabel(id, requestBody)
    }

    override fun modifyEvidenceLabel(id: String, requestBody: RequestBody): Flowable<ApiResponse<Any>> {
        return evidenceApi.modifyEvidenceLabel(id, requestBody)
    }

    /**
     * no is passed as its own argument beside the params map, and the result is a plain list of
     * AccessZipModel rather than a page.
     */
    override fun getEvidenceZip(no: String, params: Map<String, String>): Flowable<ApiResponse<ArrayList<AccessZipModel>>> {
        return evidenceApi.getEvidenceZip(no, params)
    }

    override fun getChainList(params: Map<String, String>): Flowable<ApiResponse<PageModel<ChainModel>>> {
        return evidenceApi.getChainList(params)
    }

    /**
     * Unlike the other calls that take a map, this map allows null values, and they reach
     * evidenceApi unchanged.
     */
    override fun getAccessDetail(params: Map<String, Any?>): Flowable<ApiResponse<AccessDetailModel>> {
        return evidenceApi.getAccessDetail(params)
    }

    override fun singleUpload(requestBody: RequestBody): Flowable<ApiResponse<Any>> {
        return evidenceApi.singleUpload(requestBody)
    }

    override fun batchUpload(requestBody: RequestBody): Flowable<ApiResponse<Any>> {
        return evidenceApi.batchUpload(requestBody)
    }

    override fun getOnlineList(requestBody: RequestBody): Flowable<ApiResponse<PageModel<OnlineModel>>> {
        return evidenceApi.getOnlineList(requestBody)
    }

    override fun putOnChain(requestBody: RequestBody): Flowable<ApiResponse<Any>> {
        return evidenceApi.putOnChain(requestBody)
    }
}
