/*
 * Global listener list that ClockInRankingCallback iterates after a code 0 clock-in.
 */
package clockin.listener

object ClockInListenerRegistry {
    @JvmField
    var listeners: MutableList<ClockInListener> = mutableListOf()
}
