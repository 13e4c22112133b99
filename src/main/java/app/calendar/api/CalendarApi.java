/*
 * Retrofit service for three sync endpoints. Each one posts a single form field "data" and returns
 * an Observable of ApiResponse2, which wraps a response bean for notepads, festivals or to-do
 * items. A nested holder is created once and builds the service through RetrofitFactory on first
 * use.
 */
package app.calendar.api;

import com.lanberia.notepad.db.entity.FestivalEntity;
import com.lanberia.notepad.db.entity.NotepadEntity;
import com.lanberia.notepad.db.entity.ToDoListEntity;
import com.lanberia.notepad.module.base.NotepadBaseResponseBean;

import app.network.RetrofitFactory;
import d.w.e.f.response.ApiResponse2;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @Description: 记事数据同步接口
 */
public interface CalendarApi {

    /**
     * The data field carries the whole request. The three endpoints differ only in the entity type
     * of the reply.
     */
    @POST("/calendar/v3/notepad")
    @FormUrlEncoded
    Observable<ApiResponse2<NotepadBaseResponseBean<NotepadEntity>>> fetchNotepads(@Field("data") String data);

    @POST("/calendar/v3/holiday")
    @FormUrlEncoded
    Observable<ApiResponse2<NotepadBaseResponseBean<FestivalEntity>>> fetchFestivals(@Field("data") String data);

    @POST("/calendar/v3/todo")
    @FormUrlEncoded
    Observable<ApiResponse2<NotepadBaseResponseBean<ToDoListEntity>>> fetchTodoList(@Field("data") String data);

    class CalendarApiHolder {
        public CalendarApi api;

        public static CalendarApiHolder instance;

        public static CalendarApiHolder getInstance() {
            if (null == instance) {
                synchronized (CalendarApiHolder.class) {
                    if (null == instance) {
                        instance = new CalendarApiHolder();
                    }
                }
            }
            return instance;
        }

        /**
         * The service is built on the first call and reused afterwards, so callers of this holder
         * share one service.
         */
        public CalendarApi getApi() {
            if (null == api) {
                api = RetrofitFactory.create(CalendarApi.class, "https://api.calendar.example");
            }
            return api;
        }
    }

}
