package permission

/**
 * 权限申请结果
 */
fun interface PermissionCallback {
    /**
     * @param isGranted 是否全部授予
     */
    fun onResult(isGranted: Boolean)
}
