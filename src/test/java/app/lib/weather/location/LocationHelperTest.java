package app.lib.weather.location;

import static org.junit.Assert.assertEquals;

import com.amap.api.location.AMapLocation;
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A location fix becomes the stored location city; a failed fix reaches the failure callback. */
@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {
    private final List<AreaEntity> found = new ArrayList<>();
    private final List<Integer> failed = new ArrayList<>();

    private void handle(AMapLocation location) {
        LocationHelper.handleLocation(a -> { found.add(a); return null; }, new LocationHelper(),
                (code, msg) -> { failed.add(code); return null; }, location);
    }

    @Test
    public void fixBecomesTheLocationCityNamedOnce() {
        AMapLocation fix = new AMapLocation("gps");
        fix.setProvince("北京市");
        fix.setCity("北京市");
        fix.setDistrict("朝阳区");
        handle(fix);
        AreaEntity area = found.get(0);
        assertEquals("北京市朝阳区", area.getAreaFullName());
        assertEquals("朝阳区", area.getAreaName());
        assertEquals(1, area.getLocationCity());

        AMapLocation error = new AMapLocation("gps");
        error.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        handle(error);
        assertEquals(1, found.size());
        assertEquals(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, (int) failed.get(0));
        handle(null);
        assertEquals(-1, (int) failed.get(1));
    }
}
