/*
 * Subclasses TypeToken to capture List<YiJiBean> as a generic type for Gson. The activity argument
 * is not kept.
 */
package app.almanac.ui;

import com.lanberia.library_weather.wnl.module.almanac.AlmanacYiJiDetailActivity;
import com.lanberia.library_weather.wnl.module.almanac.bean.YiJiBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class YiJiDetailCallback extends TypeToken<List<YiJiBean>> {
    public YiJiDetailCallback(AlmanacYiJiDetailActivity almanacYiJiDetailActivity) {
    }
}
