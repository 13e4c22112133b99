/*
 * ARouter injector for PrayLightDetailActivity that copies the int extras "wish_id" and "from"
 * from the launching intent into the activity's fields. An extra that is absent leaves the field
 * at its current value.
 */
package com.lanberia.library_weather.wnl.module.pray.light;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrayLightDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrayLightDetailActivity substitute = (PrayLightDetailActivity)target;
    // The current field value is passed as the default, so a missing extra keeps 0 instead of
    // failing.
    substitute.wishId = substitute.getIntent().getIntExtra("wish_id", substitute.wishId);
    substitute.entryFrom = substitute.getIntent().getIntExtra("from", substitute.entryFrom);
  }
}
