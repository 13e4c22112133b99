/*
 * Shows one operation item as a picture above a title, with a close button. The constructor
 * inflates the layout and wires the close button to the base listener; bindData passes the first
 * list item and these views to the shared click tracker through an AdViewBinding.
 */
package com.dorromex.ad.core.newstemplate.operationview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.library.ad.config.dto.DTOAdConfig;
import com.dorromex.ad.R;

import lib.shell.ad.render.operation.AdClickTracker;
import lib.shell.ad.render.operation.AdViewBinding;

import java.util.List;

/**
 * 上图下文广告
 */
public class OperationAbovePicBelowText extends BaseOperationView {

    public View rootView;
    public ImageView closeButton;
    public ImageView imageView;
    public TextView titleView;

    public OperationAbovePicBelowText(@NonNull Context context) {
        super(context);
        initView(context);
    }


    public final void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.ad_view_custom_template_above_pic_below_text, this);
        imageView = rootView.findViewById(R.id.img_custom_template_ad);
        closeButton = rootView.findViewById(R.id.img_close);
        titleView = rootView.findViewById(R.id.tv_custom_template_ad_title);

        // closeListener is read at click time, so it may be set after construction; while null,
        // the click does nothing.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });

    }

    /**
     * Only the first item is used. A null or empty list, or a null first item, leaves the views
     * untouched.
     */
    @Override
    public void bindData(List<DTOAdConfig.DTOOperationData> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        DTOAdConfig.DTOOperationData data = list.get(0);
        if(data == null) {
            return;
        }

        // A new binding is built on each call, carrying the root, image, title and close views;
        // this layout has no content text view.
        AdViewBinding viewBinding = new AdViewBinding();
        viewBinding.rootView = rootView;
        viewBinding.imageView = imageView;
        viewBinding.titleView = titleView;
        viewBinding.closeView = closeButton;
        AdClickTracker.getInstance().bind(data, viewBinding);
    }
}
