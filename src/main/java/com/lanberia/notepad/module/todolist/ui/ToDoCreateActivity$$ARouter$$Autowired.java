package com.lanberia.notepad.module.todolist.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.notepad.db.entity.ToDoListEntity;

public class ToDoCreateActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up, but the entity read below does not use it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ToDoCreateActivity substitute = (ToDoCreateActivity)target;
    // The cast gives null when the extra is missing, which the activity treats as creating a new
    // list.
    substitute.entity = (ToDoListEntity)substitute.getIntent().getSerializableExtra("entity");
  }
}
