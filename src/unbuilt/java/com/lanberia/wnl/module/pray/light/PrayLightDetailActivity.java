/*
 * Shows one prayer light's details, fetched from the server by wish id, and offers two follow-up
 * actions. onCreate injects the route extras (wishId, fromSource) before it builds the layout,
 * wires the views and listeners, and starts the request. The response is bound in bindLightDetail,
 * which also stores wishPeople and wishDesc so the continue and give-back buttons can forward them
 * to the pay route. The title bar's back button either just closes the page or, when the page was
 * opened with from == 1, first routes to the light list in its "my lights" mode and then closes.
 */
package com.lanberia.wnl.module.pray.light;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.feature.main.api.ApiManager;
import com.feature.main.ui.widget.effect.ViewPressEffect;
import com.foundation.base.codec.ParamEncoder;
import com.foundation.base.image.ImageLoader;
import com.foundation.base.net.model.ApiResponse;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.light.adapter.PrayLightTagAdapter;
import com.lanberia.wnl.module.pray.light.dto.DTOLightDetailData;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * 祈福灯详情
 */
@Route(path = "/pray/lightDetail")
public class PrayLightDetailActivity extends BaseActivity {

    public TitleBar titleBar;
    public TextView wishLabel;
    public TextView continueButton;
    public TextView giveBackButton;

    public TextView wishNameText;
    public TextView wishContentText;
    public TextView wishNumberText;
    public TextView descText;
    public TextView giveBackDescText;
    public ImageView lightImage;
    public ImageView lightBgImage;
    public LottieAnimationView lightFireAnimation;
    public RecyclerView tagRecycler;
    public ImageView giveBackImage;

    /**
     * Defaults to 0 when the wish_id extra is absent, because the injector falls back to the
     * field's current value.
     */
    @Autowired(name = "wish_id")
    public int wishId;

    /**
     * 页面来源
     * <p>
     * 0默认
     * <p>
     * 1：返回时打开我的祈福灯列表
     */
    @Autowired(name = "from")
    public int fromSource;

    /**
     * These are set only by bindLightDetail. Before a detail response arrives they are null, and
     * both action buttons forward those nulls as wish_desc and wish_name.
     */
    public String wishPeople;
    public String wishDesc;
    public PrayLightTagAdapter tagAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before initListeners and loadDetail read wishId and fromSource. If it ran
        // later, the request would send wish_id 0 and the back button would treat the page as from
        // source 0.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.pray_activity_light_detail);

        initStatusBar();
        initViews();
        initListeners();

        loadDetail();
    }

    public final void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .statusBarAlpha(0.0f)
                .init();
    }

    public final void initViews() {
        titleBar = findViewById(R.id.title_bar_pray_light_detail);
        wishLabel = findViewById(R.id.tv_wish_label);
        continueButton = findViewById(R.id.tv_continue);
        giveBackButton = findViewById(R.id.tv_give_back);
        wishNameText = findViewById(R.id.tv_wish_name);
        wishContentText = findViewById(R.id.tv_wish_content);
        wishNumberText = findViewById(R.id.tv_wish_number);
        descText = findViewById(R.id.tv_desc);
        giveBackDescText = findViewById(R.id.tv_give_back_desc);
        lightImage = findViewById(R.id.img_light);
        lightBgImage = findViewById(R.id.img_light_bg_lamp);
        lightFireAnimation = findViewById(R.id.lottie_light_fire);
        tagRecycler = findViewById(R.id.recycler_light_tag);
        giveBackImage = findViewById(R.id.img_give_back);

        ViewPressEffect.apply(wishLabel);
        ViewPressEffect.apply(continueButton);
        ViewPressEffect.apply(giveBackButton);

        // A horizontal strip for the light's tags. Its adapter is created here, empty, and filled
        // later by bindLightDetail.
        tagRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = new PrayLightTagAdapter();
        tagRecycler.setAdapter(tagAdapter);
    }

    /**
     * 跳转到我的祈福灯列表，并关闭当前页
     *
     * @param lightId
     */
    public final void openLightList(int lightId) {
        // A zero id skips the navigation but the page still finishes. For example, if the page was
        // opened without a wish_id extra, wishId stays 0 and back simply closes it.
        if (lightId != 0) {
            ARouter.getInstance().build("/pray/lightList")
                    .withInt("wish_id", lightId)
                    .withInt("light_mode", 1)
                    .navigation();
        }
        finish();
    }

    public final void initListeners() {
        titleBar.setLeftButtonClickListener(new TitleBar.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // With from == 1, back reopens the list in light_mode 1 for this wishId. Any other
                // value just closes the page.
                if (fromSource == 1) {
                    openLightList(wishId);
                } else {
                    finish();
                }
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The continue and give-back buttons send identical extras except pay_type, which
                // is 2 here and 3 below.
                ARouter.getInstance().build("/pray/lightPay")
                        .withInt("wish_id", wishId)
                        .withString("wish_desc", wishDesc)
                        .withString("wish_name", wishPeople)
                        .withInt("pay_type", 2)

                        .navigation();
            }
        });
        giveBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/pray/lightPay")
                        .withInt("wish_id", wishId)
                        .withString("wish_desc", wishDesc)
                        .withString("wish_name", wishPeople)
                        .withInt("pay_type", 3)

                        .navigation();
            }
        });
    }

    public final void loadDetail() {
        JSONObject paramJO = new JSONObject();
        // put(String, int) only fails on a null key. The catch just logs, and the request is sent
        // either way.
        try {
            paramJO.put("wish_id", wishId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The JSON text, e.g. {"wish_id":12} for wishId 12, is passed through ParamEncoder.encode,
        // and the result is the only argument to getLightDetail.
        String enType = ParamEncoder.encode(paramJO.toString());


        ApiManager.getInstance().getService()
                .getLightDetail(enType)
                .I(Schedulers.a())
                .z(AndroidSchedulers.mainThread())
                .F(new Consumer<ApiResponse<DTOLightDetailData>>() {
                    @Override
                    public void accept(ApiResponse<DTOLightDetailData> voidApiResponse) throws Throwable {
                        // A null response or null data leaves the page as laid out. The error
                        // consumer is empty, so failed requests also change nothing on screen.
                        if (voidApiResponse != null && voidApiResponse.data != null) {
                            bindLightDetail(voidApiResponse.data.getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                    }
                });
    }

    /**
     * Called only from the success consumer. A null info is ignored. Otherwise it fills every text
     * view, sets which action views are visible, and replaces the tag list.
     */
    public final void bindLightDetail(DTOLightDetailData.DTOLightDetailInfo info) {
        if (info == null) {
            return;
        }

        // These are kept in fields because the click listeners read them later, when the buttons
        // are tapped.
        this.wishPeople = info.getWishPeople();
        this.wishDesc = info.getWishDesc();

        titleBar.setTitle(info.getLightName());
        wishNameText.setText(info.getWishPeople());
        wishContentText.setText(info.getWishDesc());
        descText.setText(info.getLightDesc());
        giveBackDescText.setText(info.getVotiveMerits());
        //加载图片
        ImageLoader.load(lightImage, info.getLightImg());
        wishNumberText.setText(info.getEffectiveDesc());

        //是否已经还愿
        if (info.isVotive()) {
            // When isVotive() is true, the image is shown and both action buttons are hidden, so
            // neither pay route can be opened from this page. Otherwise it is the reverse.
            giveBackImage.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.GONE);
            giveBackButton.setVisibility(View.GONE);
        } else {
            giveBackImage.setVisibility(View.GONE);
            continueButton.setVisibility(View.VISIBLE);
            giveBackButton.setVisibility(View.VISIBLE);
        }

        //是否在有效期
        if (info.isEffective()) {
            // When isEffective() is false, both the lamp background and the fire animation are
            // hidden, whatever getLightFireImg returns.
            lightBgImage.setVisibility(View.VISIBLE);
            //加载图片
            ImageLoader.load(lightBgImage, info.getLightBgImg());
            //加载火焰动画
            if (!TextUtils.isEmpty(info.getLightFireImg())) {
                // The fire animation is shown only when a non-empty URL is given. An empty or null
                // value hides the view.
                lightFireAnimation.setVisibility(View.VISIBLE);
                lightFireAnimation.setAnimationFromUrl(info.getLightFireImg());
                lightFireAnimation.setFailureListener(new LottieListener<Throwable>() {
                    @Override
                    public void onResult(Throwable result) {

                    }
                });
                // Set to loop without end before playback is started on the next line.
                lightFireAnimation.setRepeatCount(LottieDrawable.INFINITE);
                lightFireAnimation.r();
            } else {
                lightFireAnimation.setVisibility(View.GONE);
            }

        } else {
            lightBgImage.setVisibility(View.GONE);
            lightFireAnimation.setVisibility(View.GONE);
        }


        // Each bind replaces the tag list with the one from the latest response.
        if (tagAdapter != null) {
            tagAdapter.setData(info.getLightTag());
        }
    }
}
