/*
 * Copies the routed intent extras into PrayLightPayActivity's annotated fields; the activity's
 * onCreate calls ARouter's inject to trigger it. Each field keeps its current value whenever the
 * matching extra is missing.
 */
package com.lanberia.library_weather.wnl.module.pray.light;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrayLightPayActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrayLightPayActivity substitute = (PrayLightPayActivity)target;
    // The string fields are read only when the extras bundle exists, and the field's own value is
    // the default, so a missing key leaves the field as it was.
    substitute.lightCode = substitute.getIntent().getExtras() == null ? substitute.lightCode : substitute.getIntent().getExtras().getString("light_code", substitute.lightCode);
    substitute.wishName = substitute.getIntent().getExtras() == null ? substitute.wishName : substitute.getIntent().getExtras().getString("wish_name", substitute.wishName);
    substitute.wishDesc = substitute.getIntent().getExtras() == null ? substitute.wishDesc : substitute.getIntent().getExtras().getString("wish_desc", substitute.wishDesc);
    // The int fields use getIntExtra with the field's value as default, so an intent without
    // pay_type leaves payType at 0 and neither data request runs.
    substitute.payType = substitute.getIntent().getIntExtra("pay_type", substitute.payType);
    substitute.wishId = substitute.getIntent().getIntExtra("wish_id", substitute.wishId);
  }
}
