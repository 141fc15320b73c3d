package com.solsavio.home.subscribe

import com.solsavio.common.http.factory.RetrofitFactory

/**
 * 首页订阅模块
 */
object HomeSubscribe : HomeService by RetrofitFactory.instance.create(HomeService::class.java)
