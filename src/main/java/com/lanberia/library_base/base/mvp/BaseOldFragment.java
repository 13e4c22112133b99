/*
 * Base fragment that inflates the layout from getLayoutId, which by default returns
 * getFragmentLayoutRes. It then runs six empty setup hooks on the new view in a fixed order and
 * calls lazyLoad once, on the first onResume.
 */
package com.lanberia.library_base.base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 旧版页面基类：onCreateView 加载 getLayoutId 给出的布局并依次调用各初始化钩子，
 * 第一次 onResume 时调用 lazyLoad。
 */
public abstract class BaseOldFragment extends Fragment {

    /**
     * 是否已经执行过 lazyLoad
     */
    public boolean loaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // An id of 0, the default, skips inflation and every setup hook and returns whatever
        // Fragment's own onCreateView gives.
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(layoutId, container, false);
        // The hooks run before the view is returned, so getView() is still null inside them; they
        // should use the view argument.
        initView(view);
        initViews(view);
        bindViews(view);
        initListener();
        bindListeners();
        setListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // loaded is public and never cleared here, so lazyLoad runs once per instance unless a
        // subclass resets the field.
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    /**
     * 页面布局
     */
    public int getLayoutId() {
        return getFragmentLayoutRes();
    }

    public int getFragmentLayoutRes() {
        return 0;
    }

    public void initView(View view) {
    }

    public void initViews(View view) {
    }

    public void bindViews(View view) {
    }

    public void initListener() {
    }

    public void bindListeners() {
    }

    public void setListeners() {
    }

    /**
     * 第一次显示时加载数据
     */
    public void lazyLoad() {
    }
}
