/*
 * Shows the file paths passed in the "filePaths" argument as a three-column grid and, on a tap,
 * opens a picture page for that file once storage permission is granted. The paths are read lazily
 * from the arguments and copied into the adapter in initData. The click listener builds a detail
 * model from the tapped path and hands it to share, which navigates only inside the permission
 * callback.
 */
package com.solsavio.evidence.fragment

import android.view.View
import com.solsavio.common.base.BaseFragment
import com.solsavio.common.base.page.PageParams
import com.solsavio.evidence.adapter.ShowPicAdapter
import com.solsavio.evidence.databinding.FragmentShowPicBinding
import com.solsavio.evidence.model.EvidenceDetailModel
import com.solsavio.base.utils.DensityUtil
import com.yanzhenjie.permission.Permission
import listener.RoleClickListener
import permission.PermissionCallback
import permission.PermissionRequest

class ShowPicFragment : BaseFragment<FragmentShowPicBinding>() {

    /**
     * This is null when there are no arguments or no such list, and initData then shows an empty
     * grid.
     */
    private val imageUrls by lazy { arguments?.getStringArrayList("filePaths") }

    private val adapter by lazy { ShowPicAdapter(ArrayList()) }

    // Opens the picture page once storage permission has been granted
    private fun share(model: EvidenceDetailModel, isShare: Boolean) {
        // When permission is denied the callback does nothing, so the tap has no visible effect.
        PermissionRequest.with(context).setOnPermissionCallBack(object : PermissionCallback {
            override fun onResult(grant: Boolean) {
                if (grant) {
                    navigate(
                        "/evidence/EvidencePicActivity",
                        PageParams()
                            .append("isShare", isShare)
                            .append("bundleBean", model)
                    )
                }
            }
        }).requestPermissions(Permission.Group.STORAGE)
    }

    override fun initView() {
        // The grid has three columns, and its 6dp gaps are converted to pixels for the current
        // screen density.
        binding.xrvOnline.setAdapter(
            adapter,
            3,
            DensityUtil.dip2px(requireContext(), 6f),
            DensityUtil.dip2px(requireContext(), 6f)
        )
        // The empty view stays hidden even when the list has no items.
        binding.xrvOnline.emptyView.visibility = View.GONE
    }

    override fun initData() {
        adapter.setList(imageUrls?.toList() ?: arrayListOf())
    }

    override fun initListener() {
        adapter.clickListener = (object : RoleClickListener {
            override fun onItemClick(position: Int) {
                // The cast relies on initData having filled the adapter with Strings only.
                val url = adapter.getList()[position] as String
                val detailModel = EvidenceDetailModel().apply {
                    fileUrl = url
                    // The substring starts at the last "/", so the slash is kept: ".../a/b.jpg"
                    // gives "/b.jpg".
                    fileName = url.substring(url.lastIndexOf("/"))
                }
                // Taps always pass isShare as false.
                share(detailModel, false)
            }
        })
    }
}
