package points

import com.solsavio.common.utils.helper.ConfigHelper
import kotlin.math.ceil

/**
 * 取证所需积分: 照片按张, 录像、录音、录屏按分钟 (不足一分钟按一分钟); 平台未配置单价时为 5
 */
object PointCalculator {
    /**
     * 录制秒数 -> 计费分钟数
     */
    @JvmStatic
    fun durationUnits(timerCount: Int): Int {
        return ceil(timerCount / 60.0).toInt()
    }

    @JvmStatic
    fun calculatePoints(fileType: String, units: Int): Int {
        val price = ConfigHelper.getPriceModel()
        val unitPrice = when (fileType) {
            "1" -> price?.appPhotographPrice
            "2" -> price?.appVideoPrice
            "4" -> price?.appScreenPrice
            else -> price?.appAudioPrice
        }?.toIntOrNull() ?: 5
        return if (fileType == "1") unitPrice else unitPrice * units
    }
}
