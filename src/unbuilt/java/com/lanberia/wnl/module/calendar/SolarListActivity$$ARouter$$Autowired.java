/*
 * Copies the "year" intent extra into SolarListActivity.year when ARouter injects that activity.
 * The field's current value is the fallback, so a missing extra leaves it unchanged. The target
 * must be a SolarListActivity or the cast throws.
 */
package com.lanberia.wnl.module.calendar;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SolarListActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SolarListActivity substitute = (SolarListActivity) target;
    substitute.year = substitute.getIntent().getIntExtra("year", substitute.year);
  }
}
