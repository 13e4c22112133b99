/*
 * Copies the routed intent extras into an AlmanacCompassActivity when ARouter injection runs from
 * its onCreate.
 */
package com.lanberia.wnl.module.almanac;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlmanacCompassActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    com.lanberia.wnl.module.almanac.AlmanacCompassActivity substitute = (com.lanberia.wnl.module.almanac.AlmanacCompassActivity)target;
    // getIntExtra falls back to the field's current value, so a missing "type" keeps the default
    // 0.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
