/*
 * Collects name, ID number, job and source for personal verification, hands them to
 * CertificationPresenter, and later asks it for the result. The presenter reports a certifyId
 * through onCertifyIdReady. Each time the activity restarts while an id is held, queryResult runs
 * with it.
 */
package com.solsavio.certification.activity

import android.view.Gravity
import android.view.View
import app.certification.CertificationPresenter
import app.contract.CertificationContract
import app.helper.CertifyHelper
import app.popup.OccupationPopup
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.certification.databinding.ActivityRecognitionBinding
import com.solsavio.common.base.BaseTitleActivity

/**
 * 个人实名认证 (支付宝人脸识别): 姓名, 身份证号, 职业, 来源; 识别后以服务端查询结果为准
 */
@Route(path = "/certification/RecognitionActivity")
class RecognitionActivity : BaseTitleActivity<ActivityRecognitionBinding>(), CertificationContract.View {
    /**
     * Created on first use through createPresenter, which attaches it to this activity and
     * detaches it in onDestroy.
     */
    private val presenter by lazy { createPresenter(CertificationPresenter::class.java) }
    /**
     * job and userSource stay -1 until a popup choice sets them, and submit receives them as they
     * are.
     */
    private var job = -1
    private var userSource = -1

    /** 交给支付宝完成的认证, 回到页面时查询结果 */
    private var certifyId: String? = null

    override fun initListener() {
        super.initListener()
        binding.tvOccupation.setOnClickListener {
            OccupationPopup(this, OccupationPopup.JOBS, true) { label, code ->
                job = code
                binding.tvOccupation.text = label
                // Only code 4 shows the extra job field; any other choice hides it again.
                binding.llJobOther.visibility = if (code == 4) View.VISIBLE else View.GONE
            }.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        }
        binding.tvFrom.setOnClickListener {
            OccupationPopup(this, OccupationPopup.SOURCES, false) { label, code ->
                userSource = code
                binding.tvFrom.text = label
            }.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        }
        binding.llSelect.setOnClickListener { binding.ivSelect.isSelected = !binding.ivSelect.isSelected }
        binding.btnSubmit.setOnClickListener {
            presenter.submit(
                getInputText(binding.etName), getInputText(binding.etIdCard), job, userSource,
                getInputText(binding.etJobOther), CertifyHelper.BIZ_CODE, binding.ivSelect.isSelected
            )
        }
    }

    override fun onCertifyIdReady(certifyId: String) {
        this.certifyId = certifyId
    }

    override fun onRestart() {
        super.onRestart()
        // certifyId is not cleared here, so every later restart queries again.
        certifyId?.let { presenter.queryResult(it) }
    }
}
