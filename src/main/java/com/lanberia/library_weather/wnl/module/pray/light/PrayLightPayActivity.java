/*
 * Runs the checkout screen for lighting, renewing or giving thanks for a prayer light, with the
 * mode chosen by the routed pay_type extra. onCreate injects the routed extras, wires up three
 * lists (duration options, payment methods and wish tags), then for modes 2 and 3 posts the
 * encrypted wish_id to the matching endpoint. Consumer classes pass the reply to
 * applyContinuePayData or applyGiveBackPayData, which fill the header and lists, choose the
 * server's preselected duration and apply it through applyPayConfig. The activity also listens to
 * PayManager, and a result for product "light" leads to openDetailAndFinish. The listener is
 * registered in onCreate and removed in onDestroy.
 */
package com.lanberia.library_weather.wnl.module.pray.light;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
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
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightContinuePayData;
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightGiveBackPayData;
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightPayConfig;
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightPayData;

import app.crypto.aes.AesCodec;
import app.network.RetrofitFactory;
import d.w.e.l.pay.PayCallback;
import d.w.e.l.pay.PayManager;
import app.info.ImageUtilsKt;
import app.network.api.PrayVipApi;
import app.pray.god.dialog.PrayGodTipsDialog;
import app.pray.light.wish.listener.GodSelectItemListener;
import app.pray.light.wish.listener.PayConfigItemListener;
import app.pray.light.wish.listener.PayBackListener;
import app.pray.light.wish.listener.PaySubmitClickListener;
import app.pray.light.wish.listener.ContinuePayConsumer;
import app.pray.light.wish.listener.ContinuePayErrorConsumer;
import app.pray.light.wish.listener.GiveBackPayConsumer;
import app.pray.light.wish.listener.GiveBackPayErrorConsumer;
import app.pray.light.wish.listener.PayResultCallback;

import ui.util.StringUtils;

import com.common.view.text.util.LampPayViewHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

/**
 * 点灯支付页，pay_type 为 2 时续费、为 3 时还愿
 */
@Route(path = "/pray/lightPay")
public class PrayLightPayActivity extends BaseActivity implements PayCallback {

    /**
     * The view fields are set in onCreate and then used by the static apply methods, so those
     * methods must only run after onCreate.
     */
    public TitleBar titleBar;
    public ImageView lightImage;

    public TextView timeLabel;
    public RecyclerView timeSelectRecycler;

    /**
     * 付款方式
     */
    public TextView payLabel;
    public RecyclerView payTypeRecycler;

    /**
     * 价格
     */
    public TextView priceText;

    /**
     * 功德值
     */
    public TextView meritsText;

    public TextView nextButton;

    @Autowired(name = "light_code")
    public String lightCode;

    @Autowired(name = "wish_name")
    public String wishName;

    @Autowired(name = "wish_desc")
    public String wishDesc;

    /**
     * Filled by injection before anything reads it. A value of 3 changes the labels, 2 and 3 pick
     * which data request runs, and 2 also makes each duration option update the fire animation and
     * lamp background.
     */
    @Autowired(name = "pay_type")
    public int payType;

    /**
     * Sent as wish_id to the data endpoints and passed on to the detail page after payment; a
     * value of 0 means no detail page is opened.
     */
    @Autowired(name = "wish_id")
    public int wishId;

    // 火焰
    public LottieAnimationView fireAnimation;
    // 许愿人
    public TextView wishNameText;
    // 许愿内容
    public TextView wishDescText;
    // 灯背景
    public ImageView lightBgImage;
    // 心愿标签列表（多个）
    public RecyclerView tagRecycler;

    // 供奉时长选项
    public PrayLightPaySelectAdapter paySelectAdapter;
    // 支付方式
    public PrayGodPayAdapter payTypeAdapter;
    // 心愿标签列表
    public PrayLightTagAdapter tagAdapter;

    /**
     * The data load and the orders of this page, cleared when the page is destroyed.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before the payType and wishId checks below, or they would still hold
        // their default value of 0.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.pray_activity_light_pay);

        StringUtils.initStatusBar(ImmersionBar.with(this).statusBarView(findViewById(R.id.wnl_status_bar_view)),
                R.color.transparent, false, 0f);

        titleBar = findViewById(R.id.title_bar_pray_light_pay);
        lightImage = findViewById(R.id.img_light);
        timeLabel = findViewById(R.id.tv_time_label);
        timeSelectRecycler = findViewById(R.id.recycler_time_select);
        payLabel = findViewById(R.id.tv_pay_label);
        payTypeRecycler = findViewById(R.id.recycler_pay_type);
        priceText = findViewById(R.id.tv_price);
        meritsText = findViewById(R.id.tv_merits);
        nextButton = findViewById(R.id.tv_next);
        fireAnimation = findViewById(R.id.lottie_fire);
        wishNameText = findViewById(R.id.tv_wish_name);
        wishDescText = findViewById(R.id.tv_wish_content);
        lightBgImage = findViewById(R.id.img_light_bg_lamp);
        tagRecycler = findViewById(R.id.recycler_light_tag);

        LampPayViewHelper.styleLabel(timeLabel);
        LampPayViewHelper.styleLabel(payLabel);

        // Duration options are laid out four per row and payment methods two per row.
        timeSelectRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        paySelectAdapter = new PrayLightPaySelectAdapter();
        timeSelectRecycler.setAdapter(paySelectAdapter);

        payTypeRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        payTypeAdapter = new PrayGodPayAdapter();
        payTypeRecycler.setAdapter(payTypeAdapter);

        // The click listeners are separate classes that are given this activity, so they can call
        // back into its adapters and applyPayConfig.
        payTypeAdapter.setClickListener(new GodSelectItemListener(this));

        paySelectAdapter.setClickListener(new PayConfigItemListener(this));

        // 心愿标签
        tagRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = new PrayLightTagAdapter();
        tagRecycler.setAdapter(tagAdapter);

        // Only mode 3 changes the wording. Every other value, including 2, uses the lighting
        // labels.
        if (3 == payType) {
            nextButton.setText("立即还愿");
            timeLabel.setText("感恩还愿");
        } else {
            nextButton.setText("立即点灯");
            timeLabel.setText("供奉时长");
        }

        titleBar.setLeftButtonClickListener(new PayBackListener(this));

        nextButton.setOnClickListener(new PaySubmitClickListener(this));

        // The two branches differ only in the endpoint and in the consumers that receive the
        // reply. For any other payType no request is sent, so the lists stay empty.
        if (payType == 2) {
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put declares a checked exception, so the call sits in a try block; if it
            // fails, the body is encrypted without wish_id.
            try {
                jsonObject.put("wish_id", wishId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String encrypt = AesCodec.encrypt(jsonObject.toString());
            // The shared API client is created only if no other screen has created it yet.
            if (PrayVipApi.Holder.instance == null) {
                PrayVipApi.Holder.instance = RetrofitFactory.create(PrayVipApi.class, "https://api.calendar.example");
            }
            PrayVipApi api = PrayVipApi.Holder.instance;
            disposables.add(api.postLightContinuePay(encrypt)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ContinuePayConsumer(this), new ContinuePayErrorConsumer(this)));
        } else if (payType == 3) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("wish_id", wishId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String encrypt = AesCodec.encrypt(jsonObject.toString());
            if (PrayVipApi.Holder.instance == null) {
                PrayVipApi.Holder.instance = RetrofitFactory.create(PrayVipApi.class, "https://api.calendar.example");
            }
            PrayVipApi api = PrayVipApi.Holder.instance;
            disposables.add(api.postLightGiveBack(encrypt)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new GiveBackPayConsumer(this),
                            new GiveBackPayErrorConsumer(this)));
        }

        // The listener is paired with the removal in onDestroy, so payment results stop arriving
        // once the activity is destroyed.
        PayManager.getInstance().listeners.add(this);
    }

    /**
     * With a non-zero wishId the detail page is opened first, with from set to 1. The activity
     * always finishes, so a wishId of 0 just closes the screen.
     */
    public final void openDetailAndFinish(int wishId) {
        if (0 != wishId) {
            ARouter.getInstance()
                    .build("/pray/lightDetail")
                    .withInt("wish_id", wishId)
                    .withInt("from", 1)
                    .navigation();
        }

        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PayManager.getInstance().listeners.remove(this);
        disposables.clear();
    }

    @Override public void onPaySuccess(String productId) {
        // Only results for product "light" are handled here; results for any other product id are
        // ignored.
        if (TextUtils.equals(productId, "light")) {
            openDetailAndFinish(wishId);
        }
    }

    @Override public void onPayFailed(String productId) {
        // A failed payment for "light" takes the same route as a success: open the detail page
        // when there is a wishId, then close.
        if (TextUtils.equals(productId, "light")) {
            openDetailAndFinish(wishId);
        }
    }


    /**
     * Fills the screen from the give-back reply. Unlike the renewal path, the fire animation and
     * lamp background come from the top-level reply and not from each duration option. A null
     * reply leaves the screen unchanged.
     */
    public static void applyGiveBackPayData(PrayLightPayActivity activity, DTOLightGiveBackPayData data) {
        if (null != data) {
            ImageUtilsKt.loadUrlImage(activity.lightImage, data.getLightImg());

            activity.titleBar.setTitle(data.getLightName());
            activity.wishNameText.setText(data.getWishPeople());
            activity.wishDescText.setText(data.getWishDesc());

            DTOLightPayData.DTOLightPay pay = data.getPay();
            // An empty fire URL hides the animation view instead of leaving an empty space; a
            // repeat count of -1 makes Lottie loop the animation without end.
            if (!TextUtils.isEmpty(data.getLightFireImg())) {
                activity.fireAnimation.setVisibility(View.VISIBLE);
                activity.fireAnimation.setAnimationFromUrl(data.getLightFireImg());
                // Load failures of the animation go to a PayResultCallback that is given this
                // activity.
                activity.fireAnimation.setFailureListener(new PayResultCallback(activity));
                activity.fireAnimation.setRepeatCount(-1);
                activity.fireAnimation.playAnimation();
            } else {
                activity.fireAnimation.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getLightBgImg())) {
                ImageUtilsKt.loadUrlImage(activity.lightBgImage, data.getLightBgImg());
                activity.lightBgImage.setVisibility(View.VISIBLE);
            } else {
                activity.lightBgImage.setVisibility(View.GONE);
            }

            if (null != pay) {
                // Nothing in the pay section is shown when the reply has no pay block or no config
                // list; the wish tags are still applied below.
                List<DTOLightPayConfig> lightPayConfig = pay.getPayConfigs();
                if (null != lightPayConfig) {
                    if (null != activity.paySelectAdapter) {
                        activity.paySelectAdapter.replaceItems(lightPayConfig);
                    }
                    if (null != activity.payTypeAdapter) {
                        activity.payTypeAdapter.replaceItems(pay.getPayType());
                    }
                    // Finds the option whose payTag equals the server's selected tag, and falls
                    // back to the first option. For example, tags ["m1","m3","y1"] with selected
                    // "m3" give index 1, and a tag that matches nothing gives 0.
                    int selected = 0;
                    for (int i = 0;i<lightPayConfig.size();i++) {
                        DTOLightPayConfig payConfig = lightPayConfig.get(i);
                        if (null != payConfig && TextUtils.equals(pay.getSelected(), payConfig.getPayTag())) {
                            selected = i;
                            break;
                        }
                    }
                    // The size check skips selection when the list is empty, since index 0 would
                    // otherwise be out of range.
                    if (lightPayConfig.size() > selected) {
                        activity.applyPayConfig(lightPayConfig.get(selected));
                        // Setting the adapter's selected index and then redrawing all rows makes
                        // the highlighted option match what applyPayConfig just showed.
                        activity.paySelectAdapter.selectedPosition = selected;
                        activity.paySelectAdapter.notifyDataSetChanged();
                    }
                }
            }

            if (null != activity.tagAdapter) {
                activity.tagAdapter.replaceItems(data.getLightTag());
            }
        }
    }

    /**
     * Fills the screen from the renewal reply with the same list and selection logic as
     * applyGiveBackPayData. The fire animation and lamp background are left to applyPayConfig,
     * which sets them per option when payType is 2.
     */
    public static void applyContinuePayData(PrayLightPayActivity activity, DTOLightContinuePayData data) {
        if (null != data) {
            ImageUtilsKt.loadUrlImage(activity.lightImage, data.getLightImg());

            activity.titleBar.setTitle(data.getLightName());
            activity.wishNameText.setText(data.getWishPeople());
            activity.wishDescText.setText(data.getWishDesc());

            DTOLightPayData.DTOLightPay pay = data.getPay();

            if (null != pay) {
                List<DTOLightPayConfig> lightPayConfig = pay.getPayConfigs();
                if (null != lightPayConfig) {
                    if (null != activity.paySelectAdapter) {
                        activity.paySelectAdapter.replaceItems(lightPayConfig);
                    }
                    if (null != activity.payTypeAdapter) {
                        activity.payTypeAdapter.replaceItems(pay.getPayType());
                    }
                    // Same selection rule as the give-back path: the first option whose payTag
                    // matches pay.getSelected(), or index 0 when none match.
                    int selected = 0;
                    for (int i = 0;i<lightPayConfig.size();i++) {
                        DTOLightPayConfig payConfig = lightPayConfig.get(i);
                        if (null != payConfig && TextUtils.equals(pay.getSelected(), payConfig.getPayTag())) {
                            selected = i;
                            break;
                        }
                    }
                    if (lightPayConfig.size() > selected) {
                        activity.applyPayConfig(lightPayConfig.get(selected));
                        activity.paySelectAdapter.selectedPosition = selected;
                        activity.paySelectAdapter.notifyDataSetChanged();
                    }
                }
            }

            if (null != activity.tagAdapter) {
                activity.tagAdapter.replaceItems(data.getLightTag());
            }
        }
    }

    /**
     * Shows the price and merit value of one duration option. A null config changes nothing.
     */
    public final void applyPayConfig(DTOLightPayConfig config) {
        if (null != config) {
            // A price of zero or less is shown with the free label and hides the payment method
            // grid, so no payment method is offered. A price of 30, for example, shows "30" and
            // shows the grid again.
            if (config.getPrice() <= 0) {
                priceText.setText("免费");

                payTypeRecycler.setVisibility(View.GONE);
            } else {
                priceText.setText(String.valueOf(config.getPrice()));

                payTypeRecycler.setVisibility(View.VISIBLE);
            }
            meritsText.setText(new StringBuilder("功德值+").append(config.getMeritsValue()).toString());

            // Only in renewal mode do the fire animation and lamp background follow the chosen
            // option, so switching options can change both.
            if (payType == 2) {
                if (!TextUtils.isEmpty(config.getLightFireImg())) {
                    fireAnimation.setVisibility(View.VISIBLE);
                    fireAnimation.setAnimationFromUrl(config.getLightFireImg());
                    // Here the failure listener does nothing, unlike the give-back path, which
                    // passes failures to a PayResultCallback.
                    fireAnimation.setFailureListener(new LottieListener<Throwable>() {
                        @Override
                        public void onResult(Throwable result) {
                        }
                    });
                    fireAnimation.setRepeatCount(-1);
                    fireAnimation.playAnimation();
                } else {
                    fireAnimation.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(config.getLightBgImg())) {
                    ImageUtilsKt.loadUrlImage(lightBgImage, config.getLightBgImg());
                    lightBgImage.setVisibility(View.VISIBLE);
                } else {
                    lightBgImage.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A null payType shows nothing. The dialog is shown only while the activity is not finishing,
     * since showing a window for a finishing activity can fail.
     */
    public static void showDialog(PrayLightPayActivity activity, String payType) {
        if (payType != null) {
            Dialog tipDialog = new PrayGodTipsDialog(activity, payType);

            if (!activity.isFinishing()) {
                tipDialog.show();
            }
        }
    }
}
