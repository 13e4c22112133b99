package app.info

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 创建一个倒计时 Flow：从 total 按 step 递减到 0，每次发射后延迟 step 毫秒
 *
 * @param total 起始值
 * @param step 递减步长及发射间隔
 */
fun countDownCoroutine(total: Long, step: Long): Flow<Long> = flow {
    // Example: total 3000 and step 1000 emit 3000, 2000, 1000 and 0, with a delay after each one,
    // including the last.
    for (time in total downTo 0L step step) {
        emit(time)
        delay(step)
    }
}
