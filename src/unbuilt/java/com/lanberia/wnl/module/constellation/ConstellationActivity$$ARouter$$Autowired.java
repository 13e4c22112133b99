/*
 * Copies the "tag" extra from the launching intent into ConstellationActivity.constellation when
 * ARouter injects the activity, and first looks up a SerializationService through ARouter.
 */
package com.lanberia.wnl.module.constellation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConstellationActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConstellationActivity substitute = (ConstellationActivity) target;
    // With no extras, or no "tag" key, the field keeps its current value, because that value is
    // also the default passed to getString.
    substitute.constellation = substitute.getIntent().getExtras() == null ? substitute.constellation : substitute.getIntent().getExtras().getString("tag", substitute.constellation);
  }
}
