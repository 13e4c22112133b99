/*
 * Copies the launching intent's extras into a UserFestivalCreateActivity's fields when ARouter
 * injects it. After inject runs, pageType, festivalType and festivalEntity hold the values the
 * caller passed.
 */
package com.lanberia.notepad.module.festival.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.notepad.db.entity.FestivalEntity;

public class UserFestivalCreateActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        UserFestivalCreateActivity substitute = (UserFestivalCreateActivity) target;
        // A missing int extra keeps the field's current value, because the field itself is passed
        // as the default.
        substitute.pageType = substitute.getIntent().getIntExtra("arg_page_type", substitute.pageType);
        substitute.festivalType = substitute.getIntent().getIntExtra("arg_festival_type", substitute.festivalType);
        // The entity has no default, so a missing extra sets it to null.
        substitute.festivalEntity = (FestivalEntity) substitute.getIntent().getSerializableExtra("arg_festival_entity");
    }
}
