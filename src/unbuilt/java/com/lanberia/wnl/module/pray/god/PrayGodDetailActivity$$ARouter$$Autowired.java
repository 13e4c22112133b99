/*
 * Reads the "god_code" extra from the launching intent into PrayGodDetailActivity.godCode when
 * ARouter.inject is called on that activity.
 */
package com.lanberia.wnl.module.pray.god;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrayGodDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrayGodDetailActivity substitute = (PrayGodDetailActivity)target;
    // With no extras, or no "god_code" key, the field keeps its current value, which is null for a
    // fresh activity.
    substitute.godCode = substitute.getIntent().getExtras() == null ? substitute.godCode : substitute.getIntent().getExtras().getString("god_code", substitute.godCode);
  }
}
