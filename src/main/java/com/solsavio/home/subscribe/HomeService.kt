/*
 * Retrofit interface for the home endpoints; each call returns a Flowable of the common
 * ApiResponse wrapper, and paths resolve against the base URL of the Retrofit instance that
 * creates it, which HomeSubscribe delegates to.
 */
package com.solsavio.home.subscribe

import com.solsavio.common.http.repository.ApiResponse
import com.solsavio.home.model.BannerModel
import io.reactivex.rxjava3.core.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 首页接口
 */
interface HomeService {
    /**
     * Returns the whole list in one response; no paging parameters are sent.
     */
    @GET("swallow/app/banner")
    fun getBannerList(): Flowable<ApiResponse<ArrayList<BannerModel>>>

    /** 轮播图曝光一次 */
    @POST("swallow/app/banner/{id}/view")
    fun viewBanner(@Path("id") id: String): Flowable<ApiResponse<Any>>

    /** 服务器时间 (毫秒), 作为取证开始时间 */
    @GET("swallow/app/time")
    fun syncTime(): Flowable<ApiResponse<Long>>

    /** 确认扫码 (如在电脑端登录), 请求体 {"id": 码中的 id} */
    @POST("swallow/app/scan")
    fun queryScan(@Body requestBody: RequestBody): Flowable<ApiResponse<Any>>
}
