/*
 * Backs a RecyclerView of tool entries, each a MineTabTool with an integer type, a label and an
 * icon resource. onCreateViewHolder builds the same MineTabToolViewHolder for every position. That
 * holder looks up its icon and label views once, fills them in bindData, and on click branches on
 * the item's type. Each type either starts an Activity with an explicit Intent, navigates to an
 * ARouter path, or shows a dialog. Unknown types and items that are not MineTabTool are ignored.
 */
package com.lanberia.library_weather.mine

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.library_base.feedback.FeedbackActivity
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.appwidget.AppWidgetCourseActivity
import com.lanberia.library_weather.appwidget.AppWidgetListActivity
import com.lanberia.library_weather.weather.style.AppStyleActivity
import com.lanberia.library_weather.wnl.module.blood.BloodCharacterActivity
import com.lanberia.library_weather.wnl.module.blood.BloodSelectActivity
import com.lanberia.library_weather.wnl.module.calendar.FestivalActivity
import com.lanberia.library_weather.wnl.module.clocked.ClockInActivity
import com.lanberia.library_weather.wnl.module.constellation.ConstellationCharacterActivity
import com.lanberia.library_weather.wnl.module.constellation.ConstellationCompareActivity
import com.lanberia.library_weather.wnl.module.constellation.ConstellationQueryActivity
import com.lanberia.library_weather.wnl.module.mibelia.CalculateDateActivity
import com.lanberia.library_weather.wnl.module.dream.DreamActivity
import com.lanberia.library_weather.wnl.module.menstruation.ui.MenstruationActivity
import com.lanberia.library_weather.wnl.module.pray.god.PrayGodHistoryActivity
import com.lanberia.library_weather.wnl.module.zodiac.page.ZodiacCharacterActivity
import com.lanberia.library_weather.wnl.module.zodiac.page.ZodiacCompareActivity
import com.lanberia.library_weather.wnl.module.zodiac.page.ZodiacConstellationActivity
import app.calendar.dialog.WeekFirstDayDialog

/**
 * The element type is Any, so callers may add any object, but only MineTabTool entries get shown
 * or react to clicks, through safe casts in the holder.
 */
class MineTabToolsAdapter : BaseRecyclerAdapter<Any, BaseViewHolder<Any>>() {

    /**
     * 我的扩展工具项数据
     */
    class MineTabTool(
        var type: Int,
        var label: String?,
        @DrawableRes var iconRes: Int,
    )

    /**
     * viewType is ignored, so every item, whatever its type code, uses one layout and one holder
     * class.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        /**
         * Passing the parent lets its layout params apply, while attachToRoot false leaves adding
         * the view to the RecyclerView, which requires this.
         */
        val itemView = LayoutInflater.from(group.context).inflate(R.layout.view_holder_mine_tools, group, false)
        return MineTabToolViewHolder(itemView)
    }

    /**
     * 我的扩展工具 ViewHolder
     */
    class MineTabToolViewHolder(view: View) : BaseViewHolder<Any>(view) {

        /**
         * Kept nullable because findViewById returns null when the id is missing from the layout,
         * in which case the ?. calls below quietly skip binding.
         */
        var iconView: ImageView? = null
        var labelView: TextView? = null

        /**
         * Runs once per holder, so the view lookups are not repeated each time a recycled holder
         * is rebound.
         */
        init {
            iconView = itemView.findViewById(R.id.img_tools_icon)
            labelView = itemView.findViewById(R.id.tv_tools_label)
        }

        /**
         * If data is null or not a MineTabTool the safe cast yields null and nothing is set, so a
         * recycled holder keeps the icon and text it showed before.
         */
        override fun bindData(data: Any?, position: Int) {
            (data as? MineTabTool)?.run {
                iconView?.setImageResource(iconRes)
                // A null label is handed straight to setText, which TextView shows as empty text.
                labelView?.text = label
            }
        }

        /**
         * The subject is null for non-MineTabTool data, and with no else branch a null or unlisted
         * type code makes the click do nothing. Matching is by value, so the branch order does not
         * matter, but each code must appear once; a repeated value would make its later branch
         * unreachable.
         */
        override fun onItemClick(data: Any?, position: Int) {
            when ((data as? MineTabTool)?.type) {
                1000 -> { //祈愿历史
                    // itemView.context is checked before use, and Android needs
                    // FLAG_ACTIVITY_NEW_TASK when an Activity is started from a non-Activity
                    // context. Every explicit-Intent branch below repeats this same check and
                    // flag.
                    itemView.context?.let {
                        val intent = Intent(it, PrayGodHistoryActivity::class.java)
                        if (it !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        it.startActivity(intent)
                    }
                }
                // ARouter branches pass no Context here, so ARouter resolves the path and starts
                // the target itself. This one also sends light_mode as an Int extra of 1, which
                // the target route reads by that key.
                1001 -> { //点灯列表
                    ARouter.getInstance()
                        .build("/pray/lightList")
                        .withInt("light_mode", 1)
                        .navigation()
                }
                // Routes are matched by path string, so a path here must equal the path the target
                // declares or navigation finds nothing.
                1002 -> { //排行历史
                    ARouter.getInstance().build("/pray/rankingHistory").navigation()
                }
                1003 -> { //下单记录
                    ARouter.getInstance().build("/pray/orderHistory").navigation()
                }
                // The three routes under /notepad/ carry no extras.
                2000 -> { //记事本
                    ARouter.getInstance().build("/notepad/notepadList").navigation()
                }
                2001 -> { //节日提醒
                    ARouter.getInstance().build("/notepad/festivalList").navigation()
                }
                2002 -> { //待办事项
                    ARouter.getInstance().build("/notepad/toDoList").navigation()
                }
                // Direct Activity start with the same non-Activity flag handling as the 1000
                // branch.
                2003 -> { //姨妈
                    itemView.context?.let {
                        val intent = Intent(it, MenstruationActivity::class.java)
                        if (it !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        it.startActivity(intent)
                    }
                }
                // Starts FeedbackActivity, which lives in library_base rather than this module, by
                // explicit class.
                3000 -> { //意见反馈
                    itemView.context?.let {
                        val intent = Intent(it, FeedbackActivity::class.java)
                        if (it !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        it.startActivity(intent)
                    }
                }
                // Route under /wnl/ with no extras.
                3001 -> { //黄历罗盘
                    ARouter.getInstance().build("/wnl/almanacCompass").navigation()
                }
                3002 -> { //节日大全
                    itemView.context?.let {
                        val intent = Intent(it, FestivalActivity::class.java)
                        if (it !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        // Three fixed extras go with the Intent; their keys and types must match
                        // what FestivalActivity reads, or it will fall back to its own defaults.
                        intent.putExtra("arg_from", 1)
                        intent.putExtra("arg_year", 0)
                        intent.putExtra("arg_solar", "")
                        it.startActivity(intent)
                    }
                }
                3003 -> { //宜忌大全
                    ARouter.getInstance().build("/wnl/yiJiDetail").navigation()
                }
                3004 -> { //日期计算器
                    itemView.context?.let {
                        val intent = Intent(it, CalculateDateActivity::class.java)
                        if (it !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        it.startActivity(intent)
                    }
                }
                3005 -> { //组件大全
                    // Declared nullable so the null check in the condition below guards the
                    // pin-support query.
                    val appWidgetManager: AppWidgetManager? = AppWidgetManager.getInstance(itemView.context)
                    // 支持固定桌面小部件时进入组件列表，否则进入添加教程
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported) {
                        // The context is read and null-checked again inside each branch, and the
                        // launch follows the same flag rule as the other explicit-Intent cases.
                        itemView.context?.let { ctx ->
                            val intent = Intent(ctx, AppWidgetListActivity::class.java)
                            if (ctx !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            ctx.startActivity(intent)
                        }
                    } else {
                        itemView.context?.let { ctx ->
                            val intent = Intent(ctx, AppWidgetCourseActivity::class.java)
                            if (ctx !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            ctx.startActivity(intent)
                        }
                    }
                }
                // Plain explicit-Intent launch with no extras, like the remaining Activity
                // branches.
                3006 -> { //解梦
                    itemView.context?.let {
                        val intent = Intent(it, DreamActivity::class.java)
                        if (it !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        it.startActivity(intent)
                    }
                }
                3007 -> { //应用配置
                    itemView.context?.let {
                        val intent = Intent(it, AppStyleActivity::class.java)
                        if (it !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        it.startActivity(intent)
                    }
                }
                // The 4000-range branches each open one Activity without extras, so adding one
                // means a new code here plus a MineTabTool with that type.
                4000 -> { //生肖星座
                    itemView.context?.let {
                        val intent = Intent(it, ZodiacConstellationActivity::class.java)
                        if (it !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        it.startActivity(intent)
                    }
                }
                4001 -> { //星座配对
                    itemView.context?.let {
                        val intent = Intent(it, ConstellationCompareActivity::class.java)
                        if (it !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        it.startActivity(intent)
                    }
                }
                // Placed before 4002 in source, which has no effect on matching.
                4003 -> { //星座性格分析
                    itemView.context?.let {
                        val intent = Intent(it, ConstellationCharacterActivity::class.java)
                        if (it !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        it.startActivity(intent)
                    }
                }
                4002 -> { //星座查询
                    itemView.context?.let {
                        val intent = Intent(it, ConstellationQueryActivity::class.java)
                        if (it !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        it.startActivity(intent)
                    }
                }
                4004 -> { //生肖性格分析
                    itemView.context?.let {
                        val intent = Intent(it, ZodiacCharacterActivity::class.java)
                        if (it !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        it.startActivity(intent)
                    }
                }
                4005 -> { //生肖配对
                    itemView.context?.let {
                        val intent = Intent(it, ZodiacCompareActivity::class.java)
                        if (it !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        it.startActivity(intent)
                    }
                }
                // Same launch pattern, targeting BloodSelectActivity.
                4006 -> { //血型选择
                    itemView.context?.let {
                        val intent = Intent(it, BloodSelectActivity::class.java)
                        if (it !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        it.startActivity(intent)
                    }
                }
                4007 -> { //血型性格分析
                    itemView.context?.let {
                        val intent = Intent(it, BloodCharacterActivity::class.java)
                        if (it !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        it.startActivity(intent)
                    }
                }
                // Unlike the other branches, this opens a dialog in place instead of a new screen,
                // building it from itemView.context directly, with no null check or Activity test.
                3008 -> { //每周起始点配置
                    WeekFirstDayDialog(itemView.context).show()
                }
                // Last listed code, started with the same flag handling as the other
                // explicit-Intent branches.
                3009 -> { //打卡
                    itemView.context?.let {
                        val intent = Intent(it, ClockInActivity::class.java)
                        if (it !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        it.startActivity(intent)
                    }
                }
            }
        }
    }
}
