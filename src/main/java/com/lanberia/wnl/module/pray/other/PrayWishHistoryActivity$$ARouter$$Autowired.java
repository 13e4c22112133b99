/*
 * Copies the int extra "target" from the activity's intent into initialTab, passing the field's
 * current value as the fallback so a missing extra leaves it unchanged.
 */
package com.lanberia.wnl.module.pray.other;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class PrayWishHistoryActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a PrayWishHistoryActivity.
    PrayWishHistoryActivity substitute = (PrayWishHistoryActivity)target;
    substitute.initialTab = substitute.getIntent().getIntExtra("target", substitute.initialTab);
  }
}
