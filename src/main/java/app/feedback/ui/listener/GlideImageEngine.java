/*
 * Gives the picture-selector library image loading backed by Glide, for album covers, grid
 * thumbnails and full images. Each load first checks the context with the selector's helper and
 * does nothing when the helper rejects it. The single instance is reached through the nested
 * holder class, which the JVM initialises only on first access.
 */
package app.feedback.ui.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanberia.library_base.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class GlideImageEngine implements ImageEngine {

    private GlideImageEngine() {
    }

    /**
     * This is the initialization-on-demand holder pattern: INSTANCE is built the first time this
     * class is touched, and class loading makes that thread-safe.
     */
    public static final class SingletonHolder {
        public static final GlideImageEngine INSTANCE = new GlideImageEngine();
    }


    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
        // 设置加载地址
        builder = builder.load(url);
        // The fixed 180x180 target is scaled by 0.5, so about 90x90 pixels are decoded.
        // Center-crop then rounds the corners with an 8-pixel radius.
        builder.override(180, 180).sizeMultiplier(0.5F)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.ps_image_placeholder).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).override(200, 200).centerCrop().placeholder(R.drawable.ps_image_placeholder).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // Pause and resume skip the validity check and act directly on the request manager for
        // this context.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

}
