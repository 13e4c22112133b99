/*
 * Shows a notice strip made of an icon and a LooperView that cycles through text lines. The
 * constructor attaches a static NoticeAdapter and a loop period. Each bind feeds the notice's
 * string list to that adapter and loads its icon URL, and the adapter inflates one text view per
 * string when asked.
 */
package com.lanberia.library_weather.wnl.module.pray.tab.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanberia.library_ui.widget.looper.LooperView;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.tab.adapter.PrayTabAdapter;
import com.lanberia.library_weather.wnl.module.pray.tab.dto.DTOPrayTab;

import app.info.ImageUtilsKt;

import java.util.concurrent.TimeUnit;

/**
 * @describe 祈福 通知
 */
public class PrayTabNoticeViewHolder extends BasePrayTabViewHolder {
    /**
     * 通知Icon
     */
    public ImageView icon;
    /**
     * 通知循环View
     */
    public LooperView looperView;
    /**
     * 通知循环适配器
     */
    public NoticeAdapter noticeAdapter;

    public PrayTabNoticeViewHolder(@NonNull View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.img_icon);
        looperView = itemView.findViewById(R.id.looper_view);
        noticeAdapter = new NoticeAdapter();
        looperView.setAdapter(noticeAdapter);
        // TimeUnit turns 3 seconds into 3000 milliseconds before the value is handed to
        // setLoopDuration.
        looperView.setLoopDuration(TimeUnit.SECONDS.toMillis(3));
        // 点击通知暂不处理
        noticeAdapter.clickListener = (content, position) -> {
        };
    }

    @Override
    public void bindData(PrayTabAdapter.PrayTabItem item, int position) {
        bindNotice(item);
    }

    /**
     * 绑定通知
     *
     * @param item 数据
     */
    public void bindNotice(@Nullable PrayTabAdapter.PrayTabItem item) {
        // Returns without changes when the item, its data or the notice is missing, so the strip
        // keeps its last content.
        if (item == null || item.data == null) {
            return;
        }
        if (item.data.getNotice() == null) {
            return;
        }
        DTOPrayTab.DTONotice notice = item.data.getNotice();
        if (noticeAdapter != null) {
            noticeAdapter.setItems(notice.getContent());
        }

        // The icon is loaded after the text list is set, and it is loaded even when the adapter is
        // null.
        ImageUtilsKt.loadUrlImage(icon, notice.getIconUrl());
    }

    /**
     * 跑马灯适配器
     */
    public static class NoticeAdapter extends LooperView.LooperAdapter<String> {
        @Override
        public View createView(ViewGroup parent, int position) {
            // The view is inflated against the parent for its layout params but is not attached
            // (false). A null entry leaves the layout's default text in the view.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_looper_notice, parent, false);
            TextView contentView = view.findViewById(R.id.tv_content);
            String content = getItem(position);
            if (content != null) {
                contentView.setText(content);
            }
            return view;
        }
    }
}
