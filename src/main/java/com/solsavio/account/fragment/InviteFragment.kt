/*
 * Shows the invite code and QR image and lets the user copy, share or save them. initData starts
 * loading the code. showInviteCode stores the code and the bitmap, and the copy, share and save
 * clicks then pass these to the presenter. A click before showInviteCode has run passes null.
 */
package com.solsavio.account.fragment

import android.graphics.Bitmap
import android.os.Bundle
import com.solsavio.account.databinding.FragmentInviteBinding
import com.solsavio.account.presenter.InvitePresenter
import com.solsavio.common.base.BaseFragment
import com.solsavio.common.model.AuthModel
import com.solsavio.media.utils.helper.PictureHelper
import contract.InviteContract

/**
 * 推广中心: 邀请码与二维码, 复制邀请链接, 分享或保存推广卡片, 查看邀请的用户
 */
class InviteFragment : BaseFragment<FragmentInviteBinding>(), InviteContract.View {
    private val presenter: InvitePresenter by lazy { createPresenter(InvitePresenter::class.java) }
    private var code: String? = null
    private var qr: Bitmap? = null
    /**
     * Read from arguments on each use; it is an empty string when the bundle, the AuthModel or its
     * kolName is missing.
     */
    private val kolName: String
        get() = (arguments?.getSerializable("bundleBean") as? AuthModel)?.kolName ?: ""

    override fun initData() {
        super.initData()
        PictureHelper.init(requireContext())
        presenter.loadInviteCode()
    }

    override fun initListener() {
        super.initListener()
        binding.tvCopy.setOnClickListener { presenter.copyInviteCode(code) }
        binding.tvShare.setOnClickListener { presenter.shareKol(kolName, qr) }
        binding.tvSave.setOnClickListener { presenter.saveKol(kolName, qr) }
        binding.tvInvitation.setOnClickListener { navigate("/account/InvitationActivity") }
    }

    override fun showInviteCode(code: String?, image: Bitmap) {
        this.code = code
        qr = image
        binding.tvCode.text = code
        binding.ivQr.setImageBitmap(image)
    }

    companion object {
        fun newInstance(auth: AuthModel) = InviteFragment().apply {
            // Stored under the same bundleBean key that kolName reads.
            arguments = Bundle().apply { putSerializable("bundleBean", auth) }
        }
    }
}
