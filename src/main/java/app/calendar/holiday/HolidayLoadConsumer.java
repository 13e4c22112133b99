/*
 * RxJava success consumer for a holiday request. It puts the returned HolidaysBean into
 * HolidayCache and mirrors its JSON form into MMKV under a fixed key.
 */
package app.calendar.holiday;

import com.lanberia.library_weather.wnl.module.calendar.bean.HolidaysBean;
import com.tencent.mmkv.MMKV;

import app.info.JsonUtils;

import d.w.e.f.response.ApiResponse2;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 请求数据成功监听
 */


public class HolidayLoadConsumer implements Consumer<ApiResponse2<HolidaysBean>> {

    public final HolidayCache cache;

    public HolidayLoadConsumer(HolidayCache holidayCache) {
        this.cache = holidayCache;
    }

    @Override
    public void accept(ApiResponse2<HolidaysBean> response) throws Throwable {
        // An empty response leaves both the cache and the stored JSON unchanged.
        if (response == null || response.data == null) return;
        String rcd = JsonUtils.toJsonSafe(response.data);
        cache.holidays = response.data;
        MMKV mmkv = MMKV.defaultMMKV();
        // When JSON conversion yields null, the stored copy is removed, so it does not outlive the
        // bean now held in memory.
        if (rcd != null) {
            mmkv.encode("sp_key_wnl_holiday", rcd);
        } else {
            mmkv.remove("sp_key_wnl_holiday");
        }
    }
}
