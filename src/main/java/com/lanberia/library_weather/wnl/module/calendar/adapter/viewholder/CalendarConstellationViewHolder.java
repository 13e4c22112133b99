/*
 * Shows the user's saved constellation sign in a calendar tab row: its icon, description, friend,
 * lucky number and lucky color texts, and a star rating, plus a small feed ad. Binding runs
 * bindConstellation, which fills the views through fillContent, requests a feed ad sized 180 by 30
 * dp into the text ad frame, and sets the icon's click listener. fillContent stores the saved sign
 * name in constellationName, and onItemClick later passes that name to ConstellationTabActivity.
 * refresh re-runs only fillContent, so it updates the content without a new ad request.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder;

import com.blankj.utilcode.util.ObjectUtils;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.calendar.adapter.CalendarTabAdapter;
import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean;
import com.lanberia.library_weather.wnl.module.calendar.weight.ConstellationStarView;
import com.lanberia.library_weather.wnl.module.constellation.ConstellationTabActivity;

import ad.core.AdManager;
import ad.core.AdParams;
import app.init.SdkBootstrapApplication;
import app.constellation.ui.ConstellationRepository;
import app.calendar.history.viewholder.CalendarConstellationAdListener;
import app.calendar.history.viewholder.CalendarConstellationClickListener;
import calendar.model.CalendarTabModel;
import app.calendar.holiday.CalendarInfo;

import java.util.List;

public class CalendarConstellationViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public TextView descView;
    public TextView friendView, luckNumberView, luckColorView;
    public ConstellationStarView starView;
    public FrameLayout textAdContainer;
    public ImageView constellationImage;
    public AdManager adLoader;
    /**
     * Only fillContent sets this, and only once the model has a non-empty constellation list.
     * Until then it is null, and onItemClick sends a null extra.
     */
    public String constellationName;

    public CalendarConstellationViewHolder(@NonNull View itemView) {
        super(itemView);
        descView = itemView.findViewById(R.id.tv_desc);
        starView = itemView.findViewById(R.id.star_view);
        textAdContainer = itemView.findViewById(R.id.frame_text_ad_container);
        constellationImage = itemView.findViewById(R.id.img_constellation);
        friendView = this.itemView.findViewById(R.id.tv_friend);
        luckNumberView = this.itemView.findViewById(R.id.tv_number);
        luckColorView = this.itemView.findViewById(R.id.tv_color);
    }

    @Override
    public void bindData(CalendarTabModel data, int position) {
        bindConstellation(data);
    }

    @Override
    public void onItemClick(CalendarTabModel data, int position) {
        Context context = itemView.getContext();
        if (context != null) {
            Intent intent = new Intent(context, ConstellationTabActivity.class);
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("arg_tag", constellationName);
            context.startActivity(intent);
        }
    }

    public void bindConstellation(CalendarTabModel item) {
        fillContent(item);
        // The AdManager is created on the first bind and reused on every later bind of this
        // holder.
        if (adLoader == null) {
            adLoader = new AdManager();
        }

        if (itemView != null) {
            AdParams adParams = new AdParams();
            adParams.setContainer(textAdContainer);

            // 180dp wide, 540.5px when the density is unknown
            float width = 0f;
            boolean widthMeasured = false;
            Application application = SdkBootstrapApplication.instance;
            Resources resources;
            if (application != null && (resources = application.getResources()) != null) {
                float density = resources.getDisplayMetrics().density;
                // 180dp in pixels is 180 times density plus 0.5, for example 360.5 at density 2. A
                // zero density and missing resources both give 540.5, the value for density 3.
                width = (density == 0f ? 540f : 180f * density) + 0.5f;
                widthMeasured = true;
            }
            adParams.setPointX(widthMeasured ? width : 540.5f);

            // 30dp high, 90.5px when the density is unknown
            float height = 0f;
            boolean heightMeasured = false;
            Application heightApplication = SdkBootstrapApplication.instance;
            if (heightApplication != null) {
                Resources heightResources = heightApplication.getResources();
                if (heightResources != null) {
                    float density = heightResources.getDisplayMetrics().density;
                    // The height is 30dp: density 2 gives 60.5px, and a zero density or missing
                    // resources gives 90.5.
                    height = density == 0f ? 90.5f : density * 30f + 0.5f;
                    heightMeasured = true;
                }
            }
            adParams.setPointY(heightMeasured ? height : 90.5f);
            adParams.setPlaceId("");
            // The cast needs the row to sit in a FragmentActivity, and any other context makes it
            // throw ClassCastException.
            adLoader.loadFeedAd((FragmentActivity) itemView.getContext(), adParams, new
                    CalendarConstellationAdListener(CalendarConstellationViewHolder.this));
        }

        // The click listener is replaced on each bind so that it holds the current model.
        constellationImage.setOnClickListener(new CalendarConstellationClickListener(this, item));
    }

    public final void fillContent(CalendarTabModel item) {
        // Each early return in this method leaves the views as they were, so a reused holder keeps
        // the text from its previous binding.
        if (item == null) {
            return;
        }

        List<CalendarTabBean.Constellation> constellation = item.constellations;
        if (ObjectUtils.isEmpty(constellation)) {
            return;
        }

        String constellationStr = ConstellationRepository.INSTANCE.getSavedConstellation();
        this.constellationName = constellationStr;

        // The icon is set from the saved sign before the sign info lookup, so it updates even when
        // the texts below stay unchanged.
        constellationImage.setImageResource(ConstellationRepository.INSTANCE.getIconRes(constellationStr));

        CalendarInfo calendarInfo = ConstellationRepository.INSTANCE.getSignInfo(constellationName);
        if (calendarInfo == null) {
            return;
        }

        CalendarTabBean.Constellation constellationFromServer = null;
        for (CalendarTabBean.Constellation value : constellation) {
            // Picks the first non-null server entry whose name equals the sign info's second
            // field. TextUtils.equals treats two nulls as equal.
            if (value != null && TextUtils.equals(calendarInfo.second, value.getName())) {
                constellationFromServer = value;
                break;
            }
        }
        if (constellationFromServer == null) {
            return;
        }

        setTextOrDefault(descView, constellationFromServer.getDesc(), "");
        setTextOrDefault(friendView, constellationFromServer.getFriend(), "");
        setTextOrDefault(luckNumberView, constellationFromServer.getLuckNumber(), "");
        setTextOrDefault(luckColorView, constellationFromServer.getLuckColor(), "");
        starView.setStars(constellationFromServer.getStar(), null);
    }

    /**
     * Re-fills the texts for a new model without touching the ad or the click listener.
     */
    public static void refresh(CalendarConstellationViewHolder holder, CalendarTabModel model) {
        holder.fillContent(model);
    }
}
