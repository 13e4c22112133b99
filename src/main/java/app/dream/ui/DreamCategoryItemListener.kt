/*
 * Opens the dream result screen for a tapped category list item, passing the item's dreamId and
 * title as intent extras.
 */
package app.dream.ui

import android.content.Context
import android.content.Intent
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.wnl.module.dream.DreamCategoryActivity
import com.lanberia.library_weather.wnl.module.dream.DreamResultActivity
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamCategory

class DreamCategoryItemListener(val mActivity: DreamCategoryActivity) :
    BaseViewHolder.OnItemClickListener {
    /**
     * 条目点击事件
     * @param item   点击的对象
     * @param position 位置
     */
    override fun onItemClick(item: Any?, position: Int) {
        // The cast to a nullable type lets a null item through as null, which is then ignored, but
        // a non-null item of any other type throws.
        val listItem = item as DTODreamCategory.DTODreamCategoryListItem?
        if (listItem != null) {
            val context: Context? = mActivity
            val dreamId = listItem.dreamId
            val title = listItem.title
            if (context != null) {
                // The intent is started from the category activity, so the result screen opens
                // above it.
                val intent = Intent(context, DreamResultActivity::class.java)
                intent.putExtra("arg_dream_id", dreamId)
                intent.putExtra("arg_dream_name", title)
                context.startActivity(intent)
            }
        }
    }
}
