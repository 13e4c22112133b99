/*
 * Binds one temperature card of the forty-day tab, in the same way the rain card is bound but
 * reading the bean's Temperature section. The constructor caches the four text views and the
 * temperature curve, and bind feeds the curve the full weather list with the current time. It then
 * fills the labels and shows the top-right title only when details exist. Clicking that title
 * opens FortyDetailActivity with the temperature page title and detail list, taken from the item
 * the listener captured at bind time.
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
import com.lanberia.weather.module.forty.widget.FortyTempCurveView;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

import lib.common.util.collection.CollectionUtils;
import lib.ui.view.text.font.FontSizeHelper;

public class FortyTempViewHolder extends BaseFortyViewHolder {

    public TextView titleView, labelView, subLabelView, rightTitleView;

    public FortyTempCurveView tempView;

    public FortyTempViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        labelView = itemView.findViewById(R.id.tv_label);
        subLabelView = itemView.findViewById(R.id.tv_sub_label);
        rightTitleView = itemView.findViewById(R.id.tv_right_title);
        tempView = itemView.findViewById(R.id.temp_view);
    }

    @Override
    public void bind(final FortyTabAdapter.FortyTabItem item, int position) {
        // Reapplying sizes on each bind keeps recycled holders consistent with a freshly created
        // one.
        applyTextStyles();

        // If the item or its bean is null nothing below runs, so text, curve and visibility keep
        // whatever an earlier bind set.
        if (item != null && item.getBean() != null) {
            if (item.getBean().getWeatherList() != null) {
                List<FortyBean.FortyItem> fortyItemList = item.getBean().getWeatherList();
                // The curve receives the current moment from Calendar.getInstance(), in the
                // device's default time zone.
                tempView.setData(fortyItemList, Calendar.getInstance());
            }

            FortyBean.Temperature temperature = item.getBean().getTemperature();
            // With no Temperature section the top-right title is hidden, which also removes the
            // only way into the detail page.
            if (temperature != null) {
                setText2(labelView, temperature.getLabelMain());
                setText2(subLabelView, temperature.getLabelSub());

                // 有详情数据时才显示右上角标题
                if (!CollectionUtils.isEmpty(temperature.getDetailList())) {
                    rightTitleView.setVisibility(View.VISIBLE);
                    setText2(rightTitleView, temperature.getTopRightTitle());
                } else {
                    rightTitleView.setVisibility(View.GONE);
                }
            } else {
                rightTitleView.setVisibility(View.GONE);
            }
        }

        // The listener is replaced on every bind, so it always refers to the item most recently
        // bound to this holder.
        rightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The section is fetched again when clicked, so the nulls are checked again; if
                // any is missing the click does nothing.
                if (item == null || item.getBean() == null || item.getBean().getTemperature() == null) {
                    return;
                }

                FortyBean.Temperature temperature = item.getBean().getTemperature();
                Intent intent = new Intent(itemView.getContext(), FortyDetailActivity.class);
                // Extras are put only when non-null, so the detail page must cope with either key
                // being absent.
                if (temperature.getPageTitle() != null) {
                    intent.putExtra("title", temperature.getPageTitle());
                }
                if (temperature.getDetailList() != null) {
                    // This cast throws ClassCastException unless the runtime list type implements
                    // Serializable.
                    intent.putExtra("list", (Serializable) temperature.getDetailList());
                }
                itemView.getContext().startActivity(intent);
            }
        });
    }

    /**
     * The label and title use the same sizes here as on the rain card, and the top-right title is
     * left at its layout size.
     */
    public final void applyTextStyles() {
        FontSizeHelper.setTextSize(titleView, 16, 4);
        FontSizeHelper.setTextSize(labelView, 16, 4);
        FontSizeHelper.setTextSize(subLabelView, 14, 4);
    }
}
