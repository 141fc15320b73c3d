/*
 * Checks the list of evidence not yet uploaded, built by EvidenceExtrasFragment from the backend
 * records and from the upload rows stored through OssHelper. record() seeds a type-3 record with a
 * local sourcePath but no fileUrl. The first test gives one record an upload row at 45, leaves
 * another without a file on disk, and gives the third a file with no upload row, then expects
 * three different states. The not-uploaded count arrives as RxBus events, so the subscriber is set
 * up before the fragment loads. The second test binds the adapter directly to check view reuse.
 */
package com.solsavio.evidence

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.solsavio.account.accounts
import com.solsavio.account.newPhone
import com.solsavio.account.signIn
import com.solsavio.baoquan.MainActivity
import com.solsavio.common.BaseApplication
import com.solsavio.common.R
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.model.ResumableDB
import com.solsavio.common.utils.file.oss.OssHelper
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.evidence.adapter.EvidenceExtrasAdapter
import com.solsavio.evidence.databinding.ItemEvidenceExtrasBinding
import com.solsavio.evidence.fragment.EvidenceExtrasFragment
import com.solsavio.evidence.model.EvidenceModel
import com.solsavio.test.TestBackend
import com.solsavio.test.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The not-uploaded list: a row is uploading (with its percentage), missing its file, or failed
 * with a retry that uploads it; the count reaches the evidence tab.
 */
@RunWith(RobolectricTestRunner::class)
class EvidenceExtrasTest {

    private fun record(name: String, path: String): JsonObject {
        val state = TestBackend.server.state()
        val id = state.nextAttestationId.getAndIncrement().toString()
        return JsonObject().apply {
            addProperty("attestationId", id)
            addProperty("evidenceType", "3")
            addProperty("fileName", name)
            addProperty("sourcePath", path)
            addProperty("isZip", "false")
            addProperty("userId", AccountHelper.getUserId())
            state.attestations[id] = this
        }
    }

    /**
     * Finds the first RecyclerView depth-first and binds each laid-out child, keyed by its shown
     * file name. Rows not laid out are absent, and a duplicate name keeps the last row.
     */
    private fun rows(view: View): Map<String, ItemEvidenceExtrasBinding> {
        fun find(v: View): RecyclerView? = v as? RecyclerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val list = find(view)!!
        return (0 until list.childCount).map { ItemEvidenceExtrasBinding.bind(list.getChildAt(it)) }
            .associateBy { it.tvName.text.toString() }
    }

    @Test
    fun rowsShowTheirUploadStateAndAFailedOneUploadsAgain() {
        signIn(accounts.addUser(newPhone(), null))
        val dir = BaseApplication.instance!!.filesDir
        val uploading = File(dir, "a.wav").apply { writeText("a") }
        val failed = File(dir, "c.wav").apply { writeText("c") }
        val a = record("a.wav", uploading.path)
        record("b.wav", File(dir, "b.wav").path)
        val c = record("c.wav", failed.path)
        // This upload row carries record a's id and the value 45 that row a is expected to show.
        OssHelper.insert(ResumableDB(uploading.path, null, a.get("attestationId").asString, "", "key", "", 45, true, false))
        val counts = mutableListOf<Int>()
        val disposable = RxBus.instance.subscribe {
            // Keeps every count in order, with -1 when the event carries no number. The assertions
            // use the last one.
            if (it.action == "com.solsavio.baoquan.APP_EVIDENCE_EXTRAS_UPLOAD") counts.add(it.getInt(-1))
        }
        // Counted before the screen loads, from every record of this user without a fileUrl, which
        // here means all three.
        val expected = mine().count { !it.has("fileUrl") }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = EvidenceExtrasFragment()
        // commitNow makes the fragment's view exist before the wait begins.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitUntil("the list") { counts.isNotEmpty() && rows(fragment.requireView()).keys.containsAll(listOf("a.wav", "b.wav", "c.wav")) }
        assertEquals(expected, counts.last())
        val rows = rows(fragment.requireView())
        assertEquals("上传中45%", rows.getValue("a.wav").tvType.text.toString())
        assertEquals("证据缺失", rows.getValue("b.wav").tvType.text.toString())
        assertEquals("上传失败", rows.getValue("c.wav").tvType.text.toString())

        // Retrying the failed row and confirming its dialog uploads the file. The backend then
        // adds fileUrl to c and the count drops by one.
        rows.getValue("c.wav").root.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        waitUntil("the retried upload") { c.has("fileUrl") }
        waitUntil("the list without it") { counts.last() == expected - 1 }
        // Disposed so the subscriber does not keep collecting events in later tests.
        disposable.dispose()
    }

    @Test
    fun aRowRecycledFromUploadingShowsTheMissingIcon() {
        val uploading = File(BaseApplication.instance!!.filesDir, "up.wav").apply { writeText("u") }.path
        // Only the first path has an upload row. The second path has no upload row and no file.
        OssHelper.insert(ResumableDB(uploading, null, "1", "", "key", "", 45, true, false))
        // One view holder is bound to the uploading row and then to the missing one. ivType must
        // end up visible, so binding the second row must undo what the first left.
        val adapter = EvidenceExtrasAdapter(mutableListOf(EvidenceModel().apply { sourcePath = uploading },
            EvidenceModel().apply { sourcePath = "$uploading.gone" }))
        val row = adapter.onCreateViewHolder(FrameLayout(BaseApplication.instance!!), 0)
        adapter.onBindViewHolder(row, 0)
        adapter.onBindViewHolder(row, 1)
        assertEquals(View.VISIBLE, row.getBinding<ItemEvidenceExtrasBinding>().ivType.visibility)
    }
}
