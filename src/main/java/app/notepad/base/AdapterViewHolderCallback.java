/*
 * Bridge object for the edit view holders: it holds the edit adapter it was given and declares no
 * methods of its own.
 */
package app.notepad.base;

import com.lanberia.notepad.module.base.BaseEditViewHolder;
import com.lanberia.notepad.module.base.BaseNotepadEditAdapter;

/**
 * @Description: base adapter viewholder callback
 */
public class AdapterViewHolderCallback implements BaseEditViewHolder.AdapterBridge {

    public final BaseNotepadEditAdapter adapter;

    public AdapterViewHolderCallback(BaseNotepadEditAdapter adapter) {
        this.adapter = adapter;
    }

}
