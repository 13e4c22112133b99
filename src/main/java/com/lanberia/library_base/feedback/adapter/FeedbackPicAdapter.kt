/*
 * Read-only adapter for feedback pictures. Each row inflates base_lib_view_holder_feedback_pic and
 * loads its String item as a URL into one ImageView. It has no add tile and no click wiring.
 */
package com.lanberia.library_base.feedback.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.lanberia.library_base.R
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import app.info.loadUrlImage

/**
 * 反馈图片适配器
 */
class FeedbackPicAdapter :BaseRecyclerAdapter<Any?, FeedbackPicAdapter.FeedbackPicViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackPicViewHolder {
        return FeedbackPicViewHolder(
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.base_lib_view_holder_feedback_pic, parent, false)
        )
    }

    class FeedbackPicViewHolder(itemView: View) : BaseViewHolder<Any?>(itemView) {
        var picImage: ImageView

        init {
            // The !! makes a layout without img_pic fail at holder construction.
            picImage = itemView.findViewById<ImageView>(R.id.img_pic)!!
        }

        override fun bind(data: Any?, position: Int) {
            // A non-String item throws ClassCastException; a null item is passed straight to
            // loadUrlImage.
            loadUrlImage(picImage, data as String?)
        }
    }

}
