package app.almanac.ui;

import com.lanberia.library_weather.wnl.module.almanac.AlmanacYiJiDetailActivity;
import com.lanberia.library_weather.wnl.module.almanac.bean.YiJiBean;

import d.t.a.c.a_2;

import java.util.List;

/**
 * Callback for a List of YiJiBean; the constructor ignores its argument.
 */
public class YiJiDetailCallback extends a_2<List<YiJiBean>> {
    public YiJiDetailCallback(AlmanacYiJiDetailActivity almanacYiJiDetailActivity) {
    }
}
