package com.solsavio.account.utils

import android.content.Context
import android.os.Environment
import android.util.Log
import androidx.annotation.RequiresApi
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * 文件夹复制工具类：支持复制文件夹到下载目录
 */
object FileCopier {
    /** Set when the source folder or a file could not be copied; copyToDownloads reports it. */
    private var failed = false

    /**
     * 递归复制目录
     * @param sourceDir 源目录
     * @param targetDir 目标目录
     */
    private fun copyDirectory(sourceDir: File, targetDir: File) {
        if (!sourceDir.isDirectory) {
            Log.e("FileCopy", "源目录不存在或不是目录: ${sourceDir.absolutePath}")
            failed = true
            return
        }

        // listFiles() returns null when the folder can't be read, and then nothing is copied.
        sourceDir.listFiles()?.forEach { file ->
            val newFile = File(targetDir, file.name)
            if (file.isDirectory) {
                // The subfolder is created before recursing so the files copied into it have an
                // existing parent.
                newFile.mkdirs()
                copyDirectory(file, newFile)
            } else {
                // FileOutputStream truncates an existing target, so repeated copies overwrite
                // files of the same name.
                copyFile(file, newFile)
            }
        }
    }

    /**
     * 复制单个文件
     * @param sourceFile 源文件
     * @param targetFile 目标文件
     */
    private fun copyFile(sourceFile: File, targetFile: File) {
        try {
            // use closes both streams when a read or write fails too.
            FileInputStream(sourceFile).use { inputStream ->
                FileOutputStream(targetFile).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    while (inputStream.read(buffer).also { length = it } > 0) {
                        outputStream.write(buffer, 0, length)
                    }
                }
            }
            Log.d("FileCopy", "文件已复制: ${sourceFile.absolutePath} 到 ${targetFile.absolutePath}")
        } catch (e: IOException) {
            // One failed file is logged and marked, so the remaining files still get copied.
            Log.e("FileCopy", "复制文件时出错: ${e.message}")
            failed = true
        }
    }

    /**
     * 复制文件夹到下载目录
     * @param context 上下文
     * @param folderPath 文件夹路径
     * @param onComplete 完成回调
     */
    @RequiresApi(8)
    fun copyToDownloads(context: Context, folderPath: String, onComplete: (String) -> Unit) {
        try {
            val sourceFolder = File(folderPath)

            // 获取下载目录
            val downloadsDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // 确保下载目录存在
            if (!downloadsDir.exists()) {
                downloadsDir.mkdirs()
            }

            // A fixed folder name means every call merges into the same copy folder.
            val zhengjuFolder = File(downloadsDir, "证据文件-拷贝")
            // 确保拷贝目录存在
            if (!zhengjuFolder.exists()) {
                zhengjuFolder.mkdirs()
            }

            // 复制整个目录结构
            failed = false
            copyDirectory(sourceFolder, zhengjuFolder)
            // A missing source or a file that failed ends in the error message below.
            if (failed) throw IOException("源目录不存在或有文件未能复制")
            onComplete("文件已移动至 ${zhengjuFolder.absolutePath}")
        } catch (e: Exception) {
            Log.e("FileCopy", "复制文件夹时出错: ${e.message}")
            onComplete("复制文件夹时出错: ${e.message}")
        }
    }
}
