/*
 * Activity base that shows or hides a full-window mask for night mode. onCreate registers the
 * activity with BaseNightModeStateManager, reads its current state and applies it through
 * setNightMode, and onDestroy unregisters it again. The mask is a NightMaskView added to or
 * removed from the window's decor view.
 */
package com.dorromex.baselib.nightmode;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lanberia.library_base.base.BaseActivity;

import core.app.base.nightmode.BaseNightModeStateManager;
import core.app.base.nightmode.NightModeStateListener;

/**
 * 夜间模式基类：创建时注册到夜间模式管理器，并按当前状态添加遮罩层。
 */
public abstract class BaseNightModeActivity extends BaseActivity implements NightModeStateListener {

    public NightMaskView nightMaskView;


    /**
     * Each true call builds and attaches a new mask and stores it, while a false call removes only
     * the stored mask and does nothing if none was created.
     */
    public final void setNightMode(boolean isNightMode){
        ViewGroup rootView = (ViewGroup)getWindow().getDecorView();
        if(isNightMode){
            nightMaskView = new NightMaskView(this);
            nightMaskView.attachTo(rootView);
        }else{
            if(nightMaskView != null){
                nightMaskView.detachFrom(rootView);
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before reading the state lets the activity both start in the current mode
        // and take part in later changes sent to NightModeStateListener.
        BaseNightModeStateManager.getInstance().register(this);
        boolean isNightMode = BaseNightModeStateManager.getInstance().isNightMode();
        setNightMode(isNightMode);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate, so the manager stops reaching this activity once it is
        // destroyed.
        BaseNightModeStateManager.getInstance().unregister(this);
    }
}
