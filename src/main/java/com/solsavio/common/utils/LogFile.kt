/*
 * Keeps one app.log in a folder under the shared Downloads directory, appends timestamped lines to
 * it, and reads it back. Every read, write and delete first calls getLogFile, which calls
 * trimLogFile to create the file if it is missing, or to recreate it empty once it exceeds
 * sizeLimit KB. The log is cleared in whole chunks instead of rotating. Writes run as coroutines
 * on the IO dispatcher. log only writes after initApplication has stored an Application and drops
 * messages before that.
 */
package com.solsavio.common.utils

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Environment
import androidx.annotation.RequiresApi
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Environment.getExternalStoragePublicDirectory requires API level 8.
 */
@RequiresApi(Build.VERSION_CODES.FROYO)
object LogFile {

    // 由 initApplication 设置，供 log 写入日志时使用
    internal var application: Application? = null
    private const val logFileName = "app.log"
    /**
     * Compared against whole kilobytes in trimLogFile, so the file is cleared once it goes past
     * about 5 MB.
     */
    private const val sizeLimit = 5000 // 日志文件的大小限制，单位KB

    /**
     * 裁剪日志文件以限制其大小。
     * @param context 应用程序的上下文，用于获取日志文件的存储目录。
     */
    private fun trimLogFile(context: Context) {
        val logDir = resolveLogDirectory(context)
        val logFile = File("$logDir/$logFileName")

        // 如果日志文件存在，检查其大小并可能删除
        if (logFile.exists()) {
            var inputStream: FileInputStream? = null
            try {
                inputStream = FileInputStream(logFile)
                // Integer division truncates. For example, 5,120,500 bytes gives 5000 KB, which is
                // not greater than 5000, so trimming waits until 5001 KB.
                val fileSizeKB = inputStream.available() / 1024
                if (fileSizeKB > sizeLimit) {
                    // Recreating the file right after deleting it keeps the file present, because
                    // writeToLogFile only appends when the file exists.
                    logFile.delete()
                    logFile.createNewFile()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                inputStream?.close()
            }
        } else {
            // Creating the file on first use lets the first write find it. Failures here propagate
            // to getLogFile, which catches them.
            logFile.createNewFile()
        }
    }
    /**
     * 删除日志文件。
     * @param context 应用程序的上下文，用于获取日志文件的存储目录。
     */
    fun deleteLogFile(context: Context) {
        // getLogFile may create or trim the file just before it is deleted. The next write
        // recreates it through getLogFile.
        try {
            // 获取日志文件
            val logFile = getLogFile(context)
            // 删除日志文件
            logFile.delete()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 获取日志文件。
     * 如果文件不存在，则创建一个新的日志文件。
     * @param context 应用程序的上下文，用于获取日志文件的存储目录。
     * @return 返回日志文件的File对象。
     */
    private fun getLogFile(context: Context): File {
        try {
            // Trim errors are swallowed so that a File path is still returned. The file may then
            // be missing, and callers handle that on their own.
            trimLogFile(context)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        val logDir = resolveLogDirectory(context)
        return File("$logDir/$logFileName")
    }
    /**
     * 异步读取日志文件内容。
     * @param context 应用程序的上下文，用于获取日志文件的存储目录。
     * @return 返回包含日志文件内容的字符串，读取失败时返回已读取的部分。
     */
    suspend fun readLogString(context: Context): String {
        // Runs on the IO dispatcher so that file reads stay off the caller's thread. A file that
        // getLogFile has just created yields an empty string.
        return withContext(Dispatchers.IO) {
            val logFile = getLogFile(context)
            val stringBuilder = StringBuilder()
            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(FileReader(logFile))
                var line = reader.readLine()
                while (line != null) {
                    // readLine strips line terminators, so every line, including the last, is
                    // rejoined with "\n".
                    stringBuilder.append(line).append("\n")
                    line = reader.readLine()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                try {
                    // Close errors are caught separately so that whatever was read is still
                    // returned.
                    reader?.close()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            stringBuilder.toString()
        }
    }

    /**
     * 获取当前时间的字符串表示。
     * @return 返回表示当前时间的字符串，格式为HH:mm:ss.SSS。
     */
    private fun getTimeString(): String {
        val instance = Calendar.getInstance()
        val hours = instance[Calendar.HOUR_OF_DAY]
        val minute = instance[Calendar.MINUTE]
        val second = instance[Calendar.SECOND]
        val millis = instance[Calendar.MILLISECOND]
        // For example, 9:05:03 plus 7 ms becomes "09:05:03.007".
        return "${formatTwoDigits(hours)}:${formatTwoDigits(minute)}:${formatTwoDigits(second)}.${formatMillis(millis)}"
    }

    /**
     * 获取当前时间的完整时间戳。
     * @return 返回表示当前时间的完整时间戳，格式为YYYY.MM.DD HH:mm:ss.SSS。
     */
    fun getTimestamp(): String {
        val instance = Calendar.getInstance()
        val year = instance[Calendar.YEAR]
        // Calendar.MONTH counts from 0, so January gives 0 + 1 and is formatted as "01".
        val month = instance[Calendar.MONTH] + 1
        val day = instance[Calendar.DAY_OF_MONTH]
        val hours = instance[Calendar.HOUR_OF_DAY]
        val minutes = instance[Calendar.MINUTE]
        val seconds = instance[Calendar.SECOND]
        val millis = instance[Calendar.MILLISECOND]
        // The year is not padded. Other fields are zero-padded to two digits and milliseconds to
        // three.
        return "$year.${formatTwoDigits(month)}.${formatTwoDigits(day)} ${formatTwoDigits(hours)}:${formatTwoDigits(minutes)}:${formatTwoDigits(seconds)}.${formatMillis(millis)}"
    }

    /**
     * 格式化两位数字。
     * @param num 需要格式化的数字。
     * @return 如果数字大于9，则返回数字本身；否则返回带有零前缀的字符串。
     */
    private fun formatTwoDigits(num: Int): String {
        return if (num > 9) "$num" else "0$num"
    }

    /**
     * 格式化毫秒数。
     * @param millis 需要格式化的毫秒数。
     * @return 如果毫秒数大于99，则返回毫秒数本身；如果毫秒数大于9，则返回带有零前缀的字符串；否则返回带有两个零前缀的字符串。
     */
    private fun formatMillis(millis: Int): String {
        // For example, 7 gives "007", 45 gives "045" and 123 gives "123".
        return when {
            millis > 99 -> "$millis"
            millis > 9 -> "0$millis"
            else -> "00$millis"
        }
    }

    /**
     * 将日志信息写入日志文件。
     * @param content 要写入的日志内容。
     * @param isShortTime 如果为true，时间戳将使用短时间格式；否则，使用长时间格式。
     * @param isWithTime 如果为true，日志将包含时间戳；否则，不包含时间戳。
     * @return 返回一个Job对象，用于跟踪异步操作的状态。
     */
    fun writeToLogFile(context: Context, content: String, isShortTime: Boolean = true, isWithTime: Boolean = true): Job {
        // Each call starts its own coroutine in GlobalScope, not tied to any lifecycle. Separate
        // calls run independently on IO threads, so their lines are not guaranteed to land in call
        // order. The returned Job lets the caller join or cancel the write.
        return GlobalScope.launch(Dispatchers.IO) {
            val logFile = getLogFile(context)
            var fileOutputStream: FileOutputStream? = null

            try {
                // If creating the file failed, the line is dropped without an error.
                if (logFile.exists()) {
                    // Opening in append mode keeps earlier lines.
                    fileOutputStream = FileOutputStream(logFile, true)
                    val time = if (isWithTime) {
                        if (isShortTime) getTimeString() else getTimestamp()
                    } else {
                        ""
                    }
                    // With isWithTime false, the line starts with " : ". With the short format, it
                    // reads like "09:05:03.007 : message".
                    val loggingInfo = "$time : $content\n" // 将内容添加到日志信息中
                    fileOutputStream.write(loggingInfo.toByteArray())
                    fileOutputStream.flush()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                fileOutputStream?.close()
            }
        }
    }

    /**
     * 初始化应用程序变量。
     * @param context 应用程序，供 log 写入日志文件时使用。
     */
    fun initApplication(context: Application) {
        application = context
    }

    /**
     * 获取日志文件的存储目录。
     * @param context 应用程序的上下文，用于获取存储目录。
     * @return 返回日志文件的完整路径。
     */
    private fun resolveLogDirectory(context: Context): String {
        return getLogDirectory()
    }

    /**
     * 获取应用特定的日志目录路径，如果目录结构不存在，则创建它们。
     * @return 日志目录的完整路径。
     */
    fun getLogDirectory(): String {
        // 获取应用特定目录
        val downloadsDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "掌上取证")

        // 如果目录不存在，则创建它
        if (!downloadsDir.exists()) {
            // mkdirs also creates missing parent folders. Its result is not checked, and a later
            // createNewFile failure is caught by the callers.
            downloadsDir.mkdirs()
        }

        return downloadsDir.absolutePath
    }

    /**
     * 记录一条日志信息。
     * 如果 application 变量不为空，则将日志信息写入日志文件。
     * @param log 要记录的日志信息。如果为空，则记录 "null"。
     */
    fun log(log: String?) {
        // 检查 application 是否已被初始化
        application?.let {
            // 如果 log 不为空，则使用 log；否则使用 "null"
            val logContent = log ?: "null"
            // 将日志信息写入文件
            writeToLogFile(it, logContent)
        }
    }
}
