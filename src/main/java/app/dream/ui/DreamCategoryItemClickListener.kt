/*
 * Opens the category screen for a tapped dream category item and passes the item's name under the
 * "arg_category" extra.
 */
package app.dream.ui

import android.content.Context
import android.content.Intent

import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.wnl.module.dream.DreamActivity
import com.lanberia.library_weather.wnl.module.dream.DreamCategoryActivity
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamCategory

class DreamCategoryItemClickListener(private val activity: DreamActivity) : BaseViewHolder.OnItemClickListener {
    override fun onItemClick(item: Any?, position: Int) {
        // The cast allows null, so a null item still starts the screen, just with a null category
        // name. An item of any other type throws ClassCastException.
        val dto = item as DTODreamCategory.DTODreamCategoryItem?
        val context: Context? = activity
        val name = dto?.name
        if (context != null) {
            val intent = Intent(context, DreamCategoryActivity::class.java)
            intent.putExtra("arg_category", name)
            context.startActivity(intent)
        }
    }
}
