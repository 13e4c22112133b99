/*
 * Fills AlmanacModernDetailActivity.targetPosition from the launching intent when ARouter
 * injection runs.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlmanacModernDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlmanacModernDetailActivity substitute = (AlmanacModernDetailActivity)target;
    // The field's current value, 0 unless set earlier, is the fallback when the intent has no
    // targetPosition extra.
    substitute.targetPosition = substitute.getIntent().getIntExtra("targetPosition", substitute.targetPosition);
  }
}
