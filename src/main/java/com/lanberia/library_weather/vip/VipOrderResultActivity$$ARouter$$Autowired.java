/*
 * Copies the "status" intent extra into VipOrderResultActivity.status when inject is called. When
 * the extra is absent, the field's current value serves as the default and is kept.
 */
package com.lanberia.library_weather.vip;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VipOrderResultActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VipOrderResultActivity substitute = (VipOrderResultActivity)target;
    substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
  }
}
