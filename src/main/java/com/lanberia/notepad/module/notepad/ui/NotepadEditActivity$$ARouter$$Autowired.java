/*
 * Fills NotepadEditActivity's entity field from the Serializable extra "entity" of that activity's
 * own intent, and is the object ARouter's inject reaches for this activity. It also stores
 * ARouter's SerializationService in its own field.
 */
package com.lanberia.notepad.module.notepad.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.notepad.db.entity.NotepadEntity;

public class NotepadEditActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NotepadEditActivity substitute = (NotepadEditActivity)target;
    substitute.entity = (NotepadEntity) substitute.getIntent().getSerializableExtra("entity");
  }
}
