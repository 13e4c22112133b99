/*
 * Edits an existing note that arrives in the intent extra "entity". Injection fills the field, and
 * the title and content editors are pre-filled from it. The right button runs saveNote and then
 * closes the page. saveNote trims both fields, stops on an empty title and skips the write when
 * nothing changed. Otherwise it writes the new text into the injected entity and passes it to
 * NotepadRepository.update.
 */
package com.lanberia.notepad.module.notepad.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.notepad.R;
import com.lanberia.notepad.db.entity.NotepadEntity;

import notepad.data.NotepadRepository;

/**
 * 笔记编辑页
 */
@Route(path = "/notepad/notepadEdit")
public class NotepadEditActivity extends BaseActivity {

    public TitleBar titleBar;
    public EditText titleEdit;
    public EditText contentEdit;
    @Autowired(name = "entity")
    public NotepadEntity entity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the entity is read to pre-fill the editors below.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.notepad_activity_notepad_edit);

        titleBar = findViewById(R.id.title_bar_notepad_create);
        titleEdit = findViewById(R.id.et_notepad_title);
        contentEdit = findViewById(R.id.et_notepad_content);

        titleBar.setLeftButtonClickListener(() -> finish());
        // finish follows saveNote whatever saveNote decided, so a refused empty title and an
        // unchanged note both simply close the page.
        titleBar.setRightButtonClickListener(() -> {
            saveNote();
            finish();
        });

        // 回显已有内容
        if (entity != null) {
            // Empty stored values are skipped, so those editors keep their layout default.
            if (!TextUtils.isEmpty(entity.getTitle())) {
                titleEdit.setText(entity.getTitle());
            }
            if (!TextUtils.isEmpty(entity.getDesc())) {
                contentEdit.setText(entity.getDesc());
            }
        }
    }

    /**
     * 保存内容变更
     */
    public final void saveNote() {
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort("标题不能为空");
            return;
        }

        if (entity != null) {
            String entityTitle = entity.getTitle();
            String entityContent = entity.getDesc();
            // 如果内容没有变更,则提前结束
            if (TextUtils.equals(entityTitle,title) && TextUtils.equals(entityContent,content)) {
                return;
            }
        }
        // 赋值实体标题
        entity.setTitle(title);
        // Title and description are set on the injected entity itself, and that same object is
        // handed to the repository.
        entity.setDesc(content);

        // 更新数据
        NotepadRepository.getInstance().updateEntity(entity);
    }
}
