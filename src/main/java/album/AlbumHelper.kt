package album

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.File

/**
 * 相册选图: 打开系统相册选一张图片, 结果为本地路径 (相册给出的内容先复制到缓存目录)
 */
class AlbumHelper private constructor(private val activity: FragmentActivity) {
    private var callback: AlbumCallback? = null

    fun setAlbumCallback(callback: AlbumCallback): AlbumHelper {
        this.callback = callback
        return this
    }

    fun toAlbum() {
        val fragment = AlbumFragment()
        fragment.callback = callback
        activity.supportFragmentManager.beginTransaction().add(fragment, AlbumFragment::class.java.name).commitNow()
        fragment.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_ALBUM)
    }

    /**
     * 接收相册结果的无界面页面, 回调后移除自己
     */
    class AlbumFragment : Fragment() {
        var callback: AlbumCallback? = null

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode != REQUEST_ALBUM) {
                return
            }
            val uri = if (resultCode == Activity.RESULT_OK) data?.data else null
            callback?.onAlbum(uri?.let { toPath(it) })
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss()
        }

        private fun toPath(uri: Uri): String? {
            if (uri.scheme == "file") {
                return uri.path
            }
            return try {
                val file = File(requireContext().cacheDir, "album/${System.currentTimeMillis()}")
                file.parentFile?.mkdirs()
                requireContext().contentResolver.openInputStream(uri)?.use { input ->
                    file.outputStream().use { input.copyTo(it) }
                } ?: return null
                file.absolutePath
            } catch (e: Exception) {
                null
            }
        }
    }

    companion object {
        private const val REQUEST_ALBUM = 3001

        @JvmStatic
        fun with(activity: Activity?): AlbumHelper = AlbumHelper(activity as FragmentActivity)
    }
}
