/*
 * Classifies a calendar day into a menstrual-cycle phase from the period start records in the
 * local Room database. calculateState first looks for a record starting on that day, and otherwise
 * takes the latest record before the day and the earliest one after it. It then maps day
 * distances, taken from daysBetween and reduced modulo the cycle length stored in MMKV, onto
 * MenstruationStatus values. A final check against the previous record's period length can
 * override that phase.
 */
package menstruation.calc

import androidx.room.Room
import app.init.SdkBootstrapApplication
import menstruation.db.entity.MenstruationEntity
import com.blankj.utilcode.util.TimeUtils
import com.lanberia.library_weather.wnl.module.menstruation.db.MenstruationDatabase
import com.tencent.mmkv.MMKV
import com.nlf.calendar.Solar
import java.util.Calendar
import java.util.Date

object MenstruationCalculator {
    /**
     * 两日到底差多久
     *
     * @param year   年
     * @param month  月
     * @param day    日
     * @param entity 预测或者真实的经期信息
     * @return 天数差值
     */
    fun daysBetween(year: Int, month: Int, day: Int, entity: MenstruationEntity): Int {
        // Stays 0 when the record has no start date, so such a record reads as falling on the same
        // day.
        var days = 0
        val createDate = entity.createDate?.let {
            Solar(
                it
            )
        }
        if (createDate != null) {
            val selectCalendar = Calendar.getInstance()
            // Calendar months are zero-based, so callers pass January as 0, and the time of day
            // stays at the current time.
            selectCalendar[Calendar.YEAR] = year
            selectCalendar[Calendar.MONTH] = month
            selectCalendar[Calendar.DAY_OF_MONTH] = day
            val selectSolarDate = Solar(selectCalendar)
            // The absolute value drops direction, so a record 3 days before or 3 days after the
            // chosen day both give 3.
            days = Math.abs(selectSolarDate.subtract(createDate))
        }
        return days
    }

    /**
     * The month is zero-based, as in daysBetween. A start record on that exact day wins; otherwise
     * the neighbouring records and the stored cycle decide.
     */
    fun calculateState(year: Int, month: Int, day: Int): MenstruationResult {
        var state = MenstruationStatus.SAFE_UP
        val now = Calendar.getInstance()
        val selectCalendar = Calendar.getInstance()
        selectCalendar[Calendar.YEAR] = year
        selectCalendar[Calendar.MONTH] = month
        selectCalendar[Calendar.DAY_OF_MONTH] = day
        val nowCalendar = Solar(now)
        val selectSolarDate = Solar(selectCalendar)
        // 是否是未来的时间，预估的经期时间
        val isFuture = selectSolarDate.subtract(nowCalendar) > 0

        // 查询日期
        val date = selectCalendar.timeInMillis
        // Day key in yyyy-MM-dd, the same shape SQLite date() produces from create_date, so the
        // DAO compares whole days.
        val queryDate =
            TimeUtils.date2String(Date(date), "yyyy-MM-dd") ?: ""

        // 是否是月经开始的那一天
        if (MenstruationDatabase.instance == null) {
            // Double-checked lazy creation under the class lock, so concurrent first callers build
            // one database. It needs the application instance; without it the instance stays null
            // and the !! below throws.
            synchronized(MenstruationDatabase::class.java) {
                if (MenstruationDatabase.instance == null) {
                    MenstruationDatabase.instance =
                        if (SdkBootstrapApplication.instance != null) Room.databaseBuilder(
                            SdkBootstrapApplication
                                .instance!!.applicationContext,
                            MenstruationDatabase::class.java,
                            "menstruation"
                        )
                            .allowMainThreadQueries()
                            .build() else null
                }
            }
        }
        val db = MenstruationDatabase.instance!!
        val dao = db.menstruationDao()
        // Non-null only if a period starts exactly on the chosen day.
        val queryBeginEntity = dao.getByDate(queryDate)
        val queryResult = MenstruationResult()
        queryResult.isFuture = isFuture
        if (queryBeginEntity != null) {
            state = MenstruationStatus.MENSTRUATION_BEGIN
        } else {
            // 如果不是月经的范围，那么查看是否是排卵期
            if (MenstruationDatabase.instance == null) {
                synchronized(MenstruationDatabase::class.java) {
                    if (MenstruationDatabase.instance == null) {
                        MenstruationDatabase.instance =
                            if (SdkBootstrapApplication.instance != null) Room.databaseBuilder(
                                SdkBootstrapApplication
                                    .instance!!.applicationContext,
                                MenstruationDatabase::class.java,
                                "menstruation"
                            )
                                .allowMainThreadQueries()
                                .build() else null
                    }
                }
            }
            // Latest record starting strictly before the chosen day.
            val queryPrevious = MenstruationDatabase.instance!!.menstruationDao()
                .getPrevious(queryDate)
            if (MenstruationDatabase.instance == null) {
                synchronized(MenstruationDatabase::class.java) {
                    if (MenstruationDatabase.instance == null) {
                        MenstruationDatabase.instance =
                            if (SdkBootstrapApplication.instance != null) Room.databaseBuilder(
                                SdkBootstrapApplication
                                    .instance!!.applicationContext,
                                MenstruationDatabase::class.java,
                                "menstruation"
                            )
                                .allowMainThreadQueries()
                                .build() else null
                    }
                }
            }
            // Earliest record starting strictly after the chosen day.
            val queryNext = MenstruationDatabase.instance!!.menstruationDao().getNext(queryDate)

            // 周期
            var cycle = try {
                // Cycle length in days, 28 when nothing is stored. A read failure yields 0, which
                // the clamp below raises to 1, so the modulo never divides by zero.
                MMKV.defaultMMKV()
                    .decodeInt("cache_key_menstruation_cycle", 28)
            } catch (ex: Exception) {
                ex.printStackTrace()
                0
            }
            if (cycle < 1) {
                cycle = 1
            }
            queryResult.entity = queryPrevious
            // 这里有下次经期的话
            if (queryNext != null) {
                // 从下次经期到所选日期的天数（按周期取余）
                val dayCount = daysBetween(year, month, day, queryNext) % cycle
                // Here dayCount counts backwards from the next start. With cycle 28, 3 days before
                // it gives SAFE_DOWN, 12 gives EASY, 14 gives OVULATION, 17 gives EASY and 25
                // gives SAFE_UP.
                if (dayCount in 0..9) {
                    // 之前时间的排卵日的前几天和后几天算是易孕期， 其他时间算是安全期
                    // 这里用较笨的办法来标注
                    state = MenstruationStatus.SAFE_DOWN
                } else if (10 <= dayCount && dayCount < 14) {
                    state = MenstruationStatus.EASY
                } else if (dayCount == 14) {
                    state = MenstruationStatus.OVULATION
                } else if (15 <= dayCount && dayCount <= 19) {
                    state = MenstruationStatus.EASY
                } else {
                    state = MenstruationStatus.SAFE_UP
                }
            }
            // 只有上次经期、没有下次经期时，按上次经期推算
            if (queryPrevious != null && queryNext == null) {
                // 前一次到这一次的天数
                val dayCount = daysBetween(year, month, day, queryPrevious) % cycle
                // With only a previous record, dayCount counts forward from its start and
                // ovulation falls 14 days before the cycle end. With cycle 28, ovulationStart is
                // 9, so days 0 to 8 are SAFE_UP, 9 to 13 EASY, 14 OVULATION, 15 to 18 EASY and 19
                // to 27 SAFE_DOWN.
                val ovulationStart = cycle - 14 - 5
                if (dayCount in 0 until ovulationStart) {
                    state = MenstruationStatus.SAFE_UP
                } else if (ovulationStart <= dayCount && dayCount < cycle - 14) {
                    state = MenstruationStatus.EASY
                } else if (dayCount == cycle - 14) {
                    state = MenstruationStatus.OVULATION
                } else if (cycle - 14 + 1 <= dayCount && dayCount <= cycle - 14 + 4) {
                    state = MenstruationStatus.EASY
                } else if (cycle - 14 + 5 <= dayCount && dayCount < cycle) {
                    state = MenstruationStatus.SAFE_DOWN
                }
            }

            // 有上次经期时，判断是否处于经期内
            if (queryPrevious != null) {
                // 前一次到这一次的天数
                val dayCount =
                    daysBetween(year, month, day, queryPrevious)
                // Raw days since the previous start, not reduced by the cycle.
                queryResult.dayCount = dayCount
                // 周期内的天数
                val periodDay = dayCount % cycle

                // 经期
                var periodLength = try {
                    // Expected period length in days, 5 by default, with the same failure-to-0 and
                    // clamp-to-1 handling as the cycle.
                    MMKV.defaultMMKV()
                        .decodeInt("cache_key_menstruation_day", 5)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    0
                }
                if (periodLength < 1) {
                    periodLength = 1
                }
                // 超过这个天数之后都可以认为不在经期
                val dayNext = if (isFuture) {
                    // Future days use the stored expected length, and past days use the duration
                    // recorded on the previous record.
                    periodLength
                } else {
                    queryPrevious.duration
                }
                // Only the first dayNext days of a cycle can be period days, and when one matches,
                // the states below replace the phase chosen above.
                if (periodDay in 0 until dayNext) {
                    // 已超过一个周期，未来的日期按预计经期处理
                    if (dayCount >= cycle) {
                        // A dayCount of one cycle or more means a later, unrecorded cycle. Only
                        // future days get the predicted period there; past days keep the phase
                        // chosen above.
                        if (isFuture) {
                            state = MenstruationStatus.MENSTRUATION_FUTURE
                        }
                    } else if (dayCount < cycle) {
                        // 如果天数比预估的月经天数少
                        if (periodDay < queryPrevious.duration - 1) {
                            // Within the recorded cycle with duration 5, a past day 2 after the
                            // start is MENSTRUATION and day 4 is MENSTRUATION_END, while a future
                            // day gets MENSTRUATION_FUTURE in either case.
                            if (!isFuture) {
                                state = MenstruationStatus.MENSTRUATION
                            } else {
                                state = MenstruationStatus.MENSTRUATION_FUTURE
                            }
                        }
                        // 如果这一天就是这个开始日算出来的最后一天
                        else if (periodDay == queryPrevious.duration - 1) {
                            if (!isFuture) {
                                state = MenstruationStatus.MENSTRUATION_END
                            } else {
                                state = MenstruationStatus.MENSTRUATION_FUTURE
                            }
                        }
                    }
                }
            }
        }

        queryResult.type = state
        return queryResult
    }
}
