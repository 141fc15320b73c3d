package com.solsavio.common.utils.file.download

import com.solsavio.common.subscribe.CommonSubscribe
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

/**
 * 文件下载: 在 io 线程写入 dir/fileName, 在主线程回调
 */
class DownloadFactory private constructor() {

    fun download(url: String, dir: String, fileName: String, listener: DownloadListener) {
        listener.onStart()
        CommonSubscribe.downloadFile(url)
            .map { body ->
                val file = File(dir, fileName)
                file.parentFile?.mkdirs()
                val total = body.contentLength()
                var done = 0L
                var reported = -1
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var read = input.read(buffer)
                        while (read >= 0) {
                            output.write(buffer, 0, read)
                            done += read
                            // 百分比变化时在主线程回调 onProgress
                            val progress = if (total > 0) (done * 100 / total).toInt() else 0
                            if (progress != reported) {
                                reported = progress
                                AndroidSchedulers.mainThread().scheduleDirect { listener.onProgress(progress) }
                            }
                            read = input.read(buffer)
                        }
                    }
                }
                file.absolutePath
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.onSuccess(it)
                listener.onComplete()
            }, {
                listener.onFailed(it)
                listener.onComplete()
            })
    }

    companion object {
        @JvmStatic
        val instance: DownloadFactory by lazy { DownloadFactory() }
    }
}
