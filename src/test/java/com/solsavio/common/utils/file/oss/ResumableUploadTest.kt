/*
 * Uploads evidence through `OssFactory` in parts to `TestBackend.obs`, keeping a checkpoint in
 * `OssHelper`. A successful upload writes the object's key to the backend record as "fileUrl",
 * deletes the local file and the checkpoint, and posts an evidence-update event. In the first test
 * the storage's completion step is turned off. The first upload therefore ends with "errorMessage"
 * on the record and a checkpoint whose `submit` is false. The second upload resumes from that
 * checkpoint, and the received part numbers show that each part was sent once across both
 * attempts. The second test sends an empty file through the listener form and expects success with
 * an empty stored object.
 */
package com.solsavio.common.utils.file.oss

import com.google.gson.JsonObject
import com.solsavio.common.BaseApplication
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.test.TestBackend
import com.solsavio.test.waitUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import kotlin.random.Random

/**
 * The evidence upload: in 10 MB parts to the object storage with a checkpoint, then the record gets
 * the object's key; an interrupted upload reports its message, and the retry resumes from the
 * checkpoint without sending the parts again.
 */
@RunWith(RobolectricTestRunner::class)
class ResumableUploadTest {

    @Test
    fun interruptedUploadReportsTheErrorAndResumesFromItsCheckpoint() {
        val backend = TestBackend.server
        val obs = TestBackend.obs
        val record = JsonObject().apply { addProperty("evidenceType", "2") }
        // `getAndIncrement` gives each run its own attestation id, which is also used in the file
        // name.
        val id = backend.state().nextAttestationId.getAndIncrement().toString()
        record.addProperty("attestationId", id)
        backend.state().attestations[id] = record
        val file = File(BaseApplication.instance!!.filesDir, "video_$id.mp4")
        // Seed 7 makes the bytes repeatable. 10,485,760 + 4,096 bytes is just over one 10 MB part,
        // so the upload has two parts: 10,485,760 bytes and 4,096 bytes.
        val bytes = Random(7).nextBytes(10 * 1024 * 1024 + 4096)
        file.writeBytes(bytes)
        val events = mutableListOf<RxEvent>()
        val disposable = RxBus.instance.subscribe { events.add(it) }

        // Counts parts received before this test, so parts from other uploads are not included.
        val partsBefore = obs.receivedParts.size
        // The parts are accepted but the completion step fails, which leaves a checkpoint behind.
        obs.setCompletionUnavailable(true)
        OssFactory.instance.upload(file.path, id, "2", false, false)
        waitUntil("the error report") { record.has("errorMessage") }
        // The checkpoint is kept but not marked as submitted.
        assertEquals(false, OssHelper.query(file.path)?.submit)

        obs.setCompletionUnavailable(false)
        OssFactory.instance.upload(file.path, id, "2", true, false)
        waitUntil("the file URL") { record.has("fileUrl") }
        val key = record.get("fileUrl").asString
        assertArrayEquals(bytes, obs.objects["evidence/$key"])
        // Entries end in "#" plus the part number, so "…#2" gives "2". Exactly ["1", "2"] over
        // both attempts means the retry sent no part again.
        assertEquals(listOf("1", "2"), obs.receivedParts.drop(partsBefore).map { it.substringAfter('#') }.sorted())
        waitUntil("the local file deleted") { !file.exists() }
        // A finished upload removes its checkpoint, so `query` returns null.
        assertNull(OssHelper.query(file.path))
        // The event carries the evidence type, "2", given to both upload calls.
        waitUntil("the upload event") { events.any { it.action == "com.solsavio.baoquan.APP_EVIDENCE_UPDATE" && it.string == "2" } }
        disposable.dispose()
    }

    @Test
    fun generalUploadOfAnEmptyFileReportsSuccess() {
        val obs = TestBackend.obs
        // A zero-byte file, so the upload has no data to send.
        val file = File(BaseApplication.instance!!.filesDir, "empty.txt").apply { writeBytes(ByteArray(0)) }
        val results = mutableListOf<String>()
        OssFactory.instance.upload(file.path, OssHelper.getObjectKey(file.path), object : OssFactory.OssUploadListener {
            override fun onStart() {}
            override fun onProgress(progress: Int) {}
            override fun onSuccess(objectKey: String) { results.add(objectKey) }
            override fun onFailure(result: String) { results.add("failure: $result") }
            override fun onComplete() {}
        })
        waitUntil("the upload's result") { results.isNotEmpty() }
        // `single()` fails if the listener reported more than one result, success or failure; the
        // object stored under "evidence/" plus that key must be empty.
        assertArrayEquals(ByteArray(0), obs.objects["evidence/${results.single()}"])
    }
}
