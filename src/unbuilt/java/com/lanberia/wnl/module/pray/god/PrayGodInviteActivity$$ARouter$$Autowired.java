/*
 * Copies the god_code extra from the activity's current intent into PrayGodInviteActivity.godCode.
 * The existing value is kept when the intent has no extras or the key is absent.
 */
package com.lanberia.wnl.module.pray.god;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class PrayGodInviteActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrayGodInviteActivity substitute = (PrayGodInviteActivity)target;
    substitute.godCode = substitute.getIntent().getExtras() == null ? substitute.godCode : substitute.getIntent().getExtras().getString("god_code", substitute.godCode);
  }
}
