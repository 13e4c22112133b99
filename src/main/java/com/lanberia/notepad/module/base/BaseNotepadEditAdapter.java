/*
 * Base RecyclerView adapter that adds an edit mode and a shared selection list to the library
 * adapter. onCreateViewHolder links each holder back to the adapter. onBindViewHolder passes the
 * current editMode to the holder before the subclass binding runs. The selection methods change
 * selectedItems and then call notifyDataSetChanged so every visible row re-binds with the new
 * state. Leaving edit mode always empties the selection.
 */
package com.lanberia.notepad.module.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;

import app.notepad.base.AdapterViewHolderCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNotepadEditAdapter<T, VH extends BaseEditViewHolder<T>> extends BaseRecyclerAdapter<T, VH> {
    public interface OnSelectionChangeListener<T> {
        void onSelectionChanged(T item, boolean isSelected);
    }

    public boolean editMode;
    public OnSelectionChangeListener<T> selectionListener;
    public List<T> items = new ArrayList<>();
    public List<T> selectedItems = new ArrayList<>();

    public abstract VH createItemViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     *
     * @param holder 父类创建，会传入具体的VH类型
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (holder != null) {
            // Set before super binds so the subclass's binding already sees the current mode.
            holder.editMode = editMode;
        }
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH vh = createItemViewHolder(parent, viewType);
        // This bridge is how BaseEditViewHolder reaches selectedItems and selectionListener.
        vh.adapterBridge = new AdapterViewHolderCallback(BaseNotepadEditAdapter.this);
        return vh;
    }

    /**
     * 切换编辑状态
     */
    public void toggleEditMode() {
        editMode = !editMode;
        if(!editMode) {
            clearSelection();
        }
        notifyDataSetChanged();
    }

    /**
     * 全选操作
     */
    public void selectAll() {
        // Acts as a toggle, e.g. with 3 items and 3 selected it clears the selection, otherwise it
        // selects all 3.
        boolean isAllSelected = isAllSelected();
        if (isAllSelected) {
            clearSelection();
        } else {
            //全选时，添加所有项
            if (items != null && selectedItems != null) {
                selectedItems.clear();
                // Works from items rather than getData(), so items must hold the shown rows for
                // select-all to match the screen.
                selectedItems.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 判断是否已全选
     */
    public boolean isAllSelected() {
        if (selectedItems != null && items != null && items.size() > 0) {
            // Compares sizes only, so it is true once the selection is at least as large as items;
            // an empty items list always yields false.
            return selectedItems.size() >= items.size();
        }
        return false;
    }

    /**
     * 清空选中
     */
    public void clearSelection() {
        if(selectedItems != null) {
            selectedItems.clear();
        }
    }

    /**
     * 从列表数据中删除已选中的数据
     */
    public void deleteSelected() {
        // Removes the selected entries from the shown list, not from items, and then clears the
        // selection.
        if (getData() != null && selectedItems != null) {
            getData().removeAll(selectedItems);
        }

        clearSelection();
        notifyDataSetChanged();
    }
}
