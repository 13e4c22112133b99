/*
 * View holder base for lists that can enter an edit mode with multi-selection. The selection is
 * not kept in the holder. Every holder reads and changes the selectedItems list of the adapter it
 * reaches through adapterBridge, so all holders of one adapter share one selection. The adapter's
 * onCreateViewHolder sets the bridge, and it copies editMode onto the holder before each bind.
 */
package com.lanberia.notepad.module.base;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanberia.library_ui.recyclerview.BaseViewHolder;

import app.notepad.base.AdapterViewHolderCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseEditViewHolder<T> extends BaseViewHolder<T> {
    public interface AdapterBridge<T> {

    }

    public AdapterBridge<T> adapterBridge;
    public boolean editMode;

    public boolean isSelected(T item) {
        boolean result = false;
        if (adapterBridge != null) {
            // Requires the bridge to be an AdapterViewHolderCallback, otherwise the cast throws;
            // contains() relies on equals, which the entity classes shown do not override, so only
            // the same object instance counts as selected.
            List<T> selectedItems = ((AdapterViewHolderCallback) adapterBridge).adapter.selectedItems;
            result = selectedItems != null && selectedItems.contains(item);
        }
        return result;
    }

    /**
     * Flips membership and reports the new state to the listener, but triggers no redraw, so the
     * caller must refresh the row itself.
     */
    public void toggleSelected(T item) {
        if (adapterBridge != null ) {
            BaseNotepadEditAdapter adapter = ((AdapterViewHolderCallback) adapterBridge).adapter;
            // Recreates the list if it was set to null, so a later isSelected sees the same list.
            if (adapter.selectedItems == null) {
                adapter.selectedItems = new ArrayList<>();
            }
            if (adapter.selectedItems.contains(item)) {
                adapter.selectedItems.remove(item);
            } else {
                adapter.selectedItems.add(item);
            }
            if (adapter.selectionListener != null) {
                adapter.selectionListener.onSelectionChanged(item, adapter.selectedItems.contains(item));
            }
        }
    }

    public BaseEditViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
