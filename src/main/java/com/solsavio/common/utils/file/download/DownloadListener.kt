package com.solsavio.common.utils.file.download

/**
 * 下载回调: onStart, 然后 onSuccess 或 onFailed, 最后 onComplete
 */
open class DownloadListener {
    open fun onStart() {
    }

    /** @param path 下载后的本地路径 */
    open fun onSuccess(path: String?) {
    }

    open fun onFailed(e: Throwable?) {
    }

    open fun onComplete() {
    }
}
