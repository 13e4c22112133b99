package app.net;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.weather.area.repo.AreaRepository;
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity;
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo;
import java.util.function.BooleanSupplier;
import stubs.server.ApiServer;

/** Test support: the local server as the app's host, and waiting for its answers on the main thread. */
public final class LocalApi {
    private static String url;

    private LocalApi() {
    }

    /**
     * Starts the server once and points the app at it, with call results on the main thread. Call it
     * from a test method or @Before, where the main looper exists.
     */
    public static synchronized void start() throws Exception {
        if (url == null) {
            resultsOnMainThread();
            url = ApiServer.start(0);
        }
        System.setProperty("api.base.url", url);
    }

    /** Retrofit picks its platform from java.vm.name once; as "Dalvik" it hands call results to the main thread, as on a device. */
    public static void resultsOnMainThread() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform", true, retrofit2.Retrofit.class.getClassLoader());
        System.setProperty("java.vm.name", vm);
    }

    /** Starts the server and saves a district as the default and current city, as city selection does. */
    public static AreaEntity city(String fullName, String prov, String city, String district, double lat, double lng) throws Exception {
        start();
        DTOAreaInfo info = new DTOAreaInfo();
        info.setAreaName(district);
        info.setAreaFullName(fullName);
        info.setProvName(prov);
        info.setCityName(city);
        info.setCounName(district);
        info.setLat(lat);
        info.setLng(lng);
        AreaRepository.saveArea(info);
        AreaEntity area = AreaRepository.getDefaultOrLocationArea();
        AreaRepository.setCurrentArea(area);
        return area;
    }

    /** Runs the main looper until done holds, for up to five seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
