package app.calendar.api;

import com.lanberia.notepad.db.entity.FestivalEntity;
import com.lanberia.notepad.db.entity.NotepadEntity;
import com.lanberia.notepad.db.entity.ToDoListEntity;
import com.lanberia.notepad.module.base.NotepadBaseResponseBean;

import app.network.RetrofitFactory;
import d.w.e.f.response.ApiResponse2;

import io.reactivex.rxjava3.core.Observable;

import l.k0.c;
import l.k0.e;
import l.k0.n;

/**
 * @Description: 记事数据同步接口
 */
public interface CalendarApi {

    /**
     * Each sync endpoint takes one form field "data" holding the AES-encrypted JSON request body
     * built by the presenter.
     */
    @n("/calendar/v3/notepad")
    @e
    Observable<ApiResponse2<NotepadBaseResponseBean<NotepadEntity>>> fetchNotepads(@c("data") String str);

    @n("/calendar/v3/holiday")
    @e
    Observable<ApiResponse2<NotepadBaseResponseBean<FestivalEntity>>> fetchFestivals(@c("data") String str);

    @n("/calendar/v3/todo")
    @e
    Observable<ApiResponse2<NotepadBaseResponseBean<ToDoListEntity>>> fetchTodoList(@c("data") String str);

    class CalendarApiHolder {
        public CalendarApi api;

        public static CalendarApiHolder instance;

        /**
         * Double-checked lazy creation; the field is not volatile, so only the synchronized block
         * guards against two holders being built.
         */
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
         * The Retrofit proxy is built on first use and then reused; this check is not
         * synchronized.
         */
        public CalendarApi getApi() {
            if (null == api) {
                api = RetrofitFactory.create(CalendarApi.class, "https://api.calendar.example");
            }
            return api;
        }
    }

}
