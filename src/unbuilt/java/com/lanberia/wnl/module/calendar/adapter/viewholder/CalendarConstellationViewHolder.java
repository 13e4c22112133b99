/*
 * Binds the constellation card of the calendar tab. It finds the user's selected constellation and
 * sets its icon. It then fills description, friend, lucky number, lucky colour and star rating
 * from the first list entry whose name matches. Tapping the icon opens a picker whose callback
 * runs bindConstellation again on the same holder and item, so the card re-reads the selection.
 * Tapping the whole row opens the constellation page for the key found by the last bind. Each bind
 * also requests a small text ad into its own container.
 */
package com.lanberia.wnl.module.calendar.adapter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.wnl.R;
import com.lanberia.wnl.module.calendar.adapter.CalendarTabAdapter;
import com.lanberia.wnl.module.calendar.bean.CalendarTabBean;
import com.lanberia.wnl.module.calendar.weight.ConstellationStarView;

import com.alibaba.android.arouter.launcher.ARouter;
import lib.adsdk.api.request.AdRequest;
import lib.app.calendar.feature.home.constellation.ConstellationIconUtils;
import lib.app.calendar.feature.home.constellation.ConstellationInfo;
import lib.app.calendar.feature.home.constellation.ConstellationManager;
import lib.app.calendar.feature.home.dialog.ConstellationPicker;
import shared.feature.calendar.ui.home.tab.bean.CalendarTabItem;
import lib.sdk.ad.loader.TextAdManager;
import lib.sdk.base.AppContext;
import lib.sdk.base.display.DisplayUtils;
import lib.tools.core.util.ListUtils;

import java.util.List;

public class CalendarConstellationViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public TextView nameView;
    public TextView descView;

    public ConstellationStarView starView;

    public FrameLayout textAdContainer;
    public TextAdManager textAdManager;

    public ImageView constellationIcon;
    public TextView friendView;
    public TextView luckNumberView;
    public TextView luckColorView;

    /**
     * Set only inside bindConstellation, after the list check. It stays null if no bind has got
     * that far, and in that case null is sent as the tag on a row click.
     */
    public String selectedKey;

    public CalendarConstellationViewHolder(@NonNull View itemView) {
        super(itemView);
        descView = itemView.findViewById(R.id.tv_desc);
        starView = itemView.findViewById(R.id.star_view);

        textAdContainer = itemView.findViewById(R.id.frame_text_ad_container);

        constellationIcon = itemView.findViewById(R.id.img_constellation);
        friendView = itemView.findViewById(R.id.tv_friend);
        luckNumberView = itemView.findViewById(R.id.tv_number);
        luckColorView = itemView.findViewById(R.id.tv_color);
    }

    @Override
    public void bindData(CalendarTabItem itemData, int position) {
        bindConstellation(itemData);

        // A new listener is attached on every bind, so a recycled holder's icon carries the item
        // it currently shows.
        constellationIcon.setOnClickListener(new ConstellationClickListener(this, itemData));

        // 加载 文字 广告
        loadTextAd();
    }

    /**
     * 加载文字广告
     */
    public final void loadTextAd() {
        // The manager is created once per holder and reused, but each call still issues a new
        // load.
        if (textAdManager == null) {
            textAdManager = new TextAdManager();
        }

        if (itemView != null) {
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.setContainer(textAdContainer);
            // The size is given in dp and converted to pixels: 180 by 30 dp becomes 540 by 90 px
            // at density 3.
            builder.setWidth(DisplayUtils.dp2px(AppContext.getContext(), 180.0F));
            builder.setHeight(DisplayUtils.dp2px(AppContext.getContext(), 30.0F));
            builder.setCodeId("");
            AdRequest adRequest = builder.build();
            // The cast requires the holder's context to be an Activity, or it throws
            // ClassCastException.
            textAdManager.load((Activity) itemView.getContext(), adRequest);
        }
    }

    @Override
    public void onItemClick(CalendarTabItem itemData, int position) {
        super.onItemClick(itemData, position);
        ARouter.getInstance().build("/wnl/constellation").withString("tag", selectedKey).navigation();
    }

    public final void bindConstellation(CalendarTabItem itemData) {
        if (itemData == null) {
            return;
        }
        List<CalendarTabBean.Constellation> data = itemData.getConstellationList();
        // A null or empty list returns before the selection is read. The icon and texts from any
        // earlier bind stay as they were.
        if (ListUtils.isEmpty(data)) {
            return;
        }
        selectedKey = ConstellationManager.getInstance().getSelectedKey();
        constellationIcon.setImageResource(ConstellationIconUtils.getIconRes(selectedKey));
        ConstellationInfo constellationInfo = ConstellationManager.getInstance().getInfo(selectedKey);
        // When no info exists for the key, the icon is already updated but the texts keep their
        // earlier values.
        if (constellationInfo == null) {
            return;
        }

        for (CalendarTabBean.Constellation constellation : data) {
            if (constellation == null) {
                continue;
            }
            // Matching is by display name. The break keeps only the first match, and no match
            // leaves every text unchanged.
            if (TextUtils.equals(constellationInfo.getName(), constellation.getName())) {
                setText(nameView, constellationInfo.getName());
                setText(descView, constellation.getDesc());
                setText(friendView, constellation.getFriend());
                setText(luckNumberView, constellation.getLuckNumber());
                setText(luckColorView, constellation.getLuckColor());
                starView.updateStars(constellation.getStar(), null);
                break;
            }
        }
    }

    /**
     * Static nested classes with explicit fields carry the holder and item. The picker callback
     * reaches both through this listener.
     */
    private static class ConstellationClickListener implements View.OnClickListener {
        private final CalendarConstellationViewHolder holder;
        private final CalendarTabItem item;

        ConstellationClickListener(CalendarConstellationViewHolder holder, CalendarTabItem item) {
            this.holder = holder;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            ConstellationPicker picker = new ConstellationPicker();
            picker.show((Activity) holder.itemView.getContext(), new ConstellationPickCallback(this));
        }
    }

    private static class ConstellationPickCallback implements ConstellationPicker.Callback {
        private final ConstellationClickListener listener;

        ConstellationPickCallback(ConstellationClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSelected(String name) {
            CalendarConstellationViewHolder.bindFrom(listener.holder, listener.item);
        }
    }

    public static void bindFrom(CalendarConstellationViewHolder holder, CalendarTabItem item) {
        holder.bindConstellation(item);
    }
}
