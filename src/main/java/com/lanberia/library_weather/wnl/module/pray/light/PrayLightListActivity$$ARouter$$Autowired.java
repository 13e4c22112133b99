/*
 * ARouter injector for PrayLightListActivity that copies the int extra "light_mode" into
 * lightMode. The same injector runs from both onCreate and onNewIntent.
 */
package com.lanberia.library_weather.wnl.module.pray.light;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrayLightListActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrayLightListActivity substitute = (PrayLightListActivity)target;
    // A missing extra keeps the current lightMode, so on a new intent without it the previous mode
    // stays in effect.
    substitute.lightMode = substitute.getIntent().getIntExtra("light_mode", substitute.lightMode);
  }
}
