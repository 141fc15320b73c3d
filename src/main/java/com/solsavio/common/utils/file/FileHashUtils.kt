/*
 * Streams the file through SHA-256 in 8 KB chunks and hex-encodes the 32-byte digest.
 */
package com.solsavio.common.utils.file

import java.io.File
import java.security.MessageDigest

/**
 * 文件哈希: SHA-256, 64 位小写十六进制
 */
object FileHashUtils {

    fun computeHash(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            while (read > 0) {
                digest.update(buffer, 0, read)
                read = input.read(buffer)
            }
        }
        // Each byte becomes two lowercase digits, negative bytes included: -1 gives ff.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
