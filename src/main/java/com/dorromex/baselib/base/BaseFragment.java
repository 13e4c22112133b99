/*
 * Base fragment that inflates the subclass's layout and then calls two hooks before returning the
 * view: onViewReady with the new view, then initData.
 */
package com.dorromex.baselib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = inflater.inflate(getLayoutId(), container,
                false);
        // Both hooks run before onCreateView returns, so the view is not yet attached to its
        // container while they run.
        onViewReady(inflate);
        initData();
        return inflate;
    }

    public void onViewReady(View inflate) {
    }

    public void initData() {
    }
}
