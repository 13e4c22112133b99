package menstruation.calc

/**
 * MenstruationResult.description gives the label for each state; OTHER has no label.
 */
enum class MenstruationStatus {
    /**
     * 月经
     */
    MENSTRUATION,

    /**
     * 月经开始
     */
    MENSTRUATION_BEGIN,

    /**
     * 月经结束
     */
    MENSTRUATION_END,

    /**
     * 月经预计
     */
    MENSTRUATION_FUTURE,

    /**
     * 易孕？
     */
    EASY,

    /**
     * 排卵
     */
    OVULATION,

    /**
     * 怀孕几率上升期
     */
    SAFE_UP,

    /**
     * 怀孕几率下降期
     */
    SAFE_DOWN,

    /**
     * 无
     */
    OTHER
}
