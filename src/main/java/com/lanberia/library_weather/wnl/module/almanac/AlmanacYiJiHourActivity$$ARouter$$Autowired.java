/*
 * Copies the routed extra into AlmanacYiJiHourActivity when ARouter.inject(this) runs at the start
 * of its onCreate.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlmanacYiJiHourActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlmanacYiJiHourActivity substitute = (AlmanacYiJiHourActivity)target;
    // Passing the field's current value as the default keeps 0 when the Intent carries no "from"
    // extra.
    substitute.sourceType = substitute.getIntent().getIntExtra("from", substitute.sourceType);
  }
}
