/*
 * Copies the `god_code` string extra into PrayGodDetailActivity.godCode when ARouter inject runs.
 * With no extras bundle or no such key, the field keeps its current value.
 */
package com.lanberia.library_weather.wnl.module.pray.god;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrayGodDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrayGodDetailActivity substitute = (PrayGodDetailActivity)target;
    substitute.godCode = substitute.getIntent().getExtras() == null ? substitute.godCode : substitute.getIntent().getExtras().getString("god_code", substitute.godCode);
  }
}
