/*
 * Copies the route extras "god_code" and "from" into the matching fields of PrayGodInviteActivity.
 * The activity triggers this through ARouter's inject in both onCreate and onNewIntent.
 */
package com.lanberia.library_weather.wnl.module.pray.god;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrayGodInviteActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrayGodInviteActivity substitute = (PrayGodInviteActivity)target;
    // "god_code" is read only when the intent has extras. A missing key keeps the field's current
    // value, which the activity resets to "" beforehand.
    substitute.godCode = substitute.getIntent().getExtras() == null ? substitute.godCode : substitute.getIntent().getExtras().getString("god_code", substitute.godCode);
    // `from` is not reset by the activity, so a new intent without "from" keeps the value from the
    // previous intent.
    substitute.from = substitute.getIntent().getIntExtra("from", substitute.from);
  }
}
