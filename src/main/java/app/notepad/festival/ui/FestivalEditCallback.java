/*
 * Keeps the select-all label of a festival page in step with its edit adapter: after each
 * selection change it checks whether all items are selected.
 */
package app.notepad.festival.ui;

import com.lanberia.notepad.module.base.BaseNotepadEditAdapter;
import com.lanberia.notepad.module.festival.ui.UserFestivalPageFragment;

/**
 * @Description: 编辑模式监听
 */
public class FestivalEditCallback implements BaseNotepadEditAdapter.OnSelectionChangeListener {

    public final UserFestivalPageFragment fragment;

    public FestivalEditCallback(UserFestivalPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged(Object obj, boolean isSelected) {
        // The label comes from the state of the whole adapter, not from obj or isSelected.
        if (fragment.adapter.isAllSelected()) {
            fragment.selectAllText.setText("取消全选");
        } else {
            fragment.selectAllText.setText("全选");
        }
    }

}
