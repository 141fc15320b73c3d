/*
 * Grabs still frames from a video file and writes each one as a full-quality JPEG into a folder,
 * creating the folder if needed. extractFrame saves one frame near a given second and returns its
 * path. extractFrames saves one frame per whole second of the duration and returns the paths in
 * order. Paths are returned whether or not a bitmap was written.
 */
package com.solsavio.media.utils.helper

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object VideoFrameExtractor {

    /**
     * 返回视频的指定秒数的封面图
     * @param videoPath  视频存储路径
     * @param savePath   封面图存放路径
     * @param second 封面图所在第几秒
     * @return 封面图本地路径
     */
    @JvmStatic
    @Synchronized
    fun extractFrame(
        videoPath: String,
        savePath: String,
        second: Int
    ): String {
        val media = MediaMetadataRetriever()
        media.setDataSource(videoPath)
        val dir = File(savePath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // Seconds become microseconds, so second 3 gives 3,000,000. CLOSEST_SYNC picks the nearest
        // sync frame, so the image may not be at exactly that time.
        val bitmap = media.getFrameAtTime(second * 1000 * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        media.release()
        // For example "/v/clip.mp4", "/out" and 3 give "/out/clip.mp4_3s.jpg", so frames of
        // different videos can share a folder.
        val path = savePath + "/" + File(videoPath).name + "_$second" + "s.jpg"
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(path)
            // A null bitmap leaves an empty file at path.
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        } catch (ignored: Exception) {
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                }
            }
        }
        return path
    }

    /**
     * 返回视频所有秒数的封面图
     * @param videoPath  视频存储路径
     * @param savePath   封面图存放路径，如:/mnt/sdcard/media_frame/42495     注意：savePath为文件夹路径
     * @return 所有封面图本地路径列表
     */
    @JvmStatic
    fun extractFrames(videoPath: String, savePath: String): List<String> {
        val pictures = mutableListOf<String>()
        val media = MediaMetadataRetriever()
        media.setDataSource(videoPath)
        // Duration is in milliseconds and the division drops the remainder, so "5400" gives 5.
        // Missing metadata or a clip under one second gives 0, which skips the loop and returns an
        // empty list.
        val totalSeconds =
            media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt()?.div(1000)
                ?: 0
        val dir = File(savePath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The loop starts at second 1, so time 0 is never saved, and files named only by second
        // overwrite earlier ones in the same folder.
        for (seconds in 1..totalSeconds) {
            val bitmap = media.getFrameAtTime(seconds * 1000 * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            val path = "$savePath/$seconds.jpg"
            pictures.add(path)
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(path)
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            } catch (ignored: Exception) {
            } finally {
                if (fos != null) {
                    try {
                        fos.close()
                    } catch (e: IOException) {
                    }
                }
            }
        }
        // The retriever is released only after the loop, because every frame reuses it.
        media.release()
        return pictures
    }
}
