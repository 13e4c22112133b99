/*
 * Shows, read-only, one note passed in the launching intent under the key "entity". The title bar
 * has a back button, and the edit layout is handled by NotepadDetailEditListener. ARouter
 * injection fills the entity field, and the title and content views are then set from it.
 */
package com.lanberia.notepad.module.notepad.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.notepad.R;
import com.lanberia.notepad.db.entity.NotepadEntity;

import notepad.ui.listener.NotepadDetailEditListener;

/**
 * 笔记详情
 */
@Route(path = "/notepad/notepadDetail")
public class NotepadDetailActivity extends BaseActivity {

    public TitleBar titleBar;
    public TextView titleView;
    public TextView contentView;
    public RelativeLayout editLayout;
    /**
     * Filled from the Serializable extra "entity", and null when the intent carries none.
     */
    @Autowired(name = "entity")
    public NotepadEntity entity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject must run before the entity field is read below; otherwise entity would still be
        // null when the views are filled.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.notepad_activity_notepad_detail);

        // 状态栏配置
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true, 0.0F)
                .init();
        titleBar = findViewById(R.id.title_bar_notepad_detail);
        titleView = findViewById(R.id.tv_notepad_title);
        contentView = findViewById(R.id.tv_notepad_content);
        editLayout = findViewById(R.id.rel_edit);

        // 设置监听器
        titleBar.setLeftButtonClickListener(() -> finish());

        // 编辑按钮点击事件
        editLayout.setOnClickListener(new NotepadDetailEditListener(this));

        // A missing entity, or a null title or description, leaves the matching view with the
        // layout's own text.
        if (entity != null) {
            if (entity.getTitle() != null) {
                titleView.setText(entity.getTitle());
            }
            if (entity.getDesc() != null) {
                contentView.setText(entity.getDesc());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
