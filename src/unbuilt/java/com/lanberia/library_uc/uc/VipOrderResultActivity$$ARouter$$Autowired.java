/*
 * Fills VipOrderResultActivity.status from its launching intent when ARouter's inject is called on
 * that activity.
 */
package com.lanberia.library_uc.uc;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VipOrderResultActivity$$ARouter$$Autowired implements ISyringe{
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VipOrderResultActivity substitute = (VipOrderResultActivity)target;
    // The field's current value, 0 unless set, is the fallback, so a missing "status" extra leaves
    // it unchanged.
    substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
  }
}
