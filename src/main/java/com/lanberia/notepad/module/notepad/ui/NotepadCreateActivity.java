/*
 * Collects a title and body for a new note and saves it through NotepadRepository. The right
 * title-bar button trims both fields and refuses an empty title with a message through
 * ToastUtils.c. Otherwise it builds a NotepadEntity with the title and description, inserts it and
 * closes the page. The left button closes without saving.
 */
package com.lanberia.notepad.module.notepad.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.notepad.R;
import com.lanberia.notepad.db.entity.NotepadEntity;

import notepad.data.NotepadRepository;

@Route(path = "/notepad/notepadCreate")
public class NotepadCreateActivity extends BaseActivity {

    public TitleBar titleBar;
    public EditText titleEdit;
    public EditText contentEdit;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notepad_activity_notepad_create);

        // 状态栏配置
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true, 0.0F)
                .init();
        titleBar = findViewById(R.id.title_bar_notepad_create);
        titleEdit = findViewById(R.id.et_notepad_title);
        contentEdit = findViewById(R.id.et_notepad_content);

        // 设置监听器
        titleBar.setLeftButtonClickListener(() -> finish());
        // Trimming first means a title made only of spaces counts as empty and blocks the save.
        // The content may be empty, in which case it is stored as an empty string.
        titleBar.setRightButtonClickListener(() -> {
            String title = titleEdit.getText().toString().trim();
            String content = contentEdit.getText().toString().trim();

            if (TextUtils.isEmpty(title)) {
                ToastUtils.showShort("标题不能为空");
                return;
            }

            // 使用 Builder 创建实体
            NotepadEntity entity = new NotepadEntity.NotepadEntityBuilder()
                    .withTitle(title)
                    .withDesc(content)
                    .build();
            // finish runs only after insert, so a refused save leaves the page open with its text
            // intact.
            NotepadRepository.getInstance().addEntity(entity);
            finish();
        });
    }
}
