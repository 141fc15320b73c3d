/*
 * Copies selected entries of the common module's R class into constants, grouped in nested objects
 * by resource kind. Each constant holds the same integer id as its R field, so using one in place
 * of the other changes nothing at run time.
 */
package resources

import com.solsavio.common.R

/**
 * 资源编号: 供以 ResourceIds.<组>.<名> 取用的页面与列表
 */
object ResourceIds {
    /**
     * View ids taken from R.id, for findViewById or click handling.
     */
    object IdConstants {
        const val tv_point = R.id.tv_point
        const val iv_hide_tips = R.id.iv_hide_tips
        const val ll_cancel = R.id.ll_cancel
        const val tv_download = R.id.tv_download
        const val iv_edit = R.id.iv_edit
        const val ll_play = R.id.ll_play
        const val fl_play = R.id.fl_play
        const val rl_add_pic = R.id.rl_add_pic
        const val fl_preview = R.id.fl_preview
        const val btn_submit = R.id.btn_submit
    }

    /**
     * Only one drawable lives here; the lower-case drawable object holds the rest.
     */
    object DrawableConstants {
        const val ic_back_x = R.drawable.ic_back_x
    }

    /**
     * The lower-case names follow R's nested classes, so ResourceIds.drawable.x reads like
     * R.drawable.x.
     */
    object drawable {
        const val shape_blue_btn3 = R.drawable.shape_blue_btn3
        const val shape_orange_btn3 = R.drawable.shape_orange_btn3
        const val shape_red_btn = R.drawable.shape_red_btn
        const val shape_orange_btn2 = R.drawable.shape_orange_btn2
        const val shape_grey_btn3 = R.drawable.shape_grey_btn3
    }

    object mipmap {
        const val ic_upload_small = R.mipmap.ic_upload_small
        const val ic_submit = R.mipmap.ic_submit
        const val img_submit = R.mipmap.img_submit
        const val ic_miss = R.mipmap.ic_miss
        const val img_miss = R.mipmap.img_miss
        const val ic_err = R.mipmap.ic_err
        const val img_err = R.mipmap.img_err
        const val ic_money = R.mipmap.ic_money
        const val ic_complete = R.mipmap.ic_complete
        const val ic_record2 = R.mipmap.ic_record2
    }

    /**
     * These are color resource ids, not ARGB values, so they must be resolved through a Context
     * first.
     */
    object color {
        const val blue_3d81f2 = R.color.blue_3d81f2
        const val orange_ffa726 = R.color.orange_ffa726
        const val red_fa6464 = R.color.red_fa6464
        const val orange_ff823a = R.color.orange_ff823a
        const val grey_858b9c = R.color.grey_858b9c
    }

    object string {
        const val baoquan_number = R.string.baoquan_number
    }
}
