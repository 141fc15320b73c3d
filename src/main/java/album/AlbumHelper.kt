/*
 * Starts the system image picker or camera for a FragmentActivity and hands results to callbacks.
 * Each open call first commits a headless PickFragment synchronously, launches the request from
 * it, and that fragment forwards the result and removes itself. A pick goes to the single-path
 * callback (first item) and, if a pick listener is set, to that listener after filtering by added
 * time. A camera shot goes only to the single-path callback. Setters return the helper for
 * chaining and must run before an open call to take effect.
 */
package album

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.solsavio.common.imageloader.album.MediaBean
import documents.UriFileHelper
import java.io.File

/**
 * 相册: 用系统图片选择器单选 (回调本地路径) 或多选 (回调图片列表, 只留添加时间在给定区间内的图片); 或用系统相机拍一张
 */
class AlbumHelper private constructor(private val activity: FragmentActivity) {
    private var callback: AlbumCallback? = null
    private var pickListener: AlbumPickListener? = null
    private var startTime = 0L
    private var endTime = Long.MAX_VALUE

    fun setAlbumCallback(callback: AlbumCallback): AlbumHelper {
        this.callback = callback
        return this
    }

    /**
     * 多选, 只留 [startTime, endTime) 内加入相册的图片 (毫秒)
     */
    fun setPickListener(listener: AlbumPickListener, startTime: Long, endTime: Long): AlbumHelper {
        this.pickListener = listener
        this.startTime = startTime
        this.endTime = endTime
        return this
    }

    fun openAlbum() {
        val fragment = PickFragment()
        fragment.helper = this
        // commitNow attaches the fragment before startActivityForResult below, so the request is
        // sent from an added fragment that will receive the result.
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNow()
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, pickListener != null)
        fragment.startActivityForResult(intent, REQUEST_ALBUM)
    }

    /**
     * 拍照: 系统相机拍一张, 回调其本地路径
     */
    fun openCamera() {
        // The photo file lives in the app's external pictures folder and is named by the current
        // millisecond time.
        val photo = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_${System.currentTimeMillis()}.jpg")
        val fragment = PickFragment()
        fragment.helper = this
        fragment.photo = photo
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNow()
        // The authority is the package name plus ".fileprovider", which has to match the
        // FileProvider declared for the app or this call throws.
        val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", photo)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        fragment.startActivityForResult(intent, REQUEST_CAMERA)
    }

    private fun onResult(data: Intent?) {
        val uris = mutableListOf<Uri>()
        // Single picks arrive as data, multiple picks as clipData; both are gathered, so the same
        // URI can appear twice, which distinct() removes for the multi-pick list.
        data?.data?.let { uris.add(it) }
        data?.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri) }
        // The single-path callback gets the file path of the first URI, or null when nothing was
        // picked or that URI cannot be turned into a file.
        callback?.onAlbum(uris.firstOrNull()?.let { UriFileHelper.fromUri(activity, it)?.absolutePath })
        // Items outside the time range are dropped; an item whose URI does not resolve to a file
        // uses the URI string as its path.
        pickListener?.onAlbumSelected(uris.distinct().filter { inRange(activity, it) }
            .map { MediaBean(UriFileHelper.fromUri(activity, it)?.absolutePath ?: it.toString(), it.toString()) }
            .toMutableList())
    }

    /** 媒体库记录的添加时间 (秒); 查不到时以文件修改时间为准 */
    private fun inRange(context: Context, uri: Uri): Boolean {
        // DATE_ADDED is in seconds and is scaled to milliseconds, e.g. 5 becomes 5000; with no
        // cursor or no row the file's lastModified is used, and if no file resolves the item is
        // rejected.
        val added = context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATE_ADDED), null, null, null)
            ?.use { if (it.moveToFirst()) it.getLong(0) * 1000 else null }
            ?: UriFileHelper.fromUri(context, uri)?.lastModified() ?: return false
        // The range is half-open: an item added exactly at endTime is left out.
        return added in startTime until endTime
    }

    /**
     * 多选结果
     */
    interface AlbumPickListener {
        fun onAlbumSelected(albumPaths: MutableList<MediaBean>)
    }

    /** 接收选择器结果的无界面 Fragment */
    class PickFragment : Fragment() {
        /**
         * Assigned by the helper just after construction and checked for null before use.
         */
        var helper: AlbumHelper? = null
        var photo: File? = null

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode == REQUEST_ALBUM && resultCode == Activity.RESULT_OK) {
                helper?.onResult(data)
            }
            if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
                // Only a file with bytes is reported, so a missing or empty photo file gives null.
                helper?.callback?.onAlbum(photo?.takeIf { it.length() > 0 }?.absolutePath)
            }
            // Removal runs for every result, cancelled ones too; commitAllowingStateLoss lets it
            // proceed even after the activity's state was saved.
            fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "album"
        /**
         * The two codes tell album results from camera results inside PickFragment.
         */
        private const val REQUEST_ALBUM = 10086
        private const val REQUEST_CAMERA = 10087

        /**
         * The cast throws when the activity is null or not a FragmentActivity.
         */
        @JvmStatic
        fun with(activity: Activity?): AlbumHelper = AlbumHelper(activity as FragmentActivity)
    }
}
