package app.pay2

import android.app.Activity
import android.view.Gravity
import android.view.View

import app.pay.PayPopup
import paylistener.OnPayPopupListener

import com.solsavio.base.utils.AppEnvironment
import com.solsavio.pay.model.BalanceModel
import points.PointCalculator

import kotlin.jvm.JvmStatic
import kotlin.math.floor

object EvidencePayHelper {

    /**
     * 秒数 → 计费分钟数（向上取整）
     */
    @JvmStatic
    fun toMinutes(second: Long): Int {
        // A partial minute bills as a whole one: 61 seconds gives 2, 0 gives 0.
        return PointCalculator.durationUnits(second.toInt())
    }

    /**
     * 根据 evidenceType + minute 求价格
     *
     * 规则：
     * - 固定计价：
     *   - "1"：1
     *   - "2"/"4"：<=5 返回 10；>5 按 2/分钟
     *   - 其他：>5 按 1/分钟；<=5 返回 5
     * - 否则按平台单价（PointCalculator），未配置时单价为 5
     *   - "1"：直接返回照片价格
     *   - 其他：单价 * minute
     */
    @JvmStatic
    fun getPrice(evidenceType: String, minute: Int): Int {
        var price: Int

        // Fixed pricing ignores the configured prices entirely.
        if (AppEnvironment.isFixedPricing()) {
            when (evidenceType) {
                "1" -> {
                    price = 1
                }

                "2", "4" -> {
                    // Flat 10 up to 5 minutes, then 2 per minute, so 5 gives 10 and 6 gives 12.
                    price = if (minute <= 5) 10 else minute * 2
                }

                else -> {
                    // Flat 5 up to 5 minutes, then 1 per minute; 6 minutes gives 6.
                    price = if (minute > 5) 1 * minute else 5
                }
            }
        } else {
            // A missing config or missing price falls back to a unit price of 5.
            price = PointCalculator.calculatePoints(evidenceType, minute)
        }

        return price
    }

    /**
     * 根据 evidenceType + minute/picCount 求价格
     * @param picCount 照片数量，默认为 1
     *
     * 说明：
     * - "1" 按 picCount 计价，其他类型按 minute 计价
     */
    @JvmStatic
    fun getPriceForDuration(evidenceType: String, minute: Int, picCount: Int = 1): Int {
        var price = 0

        // Matches getPrice except photos scale by picCount, so 3 photos cost 3 here.
        if (AppEnvironment.isFixedPricing()) {
            when (evidenceType) {
                "2", "4" -> {
                    price = if (minute <= 5) 10 else minute * 2
                }

                "1" -> {
                    price = picCount * 1
                }

                else -> {
                    price = if (minute > 5) 1 * minute else 5
                }
            }
        } else {
            // Photo price times count; a picCount of 0 yields 0.
            price = if (evidenceType == "1") PointCalculator.calculatePoints("1", 1) * picCount
            else PointCalculator.calculatePoints(evidenceType, minute)
        }

        return price
    }

    /**
     * 显示“按分钟计费 PayPopup”
     */
    @JvmStatic
    fun showPayPopup(
        activity: Activity,
        view: View,
        second: Long,
        money: Double,
        evidenceType: String,
        onPayPopupListener: OnPayPopupListener
    ) {
        val countTime = toMinutes(second)

        // A new popup is built on every call; nothing is cached.
        val payPopup = PayPopup(activity)
        payPopup.updateDuration(
            countTime,
            second,
            floor(money).toInt(),
            evidenceType
        )
        payPopup.setListener(onPayPopupListener)
        payPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    /**
     * 显示“按数量计费 PayPopup”
     */
    @JvmStatic
    fun showSizePopup(
        activity: Activity,
        view: View,
        size: Int,
        onPayPopupListener: OnPayPopupListener
    ) {
        val payPopup = PayPopup(activity)
        payPopup.updateCount(size)
        payPopup.setListener(onPayPopupListener)
        payPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    /**
     * 显示带余额信息的 PayPopup
     */
    @JvmStatic
    fun showBalancePopup(
        activity: Activity,
        view: View,
        size: Int,
        model: BalanceModel,
        onPayPopupListener: OnPayPopupListener
    ) {
        val payPopup = PayPopup(activity)
        payPopup.updateFileCount(size, model)
        payPopup.setListener(onPayPopupListener)
        payPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    /**
     * 获取基础数量
     */
    @JvmStatic
    fun getBaseCount(evidenceType: String): Int {
        // Types "2" and "4" share base 50, "1" gets 1, anything else 20.
        return when (evidenceType) {
            "2", "4" -> 50
            "1" -> 1
            else -> 20
        }
    }
}
