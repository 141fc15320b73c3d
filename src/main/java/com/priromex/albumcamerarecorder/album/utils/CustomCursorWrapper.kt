/*
 * Wraps an album cursor so it shows only rows whose add time falls in [startTime, endTime), and,
 * when type is "1", only file names containing "pic_evi_". The init block scans once from the last
 * row backward. Each match goes into allItem as a MultiMedia, and its filtered index is mapped to
 * its real row in sparseArray. getCount and moveToPosition then read that map, so callers see a
 * filtered cursor in reverse row order.
 */
package com.priromex.albumcamerarecorder.album.utils

import android.database.Cursor
import android.database.CursorWrapper
import android.util.SparseArray
import com.priromex.common.entity.LocalFile
import com.priromex.common.entity.MultiMedia

class CustomCursorWrapper(val cursor: Cursor, val startTime: Long, val endTime: Long, type: String?) : CursorWrapper(
    cursor
) {
    /**
     * Key is the filtered index and value the underlying row; e.g. if only rows 4 and 1 of five
     * match, it holds {0→4, 1→1} and getCount returns 2.
     */
    private val sparseArray: SparseArray<Int?> = SparseArray<Int?>()
    private val allItem: MutableList<MultiMedia> = ArrayList()

    init {
        allItem.clear()
        if (cursor.moveToLast()) {
            var file: LocalFile = MultiMedia.CREATOR.valueOf(cursor)
            // addTime is multiplied by 1000 before comparing, so startTime and endTime are in that
            // scaled unit; endTime itself is excluded.
            val time = file.addTime * 1000
            if (startTime <= time && time < endTime) {
                // 我方隐患，只找自己的
                if (type != null && type == "1") {
                    val fileName = file.fileName
                    if (fileName != null && fileName.contains("pic_evi_")) {
                        sparseArray.put(allItem.size, cursor.position)
                        allItem.add(MultiMedia.CREATOR.valueOf(cursor))
                    }
                } else {
                    sparseArray.put(allItem.size, cursor.position)
                    allItem.add(MultiMedia.CREATOR.valueOf(cursor))
                }
            }
        }
        while (cursor.moveToPrevious()) {
            var file: LocalFile = MultiMedia.CREATOR.valueOf(cursor)
            val time = file.addTime * 1000
            if (startTime <= time && time < endTime) {
                // 我方隐患，只找自己的
                val fileName = file.fileName
                if (type == null || type != "1" || fileName?.contains("pic_evi_") == true) {
                    sparseArray.put(allItem.size, cursor.position)
                    allItem.add(MultiMedia.CREATOR.valueOf(cursor))
                }
            }
        }
    }

    override fun moveToPosition(position: Int): Boolean {
        // position must be a filtered index below getCount(), otherwise the lookup returns null
        // and !! throws.
        val realPosition = sparseArray[position]!!
        return super.moveToPosition(realPosition)
    }

    fun getAllItem(): MutableList<MultiMedia> {
        return allItem
    }

    override fun getCount(): Int {
        return sparseArray.size()
    }


}
