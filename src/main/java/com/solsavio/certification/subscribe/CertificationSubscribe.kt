package com.solsavio.certification.subscribe

import com.solsavio.certification.model.AliAuthModel
import com.solsavio.common.http.factory.RetrofitFactory
import com.solsavio.common.http.repository.ApiResponse
import io.reactivex.rxjava3.core.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 人脸识别认证接口
 */
interface CertificationService {
    /** 初始化认证 {name, idCard, job, userSource, otherJob, returnUrl} */
    @POST("swallow-user/user/app/auth/face")
    fun aliAuth(@Body body: RequestBody): Flowable<ApiResponse<AliAuthModel?>>

    /** 查询认证结果, 通过即完成个人实名 */
    @GET("swallow-user/user/app/auth/face/{certifyId}")
    fun queryResult(@Path("certifyId") certifyId: String): Flowable<ApiResponse<Any>>
}

/**
 * 人脸识别订阅模块: 首次使用时创建接口
 */
object CertificationSubscribe : CertificationService by RetrofitFactory.instance.create(CertificationService::class.java)
