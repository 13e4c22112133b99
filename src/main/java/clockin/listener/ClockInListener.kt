/*
 * Callbacks that ClockInRankingCallback fires after code 0, chosen by fragment type.
 */
package clockin.listener

interface ClockInListener {

    fun onClockInSuccess()

    fun onClockInRefresh()
}
