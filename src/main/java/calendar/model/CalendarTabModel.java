/*
 * Plain data for one calendar tab row: history, constellation and festival lists, prayer data and
 * an integer view type, with no behavior.
 */
package calendar.model;

import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean;

import java.util.List;

/**
 * 日历模型
 */
public class CalendarTabModel {
    public CalendarTabBean.DTOHistory history;
    //星座列表
    public List<CalendarTabBean.Constellation> constellations;
    //节日列表
    public List<CalendarTabBean.CalendarFestivalBean> festivals;
    //祈福
    public CalendarTabBean.DTOPray pray;

    public int viewType;
}
