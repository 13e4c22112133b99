/*
 * Row that sends the user to city selection: a click starts SelectCityActivity with
 * arg_from_splash set to false, then finishes the hosting activity if the row sits in one.
 */
package com.lanberia.library_weather.weather.city.adapter

import android.app.Activity
import android.content.Intent
import app.weather.area.model.AreaSelection
import com.lanberia.library_weather.databinding.ViewHolderMenuAddCityBinding
import com.lanberia.library_weather.weather.city.SelectCityActivity

class MenuCityAddViewHolder(viewBinding: ViewHolderMenuAddCityBinding) :
    BaseMenuCityViewHolder(viewBinding.root) {

    override fun bindData(item: Any?, position: Int) {
        val areaSelection = item as AreaSelection?
    }

    override fun onItemClick(item: Any?, position: Int) {
        val areaSelection = item as AreaSelection?
        val context = itemView.context
        val intent = Intent(context, SelectCityActivity::class.java)
        intent.putExtra("arg_from_splash", false)
        context?.let {
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
        // Finishing runs after startActivity, so the menu screen closes behind the picker.
        if (itemView.context is Activity) {
            (itemView.context as Activity).finish()
        }
    }
}
