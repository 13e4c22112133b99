package com.lanberia.wnl.module.constellation.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.wnl.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import lib.wnl.module.calendar.helper.constellation.ConstellationIconHelper;
import lib.wnl.module.calendar.helper.constellation.ConstellationManager;
import lib.wnl.module.calendar.helper.constellation.ConstellationInfo;

/**
 * Lists constellation keys for selection; each String item is a key looked up through
 * ConstellationManager.
 */
public class ConstellationSelectorAdapter extends BaseAdapter<String, ConstellationSelectorAdapter.ConstellationSelectorViewHolder> {

    public static class ConstellationSelectorViewHolder extends BaseViewHolder<String> {

        public ImageView iconView;
        public TextView nameView;
        public TextView dateView;
        public LinearLayout rootLayout;

        public ConstellationSelectorViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            dateView = itemView.findViewById(R.id.tv_date);
            rootLayout = itemView.findViewById(R.id.linear_root);
        }

        @Override
        public void bindData(String data, int position) {

            // Read on each bind so the highlight follows the current selection once the list is
            // rebound.
            String curSelected = ConstellationManager.getInstance().getSelected();
            // Keys with no info leave the holder untouched, so a recycled view may show another
            // constellation's content.
            ConstellationInfo info = ConstellationManager.getInstance().getInfo(data);
            if (info != null) {
                setText2(nameView, info.getName());
                iconView.setImageResource(ConstellationIconHelper.getIconRes(info.getKey()));

                // Builds "start-end"; with only a start it ends in "-", with only an end the dash
                // is left out, and with neither it is empty.
                StringBuilder text = new StringBuilder();
                if (!TextUtils.isEmpty(info.getStartDate())) {
                    text.append(info.getStartDate()).append("-");
                }
                if (!TextUtils.isEmpty(info.getEndDate())) {
                    text.append(info.getEndDate());
                }
                setText2(dateView, text.toString());

                // The selected key gets the checked drawable; every other row is reset to white so
                // recycled rows don't keep the highlight.
                if (TextUtils.equals(curSelected, info.getKey())) {
                    // 当前选中的星座
                    rootLayout.setBackgroundResource(R.drawable.shape_constellation_dialog_checked);
                } else {
                    // 未选中
                    rootLayout.setBackgroundResource(R.color.white);
                }
            }
        }
    }

    @NonNull
    @Override
    public ConstellationSelectorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConstellationSelectorViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_constellation_selector, parent, false));
    }
}
