/*
 * Adapters for the feedback picture grid. Each item is a String URL. An empty or null item renders
 * as the "add picture" tile. Any other value shows the loaded image plus a delete icon. Every bind
 * hands the delete icon, item and position to attachViewClickListener from the base holder.
 */
package com.lanberia.library_base.feedback.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.lanberia.library_base.R
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import app.info.loadUrlImage

/**
 * 反馈添加图片
 */
class FeedbackAddPicAdapter :BaseRecyclerAdapter<Any?, FeedbackAddPicAdapter.FeedbackAddPicViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackAddPicViewHolder {
        return FeedbackAddPicViewHolder(
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.base_lib_view_holder_feedback_add_pic, parent, false)
        )
    }
    /** 反馈添加图片ViewHolder  */
    class FeedbackAddPicViewHolder(itemView: View) : BaseViewHolder<Any?>(itemView) {
        var picImage: ImageView
        var addPicLayout: LinearLayout
        var deleteImage: ImageView

        init {
            // The !! makes a layout lacking any of these ids fail when the holder is constructed.
            picImage = itemView.findViewById<ImageView>(R.id.img_pic)!!
            addPicLayout = itemView.findViewById<LinearLayout>(R.id.linear_add_pic)!!
            deleteImage = itemView.findViewById<ImageView>(R.id.img_del)!!
        }

        override fun bind(data: Any?, position: Int) {
            // Any non-String item throws ClassCastException here.
            val item: String? = data as String?
            if (TextUtils.isEmpty(item)) {
                if (addPicLayout != null) addPicLayout.setVisibility(View.VISIBLE)
                if (picImage != null) picImage.setVisibility(View.GONE)
                if (deleteImage != null) deleteImage.setVisibility(View.GONE)
            } else {
                if (addPicLayout != null) addPicLayout.setVisibility(View.GONE)
                if (picImage != null) picImage.setVisibility(View.VISIBLE)
                if (deleteImage != null) deleteImage.setVisibility(View.VISIBLE)
                loadUrlImage(picImage, item)
            }
            // Runs for both tile kinds, so the add tile also passes its delete view, with its
            // empty or null item, although that view is hidden.
            attachViewClickListener(
                deleteImage,
                item,
                position
            )
        }
    }
}
