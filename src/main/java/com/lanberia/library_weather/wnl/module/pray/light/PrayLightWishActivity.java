/*
 * Shows the screen for lighting one lamp with a wish. onCreate binds the views and sets up three
 * lists: duration options in a 4-column grid, pay methods in a 2-column grid and tags in a
 * horizontal row. It then wires the listeners and requests the lamp's info by lightCode off the
 * main thread, passing the result to WishInfoConsumer. showWishInfo fills the texts, tags and
 * pay lists and picks the preselected option, which showPayConfig renders as price, merit and lamp
 * images. The activity registers with PayManager in onCreate and unregisters in onDestroy. A
 * payment result tagged "light_wish" opens the detail screen and closes this one.
 */
package com.lanberia.library_weather.wnl.module.pray.light;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.god.adapter.PrayGodPayAdapter;
import com.lanberia.library_weather.wnl.module.pray.light.adapter.PrayLightPaySelectAdapter;
import com.lanberia.library_weather.wnl.module.pray.light.adapter.PrayLightTagAdapter;
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightPayConfig;
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightWishInfoData;

import app.info.ImageUtilsKt;
import app.network.RetrofitFactory;
import d.w.e.l.pay.PayCallback;
import d.w.e.l.pay.PayManager;
import app.network.api.PrayVipApi;
import app.pray.god.dialog.PrayGodTipsDialog;
import app.pray.light.wish.listener.GodPaySelectListener;
import app.pray.light.wish.listener.LightPaySelectListener;
import app.pray.light.wish.listener.WishBackListener;
import app.pray.light.wish.listener.WishErrorConsumer;
import app.pray.light.wish.listener.WishInfoConsumer;
import app.core.weather.wnl.module.pray.light.WishNameTextWatcher;
import app.pray.light.wish.listener.WishSubmitClickListener;
import app.pray.light.wish.listener.WishTextWatcher;

import app.common.util.view.ext.PrayLightHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * 项目描述：点灯---点灯祈福
 */

@Route(path = "/pray/lightWish")
public class PrayLightWishActivity extends BaseActivity implements PayCallback {

    /**
     * Filled by ARouter from the "light_code" extra when inject runs in onCreate. If the caller
     * passes none it stays null and is sent as-is to getLightInfo.
     */
    @Autowired(name = "light_code")
    public String lightCode;

    public TitleBar titleBar;

    public ImageView lightImage;
    public ImageView lightBgImage;
    public LottieAnimationView lightFireAnimation;
    public TextView lightRangeText;

    public EditText wishNameEdit;
    public EditText wishContentEdit;
    public TextView wishContentNumberText;

    public TextView descTitleText;
    public TextView descText;
    public TextView wishNumberText;

    public RecyclerView lightTagRecycler;
    public RecyclerView timeSelectRecycler;
    public RecyclerView payTypeRecycler;
    public TextView priceText;
    public TextView meritsText;

    public TextView bottomPriceText;
    public RelativeLayout bottomLayout;
    /**
     * The adapters are public so that the static showWishInfo can fill them and set the
     * selected position.
     */
    public PrayLightPaySelectAdapter paySelectAdapter;
    public PrayGodPayAdapter godPayAdapter;
    public PrayLightTagAdapter tagAdapter;
    /**
     * Passed to openLightDetail on a pay result; zero means the screen only finishes without
     * opening the detail page.
     */
    public int wishId;

    /**
     * The info load and the orders of this page, cleared when the page is destroyed.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before lightCode is read for the info request below, or the request would go
        // out with a null code.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.pray_activity_light_wish);
        // Makes the status bar transparent with light icons and applies it to the placeholder view
        // at the top of the layout.
        ImmersionBar.with(this).statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false, 0.0f)
                .init();
        titleBar = findViewById(R.id.title_bar_pray_light_wish);
        lightImage = findViewById(R.id.img_light);
        lightBgImage = findViewById(R.id.img_light_bg_lamp);
        lightFireAnimation = findViewById(R.id.lottie_light_fire);
        lightRangeText = findViewById(R.id.tv_light_range);

        TextView wishTipsText = findViewById(R.id.tv_wish_tips);
        wishNameEdit = findViewById(R.id.et_wish_name);
        wishContentEdit = findViewById(R.id.et_wish_content);
        wishContentNumberText = findViewById(R.id.tv_wish_content_number);

        descTitleText = findViewById(R.id.tv_desc_title);
        descText = findViewById(R.id.tv_desc);
        wishNumberText = findViewById(R.id.tv_wish_number);

        lightTagRecycler = findViewById(R.id.recycler_light_tag);

        TextView timeLabelText = findViewById(R.id.tv_time_label);
        timeSelectRecycler = findViewById(R.id.recycler_time_select);

        TextView payLabelText = findViewById(R.id.tv_pay_label);
        payTypeRecycler = findViewById(R.id.recycler_pay_type);

        priceText = findViewById(R.id.tv_price);
        meritsText = findViewById(R.id.tv_merits);

        bottomPriceText = findViewById(R.id.tv_bottom_price);
        bottomLayout = findViewById(R.id.rel_bottom);

        // Four duration options per row; taps go to LightPaySelectListener, which holds this
        // activity.
        timeSelectRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        paySelectAdapter = new PrayLightPaySelectAdapter();
        timeSelectRecycler.setAdapter(paySelectAdapter);

        payTypeRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        godPayAdapter = new PrayGodPayAdapter();
        payTypeRecycler.setAdapter(godPayAdapter);

        // Tags scroll horizontally in a single row.
        lightTagRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        tagAdapter = new PrayLightTagAdapter();
        lightTagRecycler.setAdapter(tagAdapter);

        godPayAdapter.setClickListener(new GodPaySelectListener(this));
        paySelectAdapter.setClickListener(new LightPaySelectListener(this));

        titleBar.setLeftButtonClickListener(new WishBackListener(this));
        bottomLayout.setOnClickListener(new WishSubmitClickListener(this));

        wishContentEdit.addTextChangedListener(new WishTextWatcher(this));
        wishNameEdit.addTextChangedListener(new WishNameTextWatcher(this));

        // 获取单个灯信息
        if (PrayVipApi.PrayVipApiHolder.INSTANCE == null) {
            // The API client is created once and kept in the shared holder, so later requests
            // reuse it instead of building a new one.
            PrayVipApi.PrayVipApiHolder.INSTANCE = RetrofitFactory.create(PrayVipApi.class, "https://api.calendar.example");
        }
        PrayVipApi lightApi = PrayVipApi.PrayVipApiHolder.INSTANCE;
        // The request runs on the io scheduler and both consumers run on the main thread, where
        // views may be touched.
        disposables.add(lightApi.getLightInfo(lightCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WishInfoConsumer(this), new WishErrorConsumer(this)));

        // Registered here and removed in onDestroy, so pay results only reach this activity while
        // it exists.
        PayManager.getInstance().listeners.add(this);
    }

    @Override
    public void onDestroy() {
        // 解绑支付监听
        PayManager.getInstance().listeners.remove(this);
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Does nothing for a null message. The dialog is built either way but only shown while the
     * activity is not finishing.
     */
    public static void showTipDialog(PrayLightWishActivity activity, String msg) {
        if (null == msg) {
            return;
        }
        Dialog dialog = new PrayGodTipsDialog(activity, msg);
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Opens /pray/lightDetail with wish_id and from=1 only for a nonzero id. finish() always runs,
     * so an id of zero just closes the screen.
     */
    public final void openLightDetail(int wishId) {
        if (wishId != 0) {
            ARouter.getInstance()
                    .build("/pray/lightDetail")
                    .withInt("wish_id", wishId)
                    .withInt("from", 1)
                    .navigation();
        }
        finish();
    }

    /**
     * Ignores a null config. A price of 0 or below puts the free label in both price views and
     * hides the pay-method grid. For example, 9.9 shows "9.9" in the main price, the same value
     * after a fixed symbol in the bottom bar, and makes the grid visible.
     */
    public final void showPayConfig(DTOLightPayConfig config) {
        if (null == config) return;
        float price = config.getPrice();
        // The merit label is the fixed prefix followed by the config's merit value.
        meritsText.setText(new StringBuilder("功德值+").append(config.getMeritsValue()).toString());
        if (price <= 0f) {
            priceText.setText("免费");
            bottomPriceText.setText("免费");
            payTypeRecycler.setVisibility(View.GONE);
        } else {
            bottomPriceText.setText(new StringBuilder("\uffe5").append(config.getPrice()).toString());
            priceText.setText(String.valueOf(config.getPrice()));
            payTypeRecycler.setVisibility(View.VISIBLE);
        }

        // 点灯
        if (!TextUtils.isEmpty(config.getLightFireImg())) {
            lightFireAnimation.setVisibility(View.VISIBLE);
            lightFireAnimation.setAnimationFromUrl(config.getLightFireImg());
            lightFireAnimation.setFailureListener(result -> {
            });
            lightFireAnimation.setRepeatCount(LottieDrawable.INFINITE);
            lightFireAnimation.playAnimation();
        } else {
            lightFireAnimation.setVisibility(View.GONE);
        }
        // The background lamp image is shown only when its URL is non-empty.
        if (!TextUtils.isEmpty(config.getLightBgImg())) {
            ImageUtilsKt.loadUrlImage(lightBgImage, config.getLightBgImg());
            lightBgImage.setVisibility(View.VISIBLE);
        } else {
            lightBgImage.setVisibility(View.GONE);
        }
    }

    /**
     * Static binder taking the activity explicitly. It ignores null data, and the info and pay
     * sections are each applied only when present.
     */
    public static void showWishInfo(PrayLightWishActivity activity, DTOLightWishInfoData data) {
        if (null == data) return;
        DTOLightWishInfoData.DTOLightWishInfo info = data.getInfo();
        if (info != null) {
            ImageUtilsKt.loadUrlImage(activity.lightImage, info.getLightImg());
            activity.descTitleText.setText(info.getLightName() + "介绍");
            activity.descText.setText(info.getLightDesc());
            activity.titleBar.setTitle(info.getLightName());
            // The wish name is always reset to the default name, whatever the response contains.
            activity.wishNameEdit.setText(PrayLightHelper.getDefaultWishName());
            activity.wishNumberText.setText(info.getUsedNumberDesc());
            // Content is overwritten only when the server sends a non-empty default wish.
            if (!TextUtils.isEmpty(info.getDefaultWish())) {
              activity.wishContentEdit.setText(info.getDefaultWish());
            }
            if (activity.tagAdapter != null) {
                activity.tagAdapter.setData(info.getLightTag());
            }
            activity.lightRangeText.setText(info.getUseRangeDesc());
        }
        DTOLightWishInfoData.DTOLightPay pay = data.getPay();
        if (pay != null) {
            List<DTOLightPayConfig> configs = pay.getPayConfigs();
            if (configs != null) {
              if (activity.paySelectAdapter != null) activity.paySelectAdapter.setData(configs);
              if (activity.godPayAdapter != null) activity.godPayAdapter.setData(pay.getPayType());
                // Picks the first config whose payTag equals pay.getSelected(), falling back to 0.
                // For example, selected "b" with tags [a, b, c] gives 1; no match gives 0.
                // TextUtils.equals treats two nulls as equal, so a null selection matches the
                // first config with a null tag.
                int position = 0;
                for (int index = 0; index < configs.size(); index++) {
                    DTOLightPayConfig config = configs.get(index);
                    if (config != null && TextUtils.equals(pay.getSelected(), config.getPayTag())) {
                        position = index;
                        break;
                    }
                }
                // Guards against an empty list. With size 0 no config is shown and no selection is
                // made.
                if (configs.size() > position) {
                  activity.showPayConfig(configs.get(position));
                  // Sets the adapter's highlighted item to the config just rendered and redraws
                  // the grid, so the highlight and the shown price agree.
                  activity.paySelectAdapter.selectedPosition = position;
                  activity.paySelectAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Reacts only to the "light_wish" trade number; results from other pay flows on the shared
     * PayManager are ignored. Failure takes the same path as success.
     */
    @Override
    public void onPayFailed(String outTradeNo) {
        if (TextUtils.equals("light_wish", outTradeNo)) {
            openLightDetail(wishId);
        }
    }

    @Override
    public void onPaySuccess(String outTradeNo) {
        if (TextUtils.equals("light_wish", outTradeNo)) {
            openLightDetail(wishId);
        }
    }
}
