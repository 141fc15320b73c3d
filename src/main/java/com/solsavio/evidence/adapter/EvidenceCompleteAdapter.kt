/*
 * Fills one row of the finished-evidence list from an EvidenceModel. It copies the text fields,
 * picks a status badge from the payment fields, shows a fixed icon or a loaded thumbnail depending
 * on the evidence type, and shows or hides an extra-count label. The base adapter calls bindItem
 * for each row, and a null model leaves the row as it was.
 */
package com.solsavio.evidence.adapter

import android.annotation.SuppressLint
import android.view.View
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.utils.setTextWithColor
import com.solsavio.evidence.databinding.ItemEvidenceCompleteBinding
import com.solsavio.evidence.model.EvidenceModel
import resources.ResourceIds
import app.adapter.BaseBindingAdapter
import app.adapter.BindingViewHolder

/**
 * SetTextI18n is suppressed because the label and badge texts are built with string templates
 * rather than resources.
 */
@SuppressLint("SetTextI18n")
class EvidenceCompleteAdapter(list:MutableList<EvidenceModel>): BaseBindingAdapter<EvidenceModel, ItemEvidenceCompleteBinding>(list) {

    override fun bindItem(holder: BindingViewHolder, model: EvidenceModel?) {
        model?.let {
            with(holder.getBinding<ItemEvidenceCompleteBinding>()){
                // 取证地址
                tvAddress.text = it.evidenceLocation
                // 文件名
                tvName.text = it.fileName
                // 取证时间
                tvDate.text = it.submitTime
                // 取证标签
                tvLabel.text = "取证标签：${it.fileLabel?:""}"
                // 取证状态
                if (it.payStatus == "0") {
                    // 待支付
                    llType.setBackgroundResource(ResourceIds.drawable.shape_orange_btn2)
                    // Each badge branch sets the background, icon and text together, so a recycled
                    // row never shows a mix of the previous record's state and this one's.
                    ivType.setImageResource(ResourceIds.mipmap.ic_money)
                    tvType.setTextWithColor("待支付", ResourceIds.color.orange_ff823a)
                } else {
                    // 取证成功
                    llType.setBackgroundResource(ResourceIds.drawable.shape_grey_btn3)
                    ivType.setImageResource(ResourceIds.mipmap.ic_complete)
                    tvType.setTextWithColor("取证成功", ResourceIds.color.grey_858b9c)
                }
                // 待支付数字
                if ((it.waitPayNum?:"0") != "0") {
                    // This runs after the payStatus branch, so it overrides it: with payStatus "1"
                    // and waitPayNum "2" the row shows the orange 待支付(2) badge, not the success
                    // badge. A null waitPayNum counts as "0" and leaves the earlier badge in
                    // place.
                    llType.setBackgroundResource(ResourceIds.drawable.shape_orange_btn2)
                    ivType.setImageResource(ResourceIds.mipmap.ic_money)
                    tvType.setTextWithColor("待支付(${it.waitPayNum})", ResourceIds.color.orange_ff823a)
                }
                // 根据不同类型显示不同图标
                if (it.evidenceType == "3") {
                    // 录音
                    ivStatus.setImageResource(ResourceIds.mipmap.ic_record2)
                } else {
                    // 照片-视频
                    ImageLoader.instance.loadWithRadius(ivStatus, it.thumbnailOssUrl, 10)
                }
                // 判断数据+1
                if (it.sum != null && it.sum!!.isNotEmpty()) {
                    // The count shows only for a non-null, non-empty sum, so a sum of "5" renders
                    // "+5". The else branch hides it so a recycled row drops the previous count.
                    tvCount.visibility = View.VISIBLE
                    tvCount.text = "+${it.sum}"
                } else {
                    tvCount.visibility = View.GONE
                }
            }
        }
    }
}
