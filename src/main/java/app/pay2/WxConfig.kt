/*
 * Supplies the WeChat app id from the configured pay model, returning a fixed string when none is
 * set.
 */
package app.pay2

import com.solsavio.common.utils.helper.ConfigHelper

class WxConfig {

      companion object{
          fun getAppId():String{
              val wechatModel= ConfigHelper.getPayWechatModel()
              val appId= wechatModel?.appId
              if( appId!=null){
                  return  appId
              }
              return  "YOUR_WECHAT_APP_ID"
          }
      }
}
