/*
 * Overlays a permission-explanation panel on an activity's decor view, with the title and body
 * text chosen by a type constant. showIn adds a new instance above the decor view's children when
 * that view is a FrameLayout. removeFrom removes the first instance it finds. Two showIn calls
 * therefore stack two panels, and each one needs its own removeFrom.
 */
package com.lanberia.library_ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lanberia.library_ui.databinding.ViewPermissionTipsBinding

/** 申请权限提示弹窗 **/
class PermissionTipsView(context: Context, type: Int) : FrameLayout(context) {

    private var binding: ViewPermissionTipsBinding? = null

    companion object {
        /** 设备权限说明 **/
        const val PERMISSION_DEVICE = 0
        /** 存储权限说明 **/
        const val PERMISSION_STORAGE = 1
        /** 位置权限说明 **/
        const val PERMISSION_LOCATION = 2

        /**
         * Does nothing when the decor view is not a FrameLayout.
         */
        fun showIn(activity: Activity, type: Int) {
            val decorView = activity.window.decorView
            if (decorView is FrameLayout) {
                val permissionTipsView = PermissionTipsView(activity, type)
                decorView.addView(permissionTipsView)
            }
        }

        fun removeFrom(activity: Activity) {
            val decorView = activity.window.decorView
            if (decorView is FrameLayout) {
                // The break ends the loop right after removeView shifts the indices. For example,
                // with 3 children and the panel at index 1, only 2 children remain and no further
                // index is read.
                for (index in 0 until decorView.childCount) {
                    val childView = decorView.getChildAt(index)
                    if (childView is PermissionTipsView) {
                        decorView.removeView(childView)
                        break
                    }
                }
            }
        }
    }

    init {
        // Inflates without attaching and then adds the view itself, so the inflated root is what
        // the binding wraps.
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.view_permission_tips, this, false)
        addView(rootView)
        binding = ViewPermissionTipsBinding.bind(rootView)
        // Any type other than the three constants leaves the layout's default texts.
        when(type) {
            PERMISSION_DEVICE -> {
                binding?.tvTitle?.text = "设备权限使用说明："
                binding?.tvContent?.text = "接受并记录您的设备识别码相关信息，用于信息推送和数据安全保证等功能。"
            }
            PERMISSION_STORAGE -> {
                binding?.tvTitle?.text = "照片和文件权限使用说明"
                binding?.tvContent?.text =
                    "用于日历、黄历等数据读取，并写入本次缓存来存储应用重要数据，保证您等信息安全，并降低流量消耗。"
            }
            PERMISSION_LOCATION -> {
                binding?.tvTitle?.text = "位置权限使用说明："
                binding?.tvContent?.text = "用于提供定位城市的天气预报。"
            }
        }
    }
}
