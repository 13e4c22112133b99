package com.fennovel.kmwnl.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the "tab" intent extra into MainActivity.tabName; when there are no extras or no such
 * key, the field keeps its current value.
 */
public class MainActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.tabName = substitute.getIntent().getExtras() == null ? substitute.tabName : substitute.getIntent().getExtras().getString("tab", substitute.tabName);
  }
}
