/*
 * Copies the serializable "area" intent extra into RainWarningActivity.area when ARouter.inject is
 * called on that activity. The target must be a RainWarningActivity, or the cast throws.
 */
package com.lanberia.weather.module.weather;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import app.weather.core.feature.city.manage.model.CityInfo;

public class RainWarningActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RainWarningActivity substitute = (RainWarningActivity)target;
    // A missing extra leaves area null.
    substitute.area = (CityInfo) substitute.getIntent().getSerializableExtra("area");
  }
}
