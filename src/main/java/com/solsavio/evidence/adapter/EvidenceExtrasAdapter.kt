/*
 * Fills rows for evidence whose upload has not finished, choosing one of three states: uploading,
 * file missing, or upload failed. The choice comes from the local resumable-upload record for the
 * file's source path and from whether that file exists. Each state also sets the row's click
 * action: nothing, an explanation dialog, or a retry dialog that restarts the upload through
 * OssFactory. The companion functions take the adapter so that they can use its context for
 * dialogs.
 */
package com.solsavio.evidence.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.ImageViewCompat
import com.solsavio.base.utils.AppEnvironment
import com.solsavio.base.utils.LogUtil
import com.solsavio.common.utils.setTextWithColor
import com.solsavio.common.utils.file.oss.OssFactory
import com.solsavio.common.utils.file.oss.OssHelper
import com.solsavio.evidence.databinding.ItemEvidenceExtrasBinding
import com.solsavio.evidence.model.EvidenceModel
import resources.ResourceIds
import config.AppStorage
import dialog.MessageDialog
import callback.DialogCallback
import java.io.File
import app.adapter.BaseBindingAdapter
import app.adapter.BindingViewHolder

@SuppressLint("SetTextI18n")
class EvidenceExtrasAdapter(list:MutableList<EvidenceModel>): BaseBindingAdapter<EvidenceModel, ItemEvidenceExtrasBinding>(list) {

    override fun bindItem(holder: BindingViewHolder, model: EvidenceModel?) {
        model?.let {
            with(holder.getBinding<ItemEvidenceExtrasBinding>()){
                // 取证地址
                tvAddress.text = it.evidenceLocation
                // 文件名
                tvName.text = it.fileName
                // 取证时间
                tvDate.text = it.submitTime
                // 取证标签
                tvLabel.text = "取证标签：${it.fileLabel?:""}"

                // The local file is the one a retry uploads; a null path becomes "".
                val filePath = it.sourcePath?:""
                // The record may be null, which is why its percentage is read with safe calls
                // below. isUploading on this record decides the first branch.
                val resumableDB = OssHelper.query(filePath)
                // The uploading branch tints ivType blue, so the tint is cleared on every bind.
                // Without this, a recycled row in the missing or failed state would keep a blue
                // icon.
                ImageViewCompat.setImageTintList(ivType, null) // 清除图标颜色（如果有）
                ivType.visibility = View.VISIBLE // the new style's uploading branch hides it on a recycled row
                if (OssHelper.isUploading(resumableDB)) {
                    if (AppEnvironment.isNewStyle()) {
                        // In the new style the badge background is an image and the icon is
                        // hidden. The old style uses a shape background with the submit icon
                        // instead.
                        llType.setBackgroundResource(ResourceIds.mipmap.ic_upload_small)
                        ivType.visibility = View.INVISIBLE
                    }else{
                        llType.setBackgroundResource(ResourceIds.drawable.shape_blue_btn3)
                        ivType.setImageResource(ResourceIds.mipmap.ic_submit)
                    }
                    // 上传中
                    ImageViewCompat.setImageTintList(
                        ivType,
                        AppCompatResources.getColorStateList(
                            context,
                            ResourceIds.color.blue_3d81f2
                        )
                    )
                    if (AppEnvironment.isNewStyle()) {
                        // Only the new style appends progress; a record with percentage 42 shows
                        // 上传中42%.
                        tvType.setTextWithColor(
                            "上传中${resumableDB?.percentage}%",
                            ResourceIds.color.blue_3d81f2
                        )
                    }else{
                        tvType.setTextWithColor("上传中", ResourceIds.color.blue_3d81f2)
                    }
                    ivStatus.setImageResource(ResourceIds.mipmap.img_submit)
                    // Every branch sets a click listener, so a recycled row never keeps the action
                    // of its previous state.
                    holder.itemView.setOnClickListener { v -> onEmptyClick(v) }
                    // The progress is logged as 0 when there is no record.
                    LogUtil.d("EvidenceExtrasAdapter"," \n文件名：${it.fileName}\n传输进度：${resumableDB?.percentage?:0}")
                }  else {
                    // An upload that is not in progress counts as missing when the local file is
                    // gone, and as failed when the file is still there to upload again.
                    if(!File(filePath).exists()) {
                        // 证据缺失
                        llType.setBackgroundResource(ResourceIds.drawable.shape_orange_btn3)
                        ivType.setImageResource(ResourceIds.mipmap.ic_miss)
                        tvType.setTextWithColor("证据缺失", ResourceIds.color.orange_ffa726)
                        ivStatus.setImageResource(ResourceIds.mipmap.img_miss)
                        // The lambda captures this row's model, so the dialog text depends on the
                        // device id recorded on that model.
                        holder.itemView.setOnClickListener { v -> showMissingDialog(it,this@EvidenceExtrasAdapter, v) }
                    }else {
                        // 上传失败
                        llType.setBackgroundResource(ResourceIds.drawable.shape_red_btn)
                        ivType.setImageResource(ResourceIds.mipmap.ic_err)
                        tvType.setTextWithColor("上传失败", ResourceIds.color.red_fa6464)
                        ivStatus.setImageResource(ResourceIds.mipmap.img_err)
                        holder.itemView.setOnClickListener { v -> retryUpload(this@EvidenceExtrasAdapter, it, v) }
                    }
                }
            }
        }
    }

    companion object {
        // 不做任何事情
        fun onEmptyClick(view: View?) {
        }

        /**
         * The message has three cases. In the new style, a recorded device id that differs from
         * AppStorage.deviceId gives the device-mismatch text. Otherwise the new style lists
         * possible causes; a null evidenceDeviceId, for example, falls into this case. The old
         * style gives a single explanation with a different button label.
         */
        fun showMissingDialog(model: EvidenceModel, adapter: EvidenceExtrasAdapter, v: View?) {
            if (AppEnvironment.isNewStyle()) {
                // 取证设备与当前设备不一致
                if (model.evidenceDeviceId != null && model.evidenceDeviceId != AppStorage.deviceId) {
                    MessageDialog.create(adapter.context)
                        .setParams(
                            "证据缺失",
                            "检测到当前登录手机和取证手机不一致，无法获取证据原文件。为了您的证据效力，请尽快更换使用原取证手机，登录并及时上传证据。",
                            "确定",
                            ""
                        ).show()
                }else{
                    MessageDialog.create(adapter.context)
                        .setParams(
                            "证据缺失",
                            "由于以下原因有可能导致证据缺失，请尽快重新取证\n\n1.证据原文件被第三方清洁软件删除;\n\n2.证据原文件名称被修改;\n\n3.证据原文件存储路径被修改;",
                            "确定",
                            ""
                        ).show()
                }
            }else{
                MessageDialog.create(adapter.context)
                    .setParams(
                        "证据缺失",
                        "由于安卓系统内存清理机制、文件名称变更、文件路径变更等原因，系统已无法找到在手机上的证据原文件，导致证据缺失。",
                        "我知道了",
                        ""
                    ).show()
            }
        }

        /**
         * 重试上传
         */
        fun retryUpload(adapter: EvidenceExtrasAdapter, model: EvidenceModel, v: View?) {
            val callback = object : DialogCallback {
                // Only confirming starts a new upload of the model's source path. A null
                // attestationId or evidenceType is passed as "", and isZip is passed through
                // unchanged.
                override fun onConfirm() {
                    // 重试上传
                    OssFactory.instance.upload(model.sourcePath,model.attestationId?:"",model.evidenceType?:"",true, model.isZip)
                }

                // Cancelling does nothing, and the row stays in the failed state.
                override fun onCancel() {
                    // 取消重试
                }
            }
            // The dialog's confirm button is the retry action and its cancel button only
            // acknowledges; the callback must be set so the confirm button can reach onConfirm.
            MessageDialog.create(adapter.context)
                .setCallback(callback).setParams(
                    "上传失败",
                    "由于证据文件过大，或网络状况差，导致证据上传失败。请尝试重新上传。",
                    "重新上传",
                    "我已知晓"
                ).show()
        }
    }

}
