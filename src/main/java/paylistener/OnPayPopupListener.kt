package paylistener

/**
 * 支付弹窗: 点击"立即支付"
 */
fun interface OnPayPopupListener {
    fun onPay()
}
