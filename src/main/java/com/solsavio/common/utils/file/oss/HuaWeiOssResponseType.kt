/*
 * Type token that lets Gson deserialize an ApiResponse wrapping a HuaWeiOssModel despite generic
 * erasure.
 */
package com.solsavio.common.utils.file.oss

import com.solsavio.common.http.repository.ApiResponse
import com.solsavio.common.model.HuaWeiOssModel
import com.google.gson.reflect.TypeToken

class HuaWeiOssResponseType : TypeToken<ApiResponse<HuaWeiOssModel>>()
