/*
 * Called when PrayLightWishActivity runs ARouter inject; it copies the intent's "light_code" extra
 * into mLightCode, and a missing extras bundle or key keeps the field's current value.
 */
package com.lanberia.wnl.module.pray.light;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrayLightWishActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrayLightWishActivity substitute = (PrayLightWishActivity)target;
    substitute.mLightCode = substitute.getIntent().getExtras() == null ? substitute.mLightCode : substitute.getIntent().getExtras().getString("light_code", substitute.mLightCode);
  }
}
