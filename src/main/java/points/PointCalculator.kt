package points

import app.pay2.EvidencePayHelper

/**
 * 取证所需积分: 计价规则见 EvidencePayHelper (照片按张, 录像、录音、录屏按分钟, 不足一分钟按一分钟)
 */
object PointCalculator {
    /**
     * 录制秒数 -> 计费分钟数
     */
    @JvmStatic
    fun durationUnits(timerCount: Int): Int = EvidencePayHelper.toMinutes(timerCount.toLong())

    @JvmStatic
    fun calculatePoints(fileType: String, units: Int): Int = EvidencePayHelper.getPrice(fileType, units)
}
