/*
 * Binds a list of wish strings into rows built from one layout, and each row shows its wish in a
 * single TextView.
 */
package com.lanberia.wnl.module.pray.light.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.wnl.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

/**
 * 点灯选择愿望adapter
 */
public class PrayLightWishSelectAdapter extends BaseAdapter<String, PrayLightWishSelectAdapter.WishSelectViewHolder> {

    @NonNull
    @Override
    public WishSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent only
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_light_wish_select, parent, false);
        return new WishSelectViewHolder(itemView);
    }

    /**
     * 点灯选择愿望ViewHolder
     */
    public static class WishSelectViewHolder extends BaseViewHolder<String> {

        public TextView wishText;

        public WishSelectViewHolder(@NonNull View itemView) {
            super(itemView);

            wishText = itemView.findViewById(R.id.tv_wish);
        }

        @Override
        public void bindData(String wish, int position) {
            // setText comes from the base holder, and no default text is passed here.
            setText(wishText, wish);
        }
    }
}
