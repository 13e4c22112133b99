/*
 * Copies the routed extras into AlmanacYiJiQueryActivity when ARouter.inject(this) runs in its
 * onCreate, before name and isYiMode are read.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlmanacYiJiQueryActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlmanacYiJiQueryActivity substitute = (AlmanacYiJiQueryActivity)target;
    // When the Intent has no extras bundle, or the bundle lacks "name", the field keeps its
    // previous value.
    substitute.name = substitute.getIntent().getExtras() == null ? substitute.name : substitute.getIntent().getExtras().getString("name", substitute.name);
    // A missing "isYiMode" extra leaves the field at its current value, false by default.
    substitute.isYiMode = substitute.getIntent().getBooleanExtra("isYiMode", substitute.isYiMode);
  }
}
