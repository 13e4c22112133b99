/*
 * Shows weather warnings as a looping carousel that advances every five seconds. Each item is one
 * warning, with its icon tinted by alert level and its type as text. setLooperData hands the list
 * to the adapter. Tapping an item opens a dialog built from that warning's type, level and
 * description.
 */
package com.lanberia.weather.module.weather.weight;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.library_ui.widget.looper.LooperView;
import com.lanberia.weather.R;
import com.lanberia.weather.module.weather.bean.WeatherBean;

import app.base.core.display.DisplayUtils;
import app.base.core.util.ResUtils;
import app.main.weather.ui.dialog.warning.WarningDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class WeatherWarningView extends FrameLayout {

    public LooperView looperView;
    public WarningAdapter warningAdapter;

    public WeatherWarningView(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflates view_warning into this layout, connects the adapter to the looper and installs the
     * click handler; the constructor calls it once.
     */
    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_warning, this);

        looperView = findViewById(R.id.looper_view);
        warningAdapter = new WarningAdapter();
        looperView.setAdapter(warningAdapter);
        looperView.setLoopDuration(TimeUnit.SECONDS.toMillis(5));

        warningAdapter.setOnItemClickListener((item, position) -> {
            // The dialog needs an Activity, so a click does nothing when the view was built with
            // any other kind of context.
            if(getContext() instanceof Activity){
                // The title is the type, then the level, then 预警, with empty parts skipped: type
                // 暴雨 with level 橙色 gives 暴雨橙色预警, and with both empty the title is only 预警.
                StringBuilder title = new StringBuilder();
                if (!TextUtils.isEmpty(item.getType())) {
                    title.append(item.getType());
                }
                if (!TextUtils.isEmpty(item.getLevel())) {
                    title.append(item.getLevel());
                }
                title.append("预警");
                WarningDialog dialog = new WarningDialog();
                dialog.setTitle(title.toString());
                dialog.setMessage(item.getDescription());
                dialog.setButton("我知道了");
                dialog.create((Activity) getContext()).show();
            }

        });
    }

    /**
     * Checks only the adapter field for null; the list is passed through unchanged.
     */
    public void setLooperData(List<WeatherBean.Warning> warningList) {
        if (warningAdapter != null) {
            warningAdapter.setItems(warningList);
        }
    }

    public static class WarningAdapter extends LooperView.LooperAdapter<WeatherBean.Warning> {

        @Override
        public View createView(ViewGroup parent, int position) {
            // Inflated with the parent's layout params but not attached; the returned view is
            // handed back to the looper.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_warning_item, parent, false);
            ImageView imgWarning = itemView.findViewById(R.id.img_warning);
            TextView tvWarning = itemView.findViewById(R.id.tv_warning);

            WeatherBean.Warning model = getItem(position);
            if (model != null) {
                imgWarning.setColorFilter(levelColor(model.getLevel()));
                // The text is capped at 100dp and marked selected, which a TextView needs for a
                // marquee ellipsize to scroll.
                tvWarning.setMaxWidth(DisplayUtils.dpToPx(parent.getContext(), 100));
                tvWarning.setSelected(true);
                // Without a type, the text keeps whatever the layout sets.
                if (!TextUtils.isEmpty(model.getType())) {
                    tvWarning.setText(model.getType() + "预警");
                }
            }

            return itemView;
        }

        /**
         * Maps the four Chinese level names to warning colors; null or any other value falls back
         * to blue.
         */
        public final int levelColor(String level) {
            int color = ResUtils.getColor(R.color.warning_blue);
            if (level != null) {
                switch (level) {
                    case "蓝色":
                        color = ResUtils.getColor(R.color.warning_blue);
                        break;
                    case "黄色":
                        color = ResUtils.getColor(R.color.warning_yellow);
                        break;
                    case "橙色":
                        color = ResUtils.getColor(R.color.warning_orange);
                        break;
                    case "红色":
                        color = ResUtils.getColor(R.color.warning_red);
                        break;
                    default:
                        break;
                }
            }
            return color;
        }
    }
}
