/*
 * Returned by the factory for unlisted position codes; it inflates no layout, has no close button,
 * and bindData ignores the list.
 */
package com.dorromex.ad.core.newstemplate.operationview;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanberia.library.ad.config.dto.DTOAdConfig;

import java.util.List;

/**
 * 空View
 */
public class OperationEmptyView extends BaseOperationView {

    public OperationEmptyView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void bindData(List<DTOAdConfig.DTOOperationData> list) {

    }
}
