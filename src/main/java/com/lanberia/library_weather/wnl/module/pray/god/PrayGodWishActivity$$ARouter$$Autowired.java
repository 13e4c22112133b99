/*
 * Copies the god_code extra from the launching Intent into PrayGodWishActivity.godCode when inject
 * is called, and keeps the field's current value when there are no extras or no such key.
 */
package com.lanberia.library_weather.wnl.module.pray.god;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrayGodWishActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrayGodWishActivity substitute = (PrayGodWishActivity)target;
    substitute.godCode = substitute.getIntent().getExtras() == null ? substitute.godCode : substitute.getIntent().getExtras().getString("god_code", substitute.godCode);
  }
}
