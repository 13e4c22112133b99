/*
 * Renders the notice row: an icon and a LooperView that cycles the notice's content strings
 * through NoticeLooperAdapter, one inflated view per string.
 */
package com.lanberia.wnl.module.pray.tab.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.library_ui.widget.looper.LooperView;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.tab.adapter.PrayTabAdapter;
import com.lanberia.wnl.module.pray.tab.dto.DTOPrayTab;

import app.common.base.image.ImageLoader;

import java.util.concurrent.TimeUnit;

public class PrayTabNoticeViewHolder extends BasePrayTabViewHolder {

    public ImageView icon;
    public LooperView looper;

    public NoticeLooperAdapter noticeAdapter;

    public PrayTabNoticeViewHolder(@NonNull View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.img_icon);
        looper = itemView.findViewById(R.id.looper_view);
        noticeAdapter = new NoticeLooperAdapter();
        looper.setAdapter(noticeAdapter);
        // Rotation interval in milliseconds: 3 seconds converts to 3000.
        looper.setLoopDuration(TimeUnit.SECONDS.toMillis(3));
        noticeAdapter.setOnItemClickListener((data, position) -> {
        });
    }

    @Override
    public void bind(PrayTabAdapter.PrayTabItem data, int position) {
        // A missing item, tab data or notice skips the bind, keeping the previous strings and
        // icon.
        if (data == null || data.getData() == null || data.getData().getNotice() == null) {
            return;
        }

        DTOPrayTab.DTONotice notice = data.getData().getNotice();
        if (noticeAdapter != null) {
            // The looper adapter is configured once in the constructor; each bind only swaps the
            // strings it shows.
            noticeAdapter.setItems(notice.getContent());
        }
        ImageLoader.load(icon, notice.getIconUrl());
    }

    /**
     * Supplies one view per notice string when the looper requests a position.
     */
    public static class NoticeLooperAdapter extends LooperView.LooperAdapter<String> {

        @Override
        public View createView(ViewGroup parent, int position) {
            // Inflates a fresh view on every call, with nothing cached. A null string leaves the
            // layout's own text in the TextView.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_looper_notice, parent, false);
            TextView contentTv = itemView.findViewById(R.id.tv_content);
            String data = getItem(position);
            if (data != null) {
                contentTv.setText(data);
            }
            return itemView;
        }
    }
}
