/*
 * Tests MenstruationCalculator against an in-memory Room database that the @Before installs as
 * MenstruationDatabase's instance. The database holds one record that started ten days ago and
 * lasts 5 days. stateAfter(n) asks the calculator for the state n days after that start. The
 * expected path runs begin, period, end on day 4, then safe, easy, ovulation on day 14 and safe
 * again. A predicted period follows from day 28 to day 32.
 */
package menstruation.calc;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.room.Room;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.menstruation.db.MenstruationDatabase;
import com.lanberia.library_weather.wnl.module.menstruation.ui.MenstruationActivity;
import com.tencent.mmkv.MMKV;
import java.util.Calendar;
import menstruation.db.entity.MenstruationEntity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Menstruation tracker: one recorded start, a 28-day cycle and 5-day periods. */
@RunWith(RobolectricTestRunner.class)
public class MenstruationCalculatorTest {
    /**
     * JUnit 4 builds a new test instance for each test, so each test starts from its own current
     * time.
     */
    private final Calendar start = Calendar.getInstance();

    @Before
    public void recordStart() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // allowMainThreadQueries lets the test insert, and the calculator and activity read, on
        // the test thread.
        MenstruationDatabase.Companion.setInstance(Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
                MenstruationDatabase.class).allowMainThreadQueries().build());
        // Ten days back puts days 0 to 10 in the past, so stateAfter(28) is 18 days ahead and
        // reads as a predicted period.
        start.add(Calendar.DAY_OF_MONTH, -10);
        MenstruationEntity entity = new MenstruationEntity();
        entity.id = 1L;
        entity.createDate = start.getTime();
        entity.duration = 5;
        MenstruationDatabase.Companion.getInstance().menstruationDao().insert(entity);
    }

    /**
     * Cloning keeps start fixed across calls; Calendar.MONTH is zero-based and is passed on as it
     * is.
     */
    private MenstruationStatus stateAfter(int days) {
        Calendar c = (Calendar) start.clone();
        c.add(Calendar.DAY_OF_MONTH, days);
        return MenstruationCalculator.INSTANCE.calculateState(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).getType();
    }

    @Test
    public void predictsTheNextPeriodOneCycleLater() {
        assertEquals(MenstruationStatus.MENSTRUATION_BEGIN, stateAfter(0));
        assertEquals(MenstruationStatus.MENSTRUATION_FUTURE, stateAfter(28));
        assertEquals(MenstruationStatus.MENSTRUATION_FUTURE, stateAfter(32));
        assertEquals(MenstruationStatus.SAFE_UP, stateAfter(33));
    }

    @Test
    public void recordedPeriodRunsItsDurationThenOvulationComesFourteenDaysBeforeTheNext() {
        assertEquals(MenstruationStatus.MENSTRUATION, stateAfter(2));
        // Day 4 is the fifth day of a 5-day period, so it is the period's end, and day 6 is
        // already past it.
        assertEquals(MenstruationStatus.MENSTRUATION_END, stateAfter(4));
        assertEquals(MenstruationStatus.SAFE_UP, stateAfter(6));
        assertEquals(MenstruationStatus.EASY, stateAfter(9));
        assertEquals(MenstruationStatus.OVULATION, stateAfter(14));
        assertEquals(MenstruationStatus.SAFE_DOWN, stateAfter(20));
    }

    @Test
    public void onThePeriodsLastDayTheTrackerOffersItsEndSwitch() {
        // Moves start six days later, to four days ago, and inserts a record with the same id 1L.
        // stateAfter(4) is then today, the last day of the new period.
        start.add(Calendar.DAY_OF_MONTH, 6);
        MenstruationEntity entity = new MenstruationEntity();
        entity.id = 1L;
        entity.createDate = start.getTime();
        entity.duration = 5;
        MenstruationDatabase.Companion.getInstance().menstruationDao().insert(entity);
        assertEquals(MenstruationStatus.MENSTRUATION_END, stateAfter(4));
        MenstruationActivity page = Robolectric.buildActivity(MenstruationActivity.class).setup().get();
        // Today being the period's last day is expected to show the end switch on the tracker
        // page.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rel_end).getVisibility());
    }
}
