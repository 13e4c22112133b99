/*
 * Sets PrayLightListActivity.lightMode from the light_mode extra of the current intent, keeping
 * the field's value when the extra is absent.
 */
package com.lanberia.wnl.module.pray.light;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrayLightListActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrayLightListActivity substitute = (PrayLightListActivity)target;
    // onNewIntent calls setIntent before injecting, so this reads the newest intent.
    substitute.lightMode = substitute.getIntent().getIntExtra("light_mode", substitute.lightMode);
  }
}
