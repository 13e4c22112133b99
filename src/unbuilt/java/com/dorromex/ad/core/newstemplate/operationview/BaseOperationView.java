/*
 * Defines the base for operation-slot views and a factory that picks a concrete view from a
 * numeric position code. Callers get a view from the factory, set a close listener, then pass a
 * list of operation data to setData, which hands it unchanged to the subclass's bindData.
 */
package com.dorromex.ad.core.newstemplate.operationview;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lanberia.library.ad.config.dto.DTOAdConfig;

import lib.common.ad.core.template.operation.OperationCardView;
import lib.common.ad.core.template.operation.OperationIconView;
import lib.common.ad.core.template.operation.OperationTextOnlyView;
import lib.shell.ad.render.operation.OnAdClickListener;

import java.util.List;

/**
 * 运营位View
 */
public abstract class BaseOperationView extends FrameLayout{
    /**
     * Set through setOnCloseClickListener and read by the subclasses that have a close button, at
     * the moment it is clicked.
     */
    public OnCloseClickListener closeListener;

    public BaseOperationView(@NonNull Context context) {
        super(context);
    }

    public void setData(List<DTOAdConfig.DTOOperationData> list) {
        bindData(list);
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        closeListener = listener;
    }

    public void setOnOperationClickListener(OnAdClickListener listener) {
    }

    public abstract void bindData(List<DTOAdConfig.DTOOperationData> list);

    public static class OperationViewFactory {
        /**
         * iconStyle is used only for code 20701, and hasClose only for 20800 and 20801. Code 20700
         * returns null, so the result must be checked. Any unlisted code, for example 0, gets an
         * empty view that binds nothing.
         */
        public static BaseOperationView create(Context context, int position, int iconStyle, boolean hasClose) {
            switch (position) {
                case 20100:   //上文下图操作位
                    return new OperationAboveTextBelowPic(context);
                case 20200:   //上图下文
                    return new OperationAbovePicBelowText(context);
                case 20300:   //图片覆盖文字
                    return new OperationPicCoverText(context);
                case 20400:   //左图右文
                    return new OperationLeftPicRightText(context);
                case 20500:   //左文右图
                    return new OperationLeftTextRightPic(context);
                case 20700:
                    return null;
                case 20701:
                    return new OperationIconView(context, iconStyle);   //图标
                case 20800:
                    return new OperationCardView(context, hasClose);
                case 20801:
                    return new OperationTextOnlyView(context, hasClose);
                default:
                    return new OperationEmptyView(context);
            }
        }
    }

    public interface OnCloseClickListener {
        void onClose();
    }
}
