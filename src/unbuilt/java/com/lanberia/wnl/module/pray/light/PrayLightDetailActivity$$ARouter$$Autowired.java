/*
 * Copies the wish_id and from intent extras into PrayLightDetailActivity's fields. The current
 * field value is the default whenever an extra is missing.
 */
package com.lanberia.wnl.module.pray.light;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrayLightDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrayLightDetailActivity substitute = (PrayLightDetailActivity)target;
    // Reads from getIntent(), so the values come from whatever intent the activity holds when
    // inject is called.
    substitute.wishId = substitute.getIntent().getIntExtra("wish_id", substitute.wishId);
    substitute.fromSource = substitute.getIntent().getIntExtra("from", substitute.fromSource);
  }
}
