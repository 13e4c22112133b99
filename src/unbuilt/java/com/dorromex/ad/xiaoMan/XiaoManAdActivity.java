/*
 * Hosts a XiaoMan campaign fragment and renders the ads it asks for. When the campaign requests a
 * banner or a video, the activity parses the JSON request, picks an ad class by adType and loads
 * it. Every banner and video event then goes back to the fragment with the same requestId, so the
 * fragment can match events to its requests. The place id comes from the router extra and must be
 * injected before the fragment is built. Back navigation goes through the fragment, which decides
 * whether the page may close.
 */
package com.dorromex.ad.xiaoMan;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bx.xmsdk.CampaignCallback;
import com.bx.xmsdk.CampaignFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.dorromex.ad.R;
import com.lanberia.library_base.base.BaseActivity;

import shared.app.ad.xiaoman.banner.BannerAd;
import shared.app.ad.xiaoman.banner.BannerAdListener;
import shared.app.ad.xiaoman.banner.BottomBannerAd;
import shared.app.ad.xiaoman.banner.ExpressBannerAd;
import shared.app.ad.xiaoman.banner.MiddleBannerAd;
import shared.app.ad.xiaoman.video.FullScreenVideoAd;
import shared.app.ad.xiaoman.video.InterstitialVideoAd;
import shared.app.ad.xiaoman.video.NativeFullScreenVideoAd;
import shared.app.ad.xiaoman.video.NativeRewardVideoAd;
import shared.app.ad.xiaoman.video.RewardVideoAd;
import shared.app.ad.xiaoman.video.VideoAd;
import shared.app.ad.xiaoman.video.VideoAdListener;
import shared.app.base.util.DisplayUtils;

import org.json.JSONObject;

@Route(path = "/ad/xiaoManAdPage")
public class XiaoManAdActivity extends BaseActivity implements VideoAdListener, BannerAdListener {
    /**
     * The two banner containers hold banners by position, and showAdInFrame picks one per adType.
     */
    public FrameLayout bottomBannerContainer;

    public ImageView backButton;

    /**
     * Holds only the banner from the latest showAdInFrame call. Video ads are never stored here,
     * so destroyAd never affects them.
     */
    public BannerAd adPresenter;

    public CampaignFragment campaignFragment;

    /**
     * ARouter injection fills this from the intent extra of the same name. When there are no
     * extras, it keeps its current value, which is null by default.
     */
    @Autowired(name = "xiao_man_place_id")
    public String placeId;

    public FrameLayout middleBannerContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_xiao_man);
        initImmersionBar();
        // Injection must run before setPlaceId below, or the fragment would receive a null place
        // id.
        ARouter.getInstance().inject(this);
        initViews();
        // The unique id is passed to the fragment as its creation parameter.
        String jsonParams = DisplayUtils.getUniqueId();
        campaignFragment = CampaignFragment.newInstance(jsonParams);
        campaignFragment.setPlaceId(placeId);
        campaignFragment.setAdSources("1,2,3");
        // The campaign drives all ads through this callback: full-screen requests, banner show and
        // banner hide arrive as JSON strings. goBack only runs the superclass behavior.
        campaignFragment.setCallback(new CampaignCallback() {
            @Override
            public void showAd(String s) {
                super.showAd(s);
                showAdFullScreen(s);
            }

            @Override
            public void hideBanner(String s) {
                super.hideBanner(s);
                // Hiding destroys only the banner held in adPresenter.
                destroyAd();
            }

            @Override
            public void showBanner(String s) {
                super.showBanner(s);
                showAdInFrame(s);
            }

            @Override
            public void goBack() {
                super.goBack();
            }
        });
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_xiao_man, campaignFragment).commitAllowingStateLoss();

    }

    public final void initViews() {
        bottomBannerContainer = findViewById(R.id.frame_bottom_banner);
        middleBannerContainer = findViewById(R.id.frame_middle_banner);
        backButton = findViewById(R.id.img_back);
        // The on-screen back button and the system back key share handleBackClick.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackClick();
            }
        });
    }

    public final void showAdInFrame(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Missing keys fall back to empty strings and adType 0. Since 0 matches no case, a
            // request without adType loads nothing.
            String requestId = jsonObject.optString("requestId", "");
            int adType = jsonObject.optInt("adType", 0);
            String adId = jsonObject.optString("pid", "");
            // The previous banner is destroyed and its reference dropped before the switch. For an
            // unlisted adType the field stays null, and a later destroyAd does nothing.
            destroyAd();
            adPresenter = null;
            FrameLayout parentFrame = null;
            // The ad type decides the banner implementation and the container it is shown in
            switch (adType) {
                // For example, {"adType":13} puts an ExpressBannerAd in the middle container,
                // while 4 puts the same class in the bottom one.
                case 13:
                    adPresenter = new ExpressBannerAd();
                    parentFrame = middleBannerContainer;
                    break;
                case 4:
                    adPresenter = new ExpressBannerAd();
                    parentFrame = bottomBannerContainer;
                    break;
                case 5:
                    adPresenter = new BottomBannerAd();
                    parentFrame = bottomBannerContainer;
                    break;
                case 14:
                    adPresenter = new MiddleBannerAd();
                    parentFrame = middleBannerContainer;
                    break;
                default:
                    break;
            }
            if (adPresenter != null) {
                // The activity passes itself as the listener, so banner events return through the
                // onBanner methods below.
                adPresenter.load(this, parentFrame, requestId, adId, this);
            }
        } catch (Exception e) {
            // Malformed JSON throws JSONException and lands here. No ad loads, and the fragment
            // receives no error event for that request.
            e.printStackTrace();
        }
    }

    public final void showAdFullScreen(String json) {
        // This local shadows the adPresenter field, so the video object is not kept after load
        // returns.
        VideoAd adPresenter = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String requestId = jsonObject.optString("requestId", "");
            int adType = jsonObject.optInt("adType", 0);
            String adId = jsonObject.optString("pid", "");
            switch (adType) {
                case 1:
                    adPresenter = new RewardVideoAd();
                    break;
                case 19:
                    adPresenter = new NativeRewardVideoAd();
                    break;
                case 3:
                    adPresenter = new InterstitialVideoAd();
                    break;
                case 2:
                    adPresenter = new FullScreenVideoAd();
                    break;
                case 20:
                    adPresenter = new NativeFullScreenVideoAd();
                    break;
                default:
                    break;
            }
            if (adPresenter != null) {
                // Video events return through the onVideo methods with the same requestId.
                adPresenter.load(this, requestId, adId, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Destroys only the current banner. The field keeps its reference afterwards, so a second call
     * destroys the same object again.
     */
    public final void destroyAd() {
        if (adPresenter != null) {
            adPresenter.destroy();
        }
    }

    @Override
    public void onBannerLoad(String requestId) {
        // Events are forwarded only once the fragment exists, which is from onCreate on. They pass
        // the requestId unchanged so the fragment can pair each event with its request.
        if (campaignFragment != null) {
            campaignFragment.setBannerLoad(requestId);
        }
    }

    @Override
    public void onBannerError(String requestId) {
        if (campaignFragment != null) {
            campaignFragment.setBannerError(requestId);
        }
    }

    @Override
    public void onBannerExpose(String requestId) {
        if (campaignFragment != null) {
            campaignFragment.setBannerExpose(requestId);
        }
    }

    @Override
    public void onBannerClick(String requestId) {
        if (campaignFragment != null) {
            campaignFragment.setBannerClick(requestId);
        }
    }

    @Override
    public void onBannerClose(String requestId) {
        if (campaignFragment != null) {
            campaignFragment.setBannerClose(requestId);
        }
    }

    /**
     * Video events follow the same forwarding pattern. Errors also pass on their code and message.
     */
    @Override
    public void onVideoLoad(String requestId) {
        if (campaignFragment != null) {
            campaignFragment.setVideoLoad(requestId);
        }
    }

    @Override
    public void onVideoExposeComplete(String requestId) {
        if (campaignFragment != null) {
            campaignFragment.setVideoExposeComplete(requestId);
        }
    }

    @Override
    public void onVideoClose(String requestId) {
        if (campaignFragment != null) {
            campaignFragment.setVideoClose(requestId);
        }
    }

    @Override
    public void onVideoClickComplete(String requestId) {
        if (campaignFragment != null) {
            campaignFragment.setVideoClickComplete(requestId);
        }
    }

    @Override
    public void onVideoError(String requestId, int errCode, String errMsg) {
        if (campaignFragment != null) {
            campaignFragment.setVideoError(requestId, errCode, errMsg);
        }
    }

    @Override
    public void onVideoSkip(String requestId) {
        if (campaignFragment != null) {
            campaignFragment.setVideoSkip(requestId);
        }
    }

    /**
     * The fragment answers through a callback. The activity closes only on onSuccess and stays
     * open on onFailure. When no fragment exists, back does nothing.
     */
    public final void handleBackClick() {
        if (campaignFragment != null) {
            campaignFragment.backButtonClick(new CampaignFragment.CallBack() {
                @Override
                public void onSuccess(String s) {
                    finish();
                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });
        }
    }

    /**
     * 设置沉浸式状态栏
     */
    public final void initImmersionBar() {
        // Sets dark status bar icons over a transparent color and uses the layout's status-bar
        // view as the placeholder.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(findViewById(R.id.weather_status_bar_view))
                .statusBarColor(R.color.transparent)
                .init();
    }

    /**
     * super is not called, so the system back key never closes the page directly. It goes through
     * the same fragment check as the back button.
     */
    @Override
    public void onBackPressed() {
        handleBackClick();
    }
}
