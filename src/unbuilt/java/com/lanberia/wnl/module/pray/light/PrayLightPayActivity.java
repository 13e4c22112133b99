/*
 * Shows the pay page for renewing a lit lamp (payType 2) or for giving back after a wish comes
 * true (payType 3). onCreate fills the route fields, builds the two grids and loads the server
 * data for wishId that matches the mode. The bind methods fill the header, give the duration
 * configs and pay channels to the two adapters, and preselect the server's chosen config through
 * bindPayConfig. The next button calls submitOrder, which creates an order from the selected
 * config and channel. It then either starts an "ali" or "wx" payment tagged "light" or goes
 * straight to the lamp detail page. While the page is registered with PayManager, any callback
 * carrying "light" opens the detail page and closes this one.
 */
package com.lanberia.wnl.module.pray.light;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.god.adapter.PrayGodPayAdapter;
import com.lanberia.wnl.module.pray.light.adapter.PrayLightPaySelectAdapter;
import com.lanberia.wnl.module.pray.light.dto.DTOLightContinuePayData;
import com.lanberia.wnl.module.pray.light.dto.DTOLightGiveBackPayData;
import com.lanberia.wnl.module.pray.light.dto.DTOLightPayData;
import com.lanberia.wnl.module.pray.pay.dto.DTOPrayAppOrder;
import com.lanberia.library_base.base.BaseActivity;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.lanberia.library_ui.app.TitleBar;

import app.core.base.crypto.ParamEncoder;
import app.core.base.http.model.ApiResponse;
import app.core.base.image.ImageLoader;
import app.module.main.feature.pray.dialog.message.MessageDialog;
import app.module.main.feature.pray.model.light.PayConfig;
import app.module.main.feature.pray.repository.PayRepository;
import app.module.main.feature.pray.util.ViewPressEffect;
import app.module.main.net.ApiManager;
import app.module.pay.core.channel.PayCallback;
import app.module.pay.core.channel.PayManager;
import app.module.pay.core.channel.PayRequest;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

/**
 * 明灯续费与还愿支付页
 */
@Route(path = "/pray/lightPay")
public class PrayLightPayActivity extends BaseActivity implements PayCallback {
    /**
     * Stays 0 when the route passes no "wish_id". In that case openLightDetail skips navigation
     * and only closes the page.
     */
    @Autowired(name = "wish_id")
    public int wishId;
    @Autowired(name = "light_code")
    public String lightCode;
    @Autowired(name = "wish_name")
    public String wishName;
    @Autowired(name = "wish_desc")
    public String wishDesc;
    /**
     * Only 2 (renewal) and 3 (giving back) are handled. Any other value loads no data, shows the
     * renewal labels, and leaves the next button doing nothing.
     */
    @Autowired(name = "pay_type")
    public int payType;

    private TextView timeLabelText;
    private ImageView lightImage;
    private RecyclerView timeSelectRecycler;
    private TextView payLabelText;
    private RecyclerView payTypeRecycler;
    private TextView priceText;
    private TextView meritsText;
    private TextView nextButtonText;
    private TitleBar titleBar;
    private TextView wishNameText;
    private TextView wishContentText;
    private LottieAnimationView lightFireAnimation;
    private ImageView lightBgLampImage;
    /**
     * Holds the pay channel strings; the selected string is sent as payChannel when the order is
     * created.
     */
    private PrayGodPayAdapter godPayAdapter;
    /**
     * Holds the duration PayConfig options shown in timeSelectRecycler; its selection decides the
     * price, the merits and the config id sent with the order.
     */
    private PrayLightPaySelectAdapter paySelectAdapter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything reads payType or wishId, because those fields are filled from
        // the intent extras here.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.pray_activity_light_pay);
        setupImmersionBar();
        // initViews has to come before loading so the bind methods find non-null views and
        // adapters when the response arrives.
        initViews();
        initListeners();
        // Picks the data source by mode; the request is async, so the adapters stay empty until
        // the response is bound.
        if (payType == 2) {
            // 续费
            loadContinuePayData();
        } else if(payType == 3){
            // 还愿
            loadGiveBackPayData();
        }
        // Paired with the unregister in onDestroy, so onPayEvent and onPayResult are tied to this
        // page's lifetime.
        PayManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
        PayManager.getInstance().unregister(this);
    }

    @Override
    public void onPayEvent(String payParam) {
        // Only "light", the same tag submitOrder sets on every PayRequest, leads to the detail
        // page; other values are ignored.
        if (TextUtils.equals(payParam, "light")) {
            openLightDetail(wishId);
        }
    }

    /**
     * 设置状态栏
     */
    private void setupImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .statusBarAlpha(0f)
                .init();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        titleBar = findViewById(R.id.title_bar_pray_light_pay);
        lightImage = findViewById(R.id.img_light);
        timeLabelText = findViewById(R.id.tv_time_label);
        timeSelectRecycler = findViewById(R.id.recycler_time_select);
        payLabelText = findViewById(R.id.tv_pay_label);
        payTypeRecycler = findViewById(R.id.recycler_pay_type);
        priceText = findViewById(R.id.tv_price);
        meritsText = findViewById(R.id.tv_merits);
        nextButtonText = findViewById(R.id.tv_next);
        lightFireAnimation = findViewById(R.id.lottie_fire);
        wishNameText = findViewById(R.id.tv_wish_name);
        wishContentText = findViewById(R.id.tv_wish_content);
        lightBgLampImage = findViewById(R.id.img_light_bg_lamp);

        ViewPressEffect.apply(timeLabelText);
        ViewPressEffect.apply(payLabelText);

        initRecyclerViews();

        // Giving back and renewal share one layout, so the button and section label texts are
        // switched by mode here.
        if (3 == payType) {
            nextButtonText.setText("立即还愿");
            timeLabelText.setText("感恩还愿");
        } else {
            nextButtonText.setText("立即点灯");
            timeLabelText.setText("供奉时长");
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerViews() {
        // Four duration options per row here and two pay channels per row below.
        timeSelectRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        paySelectAdapter = new PrayLightPaySelectAdapter();
        timeSelectRecycler.setAdapter(paySelectAdapter);

        payTypeRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        godPayAdapter = new PrayGodPayAdapter();
        payTypeRecycler.setAdapter(godPayAdapter);
        godPayAdapter.setClickListener(new BaseViewHolder.ItemClickListener<String>() {
            @Override
            public void onItemClick(String item, int position) {
                // Only moves the highlight; submitOrder reads the selected channel later, when the
                // button is pressed.
                godPayAdapter.setSelectedIndex(position);
            }
        });
        paySelectAdapter.setClickListener(new BaseViewHolder.ItemClickListener<PayConfig>() {
            @Override
            public void onItemClick(PayConfig item, int position) {
                // A duration tap also refreshes the price and merits and, for renewal, the fire
                // animation and lamp base image.
                paySelectAdapter.setSelectedIndex(position);
                bindPayConfig(item);
            }
        });
    }

    /**
     * 点灯提交订单
     */
    private void submitOrder() {
        // Guard in case the page is used before initViews has created the adapters.
        if (godPayAdapter == null) {
            return;
        }
        // Renewal, and any other type, orders as "oil"; giving back orders as "votive".
        String godType = "oil";
        if (payType == 2) {
            // 续费
        } else if (payType == 3) {
            // 还愿
            godType = "votive";
        }
        // 选中的时长
        PayConfig payConfig = paySelectAdapter.getItem(paySelectAdapter.getSelectedIndex());
        // Stops without creating an order when the adapter returns no config for the selected
        // index, for example before any data has arrived.
        if (payConfig == null) {
            return;
        }
        // 选中时长的配置ID
        String payId = payConfig.getId();
        // 支付通道
        String payChannel = godPayAdapter.getItem(godPayAdapter.getSelectedIndex());
        disposables.add(PayRepository.getInstance().createOrder(payChannel, payId, godType, wishId)
                .I(Schedulers.a())
                .z(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<DTOPrayAppOrder>>() {
                    @Override
                    public void accept(ApiResponse<DTOPrayAppOrder> response) throws Throwable {
                        // Code 90000 only shows the server message in a dialog, and the page stays
                        // open.
                        if (response.code == 90000) {
                            showMessage(response.message);
                        } else if (response != null && response.data != null) {
                            boolean type = response.data.isOpenPay();
                            // 支付类型
                            String clientPayType = response.data.getType();
                            DTOPrayAppOrder.DTOPayment payment = response.data.getPayment();
                            // Client payment starts only when the server sets isOpenPay and sends
                            // a payment block; otherwise the order is treated as done and the
                            // detail page opens.
                            if (type && payment != null) {
                                // The branch follows the type in the server response, not the
                                // channel string the user selected.
                                if (TextUtils.equals("ali", clientPayType)) {
                                    // 支付宝支付
                                    String param = payment.getParam();
                                    PayRequest aliPay = new PayRequest();
                                    // The "light" tag is what onPayEvent and onPayResult compare,
                                    // so those callbacks can tell this page's payments apart.
                                    aliPay.setTag("light");
                                    aliPay.setAliOrderInfo(param);
                                    PayManager.getInstance().aliPay(PrayLightPayActivity.this, aliPay);
                                } else if (TextUtils.equals("wx", clientPayType)) {
                                    // 微信支付
                                    PayRequest wxPay = new PayRequest();
                                    wxPay.setAppId("YOUR_WX_APP_ID");
                                    // The remaining fields are copied one-to-one from the server's
                                    // payment block, so the signed values reach PayManager
                                    // unchanged.
                                    wxPay.setPartnerId(payment.getPartnerId());
                                    wxPay.setPrepayId(payment.getPrepayId());
                                    wxPay.setPackageValue(payment.getPackageStr());
                                    wxPay.setNonceStr(payment.getNonceStr());
                                    wxPay.setTimestamp(payment.getTimestamp());
                                    wxPay.setTag("light");
                                    wxPay.setSign(payment.getSign());
                                    PayManager.getInstance().wxPay(PrayLightPayActivity.this, wxPay);
                                }
                            } else {
                                // 跳转明灯页
                                openLightDetail(wishId);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        showMessage("下单失败，请稍后重试");
                    }
                }));

    }

    /**
     * 支付结果
     */
    @Override
    public void onPayResult(String payChannel) {
        // Same rule as onPayEvent: a result carrying "light" opens the lamp detail page and
        // finishes this one.
        if (TextUtils.equals(payChannel, "light")) {
            openLightDetail(wishId);
        }
    }

    /**
     * 监听事件
     */
    private void initListeners() {
        titleBar.setLeftButtonClickListener(new TitleBar.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }
        });
        nextButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both modes submit the same way; submitOrder picks godType from payType itself.
                if (payType == 2) {
                    // 续费
                    submitOrder();
                } else if (payType == 3) {
                    // 还愿
                    submitOrder();
                }
            }
        });
    }

    /**
     * 加载续费接口数据
     */
    private void loadContinuePayData() {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("wish_id", wishId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request carries only wish_id, encoded through ParamEncoder into one string
        // parameter.
        String params = ParamEncoder.encode(paramJson.toString());
        disposables.add(ApiManager.getInstance().getApiService().getLightContinuePayData(params)
                .I(Schedulers.a())
                .z(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<DTOLightContinuePayData>>() {
                    @Override
                    public void accept(ApiResponse<DTOLightContinuePayData> response) throws Throwable {
                        // response.data may still be null; bindContinuePayData returns early in
                        // that case.
                        if (response != null) {
                            bindContinuePayData(response.data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        showMessage("加载失败，请稍后重试");
                    }
                }));
    }

    /**
     * 绑定续明灯数据
     */
    private void bindContinuePayData(DTOLightContinuePayData data) {
        // The header text and lamp image are bound before the pay checks, so the page still shows
        // the wish even without pay options.
        if (data == null) {
            return;
        }
        // 更新明灯图片
        String lightImg = data.getLightImg();
        ImageLoader.load(lightImage, lightImg);
        // 更新Title
        titleBar.setTitle(data.getLightName());
        // 用户名称
        wishNameText.setText(data.getWishPeople());
        // 用户愿望
        wishContentText.setText(data.getWishDesc());

        DTOLightPayData.DTOLightPay pay = data.getPay();
        // Without pay data or configs, both grids stay empty and submitOrder later finds no
        // config.
        if (pay == null) {
            return;
        }
        List<PayConfig> payConfigList = pay.getPayConfigs();
        if (payConfigList == null) {
            return;
        }
        // 更新列表内容
        if (paySelectAdapter != null) {
            paySelectAdapter.setData(payConfigList);
        }
        if (godPayAdapter != null) {
            godPayAdapter.setData(pay.getPayType());
        }
        // 选中处理
        int selectIndex = 0;
        // Finds the config whose id equals pay.getSelected(). For example, with selected "b" and
        // ids [a, b, c] the index is 1; with no match, or with null entries skipped, it stays 0.
        for (int i = 0; i < payConfigList.size(); i++) {
            PayConfig config = payConfigList.get(i);
            if (config == null) {
                continue;
            }
            if (TextUtils.equals(pay.getSelected(), config.getId())) {
                selectIndex = i;
                break;
            }
        }
        // Guards an empty list: 0 > 0 is false, so nothing is preselected or bound.
        if (payConfigList.size() > selectIndex) {
            bindPayConfig(payConfigList.get(selectIndex));
            // Moves the highlight to match the config just bound. The adapter is used without a
            // null check because initViews always creates it before any load.
            paySelectAdapter.setSelectedIndex(selectIndex);
        }
    }

    /**
     * 按选中的时长配置更新价格、功德值，续费时还更新灯火动画和灯座背景
     */
    private void bindPayConfig(PayConfig payConfig) {
        if (payConfig != null) {
            // A zero or negative price shows 免费 and hides the channel grid; a positive price shows
            // the number and shows the grid again.
            if (payConfig.getPrice() <= 0) {
                priceText.setText("免费");
                payTypeRecycler.setVisibility(View.GONE);
            } else {
                priceText.setText(String.valueOf(payConfig.getPrice()));
                payTypeRecycler.setVisibility(View.VISIBLE);

            }
            meritsText.setText("功德值+" + payConfig.getMerits());
            // Only renewal takes its fire and lamp base from the selected config. Giving back sets
            // them once in bindGiveBackPayData, so switching duration does not change them there.
            if (payType == 2) {
                // 续费
                if (!TextUtils.isEmpty(payConfig.getFireImg())) {
                    lightFireAnimation.setAnimationFromUrl(payConfig.getFireImg());
                    lightFireAnimation.setVisibility(View.VISIBLE);
                    lightFireAnimation.setFailureListener(new LottieListener() {
                        @Override
                        public void onResult(Object o) {
                        }
                    });
                    // Keeps the flame looping for as long as the page is open.
                    lightFireAnimation.setRepeatCount(ValueAnimator.INFINITE);
                    lightFireAnimation.r();
                } else {
                    // 没有动画地址就隐藏
                    lightFireAnimation.setVisibility(View.GONE);
                }

                // The lamp base image is shown only when the config has one; otherwise the view is
                // hidden.
                if (!TextUtils.isEmpty(payConfig.getBgImg())) {
                    // 更新明灯背景图片
                    ImageLoader.load(lightBgLampImage, payConfig.getBgImg());
                    lightBgLampImage.setVisibility(View.VISIBLE);
                } else {
                    // 没有背景图片就隐藏
                    lightBgLampImage.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * 加载还愿接口数据
     */
    private void loadGiveBackPayData() {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("wish_id", wishId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same encoded single-field request as the renewal load, but sent to the giving-back
        // endpoint.
        String params = ParamEncoder.encode(paramJson.toString());
        disposables.add(ApiManager.getInstance().getApiService().getLightGiveBackPayData(params)
                .I(Schedulers.a())
                .z(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<DTOLightGiveBackPayData>>() {
                    @Override
                    public void accept(ApiResponse<DTOLightGiveBackPayData> response) throws Throwable {
                        // A null response.data is handled by the early return in
                        // bindGiveBackPayData.
                        if (response != null) {
                            bindGiveBackPayData(response.data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        showMessage("加载失败，请稍后重试");
                    }
                }));
    }

    /**
     * 绑定还愿数据
     */
    private void bindGiveBackPayData(DTOLightGiveBackPayData data) {
        if (data == null) {
            return;
        }
        // pay is read first but checked only after the header and images are bound, so those show
        // even when there are no pay options.
        DTOLightPayData.DTOLightPay pay = data.getPay();
        // 更新明灯图片
        String lightImg = data.getLightImg();
        ImageLoader.load(lightImage, lightImg);
        // 更新Title
        titleBar.setTitle(data.getLightName());
        // 用户名称
        wishNameText.setText(data.getWishPeople());
        // 用户愿望
        wishContentText.setText(data.getWishDesc());
        // The fire animation here comes from the wish data, not from a PayConfig, so every
        // duration shows the same flame.
        if (!TextUtils.isEmpty(data.getLightFireImg())) {
            lightFireAnimation.setAnimationFromUrl(data.getLightFireImg());
            lightFireAnimation.setFailureListener(new LottieListener() {
                @Override
                public void onResult(Object o) {
                    // no op
                }
            });
            lightFireAnimation.setRepeatCount(ValueAnimator.INFINITE);
            lightFireAnimation.r();
        } else {
            // 没有动画地址就隐藏
            lightFireAnimation.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getLightBgImg())) {
            // 更新明灯背景图片
            ImageLoader.load(lightBgLampImage, data.getLightBgImg());
            lightBgLampImage.setVisibility(View.VISIBLE);
        } else {
            // 没有背景图片就隐藏
            lightBgLampImage.setVisibility(View.GONE);
        }
        // The steps below match bindContinuePayData: fill both grids, choose the server's selected
        // config (index 0 when none matches), then bind it.
        if (pay == null) {
            return;
        }
        List<PayConfig> payConfigList = pay.getPayConfigs();
        if (payConfigList == null) {
            return;
        }
        // 更新列表内容
        if (paySelectAdapter != null) {
            paySelectAdapter.setData(payConfigList);
        }
        if (godPayAdapter != null) {
            godPayAdapter.setData(pay.getPayType());
        }
        // 选中处理
        int selectIndex = 0;
        for (int i = 0; i < payConfigList.size(); i++) {
            PayConfig config = payConfigList.get(i);
            if (config == null) {
                continue;
            }
            if (TextUtils.equals(pay.getSelected(), config.getId())) {
                selectIndex = i;
                break;
            }
        }
        // With an empty list nothing is bound, so price and merits keep their layout defaults.
        if (payConfigList.size() > selectIndex) {
            bindPayConfig(payConfigList.get(selectIndex));
            paySelectAdapter.setSelectedIndex(selectIndex);
        }
    }

    /**
     * 打开明灯详情
     */
    private void openLightDetail(int wishId) {
        // Navigation is skipped when wishId is 0, but finish below always runs, so this page
        // closes either way.
        if (wishId != 0) {
            // 打开明灯详情界面
            ARouter.getInstance().build("/pray/lightDetail")
                    .withInt("wish_id", wishId)
                    .withInt("from", 1)
                    .navigation();
        }
        // Finishing here keeps the pay page from staying under the detail page after a payment or
        // a free order.
        finish();
    }

    /**
     * 展示提示弹框
     */
    private void showMessage(String msg) {
        // A null message shows no dialog at all.
        if (msg == null) {
            return;
        }
        final Dialog dialog = new MessageDialog(this, msg);
        // The dialog is shown only while the activity is not finishing, so a late response does
        // not pop up on a closing page.
        if (!isFinishing()) {
            dialog.show();
        }
    }
}
