/*
 * Hands a picked image to uCrop for cropping and supplies a Glide-based loader for uCrop's
 * previews. The crop screen is launched from the given fragment with the selector's request code,
 * so the result comes back to that fragment.
 */
package app.feedback.ui.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.lanberia.library_base.feedback.adapter.FeedbackAdapter;
import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.util.ArrayList;

/**
 * 裁剪引擎
 */
public class ImageCropEngine implements CropFileEngine {

    public final FeedbackAdapter.FeedbackViewHolder holder;

    public ImageCropEngine(FeedbackAdapter.FeedbackViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
        uCrop.setImageEngine(new UCropImageEngine() {
            @Override
            public void loadImage(Context context, String url, final ImageView imageView) {
                // If either the view or the context is missing, there is nothing to load into, so
                // the method returns quietly.
                if (imageView == null || context == null) {
                    return;
                }
                Glide.with(context).load(url).into(imageView);
            }

            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {

            }
        });
        // The context is taken from the holder's item view, not from the fragment; requestCode
        // lets the selector match the result.
        uCrop.start(holder.itemView.getContext(), fragment, requestCode);

    }
}
