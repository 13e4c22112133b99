package app.almanac.lunar;

/**
 * Western signs by the month (0-based) in which each begins, with its first day.
 */
public final class ConstellationData {

    private ConstellationData() {
    }

    /** The sign that begins in month m; a day before startDays[m] belongs to the sign of month m - 1. */
    public static final String[] names = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    public static final int[] startDays = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
}
