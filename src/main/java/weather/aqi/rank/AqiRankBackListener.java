/*
 * Handles the title bar's left-button tap by calling finish on the AqiCityRankActivity it was
 * constructed with.
 */
package weather.aqi.rank;

import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.weather.aqi.AqiCityRankActivity;

public class AqiRankBackListener implements TitleBar.LeftButtonListener{

  public final AqiCityRankActivity activity;

  public AqiRankBackListener(AqiCityRankActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick() {
    activity.finish();
  }
}
