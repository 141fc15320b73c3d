/*
 * Composes shareable images from layout views and routes them to sharing, the gallery or a caller
 * callback. Attestation pictures start on a worker thread, which builds a QR bitmap and reads the
 * photo's dimensions, then move to the main thread through the shared handler. There a layout is
 * inflated and filled, GenerateHelper turns it into a bitmap, and FileUtil saves it. KOL share
 * pictures follow the same inflate-and-generate path but save to a default location. Every path
 * reads the context stored by init and shows or hides the single loading dialog, so init must run
 * before anything else.
 */
package com.solsavio.media.utils.helper

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.solsavio.base.utils.DensityUtil
import com.solsavio.base.utils.MainHandler
import com.solsavio.base.utils.ToastUtil
import com.solsavio.common.utils.setMatchText
import com.solsavio.common.utils.file.FileUtil
import com.solsavio.common.utils.file.download.DownloadFactory
import com.solsavio.common.utils.file.download.DownloadListener
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.utils.helper.GenerateHelper
import com.solsavio.media.R
import java.io.File
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic
import config.AppStorage
import qrcode.QrCodeEncoder
import dialog.ProgressDialog

@SuppressLint("SetTextI18n")
object PictureHelper {
    /**
     * Lazily built handler on the main looper; all view inflation is posted through it, so layout
     * work runs on the UI thread even when started from a worker thread.
     */
    private val weakHandler by lazy {
        MainHandler(Looper.getMainLooper())
    }
    /**
     * Carries the generated bitmap from GenerateHelper's onBitmapReady to its onComplete in the
     * attestation flow; it is shared object state, cleared at the start of each generation.
     */
    private var thumbBit: Bitmap? = null
    private var loadingDialog: ProgressDialog? = null
    /**
     * Held weakly so the helper does not keep the context alive; each later call reads it back and
     * gets null once the context has been collected.
     */
    private var weakContext: WeakReference<Context>? = null

    @JvmStatic
    fun init(context: Context) {
        // Calling init again replaces both the context and the dialog used by every later call.
        weakContext = WeakReference(context)
        loadingDialog = ProgressDialog(context).setMessage("图像处理中...")
    }

    @JvmStatic
    fun generateAttestationAsync(
        filePath: String,
        mappingId: String,
        date: String,
        latlng: String,
        address: String,
        listener: BitmapCallback? = null,
        loading: Boolean = false,
        size: Int = 400
    ) {
        // The dialog is shown only when asked; the attestation callbacks hide it on both the
        // success and failure paths.
        if (loading) {
            loadingDialog?.show()
        }
        // QR encoding and bounds decoding run off the main thread; the worker finishes once it has
        // posted to the handler.
        Thread {
            buildAttestationPicture(mappingId, size, filePath, date, latlng, address, listener)
        }.start()
    }

    private fun buildAttestationPicture(
        mappingId: String,
        size: Int,
        filePath: String,
        date: String,
        latlng: String,
        address: String,
        listener: BitmapCallback?
    ) {
        val baseUrl = "https://app.example/sceneForensics/attestation-mobile"
        // Percent-escapes the id so it fits in the query string, for example a space becomes %20.
        val encodedMappingId = Uri.encode(mappingId, "UTF-8")
        val url = "$baseUrl?mappingId=$encodedMappingId"
        val bitmap = QrCodeEncoder.encode(url, size)
        showSharePicture(filePath, bitmap, date, latlng, address, listener)
    }

    private fun showSharePicture(
        filePath: String,
        bitmap: Bitmap,
        date: String,
        latlng: String,
        address: String,
        listener: BitmapCallback? = null
    ) {
        // With inJustDecodeBounds no pixels are allocated: decodeFile returns null but fills
        // outWidth and outHeight, which then size the generated image to match the source photo.
        val ops = BitmapFactory.Options()
        ops.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, ops)
        val width = ops.outWidth
        val height = ops.outHeight

        // Views must be inflated on the main thread, so the rest of the work is posted to the main
        // looper.
        weakHandler.post {
            createSharePicture(
                filePath, date, latlng, address, bitmap,
                width, height, listener
            )
        }
    }

    /**
     * 生成证据截图
     */
    private fun createSharePicture(
        filePath: String,
        date: String,
        latlng: String,
        address: String,
        bitmap: Bitmap,
        width: Int,
        height: Int,
        listener: BitmapCallback?
    ) {
        // Inflated without a parent, so the view gets its size only from the width and height
        // passed to GenerateHelper.
        val view = LayoutInflater.from(weakContext?.get())
            .inflate(R.layout.view_share_picture, null)

        val iv_picture = view.findViewById<ImageView>(R.id.iv_picture)
        val tv_date = view.findViewById<TextView>(R.id.tv_date)
        val tv_latlng = view.findViewById<TextView>(R.id.tv_latlng)
        val tv_address = view.findViewById<TextView>(R.id.tv_address)
        val iv_qrcode = view.findViewById<ImageView>(R.id.iv_qrcode)

        // Decodes the full photo at its native size, unlike the earlier bounds-only pass.
        iv_picture.setImageBitmap(
            BitmapFactory.decodeFile(filePath)
        )

        tv_date.text = date
        tv_latlng.text = latlng
        tv_address.text = address

        tv_latlng.setMatchText()
        tv_address.setMatchText()
        iv_qrcode.setImageBitmap(        bitmap    )

        GenerateHelper.generate(view,
            width,
            height,
            object : GenerateHelper.GenerateListener {
                override fun onStart() {
                    // Clearing here stops a bitmap from an earlier run being reported if this run
                    // produces none.
                    thumbBit = null
                }

                override fun onBitmapReady(bitmap: Bitmap) {
                    thumbBit = bitmap
                }

                // onComplete decides the outcome: a non-null thumbBit is saved, otherwise the
                // failure path below runs.
                override fun onComplete() {
                    if (thumbBit != null) {
                        // The generated picture is saved using the original photo path as the
                        // target.
                        FileUtil.saveBitmap(
                            thumbBit!!,
                            filePath,
                            object : FileUtil.FileCallback {
                                override fun onStart() {
                                }

                                override fun onFileReady(path: String?) {
                                    loadingDialog?.hide()
                                    // Without a listener the saved file is handed to
                                    // FileUtil.shareFile as an image; with one, the caller gets
                                    // the path and bitmap instead.
                                    if (listener == null) {
                                        FileUtil.shareFile(
                                            weakContext?.get()!!,
                                            path ?: "",
                                            "image/*"
                                        )
                                    } else {
                                        listener.onBitmapReady(path ?: "", thumbBit)
                                    }
                                }
                            })
                        // Returns so that the failure handling below runs only when no bitmap was
                        // produced.
                        return
                    }
                    loadingDialog?.hide()
                    // On failure the listener receives an empty path and a null bitmap, and a
                    // toast follows.
                    listener?.onBitmapReady("", null)
                    ToastUtil.show("操作失败，请重试", weakContext?.get()!!)
                }
            })
    }

    /**
     * 分享KOL二维码
     */
    fun showKolShare(bitmap: Bitmap, kolName: String, share: Boolean) {
        // Converts fixed dp sizes to pixels with the stored context; if the context is gone, both
        // sizes fall back to 0.
        val width = weakContext?.get()?.let { DensityUtil.dip2px(it, 335f) } ?: 0
        val height = weakContext?.get()?.let { DensityUtil.dip2px(it, 300f) } ?: 0
        weakHandler.post {
            createKolSharePicture(kolName, bitmap, width, height, share)
        }
    }

    private fun createKolSharePicture(
        kolName: String,
        bitmap: Bitmap,
        width: Int,
        height: Int,
        share: Boolean
    ) {
        val view = LayoutInflater.from(weakContext?.get())
            .inflate(R.layout.view_share_kol, null)

        val tv_nick = view.findViewById<TextView>(R.id.tv_nick)
        val iv_qr = view.findViewById<ImageView>(R.id.iv_qr)

        tv_nick.text = kolName
        iv_qr.setImageBitmap(bitmap)

        GenerateHelper.generate(view,
            width,
            height,
            object :
                GenerateHelper.GenerateListener {
                override fun onStart() {
                    // Here the loading dialog follows GenerateHelper's start rather than a caller
                    // flag.
                    loadingDialog?.show()
                }

                override fun onBitmapReady(bitmap: Bitmap) {
                    FileUtil.saveBitmapToDefault(
                        bitmap,
                        object : FileUtil.FileCallback {
                            override fun onStart() {

                            }

                            override fun onFileReady(path: String?) {
                                // A null path means nothing is shared or saved; share picks
                                // between the share flow and inserting the file into the gallery,
                                // which also shows saveToGallery's toast.
                                if (path != null) {
                                    if (share) {
                                        FileUtil.shareFile(
                                            weakContext?.get()!!,
                                            path,
                                            "image/*"
                                        )
                                    } else {
                                        saveToGallery(path)
                                    }
                                }
                            }

                        })
                }

                override fun onComplete() {
                    // The dialog is hidden when generation completes, independently of the save
                    // callback.
                    loadingDialog?.hide()
                }
            })
    }

    /**
     * 下载图片到保存目录
     */
    @JvmStatic
    fun downloadPicture(
        url: String,
        fileName: String,
        listener: PathCallback?,
        delete: Boolean = true,
        resolver: Boolean = false
    ) {
        // The target folder is scoped per user id under the app storage path.
        val folderDir = File(
            "${AppStorage.STORAGE_PATH}/证据文件/${AccountHelper.getUserId()}/保存的图片"
        )

        // By default the folder is passed to deleteDir before downloading; pass delete = false to
        // keep files already there.
        if (delete) {
            FileUtil.deleteDir(folderDir.absolutePath)
        }

        DownloadFactory.instance.download(
            url,
            folderDir.absolutePath,
            fileName,
            object : DownloadListener() {
                override fun onStart() {
                    super.onStart()
                    loadingDialog?.show()
                }

                override fun onSuccess(s: String?) {
                    super.onSuccess(s)
                    // resolver also copies the downloaded file into the gallery; the listener gets
                    // the path either way, or an empty string when it is null.
                    if (resolver) {
                        saveToGallery(s)
                    }
                    listener?.onPathReady(s ?: "")
                }

                override fun onComplete() {
                    super.onComplete()
                    loadingDialog?.hide()
                }
            }
        )
    }

    @JvmStatic
    fun saveToGallery(filePath: String?, toast: Boolean = true) {
        // The toast is shown before the insert and does not depend on its result.
        if (toast) {
            ToastUtil.show("保存成功", weakContext?.get()!!)
        }
        // A null path turns into an empty file path rather than being rejected.
        val pictureFile = File(filePath ?: "")
        val contentResolver = weakContext?.get()?.contentResolver
        // insertImage adds the file to the MediaStore images collection with its file name as
        // title; the broadcast then asks the media scanner to index the file at its own path.
        MediaStore.Images.Media.insertImage(
            contentResolver,
            pictureFile.absolutePath, pictureFile.name, null
        )
        weakContext?.get()?.sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + pictureFile.path)
            )
        )
    }

    /**
     * Callback for downloadPicture, receiving the saved file path or an empty string.
     */
    interface PathCallback {
        fun onPathReady(filePath: String)
    }

    /**
     * Callback for attestation pictures; filePath is empty and bit is null when generation failed.
     */
    interface BitmapCallback {
        fun onBitmapReady(filePath: String, bit: Bitmap?)
    }

}
