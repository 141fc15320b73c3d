/*
 * Asks the user for the location, camera, microphone and storage permission groups through
 * AndPermission, with a MessageDialog first explaining why each group is needed. The usual order
 * is with(context), then setOnPermissionCallBack, then requestPermissions or requestAll, because
 * the result goes straight to the listener stored at that moment. If every permission in all four
 * groups is already granted, the listener gets true at once and no dialog is shown. Otherwise,
 * confirming the explanation dialog starts the runtime request. A denial may then open a second
 * dialog that leads to the app's system settings page. The context is held weakly, and most
 * accessors dereference it with !!, so it must still be alive when they run.
 */
package permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.solsavio.base.utils.LogUtil
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Permission
import common.R
import dialog.MessageDialog
import java.lang.ref.WeakReference
import java.text.MessageFormat
import kotlin.jvm.JvmStatic
import callback.DialogCallback

class PermissionRequest(context: Context) {
    /**
     * Runs when the explanation dialog is confirmed, and carries the exact groups passed to
     * requestPermissions into the runtime request.
     */
    private inner class OnPermissionCallBack(private val groups: Array<out Array<String>>) : DialogCallback {
        override fun onConfirm() {
            val request =
                AndPermission.with(contextRef.get()!!).permission(*groups)
            request.onGranted {
                permissionListener?.onResult(true)
            }.onDenied { list ->
                if (Build.VERSION.SDK_INT >= 29 && isLocationGranted && list.size == 1 && Permission.Group.LOCATION.contains(
                        list[0]
                    )
                ) {
                    permissionListener?.onResult(true)
                } else if (Build.VERSION.SDK_INT >= 30 && isStorageGranted && list.size == 1 && Permission.Group.STORAGE.contains(
                        list[0]
                    )
                ) {
                    // The same rule applies to storage from API 30, when read and write are both
                    // granted.
                    permissionListener?.onResult(true)
                } else {
                    // Any other denial reports false first, and only then may show the settings
                    // dialog.
                    permissionListener?.onResult(false)
                    if (showRationale) {
                        //拒绝的权限
                        var permissionIndex = 0
                        // Only list[0] is matched against permissionGroups. For example, a denied
                        // CAMERA gives index 1 and the camera label; if no group contains it, the
                        // index stays 0.
                        var matchedIndex = 0
                        for (permissionGroup in permissionGroups) {
                            if (permissionGroup.contains(list[0])) {
                                permissionIndex = matchedIndex
                                break
                            }
                            matchedIndex++
                        }


                        // The settings dialog appears only when AndPermission reports a
                        // permanently denied permission, because a normal denial can be asked
                        // again.
                        if (AndPermission.hasAlwaysDeniedPermission(contextRef.get()!!, list)) {
                            MessageDialog
                                .create(contextRef.get())
                                .setCallback(object : DialogCallback {
                                    override fun onConfirm() {
                                        // The context is checked again here because the dialog's
                                        // confirm can run long after the request started.
                                        if (contextRef.get() != null) {
                                            contextRef.get()!!.startActivity(
                                                Intent(
                                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                    Uri.parse("package:" + contextRef.get()?.packageName)
                                                )
                                            )
                                        }
                                    }

                                    override fun onCancel() {
                                    }
                                })
                                .setParams(
                                    contextRef.get()?.getString(R.string.label_window_title),
                                    MessageFormat.format(
                                        contextRef.get()
                                            ?.getString(R.string.label_window_permission), contextRef.get()
                                            ?.let {
                                                // These indices follow the order of
                                                // permissionGroups, so the two must be kept in step.
                                                when (permissionIndex) {
                                                    0 -> it.getString(R.string.label_permissions_location)
                                                    1 -> it.getString(R.string.label_permissions_camera)
                                                    2 -> it.getString(R.string.label_permissions_microphone)
                                                    3 -> it.getString(R.string.label_permissions_storage)
                                                    else -> null
                                                }
                                            }),
                                    contextRef.get()?.getString(R.string.label_window_sure),
                                    contextRef.get()?.getString(R.string.label_window_cancel)
                                ).show()
                        }
                    }
                }
            }.start()
        }

        /**
         * Cancelling the explanation dialog sends nothing to the listener.
         */
        override fun onCancel() {}
    }

    /**
     * The weak reference does not stop the context from being garbage-collected; the !! accesses
     * throw if it has been.
     */
    private val contextRef: WeakReference<Context>
    /**
     * The order matters: index 0 is treated as location both in isAllGranted and in the label
     * mapping.
     */
    private val permissionGroups: Array<Array<String>> = arrayOf(
        Permission.Group.LOCATION,
        Permission.Group.CAMERA,
        Permission.Group.MICROPHONE,
        Permission.Group.STORAGE
    )
    /**
     * This stays null until setOnPermissionCallBack is called; any result reported before then is
     * lost.
     */
    private var permissionListener: PermissionCallback? = null

    /**
     * Both fine and coarse location must be granted for this to be true.
     */
    val isLocationGranted: Boolean
        get() {
            return ContextCompat.checkSelfPermission(
                contextRef.get()!!, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                contextRef.get()!!, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * Checks all four groups, not only the ones passed to requestPermissions. Group 0 uses
     * isLocationGranted; every permission in the other groups must be granted.
     */
    val isAllGranted: Boolean
        get() {
            var isAllGranted = true
            for (i in permissionGroups.indices) {
                if (i == 0) {
                    isAllGranted = isLocationGranted
                } else {
                    for (permission in permissionGroups[i]) {
                        if (ContextCompat.checkSelfPermission(
                                contextRef.get()!!,
                                permission
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            isAllGranted = false
                        }
                    }
                }
            }
            return isAllGranted
        }

    /**
     * Both the read and the write storage permissions must be granted.
     */
    val isStorageGranted: Boolean
        get() = (
                ContextCompat.checkSelfPermission(
                    contextRef.get()!!,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                        == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            contextRef.get()!!, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
                )

    /**
     * Builds the explanation text from the first permission of each group. Empty groups are
     * skipped, and groups whose first entry is not one of the four listed add no text.
     */
    fun requestPermissions(vararg groups: Array<String>): PermissionRequest {
        val builder = StringBuilder()
        for (permissionGroup in groups) {
            if (permissionGroup.isNotEmpty()) {
                LogUtil.d("PermissionRequest", permissionGroup[0])
                if (permissionGroup[0] == Manifest.permission.ACCESS_FINE_LOCATION) {
                    // The location text is added with no leading separator.
                    builder.append("获取定位权限,该权限用于取证定位")
                } else if (permissionGroup[0] == Manifest.permission.CAMERA) {
                    // A comma is added only when earlier text exists, so a request for camera
                    // alone has no leading comma.
                    if (builder.toString().isNotEmpty()) {
                        builder.append(",")
                    }
                    builder.append("获取相机权限,该权限用于取证的图片拍摄和视频录制")
                } else if (permissionGroup[0] == Manifest.permission.RECORD_AUDIO) {
                    if (builder.toString().isNotEmpty()) {
                        builder.append(",")
                    }
                    builder.append("获取麦克风权限,该权限用于接受推送通知时候的提醒音效等")
                } else if (permissionGroup[0] == Manifest.permission.READ_EXTERNAL_STORAGE) {
                    if (builder.toString().isNotEmpty()) {
                        builder.append(",")
                    }
                    builder.append("获取存储空间权限,该权限用于应用升级安装和文件存储")
                }
            }
        }
        // If everything is already granted, the listener gets true and no dialog is shown.
        if (isAllGranted) {
            permissionListener?.onResult(true)
        } else {
            MessageDialog
                .create(contextRef.get())
                .setCallback(OnPermissionCallBack(groups))
                .setParams(
                    "权限说明",
                    builder.toString(), "确定", "取消"
                ).show()
        }
        // Returns this for chaining; the actual result arrives later through the listener.
        return this
    }

    /**
     * When denied is false, permanent denials report false without showing the settings dialog.
     */
    fun setOnPermissionCallBack(
        onPermissionCallBack: PermissionCallback,
        denied: Boolean = true
    ): PermissionRequest {
        permissionListener = onPermissionCallBack
        showRationale = denied
        return this
    }

    // When true, a permanently denied permission leads to a dialog pointing to the app settings
    private var showRationale: Boolean = true

    /**
     * Requests all four groups in permissionGroups order, so the explanation lists location first.
     */
    fun requestAll(): PermissionRequest {
        return requestPermissions(*permissionGroups)
    }

    companion object {
        @JvmStatic
        fun with(context: Context?): PermissionRequest {
            // A null context throws here, before any request is made.
            return PermissionRequest(context!!)
        }
    }

    init {
        contextRef = WeakReference(context)
    }
}
