/*
 * Gives each fragment a presenter created in onCreate and linked back to the fragment through its
 * data field, so subclasses can use presenter from onCreate onward.
 */
package com.lanberia.library_base.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.base.model.BaseHolder;
import app.base.model.Payload;

import almanac.base.AlmanacBaseItem;

/**
 * [T] 为 Presenter 类型
 */
public abstract class BaseMvpFragment<T extends BaseHolder>
        extends BaseOldFragment implements Payload {
    public T presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (T) new AlmanacBaseItem();
        presenter.data = this;
    }
}
