/*
 * Shows a video cover image with a play button and, on item click, opens the video's H5 URL on the
 * "/base/h5" page.
 */
package com.lanberia.weather.module.weather.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.weather.R;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;
import com.lanberia.weather.module.weather.bean.WeatherBean;

import lib.base.common.image.ImageLoader;

public class VideoViewHolder extends BaseWeatherViewHolder {
    // UI
    public ImageView photoImage; // video photo
    public ImageView playImage;

    public VideoViewHolder(@NonNull View itemView) {
        super(itemView);
        photoImage = itemView.findViewById(R.id.img_video);
        playImage = itemView.findViewById(R.id.img_video_play);
    }

    @Override
    public void bindData(BaseWeatherModel weatherModel, int position) {
        if (weatherModel != null && weatherModel.getWeatherBean() != null) {
            WeatherBean.Video video = weatherModel.getWeatherBean().getVideo();
            // Both views are made visible only when video data exists, and the cover is loaded
            // from its photo URL. Otherwise they keep their earlier state.
            if (video != null) {
                photoImage.setVisibility(View.VISIBLE);
                playImage.setVisibility(View.VISIBLE);
                ImageLoader.loadUrl(photoImage, video.getPhoto());
            }
        }
    }

    @Override
    public void onItemClick(BaseWeatherModel weatherModel, int position) {
        // The base handling runs first, and then the H5 page opens with the video's URL passed
        // under "url" when the bean has a video.
        super.onItemClick(weatherModel, position);
        if (weatherModel != null && weatherModel.getWeatherBean() != null) {
            WeatherBean.Video video = weatherModel.getWeatherBean().getVideo();
            if (video != null) {
                ARouter.getInstance().build("/base/h5")
                        .withString("url", video.getVideoH5()).navigation();
            }
        }
    }
}
