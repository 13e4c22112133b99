/*
 * Copies the god_code intent extra into PrayGodWishActivity.godCode when the activity calls
 * ARouter inject.
 */
package com.lanberia.wnl.module.pray.god;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrayGodWishActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrayGodWishActivity rawTarget = (PrayGodWishActivity) target;
    // With no extras or no god_code key, the field keeps its current value.
    rawTarget.godCode = rawTarget.getIntent().getExtras() == null ? rawTarget.godCode : rawTarget.getIntent().getExtras().getString("god_code", rawTarget.godCode);
  }
}
