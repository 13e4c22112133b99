/*
 * Shows a row of star images inflated from a layout and shades them to show a count: children of
 * the star container at positions below the count are fully opaque and the rest are drawn at 30%
 * alpha. The constructors inflate the layout and cache the container, which setStars then walks;
 * setStar forwards to it.
 */
package com.lanberia.library_weather.wnl.module.calendar.weight;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.lanberia.library_weather.R;

public class ConstellationStarView extends FrameLayout {

    public LinearLayout starContainer;

    public ConstellationStarView(Context context) {
        super(context);
        initView(context);
    }

    public ConstellationStarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        if (context == null) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.layout_star_view, this, true);
        // Stays null if the context was null, which turns setStars into a no-op.
        starContainer = (LinearLayout) this.findViewById(R.id.linear_star);
    }

    public void setStars(int starCount, String imgPath) {
        if (starContainer == null) {
            return;
        }
        try {
            for (int i = 0; i < starContainer.getChildCount(); i++) {
                ImageView star = (ImageView) starContainer.getChildAt(i);
                // An empty or null path keeps each star's current image and changes only its
                // alpha.
                if (!TextUtils.isEmpty(imgPath)) {
                    Glide.with(star).load(imgPath).into(star);
                }
                // Example: starCount 3 with five children leaves positions 0 to 2 at alpha 1.0 and
                // 3 to 4 at 0.3; a count of zero or less dims every star.
                if (i >= starCount) {
                    star.setAlpha(0.3f);
                } else {
                    star.setAlpha(1.0f);
                }
            }
        } catch (Exception e) {
            // Any exception, such as a child that is not an ImageView, ends the loop, so later
            // stars keep their previous alpha.
            e.printStackTrace();
        }
    }

    /** The calendar card's name for {@link #setStars}. */
    public void setStar(int starCount, String imgPath) {
        setStars(starCount, imgPath);
    }
}
