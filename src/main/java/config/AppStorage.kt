package config

import android.content.Context
import android.provider.Settings

/**
 * 应用信息与存储目录: 在 BaseApplication.onCreate 中由 init 填入
 */
object AppStorage {
    /** 状态栏高度 (px) */
    var statusBarHeight = 0
        private set

    /** 屏幕宽度 (px) */
    var screenWidth = 0
        private set

    var appVersion: String? = null
        private set

    /** 本机标识 (ANDROID_ID)，用于判断取证设备是否为当前设备 */
    var deviceId: String? = null
        private set

    /** 应用文件根目录，保存的证据文件放在其下 */
    var STORAGE_PATH = ""
        private set

    fun init(context: Context) {
        val resources = context.resources
        val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (statusBarId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(statusBarId)
        }
        screenWidth = resources.displayMetrics.widthPixels
        appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // Without shared storage the app's internal files dir takes its place.
        STORAGE_PATH = (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath
    }
}
