/*
 * Copies the route extras into PrayLightPayActivity's fields when inject is called; each field
 * keeps its current value when its extra is missing.
 */
package com.lanberia.wnl.module.pray.light;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

// 注意：该类由编译期注解处理器自动生成，请勿修改！
public class PrayLightPayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrayLightPayActivity substitute = (PrayLightPayActivity) target;
    // The string fields are read only when an extras bundle exists, while payType and wishId use
    // getIntExtra with the current value as the default.
    substitute.lightCode = substitute.getIntent().getExtras() == null ? substitute.lightCode : substitute.getIntent().getExtras().getString("light_code", substitute.lightCode);
    substitute.wishName = substitute.getIntent().getExtras() == null ? substitute.wishName : substitute.getIntent().getExtras().getString("wish_name", substitute.wishName);
    substitute.wishDesc = substitute.getIntent().getExtras() == null ? substitute.wishDesc : substitute.getIntent().getExtras().getString("wish_desc", substitute.wishDesc);
    substitute.payType = substitute.getIntent().getIntExtra("pay_type", substitute.payType);
    substitute.wishId = substitute.getIntent().getIntExtra("wish_id", substitute.wishId);
  }
}
