/*
 * Plain holder of four strings set together by the constructor; the fields are public, mutable and
 * not checked for null.
 */
package app.calendar.holiday;

/**
 * 日历相关信息
 */


public class CalendarInfo {

    public String first;
    public String second;
    public String third;
    public String fourth;

    public CalendarInfo(String first, String second, String third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

}
