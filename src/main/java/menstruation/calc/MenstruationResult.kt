/*
 * Holds what calculateState found for one day: the phase, whether the day is after today, the raw
 * days since the previous start, and that previous record.
 */
package menstruation.calc

import menstruation.db.entity.MenstruationEntity

class MenstruationResult {
    /**
     * 状态
     */
    var type: MenstruationStatus = MenstruationStatus.SAFE_UP

    /**
     * 是不是预测的
     */
    var isFuture = false

    /**
     * 经期开始到所选日期的天数
     */
    var dayCount = 0

    /**
     * 经期信息
     */
    var entity: MenstruationEntity? = null
    /**
     * Recomputed from type on each read. All four period states share one label, and OTHER maps to
     * an empty label.
     */
    val description: String
        get() {
            var description = ""
            when (type) {
                MenstruationStatus.MENSTRUATION, MenstruationStatus.MENSTRUATION_BEGIN, MenstruationStatus.MENSTRUATION_END, MenstruationStatus.MENSTRUATION_FUTURE -> description =
                    "月经期"
                MenstruationStatus.EASY -> description = "易孕期（排卵期）"
                MenstruationStatus.OVULATION -> description = "排卵日"
                MenstruationStatus.SAFE_UP -> description = "怀孕几率上升期"
                MenstruationStatus.SAFE_DOWN -> description = "怀孕几率下降期"
                MenstruationStatus.OTHER -> {}
            }
            return description
        }
}
