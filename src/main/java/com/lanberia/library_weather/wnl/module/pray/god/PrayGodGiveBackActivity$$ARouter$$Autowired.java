/*
 * Copies the `wish_id` int extra into PrayGodGiveBackActivity.wishId during ARouter inject.
 * getIntExtra falls back to the field's current value, so a missing key leaves wishId at 0.
 */
package com.lanberia.library_weather.wnl.module.pray.god;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrayGodGiveBackActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrayGodGiveBackActivity substitute = (PrayGodGiveBackActivity)target;
    substitute.wishId = substitute.getIntent().getIntExtra("wish_id", substitute.wishId);
  }
}
