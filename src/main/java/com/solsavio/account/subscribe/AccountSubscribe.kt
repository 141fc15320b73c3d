package com.solsavio.account.subscribe

import com.solsavio.common.http.factory.RetrofitFactory

/**
 * 账号订阅模块: 首次使用时创建接口
 */
object AccountSubscribe : AccountService by RetrofitFactory.instance.create(AccountService::class.java)
