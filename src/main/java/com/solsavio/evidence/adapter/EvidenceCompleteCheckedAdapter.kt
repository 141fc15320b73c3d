/*
 * Fills rows like the finished-evidence list, and adds a selection mode for unpaid records. When
 * isCheckModel is on, rows whose payStatus is "0" show a checkbox. Its state is kept in the
 * model's isChecked, and each toggle calls the listener passed to the constructor. The row margins
 * also change with the mode. isCheckModel is read only in bindItem here, so changing it takes
 * effect only after rows are rebound.
 */
package com.solsavio.evidence.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.utils.setTextWithColor
import com.solsavio.evidence.databinding.ItemEvidenceCompleteCheckedBinding
import com.solsavio.evidence.model.EvidenceModel
import com.priromex.albumcamerarecorder.album.utils.AutoSizeUtils
import resources.ResourceIds
import app.adapter.BaseBindingAdapter
import app.adapter.BindingViewHolder

@SuppressLint("SetTextI18n")
class EvidenceCompleteCheckedAdapter(list:MutableList<EvidenceModel>, val listener: View.OnClickListener?):
    BaseBindingAdapter<EvidenceModel, ItemEvidenceCompleteCheckedBinding>(list) {

    /**
     * 是否全选
     */
    var isAll: Boolean = false

    /**
     * 是否处于勾选模式
     */
    var isCheckModel: Boolean = false

    override fun bindItem(holder: BindingViewHolder, model: EvidenceModel?) {
        model?.let {
            with(holder.getBinding<ItemEvidenceCompleteCheckedBinding>()){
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
                    ivType.setImageResource(ResourceIds.mipmap.ic_money)
                    tvType.setTextWithColor("待支付", ResourceIds.color.orange_ff823a)
                } else {
                    // 取证成功
                    llType.setBackgroundResource(ResourceIds.drawable.shape_grey_btn3)
                    ivType.setImageResource(ResourceIds.mipmap.ic_complete)
                    tvType.setTextWithColor("取证成功", ResourceIds.color.grey_858b9c)
                }
                // 根据不同类型显示不同图标
                if (it.evidenceType == "3") {
                    // 录音
                    ivStatus.setImageResource(ResourceIds.mipmap.ic_record2)
                } else {
                    // 照片-视频
                    ImageLoader.instance.loadWithRadius(ivStatus, it.thumbnailOssUrl, 10)
                }
                //获取布局参数
                val linearLayoutParams = llRoot.layoutParams as LinearLayout.LayoutParams
                // Only unpaid records become selectable. Paid rows take the else branch even in
                // check mode, so they get no checkbox and the normal margins.
                if (isCheckModel && it.payStatus == "0") {
                    // Selectable rows keep vertical spacing but have zero side margins, which
                    // leaves room for the checkbox frame. Other rows get the 10 value on each
                    // side; both values are converted to pixels by mm2px.
                    val mm8 = AutoSizeUtils.mm2px(context, 8F)
                    linearLayoutParams.setMargins(0, mm8, 0, mm8)
                    flCb.visibility = View.VISIBLE
                    cbCheck.setOnCheckedChangeListener(null) // a recycled row still holds the previous model's listener
                    // The stored state is set while no listener is attached, so restoring it does
                    // not write back to any model or fire the owner's callback.
                    cbCheck.isChecked = it.isChecked
                    cbCheck.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                        it.isChecked = isChecked
                        // The callback gets a null view, so the owner can only treat it as a
                        // signal that some selection changed, for example to recount selected
                        // rows.
                        listener?.onClick(null)
                    }
                }else{
                    flCb.visibility = View.GONE
                    // Clearing the listener on hidden checkboxes keeps a row that left check mode
                    // from writing to its model.
                    cbCheck.setOnCheckedChangeListener(null)
                    val mm10 = AutoSizeUtils.mm2px(context, 10F)
                    val mm8 = AutoSizeUtils.mm2px(context, 8F)
                    linearLayoutParams.setMargins(mm10, mm8, mm10, mm8)
                }
                // The params are assigned back so that the mutated margins are applied to the view
                // and a new layout is requested.
                llRoot.layoutParams = linearLayoutParams
            }
        }
    }

}
