package app.almanac.lunar;

/**
 * Tables of the almanac (huangli) terms that CalendarRepository reads by a day's serial number:
 * serial % 10 is the day stem (0 = 甲), serial % 12 the day branch (0 = 子), serial % 60 the
 * place in the sixty-day cycle (0 = 甲子).
 */
public final class LunarConstants {

    private LunarConstants() {
    }

    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    /** The six gods of the yellow path, whose days and hours are lucky. */
    private static final String YELLOW_PATH = "青龙明堂金匮天德玉堂司命";

    /** Branch that 青龙 rules, for a month (or day) branch 子 to 亥. */
    private static final String[] QING_LONG_DAY_START = {"申", "戌", "子", "寅", "辰", "午", "申", "戌", "子", "寅", "辰", "午"};

    /** The twelve branches in order from the given one. */
    private static String[] branchesFrom(String first) {
        int start = java.util.Arrays.asList(BRANCHES).indexOf(first);
        String[] out = new String[12];
        for (int k = 0; k < 12; k++) {
            out[k] = BRANCHES[(start + k) % 12];
        }
        return out;
    }

    /** Na yin of each stem-branch pair, by cycle place / 2; the element comes from wuXing. */
    public static final String[] naYin = {"海中", "炉中", "大林", "路旁", "剑锋", "山头", "涧下", "城头", "白蜡", "杨柳", "泉中", "屋上", "霹雳", "松柏", "长流", "沙中", "山下", "平地", "壁上", "金箔", "覆灯", "天河", "大驿", "钗钏", "桑柘", "大溪", "沙中", "天上", "石榴", "大海"};

    /** Element by (stem number + branch number) % 5. */
    public static final String[] wuXing = {"土", "木", "金", "水", "火"};

    /** Month branches in pairs; pair k / 2 picks its day table zhiShenDays.. */
    public static final String[] zhiShenMonthBranches = {"子", "午", "丑", "未", "寅", "申", "卯", "酉", "辰", "戌", "巳", "亥"};

    public static final String[] zhiShenDays01 = branchesFrom("申");

    public static final String[] zhiShenDays23 = branchesFrom("戌");

    public static final String[] zhiShenDays45 = branchesFrom("子");

    public static final String[] zhiShenDays67 = branchesFrom("寅");

    public static final String[] zhiShenDays89 = branchesFrom("辰");

    public static final String[] zhiShenDays1011 = branchesFrom("午");

    /** The twelve day gods (值神), in the order of the day tables. */
    public static final String[] zhiShenNames = {"青龙", "明堂", "天刑", "朱雀", "金匮", "天德", "白虎", "玉堂", "天牢", "玄武", "司命", "勾陈"};

    /** God of wealth's direction by stem pair. */
    public static final String[] caiShen = {"东北", "西南", "正北", "正东", "正南"};

    /** God of fortune's direction by stem. */
    public static final String[] fuShen = {"东南", "东南", "正东", "正东", "正北", "正南", "西南", "西南", "西北", "正西"};

    /** God of joy's direction by stem % 5. */
    public static final String[] xiShen = {"东北", "西北", "西南", "正南", "东南"};

    /** Yang noble's direction by stem. */
    public static final String[] yangGui = {"西南", "西南", "正西", "西北", "东北", "正北", "正南", "东北", "正东", "东南"};

    /** Yin noble's direction by stem. */
    public static final String[] yinGui = {"东北", "正北", "西北", "正西", "西南", "西南", "东北", "正南", "东南", "正东"};

    /** The 28 lunar mansions, each with its quarter in front. */
    public static final String[] xingXiu = {"东方角木蛟", "东方亢金龙", "东方氐土貉", "东方房日兔", "东方心月狐", "东方尾火虎", "东方箕水豹", "北方斗木獬", "北方牛金牛", "北方女土蝠", "北方虚日鼠", "北方危月燕", "北方室火猪", "北方壁水獝", "西方奎木狼", "西方娄金狗", "西方胃土彘", "西方昴日鸡", "西方毕月乌", "西方觜火猴", "西方参水猿", "南方井木犴", "南方鬼金羊", "南方柳土獐", "南方星日马", "南方张月鹿", "南方翼火蛇", "南方轸水蚓"};

    /** Animal that a day's branch clashes with. */
    public static final String[] chong = {"马", "羊", "猴", "鸡", "狗", "猪", "鼠", "牛", "虎", "兔", "龙", "蛇"};

    /** Direction of the day's sha by branch. */
    public static final String[] sha = {"南", "东", "北", "西", "南", "东", "北", "西", "南", "东", "北", "西"};

    /** Month branches; entry k picks jianChuDays k. */
    public static final String[] jianChuMonthBranches = {"寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑"};

    public static final String[] jianChuDays0 = branchesFrom("寅");

    public static final String[] jianChuDays1 = branchesFrom("卯");

    public static final String[] jianChuDays2 = branchesFrom("辰");

    public static final String[] jianChuDays3 = branchesFrom("巳");

    public static final String[] jianChuDays4 = branchesFrom("午");

    public static final String[] jianChuDays5 = branchesFrom("未");

    public static final String[] jianChuDays6 = branchesFrom("申");

    public static final String[] jianChuDays7 = branchesFrom("酉");

    public static final String[] jianChuDays8 = branchesFrom("戌");

    public static final String[] jianChuDays9 = branchesFrom("亥");

    public static final String[] jianChuDays10 = branchesFrom("子");

    public static final String[] jianChuDays11 = branchesFrom("丑");

    /** The twelve officers (建除十二神), in the order of the day tables. */
    public static final String[] jianChuNames = {"建", "除", "满", "平", "定", "执", "破", "危", "成", "收", "开", "闭"};

    /** Fetus god's place by stem % 5. */
    public static final String[] taiShenByStem = {"占门", "碓磨", "厨灶", "仓库", "房床"};

    /** Fetus god's place by branch % 6. */
    public static final String[] taiShenByBranch = {"碓", "厕", "炉", "门", "栖", "床"};

    /** Peng Zu's taboos by stem. */
    public static final String[] pengZuStem = {"甲不开仓财物耗散", "乙不栽植千株不长", "丙不修灶必见灾殃", "丁不剃头头必生疮", "戊不受田田主不祥", "己不破券二比并亡", "庚不经络织机虚张", "辛不合酱主人不尝", "壬不泱水更难提防", "癸不词讼理弱敌强"};

    /** Peng Zu's taboos by branch. */
    public static final String[] pengZuBranch = {"子不问卜自惹祸殃", "丑不冠带主不还乡", "寅不祭祀神鬼不尝", "卯不穿井水泉不香", "辰不哭泣必主重丧", "巳不远行财物伏藏", "午不苫盖屋主更张", "未不服药毒气入肠", "申不安床鬼祟入房", "酉不会客醉坐颠狂", "戌不吃犬作怪上床", "亥不嫁娶不利新郎"};

    /**
     * Luck of the twelve hours (子 first) of a day, by ((serial + 4) % 10) * 6 + ((serial + 6) % 12) / 2:
     * 吉 in the hours of the six yellow-path gods, 凶 otherwise.
     */

    public static final String[] hourFortunes = new String[60];

    static {
        for (int i = 0; i < 60; i++) {
            // Entry i stands for the day branch (2 * (i % 6) + 6 + (i / 6) % 2) % 12.
            String[] qingLongHours = branchesFrom(QING_LONG_DAY_START[(2 * (i % 6) + 6 + (i / 6) % 2) % 12]);
            StringBuilder luck = new StringBuilder();
            for (String hour : BRANCHES) {
                int god = java.util.Arrays.asList(qingLongHours).indexOf(hour);
                luck.append(YELLOW_PATH.indexOf(zhiShenNames[god]) >= 0 ? "吉" : "凶");
            }
            hourFortunes[i] = luck.toString();
        }
    }
}
