/*
 * A form that submits an attestation to the chain in one of two modes, chosen by the pageType
 * extra. In file mode, files picked through the presenter's source selector come back one at a
 * time through addFile, which stores each file and lists it on screen. The submit button gives
 * every input to the presenter, including the collected files and the consent checkbox, whichever
 * mode is shown.
 */
package com.solsavio.evidence.activity

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.common.base.BaseActivity
import com.solsavio.evidence.databinding.ActivityChainSubmitBinding
import com.solsavio.evidence.model.ChainFile
import com.solsavio.evidence.presenter.ChainSubmitPresenter
import contract.ChainSubmitContract

/**
 * 上链存证 (pageType: "0" 文件存证, 选文件上传; "8" hash存证, 填写文件名称与哈希)
 */
@Route(path = "/evidence/ChainSubmitActivity")
class ChainSubmitActivity : BaseActivity<ActivityChainSubmitBinding>(), ChainSubmitContract.View {
    private val pageType by lazy { intent.getStringExtra("pageType") ?: "0" }
    private val presenter by lazy { createPresenter(ChainSubmitPresenter::class.java) }
    private val files = mutableListOf<ChainFile>()

    override fun initView() {
        super.initView()
        // Only "0" selects file mode, so any other value, not just "8", shows the hash section.
        val isFile = "0" == pageType
        titleBuilder.setTitle(if (isFile) "文件存证" else "hash存证").build()
        binding.llFile.visibility = if (isFile) View.VISIBLE else View.GONE
        binding.llHash.visibility = if (isFile) View.GONE else View.VISIBLE
    }

    override fun initListener() {
        super.initListener()
        binding.tvAdd.setOnClickListener { presenter.showSourceSelector() }
        binding.tvSubmit.setOnClickListener {
            presenter.submitEvidence(pageType, binding.tvSubmit, getInputText(binding.etLabel), files,
                getInputText(binding.etFileName), getInputText(binding.etFileHash), binding.cbSelect.isChecked)
        }
    }

    override fun addFile(file: ChainFile) {
        // The files list and the rows in llFileList grow together in the same order, and nothing
        // here removes entries from either.
        files.add(file)
        val row = TextView(this)
        row.setPadding(0, 12, 0, 12)
        // Shows the text after the last slash plus the size in bytes. For example, a path ending
        // "/docs/b.pdf" with a size of 2048 shows "b.pdf  2048B".
        row.text = "${file.path?.substringAfterLast('/')}  ${file.size}B"
        binding.llFileList.addView(row)
    }
}
