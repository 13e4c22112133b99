/*
 * Shows a prepared image and lets the user send it to WeChat friends, WeChat moments or QQ. The
 * image is taken from the shared ShareBitmapHolder when the screen is created. Each share button
 * passes that same bitmap, together with its target, to ShareHelper, and activity results are also
 * handed back to ShareHelper.
 */
package com.lanberia.weather.mid.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.weather.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;

import shared.base.core.share.ShareBitmapHolder;
import shared.base.core.share.ShareHelper;

/**
 * 分享页
 */
@Route(path = "/weather_library/share")
public class ShareActivity extends BaseActivity {
    public TitleBar titleBar;
    public ImageView shareImage;

    public ImageView wxShareIcon;
    public ImageView wxCircleShareIcon;
    public ImageView qqShareIcon;

    public LinearLayout wxLayout;
    public LinearLayout wxCircleLayout;
    public LinearLayout qqLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Runs right after setContentView, because the status bar setup looks up its view in the
        // inflated layout.
        initStatusBar();

        titleBar = findViewById(R.id.title_bar_share);
        shareImage = findViewById(R.id.img_share);
        wxShareIcon = findViewById(R.id.img_share_wx);
        wxCircleShareIcon = findViewById(R.id.img_share_wx_circle);
        qqShareIcon = findViewById(R.id.img_share_qq);

        wxLayout = findViewById(R.id.linear_wx);
        qqLayout = findViewById(R.id.linear_qq);
        wxCircleLayout = findViewById(R.id.linear_wx_circle);


        // Read only once, here. When it is null the image keeps its layout default, while the
        // share buttons still pass null to ShareHelper.
        Bitmap shareBitmap = ShareBitmapHolder.getInstance().getBitmap();
        if (shareBitmap != null) {
            shareImage.setImageBitmap(shareBitmap);
        }

        // 点击微信好友
        wxShareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.share(ShareActivity.this, shareBitmap, SHARE_MEDIA.WEIXIN);
            }
        });

        // 点击微信朋友圈
        wxCircleShareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.share(ShareActivity.this, shareBitmap, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });

        // 点击QQ
        qqShareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.share(ShareActivity.this, shareBitmap, SHARE_MEDIA.QQ);

            }
        });


        // 隐藏没有注册的app图标
        boolean showWx = !TextUtils.isEmpty("YOUR_WX_APP_ID");
        // A row is shown only when its app id string is non-empty; both WeChat rows share one flag
        // and hide together.
        wxLayout.setVisibility(showWx ? View.VISIBLE : View.GONE);
        wxCircleLayout.setVisibility(showWx ? View.VISIBLE : View.GONE);

        boolean showQQ = !TextUtils.isEmpty("YOUR_QQ_APP_ID");
        qqLayout.setVisibility(showQQ ? View.VISIBLE : View.GONE);


        // 点击后退
        titleBar.setLeftButtonClickListener(new TitleBar.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // The title bar's back button closes the screen without setting a result.
                finish();
            }
        });

    }


    /**
     * 初始化状态栏
     */
    public final void initStatusBar() {
        // Sets the layout's status bar placeholder to transparent with dark icons, so the screen
        // background shows under the status bar.
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.weather_status_bar_view))
                .statusBarColor(R.color.transparent)  // 状态栏底色
                .statusBarDarkFont(true)
                .statusBarAlpha(0F)
                .init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on after the base class has handled it, whatever its request
        // code.
        ShareHelper.onActivityResult(this, requestCode, resultCode, data);
    }
}
