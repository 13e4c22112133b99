/*
 * Handles a tap on one constellation name in ConstellationDialog's grid. If the name differs from
 * the saved one and a listener is set, it stores the name in MMKV and reports it to that listener,
 * then closes the dialog if it is still showing.
 */
package app.calendar.dialog;

import android.text.TextUtils;

import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.tencent.mmkv.MMKV;

import app.constellation.ui.ConstellationRepository;

/**
 * 星座选择监听
 */

public class ConstellationClickListener implements BaseViewHolder.OnItemClickListener {

    public final ConstellationDialog dialogHolder;

    public ConstellationClickListener(ConstellationDialog dialog) {
        this.dialogHolder = dialog;
    }

    @Override
    public void onItemClick(Object item, int position) {
        String constellation = (String) item;
        // TextUtils.equals treats two nulls as equal, so picking the saved name again skips both
        // the save and the callback.
        if (!TextUtils.equals(ConstellationRepository.INSTANCE.getSavedConstellation(), constellation)) {
            if (dialogHolder.listener != null) {
                // 保存选中的星座
                if (constellation != null) {
                    MMKV.defaultMMKV().encode("cache_key_constellation", constellation);
                }
                dialogHolder.listener.onSelected(constellation);
            }
        }

        // 关闭弹框
        if (dialogHolder.dialog != null && dialogHolder.dialog.isShowing()) {
            dialogHolder.dialog.dismiss();
        }
    }

}
