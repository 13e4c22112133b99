/*
 * Lets the user fulfil a wish by choosing a merit option and a payment type, then pay for it.
 * onCreate injects wishId, sets up the views and two grids, loads the give-back data and registers
 * the activity with PayManager, and onDestroy unregisters it. bindData fills the text and image
 * and hands the pay section to bindPay, which fills both adapters and preselects the server's
 * chosen option. The bottom button calls submitOrder, which creates an order from the two
 * selections and starts Alipay or WeChat payment. Pay results tagged "pay_tag_give_back" close the
 * page.
 */
package com.lanberia.wnl.module.pray.god;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.god.adapter.PrayGodPayAdapter;
import com.lanberia.wnl.module.pray.god.adapter.PrayGodPrayGiveBackAdapter;
import com.lanberia.wnl.module.pray.god.dto.DTOGodGiveBackData;
import com.lanberia.wnl.module.pray.pay.dto.DTOPrayAppOrder;
import com.lanberia.library_base.base.BaseActivity;
import com.dorromex.baselib.recycler.BaseViewHolder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import lib.app.main.api.ApiManager;
import lib.app.main.module.pray.god.dialog.MessageDialog;
import lib.app.main.module.pray.order.PayRepository;
import lib.app.pay.sdk.api.PayCallback;
import lib.app.pay.sdk.api.PayManager;
import lib.app.pay.sdk.api.PayRequest;
import lib.base.core.codec.ParamEncoder;
import lib.base.core.http.model.ApiResponse;
import lib.base.core.image.ImageLoader;

import java.util.List;

import org.json.JSONObject;

@Route(path = "/pray/godGiveBack")
public class PrayGodGiveBackActivity extends BaseActivity implements PayCallback {
    /**
     * Filled from the "wish_id" int extra by ARouter injection. Without the extra it stays 0, and
     * both the data request and the order send it.
     */
    @Autowired(name = "wish_id")
    public int wishId;
    public ImageView imgBack;
    public TextView titleText;
    public ImageView godImage;
    public TextView tipsText;
    public TextView wishContentText;
    public TextView meritsText;
    public RelativeLayout bottomLayout;

    public RecyclerView timeRecycler;
    public RecyclerView payTypeRecycler;

    /**
     * Hold the merit options in four columns and the payment types in two. Their selected
     * positions are what submitOrder reads.
     */
    public PrayGodPrayGiveBackAdapter timeAdapter;
    public PrayGodPayAdapter payAdapter;

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Uses dark status bar text over a transparent bar. It must run after setContentView because
     * it finds the status bar placeholder view in the layout.
     */
    public final void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .statusBarAlpha(0.0F)
                .init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.pray_activity_god_give_back);
        initStatusBar();
        // initViews also creates the adapters through initRecyclers, so it must run before the
        // data loads and before initListeners.
        initViews();
        // 初始化监听器
        initListeners();
        // 加载报恩数据
        loadGiveBackData();
        // 注册支付
        PayManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the activity is registered with PayManager
        // only while it exists.
        PayManager.getInstance().unregister(this);
        disposables.dispose();
    }

    /**
     * Success and failure are handled alike. Any result carrying this page's tag closes the page,
     * and results with other tags are ignored.
     */
    @Override
    public void onPaySuccess(String tag) {
        // 只处理报恩订单的支付结果
        if (TextUtils.equals("pay_tag_give_back", tag)) {
            // 关闭页面
            finish();
        }
    }

    @Override
    public void onPayFailure(String tag) {
        // 只处理报恩订单的支付结果
        if (TextUtils.equals("pay_tag_give_back", tag)) {
            // 关闭页面
            finish();
        }
    }

    /**
     * 提交订单
     */
    public final void submitOrder() {
        // Both adapters are created together in initRecyclers during onCreate, so this check also
        // covers timeAdapter.
        if (payAdapter == null) {
            return;
        }
        // 当前选中的功德项
        DTOGodGiveBackData.DTOPayConfig dtoPayConfig = timeAdapter.getItem(timeAdapter.getSelectedPosition());
        // Without a selected merit option nothing is submitted.
        if (dtoPayConfig != null) {
            String payTag = dtoPayConfig.getPayTag();
            String type = payAdapter.getItem(payAdapter.getSelectedPosition());
            // The order is built from the selected payment type, the option's pay tag, the fixed
            // kind "votive" and wishId.
            disposables.add(PayRepository.getInstance().createOrder(type, payTag, "votive", wishId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ApiResponse<DTOPrayAppOrder>>() {
                        @Override
                        public void accept(ApiResponse<DTOPrayAppOrder> response) throws Throwable {
                            // A missing response or missing data ends here silently. Because this
                            // check runs first, a 90000 response without data shows no dialog
                            // either.
                            if (response == null || response.data == null) {
                                return;
                            }
                            // 提示信息弹窗
                            if (response.code == 90000) {
                                // Code 90000 shows the server message instead of paying and leaves
                                // the page open.
                                showMessageDialog(response.message);
                                return;
                            }
                            // If no payment is required, or the payment object is missing, the
                            // page simply closes.
                            boolean openPay = response.data.isOpenPay();

                            // Decides which channel the payment fields belong to. If payment is
                            // open but the type is neither "ali" nor "wx", no branch runs and the
                            // page stays open.
                            String payDescription = response.data.getType();
                            DTOPrayAppOrder.DTOPayment dtoPayment = response.data.getPayment();
                            // 需要支付
                            if (openPay && dtoPayment != null) {
                                // 支付宝支付
                                if (TextUtils.equals("ali", payDescription)) {
                                    // 获取支付信息
                                    String param = dtoPayment.getParam();
                                    // Alipay takes the whole order string from the payment's param
                                    // field. The request is tagged so onPaySuccess and
                                    // onPayFailure can recognise the result.
                                    PayRequest payRequest = new PayRequest();
                                    payRequest.setTag("pay_tag_give_back");
                                    payRequest.setOrderInfo(param);
                                    PayManager.getInstance().payAli(PrayGodGiveBackActivity.this, payRequest);
                                } else if (TextUtils.equals("wx", payDescription)) {  // 微信
                                    // WeChat needs each payment field set separately, and the
                                    // request carries the same tag as for Alipay.
                                    PayRequest payRequest = new PayRequest();
                                    payRequest.setAppId("YOUR_WX_APP_ID");
                                    payRequest.setPartnerId(dtoPayment.getPartnerId());
                                    payRequest.setPrepayId(dtoPayment.getPrepayId());
                                    payRequest.setPackageValue(dtoPayment.getPackageStr());
                                    payRequest.setNonceStr(dtoPayment.getNonceStr());
                                    payRequest.setTimestamp(dtoPayment.getTimestamp());
                                    payRequest.setTag("pay_tag_give_back");
                                    payRequest.setSign(dtoPayment.getSign());
                                    PayManager.getInstance().payWx(PrayGodGiveBackActivity.this, payRequest);
                                }
                            } else {
                                // 关闭当前页面
                                finish();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            Toast.makeText(PrayGodGiveBackActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }));
        }
    }

    /**
     * 加载报恩信息
     */
    public final void loadGiveBackData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // wish_id goes as an int inside the JSON body, which ParamEncoder encodes before
            // sending.
            jsonObject.put("wish_id", wishId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String param = ParamEncoder.encode(jsonObject.toString());
        disposables.add(ApiManager.getInstance().getApi().getGiveBackData(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<DTOGodGiveBackData>>() {
                    @Override
                    public void accept(ApiResponse<DTOGodGiveBackData> response) throws Throwable {
                        // Null data is passed on, and bindData ignores it, leaving the layout
                        // unfilled.
                        if (response != null) {
                            // 绑定数据
                            bindData(response.data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Toast.makeText(PrayGodGiveBackActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    public final void initRecyclers() {
        // 初始化数据项
        timeAdapter = new PrayGodPrayGiveBackAdapter();
        timeRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        timeRecycler.setAdapter(timeAdapter);
        // 监听数据项
        timeAdapter.setClickListener(new BaseViewHolder.ItemClickListener<DTOGodGiveBackData.DTOPayConfig>() {
            @Override
            public void onItemClick(DTOGodGiveBackData.DTOPayConfig dtoPayConfig, int position) {
                // Selection and merits text change together, so the text always shows the option
                // that submitOrder will use.
                timeAdapter.setSelectedPosition(position);
                // 更新功德总数
                bindMerits(dtoPayConfig);
            }
        });

        // 初始化支付方式
        payAdapter = new PrayGodPayAdapter();
        payTypeRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        payTypeRecycler.setAdapter(payAdapter);
        // 监听支付方式
        payAdapter.setClickListener(new BaseViewHolder.ItemClickListener<String>() {
            @Override
            public void onItemClick(String type, int position) {
                // Only the selection changes here, and submitOrder reads the payment type from it
                // at submit time.
                payAdapter.setSelectedPosition(position);
            }
        });
    }

    /**
     * The recycler fields must be assigned before initRecyclers runs at the end, because it
     * attaches layout managers and adapters to them.
     */
    public final void initViews() {
        // 返回按钮
        imgBack = findViewById(R.id.img_back);
        // 标题
        titleText = findViewById(R.id.tv_title);
        // 神明图片
        godImage = findViewById(R.id.img_god);
        // 香烟
        ImageView incenseImage = findViewById(R.id.img_incense);
        // 背景
        LottieAnimationView godBgAnimation = findViewById(R.id.lottie_god_bg);
        // 提示文字
        tipsText = findViewById(R.id.tv_tips);
        // 祈愿内容
        wishContentText = findViewById(R.id.tv_wish_content);
        // 功德
        meritsText = findViewById(R.id.tv_merits);
        // 底部
        bottomLayout = findViewById(R.id.rel_bottom);
        // 选择时间
        timeRecycler = findViewById(R.id.recycler_time);
        // 支付方式
        payTypeRecycler = findViewById(R.id.recycler_pay_type);

        // 初始化recycler view
        initRecyclers();
    }

    /**
     * 绑定页面数据
     */
    public final void bindData(DTOGodGiveBackData data) {
        // Null data leaves all text, both grids and the image as inflated.
        if (data == null) {
            return;
        }
        // 标题
        titleText.setText(data.getGodName());
        // 提示文案
        tipsText.setText(data.getAdmireDesc());
        // 祈愿文案
        wishContentText.setText(data.getVotiveDesc());
        // 绑定功德捐助次数等数据
        bindPay(data.getPay());
        // 神明图片
        ImageLoader.load(godImage, data.getGodImg());
    }

    /**
     * 初始化监听器
     */
    public final void initListeners() {
        // 返回
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 提交订单
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });
    }

    /**
     * 绑定功德数据
     */
    public final void bindMerits(DTOGodGiveBackData.DTOPayConfig dtoPayConfig) {
        if (dtoPayConfig == null) {
            return;
        }
        // The value follows the 功德 label directly, so a merits value of 30 shows as 功德30.
        meritsText.setText("功德" + dtoPayConfig.getMeritsValue());
    }

    /**
     * 绑定支付数据
     */
    public final void bindPay(DTOGodGiveBackData.DTOPay pay) {
        // Without a pay section both grids keep their current items.
        if (pay == null) {
            return;
        }
        String selected = pay.getSelected();
        List<DTOGodGiveBackData.DTOPayConfig> payConfigs = pay.getPayConfigs();
        if (payConfigs != null) {
            // Defaults to the first option. With tags [a, b, c] and selected "b", the loop stops
            // at index 1, while a selected tag that matches nothing keeps index 0. Null entries
            // are skipped.
            int selectedIndex = 0;
            // 找到选中的项
            for (int i = 0;i < payConfigs.size();i++) {
                DTOGodGiveBackData.DTOPayConfig item = payConfigs.get(i);
                if (item != null) {
                    // 选中
                    if (TextUtils.equals(item.getPayTag(), selected)) {
                        selectedIndex = i;
                        break;
                    }
                }
            }
            // 设置数据并选中，没有匹配项时选中第一个
            if (timeAdapter != null) {
                // Items are replaced before the selection is set, so the position refers to the
                // new list.
                timeAdapter.replaceItems(payConfigs);
                timeAdapter.setSelectedPosition(selectedIndex);
            }
            // 绑定内容信息
            if (payConfigs.size() > selectedIndex) {
                // For an empty list selectedIndex stays 0 and the size check skips bindMerits,
                // leaving the previous merits text.
                bindMerits(payConfigs.get(selectedIndex));
            }
        }

        // 绑定支付方式
        List<String> payTypes = pay.getPayType();
        if (payAdapter != null) {
            // Payment types are replaced whether or not payConfigs was present, and the payment
            // selection position is not changed here.
            payAdapter.replaceItems(payTypes);
        }
    }

    /**
     * 显示提示弹窗
     */
    public final void showMessageDialog(String message) {
        // A null message shows no dialog.
        if (message == null) {
            return;
        }
        Dialog dialog = new MessageDialog(this, message);
        // The dialog is shown only while the activity is not finishing, since a finishing activity
        // cannot reliably host a new window.
        if (!this.isFinishing()) {
            dialog.show();
        }
    }
}
