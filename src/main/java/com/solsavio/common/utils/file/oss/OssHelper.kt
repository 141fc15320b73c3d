package com.solsavio.common.utils.file.oss

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.solsavio.common.BaseApplication
import com.solsavio.common.model.ResumableDB
import com.solsavio.common.utils.helper.AccountHelper
import java.io.File

/**
 * 断点续传记录, 存于 SQLite (resumable.db), 以本地文件路径为键
 */
object OssHelper {
    private const val TABLE = "resumable"

    private var openHelper: SQLiteOpenHelper? = null
    private var owner: Context? = null

    /** 随应用实例打开 */
    private val db: SQLiteDatabase
        @Synchronized get() {
            val app = BaseApplication.instance
            if (openHelper == null || owner !== app) {
                owner = app
                openHelper = object : SQLiteOpenHelper(app, "resumable.db", null, 1) {
                    override fun onCreate(db: SQLiteDatabase) {
                        db.execSQL("CREATE TABLE $TABLE (filePath TEXT PRIMARY KEY, token TEXT, baoquan TEXT, uploadId TEXT," +
                                " objectName TEXT, ossUrl TEXT, percentage INTEGER, submit INTEGER, complete INTEGER)")
                    }

                    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
                    }
                }
            }
            return openHelper!!.writableDatabase
        }

    @JvmStatic
    fun query(filePath: String): ResumableDB? {
        db.query(TABLE, null, "filePath = ?", arrayOf(filePath), null, null, null).use {
            if (!it.moveToFirst()) return null
            return ResumableDB(
                it.getString(it.getColumnIndexOrThrow("filePath")),
                it.getString(it.getColumnIndexOrThrow("token")),
                it.getString(it.getColumnIndexOrThrow("baoquan")),
                it.getString(it.getColumnIndexOrThrow("uploadId")),
                it.getString(it.getColumnIndexOrThrow("objectName")),
                it.getString(it.getColumnIndexOrThrow("ossUrl")),
                it.getInt(it.getColumnIndexOrThrow("percentage")),
                it.getInt(it.getColumnIndexOrThrow("submit")) == 1,
                it.getInt(it.getColumnIndexOrThrow("complete")) == 1
            )
        }
    }

    @JvmStatic
    fun insert(record: ResumableDB) {
        db.insertWithOnConflict(TABLE, null, values(record), SQLiteDatabase.CONFLICT_REPLACE)
    }

    @JvmStatic
    fun update(record: ResumableDB) {
        db.update(TABLE, values(record), "filePath = ?", arrayOf(record.filePath))
    }

    @JvmStatic
    fun delete(filePath: String) {
        db.delete(TABLE, "filePath = ?", arrayOf(filePath))
    }

    @JvmStatic
    fun updateComplete(record: ResumableDB, complete: Boolean) {
        record.complete = complete
        update(record)
    }

    @JvmStatic
    fun updateSubmit(record: ResumableDB, submit: Boolean) {
        record.submit = submit
        update(record)
    }

    @JvmStatic
    fun isComplete(record: ResumableDB): Boolean = record.complete

    /**
     * 已发起且未失败的上传
     */
    @JvmStatic
    fun isUploading(record: ResumableDB?): Boolean = record?.submit == true

    /**
     * 一般上传的键: 同一用户的同一文件续用同一断点记录
     */
    @JvmStatic
    fun getObjectKey(localPath: String): String = "upload/${AccountHelper.getUserId()}_${File(localPath).name}"

    private fun values(record: ResumableDB) = ContentValues().apply {
        put("filePath", record.filePath)
        put("token", record.token)
        put("baoquan", record.baoquan)
        put("uploadId", record.uploadId)
        put("objectName", record.objectName)
        put("ossUrl", record.ossUrl)
        put("percentage", record.percentage)
        put("submit", if (record.submit) 1 else 0)
        put("complete", if (record.complete) 1 else 0)
    }
}
