package com.solsavio.common.utils.file.download

/**
 * 下载回调: onStart, 下载中 onProgress, 然后 onSuccess 或 onFailed, 最后 onComplete
 */
open class DownloadListener {
    open fun onStart() {
    }

    /** @param path 下载后的本地路径 */
    open fun onSuccess(path: String?) {
    }

    /** @param progress 已下载的百分比 */
    open fun onProgress(progress: Int) {
    }

    open fun onFailed(e: Throwable?) {
    }

    open fun onComplete() {
    }
}
