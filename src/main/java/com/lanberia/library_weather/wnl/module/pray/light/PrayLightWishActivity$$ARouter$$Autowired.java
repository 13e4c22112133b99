/*
 * Fills PrayLightWishActivity.lightCode from the "light_code" intent extra, keeping the field's
 * current value when there are no extras or the key is absent.
 */
package com.lanberia.library_weather.wnl.module.pray.light;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrayLightWishActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrayLightWishActivity substitute = (PrayLightWishActivity)target;
    substitute.lightCode = substitute.getIntent().getExtras() == null ? substitute.lightCode : substitute.getIntent().getExtras().getString("light_code", substitute.lightCode);
  }
}
