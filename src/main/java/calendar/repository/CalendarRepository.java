/*
 * Builds almanac and calendar models for one Calendar day. getAllCalendar is the main entry: it
 * derives the lunar date, the cycle names for year, month and day, the zodiac, the constellation
 * and the week, then calls getAlmanac for the per-day almanac fields, queryTaboo for one taboo row
 * and getFestivals for the merged, sorted festival list. Most fields come from a single day serial
 * returned by LunarCalendar.toExcelDate, reduced modulo 10, 12 or 60 to index LunarConstants
 * tables. All lookups use one CalendarDatabase held by a lazily created singleton, and its DAOs
 * are created on first use under a lock on the database object. The query methods turn named
 * database entries into name and description items.
 */
package calendar.repository;

import android.text.TextUtils;
import android.text.format.Time;

import androidx.annotation.NonNull;

import com.lanberia.library_weather.wnl.core.db.CalendarDatabase;
import com.lanberia.library_weather.wnl.core.db.CalendarDatabase_Impl;
import com.lanberia.library_weather.wnl.core.db.mdoel.DBFestivalModel;
import com.lanberia.library_weather.wnl.core.db.mdoel.DBModern2Model;
import com.lanberia.library_weather.wnl.core.db.mdoel.DBModernModel;
import com.lanberia.library_weather.wnl.core.db.mdoel.DBTabooModel;
import com.lanberia.library_weather.wnl.core.db.mdoel.api.ApiAllCalendarModel;
import com.lanberia.library_weather.wnl.core.db.mdoel.api.ApiAlmanacModel;
import com.lanberia.library_weather.wnl.core.db.mdoel.api.ApiLunarDateModel;
import com.lanberia.library_weather.wnl.core.db.mdoel.api.ApiModernModel;

import app.init.SdkBootstrapApplication;
import app.almanac.taboo.db.DivineDao;
import app.almanac.taboo.db.DivineDaoImpl;
import app.almanac.taboo.db.HuangLiDao;
import app.almanac.taboo.db.TabooDaoImpl;
import app.almanac.lunar.ConstellationData;
import app.almanac.lunar.LunarCalendar;
import app.almanac.lunar.LunarConstants;
import app.almanac.lunar.LunarConverter;
import app.almanac.lunar.WeekUtil;

import com.blankj.utilcode.util.ObjectUtils;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CalendarRepository {

    /**
     * 数据库
     */
    @NonNull
    public CalendarDatabase database;

    /**
     * 单例引用
     */
    public static volatile CalendarRepository instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static CalendarRepository getInstance() {
        if (instance == null) {
            synchronized (CalendarRepository.class) {
                if (instance == null) {
                    instance = new CalendarRepository();
                }
            }
        }
        return instance;
    }

    public CalendarRepository() {
        // Requires SdkBootstrapApplication.instance to be set before the first getInstance
        // call.
        this.database = CalendarDatabase.getInstance(SdkBootstrapApplication.instance);
    }

    /**
     * 获取宜忌
     */
    public ApiAlmanacModel getAlmanac(Calendar calendar) {
        // A null date yields null rather than an empty model.
        if (calendar == null) {
            return null;
        }
        ApiAlmanacModel apiAlmanacModel = new ApiAlmanacModel();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int[] lunarCalendar = LunarCalendar.solarToLunar(year, month, day);
        int lunarMonth = lunarCalendar[1] + 1;
        int solarTerm = LunarCalendar.solarTermIndex(year, month, day);
        int excelDate = LunarCalendar.toExcelDate(year, month, day);
        int[] gans = new int[]{
                1, 1,
                2, 2,
                3, 3,
                4, 4,
                5, 5
        };// 天干
        // The serial modulo 10 picks gan from pairs of equal values, and the serial modulo 12
        // picks zhi. For example, a serial of 45000 has remainders 0 and 0, so gan = 1 and zhi =
        // 1.
        int gan = gans[excelDate % 10];
        int[] zhis = new int[]{1, 1, 2, 2, 3, 3, 1, 1, 2, 2, 3, 3};// 地支
        int zhi = zhis[excelDate % 12];
        int i = (excelDate - (lunarMonth - 2) % 12) % 12;// 日地支和初一差几
        // pos is the day's place in the 60-day cycle, from 0 to 59. It indexes naYin in steps of
        // two and later chooses the direction suffix. For serial 45000, pos = 0, so naYin[0] is
        // joined with wuXing[(1 + 1) % 5], which is wuXing[2].
        int pos = excelDate % 60;
        // 纳音五行
        apiAlmanacModel.setWuXing(LunarConstants.naYin[pos / 2] + LunarConstants.wuXing[(gan + zhi) % 5]);
        String monthZhi = LunarCalendar.hourBranch(solarTerm);
        String dayZhi = LunarCalendar.hourBranch(excelDate);
        String zhiShen = "";
        String[] datas = null;
        // The month branch comes from the solar-term index and the day branch from the serial. The
        // first matching month branch picks a day table, and adjacent k values share one table.
        // The position of the day branch in that table picks the name, and zhiShen stays empty
        // when nothing matches.
        for (int k = 0; k < LunarConstants.zhiShenMonthBranches.length; k++) {
            if (monthZhi.equals(LunarConstants.zhiShenMonthBranches[k])) {
                // 找出具体是哪一日与日地支相同，然后找到值神
                switch (k) {
                    case 0:
                    case 1:
                        datas = LunarConstants.zhiShenDays01;
                        break;
                    case 2:
                    case 3: {
                        datas = LunarConstants.zhiShenDays23;
                        break;
                    }
                    case 4:
                    case 5: {
                        datas = LunarConstants.zhiShenDays45;
                        break;
                    }
                    case 6:
                    case 7: {
                        datas = LunarConstants.zhiShenDays67;
                        break;
                    }
                    case 8:
                    case 9: {
                        datas = LunarConstants.zhiShenDays89;
                        break;
                    }
                    case 10:
                    case 11: {
                        datas = LunarConstants.zhiShenDays1011;
                        break;
                    }
                    default: {
                        break;
                    }
                }
                if (datas != null) {
                    for (int l = 0; l < datas.length; l++) {
                        if (dayZhi.equals(datas[l])) {
                            zhiShen = LunarConstants.zhiShenNames[l];
                            break;
                        }
                    }
                }
                break;
            }
        }
        apiAlmanacModel.setZhiShen(zhiShen);
        // The remaining deities are indexed by the serial's last digit: caiShen by digit / 2,
        // xiShen by digit % 5 and the others by the digit itself. For example, digit 7 gives
        // caiShen[3], xiShen[2] and fuShen[7].
        apiAlmanacModel.setCaiShen(LunarConstants.caiShen[excelDate % 10 / 2]);
        apiAlmanacModel.setFuShen(LunarConstants.fuShen[excelDate % 10]);
        apiAlmanacModel.setXiShen(LunarConstants.xiShen[excelDate % 10 % 5]);
        apiAlmanacModel.setYangGui(LunarConstants.yangGui[excelDate % 10]);
        apiAlmanacModel.setYinGui(LunarConstants.yinGui[excelDate % 10]);

        // 星宿
        Time t = new Time();
        t.set(calendar.getTimeInMillis());
        // The lunar mansion uses Android's Julian day for the local offset taken from Time, not
        // the serial, shifted by 11 and reduced modulo 28. Characters 2 to 4 of the table entry
        // are kept, and an entry that is empty or shorter than five characters gives an empty
        // string.
        int julianDay = Time.getJulianDay(calendar.getTimeInMillis(), t.gmtoff);
        String xingXiu = LunarConstants.xingXiu[(julianDay + 11) % 28];
        if (TextUtils.isEmpty(xingXiu) || xingXiu.length() < 5) {
            apiAlmanacModel.setXingXiu("");
        } else {
            apiAlmanacModel.setXingXiu(xingXiu.substring(2, 5));
        }

        // 冲煞
        StringBuilder chongSha = new StringBuilder();
        // Chong and sha both use the serial modulo 12 and are joined by one space.
        chongSha.append(String.format(Locale.getDefault(), "冲%s", LunarConstants.chong[excelDate % 12]));
        chongSha.append(" ");
        chongSha.append(String.format(Locale.getDefault(), "煞%s", LunarConstants.sha[excelDate % 12]));
        apiAlmanacModel.setChongSha(chongSha.toString());

        // 12时神凶吉
        // 求出日时辰
        int riShiChen = excelDate;
        // 12时辰排-------开始
        String btime = "";
        String monthBranch = LunarCalendar.hourBranch(solarTerm);
        String dayBranch = LunarCalendar.hourBranch(riShiChen);
        // Uses the same lookup scheme as the zhiShen loop, but with a separate day table for each
        // month branch. datas is reused here and reset to null in the default branch. When nothing
        // matches, the stored value is only 日.
        for (int k = 0; k < LunarConstants.jianChuMonthBranches.length; k++) {
            if (LunarConstants.jianChuMonthBranches[k].equals(monthBranch)) {
                // 找出具体是哪一日与日地支相同，然后找到建除十二神
                switch (k) {
                    case 0: {
                        datas = LunarConstants.jianChuDays0;
                        break;
                    }
                    case 1: {
                        datas = LunarConstants.jianChuDays1;
                        break;
                    }
                    case 2: {
                        datas = LunarConstants.jianChuDays2;
                        break;
                    }
                    case 3: {
                        datas = LunarConstants.jianChuDays3;
                        break;
                    }
                    case 4: {
                        datas = LunarConstants.jianChuDays4;
                        break;
                    }
                    case 5: {
                        datas = LunarConstants.jianChuDays5;
                        break;
                    }
                    case 6: {
                        datas = LunarConstants.jianChuDays6;
                        break;
                    }
                    case 7: {
                        datas = LunarConstants.jianChuDays7;
                        break;
                    }
                    case 8: {
                        datas = LunarConstants.jianChuDays8;
                        break;
                    }
                    case 9: {
                        datas = LunarConstants.jianChuDays9;
                        break;
                    }
                    case 10: {
                        datas = LunarConstants.jianChuDays10;
                        break;
                    }
                    case 11: {
                        datas = LunarConstants.jianChuDays11;
                        break;
                    }
                    default: {
                        datas = null;
                        break;
                    }
                }
                if (datas != null) {
                    for (int l = 0; l < datas.length; l++) {
                        if (datas[l].equals(dayBranch)) {
                            btime = LunarConstants.jianChuNames[l];
                            break;
                        }
                    }
                }
                break;
            }
        }
        // 12时辰排-------结束
        apiAlmanacModel.setJc12Shen(btime + "日");


        // 胎神占方
        String taishen = LunarConstants.taiShenByStem[riShiChen % 5] + LunarConstants.taiShenByBranch[riShiChen % 6];
        // The stem and branch parts are concatenated, and four specific combinations are replaced
        // by fixed wording before the direction is appended.
        if (taishen.equals("占门门")) {
            taishen = "占大门";
        } else if (taishen.equals("碓磨碓")) {
            taishen = "占碓磨";
        } else if (taishen.equals("房床床")) {
            taishen = "占房床";
        } else if (taishen.equals("占门栖")) {
            taishen = "门鸡栖";
        }

        // Picks the direction from pos by thresholds: under 2 gives 外东南; 2 to 6 keep this initial
        // value, because that level has no else; 7 to 13 give 外西南; 14 to 15 外正南; 16 to 17 外正西; 18
        // to 23 外西北; 24 to 28 外正北; 29 to 33 房内北; 34 to 39 房内南; 40 to 44 房内东; 45 to 50 外东北; 51 to
        // 55 外正东; 56 to 59 外东南.
        String tsfx = "外正南";
        if (pos >= 2) {
            if (pos >= 7) {
                if (pos >= 14) {
                    if (pos >= 16) {
                        if (pos >= 18) {
                            if (pos >= 24) {
                                if (pos >= 29) {
                                    if (pos >= 34) {
                                        if (pos >= 40) {
                                            if (pos >= 45) {
                                                if (pos >= 51) {
                                                    if (pos >= 56) {
                                                        if (pos >= 60) {
                                                            tsfx = "外正东";
                                                        } else {
                                                            tsfx = "外东南";
                                                        }
                                                    } else {
                                                        tsfx = "外正东";
                                                    }
                                                } else {
                                                    tsfx = "外东北";
                                                }
                                            } else {
                                                tsfx = "房内东";
                                            }
                                        } else {
                                            tsfx = "房内南";
                                        }
                                    } else {
                                        tsfx = "房内北";
                                    }
                                } else {
                                    tsfx = "外正北";
                                }
                            } else {
                                tsfx = "外西北";
                            }
                        } else {
                            tsfx = "外正西";
                        }
                    } else {
                        tsfx = "外正南";
                    }
                } else {
                    tsfx = "外西南";
                }
            }
        } else {
            tsfx = "外东南";
        }
        apiAlmanacModel.setTaiShen(taishen + tsfx);
        // The stem and branch sayings are indexed by the serial modulo 10 and modulo 12 and joined
        // by a space.
        apiAlmanacModel.setPengZu(String.format(Locale.getDefault(), "%s %s", LunarConstants.pengZuStem[excelDate % 10], LunarConstants.pengZuBranch[excelDate % 12]));
        //12时辰吉凶
        String sj = LunarConstants.hourFortunes[(((excelDate + 4) % 10) * 6) + (((excelDate + 6) % 12) / 2)];
        // sj is one hourFortunes entry at index ((serial + 4) % 10) * 6 + ((serial + 6) % 12) / 2.
        // Each of its first 12 characters becomes one hour's fortune, so every entry needs at
        // least 12 characters. For serial 45000 the index is 4 * 6 + 6 / 2 = 27.
        String[] gz = new String[12];
        String[] dz = new String[12];
        String[] yjjx = new String[12];
        for (int m = 0; m < 12; m++) {
            // n starts from (serial + 1) % 5, with 0 mapped to 5, and then becomes (n - 1) * 12 +
            // m, because (2m + 1) / 2 truncates to m. So n runs from 0 to 59 across the twelve
            // hours. For serial 45000 the base is 0, and hour m = 3 gives tianGan[3].
            int n = ((excelDate + 1) % 5);
            if (n <= 0)
                n = 5;
            n = ((n - 1) * 12) + ((m * 2) + 1) / 2;
            if (n < 0)
                n = 0;
            gz[m] = LunarCalendar.tianGan[n % 10];
            dz[m] = LunarCalendar.hourBranch(n);
            yjjx[m] = sj.charAt(m) + "";
        }
        apiAlmanacModel.setCelestialStem(gz);
        apiAlmanacModel.setEarthlyBranches(dz);
        apiAlmanacModel.setHourFate(yjjx);
        // This slot comes from the device clock, not from the passed date: (hour + 1) / 2 modulo
        // 12. So 23:00 and 00:00 both give 0, and 01:00 and 02:00 both give 1.
        apiAlmanacModel.setCurHourPosition(((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) / 2) % 12);

        try {
            if (database != null) {
                // The key is a month number from 1 to 12 derived from the solar-term index, a
                // dash, and the serial's cycle name. For example, solarTerm 3 gives (13 % 12) + 1
                // = 2.
                String key = ((solarTerm + 10) % 12 + 1) + "-" + LunarCalendar.yearGanZhi(excelDate);
                // The DAO is created once per database instance under that instance's lock and
                // cached on the implementation class, the same pattern queryTaboo uses. Any
                // failure here, including a database that is not that class, is printed and leaves
                // divine unset.
                CalendarDatabase_Impl databaseImpl = (CalendarDatabase_Impl) database;
                DivineDao divineDao;
                if (databaseImpl.divineDao != null) {
                    divineDao = databaseImpl.divineDao;
                } else {
                    synchronized (databaseImpl) {
                        if (databaseImpl.divineDao == null) {
                            databaseImpl.divineDao = new DivineDaoImpl(databaseImpl);
                        }
                        divineDao = databaseImpl.divineDao;
                    }
                }
                apiAlmanacModel.setDivine(divineDao.findByKey(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return apiAlmanacModel;
    }

    /**
     * 获取所有日历信息
     */
    public ApiAllCalendarModel getAllCalendar(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        ApiAllCalendarModel apiAllCalendarModel = new ApiAllCalendarModel();
        // 节气
        apiAllCalendarModel.setSolarTerm(LunarConverter.getSolarTerm(calendar));
        // 宜忌
        apiAllCalendarModel.setAlmanac(getAlmanac(calendar));

        // 农历
        ApiLunarDateModel apiLunarDateModel = new ApiLunarDateModel();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int[] lunarCalendar = LunarCalendar.solarToLunar(year, month, day);
        // The lunar year is shifted by -1900 + 36 before the cycle lookup, so lunar year 2024
        // becomes 160.
        int lunarYear = LunarCalendar.solarToLunar(year, month, day)[0] - 1900 + 36;
        int lunarMonth = LunarCalendar.solarTermIndex(year, month, day);
        int excelDate = LunarCalendar.toExcelDate(year, month, day);
        apiLunarDateModel.setLunarDate(LunarCalendar.formatLunarDate(lunarCalendar));
        apiLunarDateModel.setLunarYear(LunarCalendar.yearGanZhi(lunarYear));
        // Lunar years below 4 are clamped to 4 so the index is never negative. For example, 2024
        // gives (2024 - 4) % 12 = 4, and the same index is stored next to the name.
        apiLunarDateModel.setZodiac(LunarCalendar.shengXiao[((lunarCalendar[0] < 4 ? 4 : lunarCalendar[0]) - 4) % 12]);
        apiLunarDateModel.setZodiacIndex(((lunarCalendar[0] < 4 ? 4 : lunarCalendar[0]) - 4) % 12);
        // The month and day cycle names come from passing the solar-term index and the day serial
        // to the same yearGanZhi lookup.
        apiLunarDateModel.setLunarMonth(LunarCalendar.yearGanZhi(lunarMonth));
        apiLunarDateModel.setLunarDay(LunarCalendar.yearGanZhi(excelDate));
        // 周
        apiLunarDateModel.setWeek(WeekUtil.getWeekName(calendar));
        // 周所在的年数第几周
        apiLunarDateModel.setWeekIndex(calendar.get(Calendar.WEEK_OF_YEAR));
        // 星座
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DATE);
        // A day before the month's start day belongs to the previous month's sign. January before
        // its start day gives -1, which falls through to index 11.
        if (currentDay < ConstellationData.startDays[currentMonth]) {
            currentMonth = currentMonth - 1;
        }
        if (currentMonth >= 0) {
            apiLunarDateModel.setConstellation(ConstellationData.names[currentMonth]);
        } else {
            apiLunarDateModel.setConstellation(ConstellationData.names[11]);
        }

        apiAllCalendarModel.setLunar(apiLunarDateModel);

        // 黄历
        apiAllCalendarModel.setTaboo(queryTaboo(calendar));


        // 节日
        apiAllCalendarModel.setFestivalList(getFestivals(calendar));

        // 返回数据
        return apiAllCalendarModel;
    }

    /**
     * 获取黄历信息
     */
    private DBTabooModel queryTaboo(Calendar date) {
        DBTabooModel tabooModel = null;
        if (database == null) {
            return tabooModel;
        }
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH);
        int day = date.get(Calendar.DATE);
        int lunarMonth = LunarCalendar.solarTermIndex(year, month, day);
        int excelDate = LunarCalendar.toExcelDate(year, month, day);
        // Returns null earlier when there is no database. The row is found by i, which is the
        // serial minus the shifted solar-term index, reduced modulo 12, and by the 60-cycle
        // position. For example, serial 45000 with index 5 gives i = 44997 % 12 = 9 and pos = 0.
        int i = (excelDate - (lunarMonth - 2) % 12) % 12;// 日地支和初一差几
        int pos = excelDate % 60;
        CalendarDatabase_Impl databaseImpl = (CalendarDatabase_Impl) database;
        HuangLiDao huangLiDao;
        if (databaseImpl.huangLiDao != null) {
            huangLiDao = databaseImpl.huangLiDao;
        } else {
            synchronized (databaseImpl) {
                if (databaseImpl.huangLiDao == null) {
                    databaseImpl.huangLiDao = new TabooDaoImpl(databaseImpl);
                }
                huangLiDao = databaseImpl.huangLiDao;
            }
        }
        tabooModel = huangLiDao.findByJxGz(i, pos);
        if (tabooModel != null) {
            tabooModel.setAppropriate(tabooModel.getAppropriate());
            tabooModel.setTaboo(tabooModel.getTaboo());
        }
        return tabooModel;
    }

    /**
     * 获取节日
     */
    private List<DBFestivalModel> getFestivals(Calendar calendar) {
        // Stays null when there is no database, so callers get null rather than an empty list.
        List<DBFestivalModel> festivalModelList = null;
        if (database != null) {
            // The solar month here is one-based, unlike the zero-based month in getAlmanac.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            int[] lunarDayArray = LunarConverter.getLunarDate(calendar);
            int lunarMonth = 0;
            int lunarDay = 0;
            // The lunar month and day come from elements 1 and 2 only when the array has at least
            // four elements; otherwise 0 and 0 go to the query.
            if (lunarDayArray.length >= 4) {
                lunarMonth = lunarDayArray[1];
                lunarDay = lunarDayArray[2];
            }

            // 获取数据库的节日
            festivalModelList = new ArrayList<>();
            // Database festivals come first. Computed festivals are appended after them, and the
            // whole list is sorted at the end.
            List<DBFestivalModel> dbFestivalModelList = database.getFestivalDao().findByDate(month, day, lunarMonth, lunarDay);
            if (dbFestivalModelList != null && !dbFestivalModelList.isEmpty()) {
                festivalModelList.addAll(dbFestivalModelList);
            }

            // 自己加节日
            List<DBFestivalModel> festivalList = new ArrayList<>();
            int[] lunarDayNewArray = LunarConverter.getLunarDate(calendar);
            // The cast requires getFestivals() to return an ArrayList.
            List<String> festivalsList = (ArrayList<String>) new Solar(calendar).getFestivals();

            // 母亲节
            if (festivalsList.contains("母亲节")) {
                // Mother's Day, Father's Day and Thanksgiving are added only when the library's
                // solar festival names for this date contain them. Each entry is stamped with this
                // date's month and day and is valid only for this year.
                int curYear = calendar.get(Calendar.YEAR);
                int curMonth = calendar.get(Calendar.MONTH) + 1;
                int curDay = calendar.get(Calendar.DAY_OF_MONTH);

                DBFestivalModel item = new DBFestivalModel();
                item.setFestivalId(57);
                item.setMonth(curMonth);
                item.setDay(curDay);
                item.setLunar(0);
                item.setName("母亲节");
                item.setShortName("母亲节");
                item.setStartYear(curYear);
                item.setEndYear(curYear);
                item.setLevel(2);
                item.setFromWhere("cn");
                item.setDescription("");
                festivalList.add(item);
            }

            // 父亲节
            if (festivalsList.contains("父亲节")) {
                int curYear = calendar.get(Calendar.YEAR);
                int curMonth = calendar.get(Calendar.MONTH) + 1;
                int curDay = calendar.get(Calendar.DAY_OF_MONTH);

                DBFestivalModel item = new DBFestivalModel();
                item.setFestivalId(58);
                item.setMonth(curMonth);
                item.setDay(curDay);
                item.setLunar(0);
                item.setName("父亲节");
                item.setShortName("父亲节");
                item.setStartYear(curYear);
                item.setEndYear(curYear);
                item.setLevel(2);
                item.setFromWhere("cn");
                item.setDescription("");
                festivalList.add(item);
            }

            // 除夕夜
            boolean isNearFestival = false;
            // Marks the eve only when the lunar array has exactly four elements, its month is 12,
            // and its day is 29 or 30 and equals lunarMonthDays for that year and month. So day 29
            // counts in a 29-day month but not in a 30-day month.
            if (lunarDayNewArray.length == 4) {
                if (lunarDayNewArray[1] != 12) {
                    isNearFestival = false;
                } else {
                    if (lunarDayNewArray[2] == 29 || lunarDayNewArray[2] == 30) {
                        int newday = LunarCalendar.lunarMonthDays(lunarDayNewArray[0], lunarDayNewArray[1]);
                        if (newday != lunarDayNewArray[2]) {
                            isNearFestival = false;
                        } else {
                            isNearFestival = true;
                        }
                    } else {
                        isNearFestival = false;
                    }
                }
            }
            if (isNearFestival) {
                int curYear = calendar.get(Calendar.YEAR);
                int curMonth = calendar.get(Calendar.MONTH) + 1;
                int curDay = calendar.get(Calendar.DAY_OF_MONTH);

                DBFestivalModel item = new DBFestivalModel();
                item.setFestivalId(102);
                item.setMonth(curMonth);
                item.setDay(curDay);
                item.setLunar(1);
                item.setName("除夕夜");
                item.setShortName("除夕夜");
                item.setStartYear(curYear);
                item.setEndYear(curYear);
                item.setLevel(1);
                item.setFromWhere("cn");
                item.setDescription("");
                festivalList.add(item);
            }

            // 感恩节
            if (festivalsList.contains("感恩节")) {
                int curYear = calendar.get(Calendar.YEAR);
                int curMonth = calendar.get(Calendar.MONTH) + 1;
                int curDay = calendar.get(Calendar.DAY_OF_MONTH);

                DBFestivalModel item = new DBFestivalModel();
                item.setFestivalId(59);
                item.setMonth(curMonth);
                item.setDay(curDay);
                item.setLunar(0);
                item.setName("感恩节");
                item.setShortName("感恩节");
                item.setStartYear(curYear);
                item.setEndYear(curYear);
                item.setLevel(3);
                item.setFromWhere("cn");
                item.setDescription("");
                festivalList.add(item);
            }

            // 合并数据
            if (!festivalList.isEmpty()) {
                festivalModelList.addAll(festivalList);
            }

            // 排序
            if (!festivalModelList.isEmpty()) {
                // The order comes from DBFestivalModel's natural ordering.
                Collections.sort(festivalModelList);
            }
        }
        return festivalModelList;
    }

    public final List<ApiModernModel.AlmanacItem> queryModern(String key) {
        List<ApiModernModel.AlmanacItem> list = new ArrayList<>();
        // A null or empty key returns an empty list. At most one item is produced, and only when
        // the stored description is non-empty. A lookup failure is printed and also gives an empty
        // list.
        if (TextUtils.isEmpty(key)) {
            return list;
        }
        try {
            DBModernModel dbModernModel = database.getModernDao().findByName(key);
            if (dbModernModel != null && !TextUtils.isEmpty(dbModernModel.getDesc())) {
                ApiModernModel.AlmanacItem item = new ApiModernModel.AlmanacItem();
                item.name = key;
                item.desc = dbModernModel.getDesc();
                list.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    public final List<ApiModernModel.AlmanacItem> queryModernList(String[] keyArray) {
        List<ApiModernModel.AlmanacItem> list = new ArrayList<>();
        // Returns early for the case ObjectUtils.isEmpty reports; empty keys are skipped and a failing key does
        // not stop the rest.
        if (ObjectUtils.isEmpty(keyArray)) {
            return list;
        }
        for (String key : keyArray) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            try {
                DBModernModel dbModernModel = database.getModernDao().findByName(key);
                if (dbModernModel != null && !TextUtils.isEmpty(dbModernModel.getDesc())) {
                    ApiModernModel.AlmanacItem item = new ApiModernModel.AlmanacItem();
                    item.name = key;
                    item.desc = dbModernModel.getDesc();
                    list.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public final List<ApiModernModel.AlmanacItem> queryModern2List(List<String> keyArray) {
        List<ApiModernModel.AlmanacItem> list = new ArrayList<>();
        // Works like queryModernList, but reads modern2Dao and uses the stored value as the
        // description.
        for (String key : keyArray) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            try {
                DBModern2Model dbModernModel = database.modern2Dao().findByName(key);
                if (dbModernModel != null && !TextUtils.isEmpty(dbModernModel.getValue())) {
                    ApiModernModel.AlmanacItem item = new ApiModernModel.AlmanacItem();
                    item.name = key;
                    item.desc = dbModernModel.getValue();
                    list.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 获取农历日期文本
     */
    public String getLunarDateText(Calendar calendar) {
        // Null gives an empty string. Otherwise this uses the same solarToLunar conversion and
        // formatting as the lunar date in getAllCalendar.
        if (calendar == null) {
            return "";
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int[] lunarDate = LunarCalendar.solarToLunar(year, month, day);
        return LunarCalendar.formatLunarDate(lunarDate);
    }
}
