/*
 * Copies the "wish_id" int extra from the launching intent into PrayGodGiveBackActivity.wishId
 * when ARouter.inject is called on it.
 */
package com.lanberia.wnl.module.pray.god;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrayGodGiveBackActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrayGodGiveBackActivity substitute = (PrayGodGiveBackActivity)target;
    // When the extra is absent, getIntExtra falls back to the field's current value, which is 0
    // for a fresh activity.
    substitute.wishId = substitute.getIntent().getIntExtra("wish_id", substitute.wishId);
  }
}
