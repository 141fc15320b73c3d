package callback

/**
 * 对话框按钮回调
 */
interface DialogCallback {
    /**
     * 确定
     */
    fun onConfirm()

    /**
     * 取消
     */
    fun onCancel()
}
