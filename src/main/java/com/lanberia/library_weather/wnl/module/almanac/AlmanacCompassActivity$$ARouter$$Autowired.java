/*
 * When ARouter injects into an AlmanacCompassActivity, this copies the "type" and "dateType" int
 * extras from its launching intent, keeps each field's current value when the extra is missing,
 * and fetches ARouter's SerializationService on every call.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlmanacCompassActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlmanacCompassActivity substitute = (AlmanacCompassActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.dateType = substitute.getIntent().getIntExtra("dateType", substitute.dateType);
  }
}
