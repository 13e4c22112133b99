/*
 * Copies the "god_code", "wish_name" and "wish_content" string extras of the launching Intent into
 * PrayGodPrayActivity's matching fields. It runs when onCreate calls ARouter's inject.
 */
package com.lanberia.wnl.module.pray.god;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrayGodPrayActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrayGodPrayActivity substitute = (PrayGodPrayActivity)target;
    // With no extras bundle, the field keeps its value. Otherwise getString falls back to the
    // field's current value, so a missing key leaves godCode unchanged (null by default).
    substitute.godCode = substitute.getIntent().getExtras() == null ? substitute.godCode : substitute.getIntent().getExtras().getString("god_code", substitute.godCode);
    substitute.wishName = substitute.getIntent().getExtras() == null ? substitute.wishName : substitute.getIntent().getExtras().getString("wish_name", substitute.wishName);
    substitute.wishContent = substitute.getIntent().getExtras() == null ? substitute.wishContent : substitute.getIntent().getExtras().getString("wish_content", substitute.wishContent);
  }
}
