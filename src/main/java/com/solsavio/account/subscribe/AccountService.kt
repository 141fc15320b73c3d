/*
 * Declares the account module's HTTP calls as a Retrofit interface. Each method maps one verb and
 * relative path to a Flowable of ApiResponse wrapping the typed result, which callers compose with
 * schedulers and subscribe to. AccountSubscribe delegates to the implementation that
 * RetrofitFactory.instance creates from this interface, and SetPasswordNewUserPresenter calls
 * changePassword through it. POST and PUT calls take a prebuilt RequestBody, so the field names
 * live with the caller, as in HttpParams. Paged lists take a QueryMap of string pairs, and the two
 * Path calls put one value into the URL. Nothing here holds state.
 */
package com.solsavio.account.subscribe

import com.solsavio.account.model.CertModel
import com.solsavio.account.model.CommissionDetailModel
import com.solsavio.account.model.CommissionModel
import com.solsavio.account.model.InvitationModel
import com.solsavio.account.model.MessageModel
import com.solsavio.account.model.WithdrawalInfoModel
import com.solsavio.account.model.WithdrawalModel
import com.solsavio.common.http.repository.ApiResponse
import com.solsavio.common.model.AuthModel
import com.solsavio.common.model.MainInfoModel
import com.solsavio.common.model.PageModel
import com.solsavio.common.model.UserInfoModel
import com.solsavio.common.model.UserModel
import com.solsavio.common.model.UserMsgCodeModel
import com.solsavio.common.model.UserRoleModel
import io.reactivex.rxjava3.core.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * 账号接口: 登录注册, 密码, 身份, 认证, 推广佣金与反馈; 路径相对 Retrofit 的服务地址
 */
interface AccountService {

    //------------------登录注册与密码-----------------
    /** 图形验证码 */
    @GET("swallow-user/user/app/captcha")
    fun getPicCode(): Flowable<ApiResponse<UserMsgCodeModel>>

    /** 发送短信验证码: sendType 0 登录, 1 注册, 2 找回密码 */
    @POST("swallow-user/user/app/sms/send")
    fun sendVerifyCode(@Body body: RequestBody): Flowable<ApiResponse<Any>>

    /** 校验短信验证码 {code, phoneNumber} */
    @POST("swallow-user/user/app/sms/verify")
    fun verifySmsCode(@Body body: RequestBody): Flowable<ApiResponse<Any>>

    /**
     * Registration data is typed Any, so the response body's data is not mapped to a model.
     */
    @POST("swallow-user/user/app/register")
    fun register(@Body body: RequestBody): Flowable<ApiResponse<Any>>

    /** 登录 (须答图形验证码的版本): 密码或短信验证码 */
    @POST("swallow-user/user/app/login")
    fun passwordLogin(@Body body: RequestBody): Flowable<ApiResponse<UserModel>>

    /** 登录 (按身份进入的版本): 密码或短信验证码 */
    @POST("swallow-user/user/login")
    fun verifyCodeLogin(@Body body: RequestBody): Flowable<ApiResponse<UserModel>>

    /** 找回密码 {phone, password, vcode} */
    @PUT("swallow-user/user/app/pwd/reset")
    fun resetPassword(@Body body: RequestBody): Flowable<ApiResponse<Any>>

    /** 当前用户设置新密码 {captchaCode, newPwd} */
    @PUT("swallow-user/user/app/pwd")
    fun changePassword(@Body body: RequestBody): Flowable<ApiResponse<Any?>>

    //------------------身份与用户信息-----------------
    @GET("swallow-user/user/app/roles")
    fun userRoles(): Flowable<ApiResponse<List<UserRoleModel>?>>

    /** 切换到某个身份: 返回该身份的登录用户 */
    @GET("swallow-user/user/app/switch/{userId}")
    fun getUserInfo(@Path("userId") userId: String): Flowable<ApiResponse<UserModel?>>

    /**
     * Main-page summary; the nullable model type lets the ApiResponse carry no data.
     */
    @GET("swallow-user/user/app/main")
    fun mainInfo(): Flowable<ApiResponse<MainInfoModel?>>

    /**
     * Current user's profile; the data may be null, as the nullable model type allows.
     */
    @GET("swallow-user/user/app/info")
    fun userInfo(): Flowable<ApiResponse<UserInfoModel?>>

    /** 未读消息数 */
    @GET("swallow-user/user/app/status")
    fun userStatus(): Flowable<ApiResponse<Int?>>

    /** 同步到 App {isSyncApp} */
    @POST("swallow-user/user/app/sync")
    fun syncApp(@Body body: RequestBody): Flowable<ApiResponse<Long?>>

    //------------------实名认证与推广申请-----------------
    @GET("swallow-user/user/app/auth")
    fun authModel(): Flowable<ApiResponse<AuthModel?>>

    /** 实名认证 (个人 type 0, 企业经办人 type 1) */
    @POST("swallow-user/user/app/auth")
    fun certify(@Body body: RequestBody): Flowable<ApiResponse<CertModel>>

    /**
     * Enterprise certification submission from a caller-built body, with the data typed Any.
     */
    @POST("swallow-user/user/app/auth/enterprise")
    fun submitEnterpriseCertification(@Body body: RequestBody): Flowable<ApiResponse<Any>>

    /** 放弃企业认证 */
    @POST("swallow-user/user/app/auth/abandon")
    fun userStateInfo(): Flowable<ApiResponse<Any?>>

    /** 推广合作申请 {name, legalCertUrl} */
    @POST("swallow-user/kol/apply")
    fun submitCertification(@Body body: RequestBody): Flowable<ApiResponse<Any>>

    //------------------推广, 佣金与提现-----------------
    @GET("swallow-user/kol/invite/code")
    fun getInviteCode(): Flowable<ApiResponse<String>>

    /**
     * Paged invitation list; every query value must be a String, since the map is Map<String,
     * String>, and each pair becomes one query parameter.
     */
    @GET("swallow-user/kol/invitation")
    fun getInvitationList(@QueryMap params: Map<String, String>): Flowable<ApiResponse<PageModel<InvitationModel>>>

    /**
     * Commission summary, with a non-null model type.
     */
    @GET("swallow-user/kol/commission")
    fun getCommissionDetail(): Flowable<ApiResponse<CommissionDetailModel>>

    /**
     * Paged commission records, following the same QueryMap rule as the invitation list.
     */
    @GET("swallow-user/kol/commission/list")
    fun getCommissionList(@QueryMap params: Map<String, String>): Flowable<ApiResponse<PageModel<CommissionModel>>>

    /**
     * Withdrawal information as a non-null model.
     */
    @GET("swallow-user/kol/withdrawal/info")
    fun getWithdrawalInfo(): Flowable<ApiResponse<WithdrawalInfoModel>>

    /**
     * Submits a withdrawal request from a caller-built body; the data is typed Any?.
     */
    @POST("swallow-user/kol/withdrawal")
    fun applyWithdrawal(@Body body: RequestBody): Flowable<ApiResponse<Any?>>

    /**
     * Paged withdrawal history; here the page itself may be null, unlike the invitation and
     * commission pages.
     */
    @GET("swallow-user/kol/withdrawal/list")
    fun withdrawalList(@QueryMap params: Map<String, String>): Flowable<ApiResponse<PageModel<WithdrawalModel>?>>

    //------------------消息-----------------
    /** 消息与公告, 新的在前 */
    @GET("swallow-user/news/app/list")
    fun messageList(): Flowable<ApiResponse<List<MessageModel>?>>

    /** 标为已读, 返回余下的未读数 */
    @PUT("swallow-user/news/app/read/{id}")
    fun readMessage(@Path("id") id: Long): Flowable<ApiResponse<Long?>>

    /** 全部标为已读, 返回余下的未读数 */
    @PUT("swallow-user/news/app/read")
    fun readAllMessages(): Flowable<ApiResponse<Long?>>

    //------------------反馈-----------------
    @POST("swallow-user/user/app/feedback")
    fun submitFeedback(@Body body: RequestBody): Flowable<ApiResponse<Any>>
}
