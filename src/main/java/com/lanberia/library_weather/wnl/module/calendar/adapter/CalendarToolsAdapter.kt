/*
 * Shows calendar tool entries in a list, where each item is an Int tool code, and opens the
 * matching screen when an entry is tapped. onCreateViewHolder inflates the same row layout into a
 * CalendarToolsViewHolder, which looks up its icon and label once. bindData maps the code to a
 * label and an icon. onItemClick maps the same code to a target: the dream, menstruation, widget
 * and date-calculation codes start an Activity by Intent, while the 择吉日 code navigates through
 * ARouter by path.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.appwidget.AppWidgetListActivity
import com.lanberia.library_weather.wnl.module.mibelia.CalculateDateActivity
import com.lanberia.library_weather.wnl.module.dream.DreamActivity
import com.lanberia.library_weather.wnl.module.menstruation.ui.MenstruationActivity

/**
 * <p>
 * 万年历的工具类
 */
class CalendarToolsAdapter : BaseRecyclerAdapter<Any, BaseViewHolder<Any>>() {
    /**
     * Every row uses one layout, so viewType is not consulted.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        val inflater = LayoutInflater.from(group.context)
        val itemView = inflater.inflate(R.layout.view_holder_calendar_tools_item, group, false)
        return CalendarToolsViewHolder(itemView)
    }

    class CalendarToolsViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
        private var icon: ImageView? = null
        private var label: TextView? = null

        /**
         * The views are found once per holder and reused on every later bind.
         */
        init {
            icon = itemView.findViewById(R.id.img_icon)
            label = itemView.findViewById(R.id.tv_label)
        }

        /**
         * item is an Int tool type from 0 to 4; any other value or null leaves the recycled row
         * showing its previous label and icon.
         */
        override fun bindData(item: Any?, position: Int) {
            // The item is cast with as Int?, so null passes through, but a non-null item of
            // another type would throw a ClassCastException here.
            val type: Int? = item as Int?
            if (type != null) {
                when (type) {
                    TOOL_TYPE_DREAM -> {
                        label?.text = "周公解梦"
                        icon?.setImageResource(R.mipmap.wnl_ic_tools_dream)
                    }

                    TOOL_TYPE_MENSTRUATION -> {
                        label?.text = "生理周期"
                        icon?.setImageResource(R.mipmap.wnl_ic_tools_menstruation)
                    }

                    TOOL_TYPE_APP_WIDGET -> {
                        label?.text = "小组件"
                        icon?.setImageResource(R.mipmap.wnl_ic_tools_appwidget)
                    }

                    TOOL_TYPE_CALCULATE_DATE -> {
                        label?.text = "日期计算"
                        icon?.setImageResource(R.mipmap.wnl_ic_tools_date)
                    }

                    TOOL_TYPE_YI_JI -> {
                        label?.text = "择吉日"
                        icon?.setImageResource(R.mipmap.wnl_ic_tools_yi_ji)
                    }
                }
            }
        }

        /**
         * Uses the same codes as bindData. A null item or an unknown code does nothing on tap.
         */
        override fun onItemClick(item: Any?, position: Int) {
            val type: Int? = item as Int?
            if (type != null && type == TOOL_TYPE_DREAM) {
                // apply makes the view's context the receiver, so the Intent constructor and
                // startActivity both use it.
                itemView.context?.apply {
                    val intent = Intent(this, DreamActivity::class.java)
                    // Starting an Activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK. An Activity context launches it in the current task.
                    if (this !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // 启动 Activity
                    startActivity(intent)
                }

            } else if (type != null && type == TOOL_TYPE_MENSTRUATION) {
                itemView.context?.apply {
                    val intent = Intent(this, MenstruationActivity::class.java)
                    // Same context check as the dream branch, so the menstruation screen opens
                    // from any kind of context.
                    if (this !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // 启动 Activity
                    startActivity(intent)
                }

            } else if (type != null && type == TOOL_TYPE_APP_WIDGET) {
                itemView.context?.apply {
                    // The widget list screen is started the same way as the branches above.
                    val intent = Intent(this, AppWidgetListActivity::class.java)
                    if (this !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // 启动 Activity
                    startActivity(intent)
                }
            } else if (type != null && type == TOOL_TYPE_CALCULATE_DATE) {
                itemView.context?.apply {
                    val intent = Intent(this, CalculateDateActivity::class.java)
                    // The same flag rule applies when opening the date calculation screen.
                    if (this !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // 启动 Activity
                    startActivity(intent)
                }
            } else if (type != null && type == TOOL_TYPE_YI_JI) {
                // No Intent or context is built here. ARouter resolves the target from the path
                // string, so this branch does not use itemView.context.
                ARouter.getInstance().build("/wnl/yiJiDetail").navigation()
            }
        }

        /**
         * The adapter list holds these values; bindData and onItemClick match against
         * them, so they must stay in step with whatever fills the list.
         */
        companion object {
            /**
             * 周公解梦
             */
            private const val TOOL_TYPE_DREAM = 0

            /**
             * 生理周期
             */
            private const val TOOL_TYPE_MENSTRUATION = 1

            /**
             * 小组件
             */
            private const val TOOL_TYPE_APP_WIDGET = 2

            /**
             * 日期计算
             */
            private const val TOOL_TYPE_CALCULATE_DATE = 3

            /**
             * 择吉日
             */
            private const val TOOL_TYPE_YI_JI = 4
        }
    }
}
