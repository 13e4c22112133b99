/*
 * Receives the images chosen in the selector and puts them at the front of the holder's picture
 * grid. It trims the grid when the grid then holds exactly four items.
 */
package app.feedback.ui.listener;

import com.lanberia.library_base.feedback.adapter.FeedbackAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择封装
 */
public class ImageSelectCallback implements OnResultCallbackListener<LocalMedia> {

    public final FeedbackAdapter.FeedbackViewHolder holder;

    public ImageSelectCallback(FeedbackAdapter.FeedbackViewHolder viewHolder) {
        holder = viewHolder;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        if (result == null || result.size() <= 0) {
            return;
        }
        List<String> imageList = new ArrayList<>();
        for (LocalMedia item : result) {
            if (item == null) {
                continue;
            }
            // Only items with a compressed copy are kept, but the path added is the selector's
            // available path for that item.
            if (item.getCompressPath() != null) {
                imageList.add(item.getAvailablePath());
            }
        }
        if (holder.addPicAdapter != null) {
            // 插入起始位置
            holder.addPicAdapter.insertItems(0, imageList);
        }
        // For example, one new image inserted ahead of three items gives four, and position 3, the
        // last one, is removed; any other count is left as it is.
        if (holder.addPicAdapter.getItemCount() == 4) {
            // 共四项时移除第四项
            holder.addPicAdapter.removeItem(3);
        }
    }

    @Override
    public void onCancel() {

    }
}
