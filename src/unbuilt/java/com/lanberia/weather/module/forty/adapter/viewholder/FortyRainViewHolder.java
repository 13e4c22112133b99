/*
 * Binds one rain card of the forty-day tab. The constructor looks up the four text views and the
 * rain curve once, and bind refills them from the item's FortyBean each time the holder is reused.
 * The curve gets the whole weather list plus the current time, and the labels come from the bean's
 * Rain section. The top-right title becomes a link that opens FortyDetailActivity with the rain
 * page title and detail list, read from the item the click listener captured.
 */
package com.lanberia.weather.module.forty.adapter.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.weather.R;
import com.lanberia.weather.module.forty.FortyDetailActivity;
import com.lanberia.weather.module.forty.adapter.FortyTabAdapter;
import com.lanberia.weather.module.forty.bean.FortyBean;
import com.lanberia.weather.module.forty.widget.FortyRainCurveView;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

import lib.common.util.collection.CollectionUtils;
import lib.ui.view.text.font.FontSizeHelper;

public class FortyRainViewHolder extends BaseFortyViewHolder {

    public TextView titleView, labelView, subLabelView, rightTitleView;

    public FortyRainCurveView rainView;

    public FortyRainViewHolder(@NonNull View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.tv_title);
        labelView = itemView.findViewById(R.id.tv_label);
        subLabelView = itemView.findViewById(R.id.tv_sub_label);
        rightTitleView = itemView.findViewById(R.id.tv_right_title);

        rainView = itemView.findViewById(R.id.rain_view);
    }

    @Override
    public void bind(final FortyTabAdapter.FortyTabItem item, int position) {
        // Sizes are reapplied on every bind, so a recycled holder always ends up with these sizes
        // before any text is set.
        applyTextStyles();

        // A null item or bean skips all of the updates below, leaving the views as the previous
        // bind left them; only the click listener is still replaced.
        if (item != null && item.getBean() != null) {
            if (item.getBean().getWeatherList() != null) {
                List<FortyBean.FortyItem> fortyItemList = item.getBean().getWeatherList();
                // Calendar.getInstance() gives the curve the current device time in the default
                // time zone.
                rainView.setData(fortyItemList, Calendar.getInstance());
            }

            FortyBean.Rain rain = item.getBean().getRain();
            // Without a Rain section the top-right title is hidden, so the detail page cannot be
            // opened from this card.
            if (rain != null) {
                setText2(labelView, rain.getLabelMain());
                setText2(subLabelView, rain.getLabelSub());

                // 有详情数据时才显示右上角标题
                if (!CollectionUtils.isEmpty(rain.getDetailList())) {
                    rightTitleView.setVisibility(View.VISIBLE);
                    setText2(rightTitleView, rain.getTopRightTitle());
                } else {
                    rightTitleView.setVisibility(View.GONE);
                }
            } else {
                rightTitleView.setVisibility(View.GONE);
            }
        }

        // Each bind sets a new listener, replacing the one for the previously bound item, so a
        // click always acts on the item captured here.
        rightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is read again at click time rather than reused from bind, so the null
                // checks are repeated; a missing section makes the click a no-op.
                if (item == null || item.getBean() == null || item.getBean().getRain() == null) {
                    return;
                }

                FortyBean.Rain rain = item.getBean().getRain();
                Intent intent = new Intent(itemView.getContext(), FortyDetailActivity.class);
                // Each extra is added only when its value is non-null, so the detail page may
                // receive neither key.
                if (rain.getPageTitle() != null) {
                    intent.putExtra("title", rain.getPageTitle());
                }
                if (rain.getDetailList() != null) {
                    // The cast needs the runtime list to implement Serializable, or it throws
                    // ClassCastException.
                    intent.putExtra("list", (Serializable) rain.getDetailList());
                }
                itemView.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Only the title, label and sub-label pass through FontSizeHelper; the top-right title keeps
     * the size its layout gives it.
     */
    public final void applyTextStyles() {
        FontSizeHelper.setTextSize(titleView, 16, 4);
        FontSizeHelper.setTextSize(labelView, 16, 4);
        FontSizeHelper.setTextSize(subLabelView, 14, 4);
    }
}
