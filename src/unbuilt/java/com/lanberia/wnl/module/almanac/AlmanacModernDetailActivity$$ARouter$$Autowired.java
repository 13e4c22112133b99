/*
 * Copies the routed intent extras into an AlmanacModernDetailActivity when ARouter injection runs
 * from its onCreate.
 */
package com.lanberia.wnl.module.almanac;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlmanacModernDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    com.lanberia.wnl.module.almanac.AlmanacModernDetailActivity substitute = (com.lanberia.wnl.module.almanac.AlmanacModernDetailActivity)target;
    // A missing "targetPosition" extra leaves the field's current value, 0 by default, so the list
    // opens at the first section.
    substitute.targetPosition = substitute.getIntent().getIntExtra("targetPosition", substitute.targetPosition);
  }
}
