package com.solsavio.test

import androidx.core.content.FileProvider

/**
 * FileProvider keeps each authority's folders for the JVM, from the first test's app; every test has its own
 * folders, so tests that share files through it forget the old ones first.
 */
fun forgetFileProviderFolders() {
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}
