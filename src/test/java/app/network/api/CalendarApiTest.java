package app.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.calendar.api.CalendarApi;
import app.crypto.aes.AesCodec;
import app.net.LocalApi;

import com.lanberia.notepad.db.entity.NotepadEntity;
import com.lanberia.notepad.module.base.NotepadBaseResponseBean;

import d.w.e.f.response.ApiResponse2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarApiTest {

    /** An edited note is stored and sent back as synced, with a remote id and a newer token. */
    @Test
    public void notepadSyncStoresTheEditedNote() throws Exception {
        LocalApi.start();
        CalendarApi.CalendarApiHolder.getInstance().api = null;
        JSONObject note = new JSONObject().put("create_time", 1700000000000L).put("update_time", 1700000001000L)
                .put("data_status", 1).put("remote_id", 0).put("title", "买菜").put("desc", "西红柿");
        JSONObject request = new JSONObject().put("next_token", "0").put("data_tag", 3).put("refresh_data", new JSONArray().put(note));

        ApiResponse2<NotepadBaseResponseBean<NotepadEntity>> response = CalendarApi.CalendarApiHolder.getInstance().getApi()
                .fetchNotepads(AesCodec.encrypt(request.toString())).blockingFirst();

        NotepadBaseResponseBean<NotepadEntity> sync = response.data;
        assertEquals(3, sync.getDataTag());
        assertTrue(Long.parseLong(sync.getNextToken()) > 0);
        NotepadEntity back = sync.getData().get(0);
        assertEquals("买菜", back.getTitle());
        assertEquals(0, back.getDataStatus());
        assertTrue(back.getRemoteId() > 0);
    }
}
