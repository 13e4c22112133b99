/*
 * Shows a wish form for one deity, where the user picks an incense level, a duration and a payment
 * method, can add offerings, and then submits an order. The deity code arrives as a route extra.
 * loadData fetches the deity's data, and bindGodInfo fills the incense grid, which leads through
 * bindPayTagList into bindPayTag. bindPayTag sets the price, merit and offering views and stores
 * the chosen duration in payTagCache, which the offering checkbox later reads to recompute the
 * price. Submitting checks the inputs, saves the name and creates an order whose response either
 * starts a payment through PayManager or opens the invite page. The activity is registered with
 * PayManager from onCreate until onDestroy so that it receives payment callbacks.
 */
package com.lanberia.wnl.module.pray.god;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.god.adapter.PrayGodIncenseAdapter;
import com.lanberia.wnl.module.pray.god.adapter.PrayGodPayAdapter;
import com.lanberia.wnl.module.pray.god.adapter.PrayGodPrayTimeAdapter;
import com.lanberia.wnl.module.pray.god.adapter.PrayGodTributeAdapter;
import com.lanberia.wnl.module.pray.god.dto.DTOGodWishInfoData;
import com.lanberia.wnl.module.pray.pay.dto.DTOPrayAppOrder;
import com.lanberia.library_base.base.BaseActivity;
import com.dorromex.baselib.recycler.BaseViewHolder;

import common.app.calendar.api.ApiManager;
import common.app.calendar.module.pray.WishCache;
import common.app.calendar.module.pray.repository.PayRepository;
import common.app.calendar.module.pray.ui.anim.IncenseLevelHelper;
import common.app.calendar.module.pray.ui.dialog.MessageDialog;
import common.app.calendar.module.pray.view.ViewPressEffect;
import common.app.sdk.core.pay.PayCallback;
import common.app.sdk.core.pay.PayManager;
import common.app.sdk.core.pay.PayRequest;
import common.base.lib.net.model.ApiResponse;
import common.base.lib.util.ImageLoader;
import common.base.lib.util.ToastUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * Callers open this screen through the router path below and pass the deity code under the extra
 * key god_code.
 */
@Route(path = "/pray/godWish")
public class PrayGodWishActivity extends BaseActivity implements PayCallback {

    /**
     * Filled from the god_code extra by the router injection in onCreate and left null when the
     * extra is absent; the same value is sent to getGodInfo, createOrder and the invite page.
     */
    @Autowired(name = "god_code")
    public String godCode;

    //控件相关
    public ImageView backImage;
    public TextView titleText;

    public ImageView godImage;
    public LottieAnimationView godBgAnimation;
    public ImageView incenseImage;

    public EditText wishNameEdit;
    public EditText wishContentEdit;
    public TextView tipsText;
    public TextView wishCountText;

    //香气
    public RecyclerView incenseRecycler;
    /**
     * Holds the incense options; its selected position decides which durations are listed.
     */
    public PrayGodIncenseAdapter incenseAdapter;

    //时长
    public TextView timeLabel;
    public RecyclerView timeRecycler;
    /**
     * Kept as a field because bindPayTagList changes its span count to match the number of
     * durations.
     */
    public GridLayoutManager timeLayoutManager;
    /**
     * Its selected position is read by createOrder and bindPayTagList, so it must always point at
     * the duration shown as chosen.
     */
    public PrayGodPrayTimeAdapter timeAdapter;

    //付费
    public TextView payLabel;
    public RecyclerView payRecycler;
    /**
     * Items are payment type strings; createOrder sends the selected one with the order.
     */
    public PrayGodPayAdapter payAdapter;

    public TextView meritsText;

    //底部
    public RelativeLayout bottomLayout;
    public TextView priceText;

    //供品
    public ImageView tributeImage1;
    public ImageView tributeImage2;
    public ImageView tributeImage3;
    public ImageView tributeImage4;
    public CheckBox tributeCheckBox;
    public RecyclerView tributeRecycler;

    public PrayGodTributeAdapter tributeAdapter;

    /**
     * The duration most recently bound by bindPayTag; setTributeSelected reads its prices and does
     * nothing while it is still null, that is before any duration has been bound.
     */
    public DTOGodWishInfoData.DTOPayTag payTagCache;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: the router injection below must fill godCode before loadData reads it,
        // the layout must be set before initViews looks up views, and initViews must create the
        // adapters before loadData's bind methods use them.
        super.onCreate(savedInstanceState);
        //获取参数
        ARouter.getInstance().inject(this);
        //设置布局
        setContentView(R.layout.pray_activity_god_wish_info);
        initStatusBar();
        initViews();
        initListeners();

        loadData();

        // Lets PayManager deliver onPaySuccess and onPayCancel to this screen; paired with
        // unregister in onDestroy.
        PayManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PayManager.getInstance().unregister(this);
    }

    /**
     * 初始化状态栏
     */
    public final void initStatusBar() {
        // Makes the status bar transparent with light icons, using wnl_status_bar_view as its
        // backing view.
        ImmersionBar.with(this).statusBarView(findViewById(R.id.wnl_status_bar_view)).statusBarColor(R.color.transparent).statusBarDarkFont(false).statusBarAlpha(0f).init();
    }

    /**
     * 初始化view
     */
    public final void initViews() {
        backImage = findViewById(R.id.img_back);
        titleText = findViewById(R.id.tv_title);

        godImage = findViewById(R.id.img_god);
        godBgAnimation = findViewById(R.id.lottie_god_bg);
        incenseImage = findViewById(R.id.img_incense);

        wishNameEdit = findViewById(R.id.et_wish_name);
        wishContentEdit = findViewById(R.id.et_wish_content);
        tipsText = findViewById(R.id.tv_wish_tips);
        wishCountText = findViewById(R.id.tv_wish_content_number);

        incenseRecycler = findViewById(R.id.recycler_incense);

        timeLabel = findViewById(R.id.tv_time_label);
        timeRecycler = findViewById(R.id.recycler_time);

        payLabel = findViewById(R.id.tv_pay_label);
        payRecycler = findViewById(R.id.recycler_pay);

        meritsText = findViewById(R.id.tv_merits);
        bottomLayout = findViewById(R.id.rel_bottom);
        priceText = findViewById(R.id.tv_price);

        tributeImage1 = findViewById(R.id.img_tribute_1_1);
        tributeImage2 = findViewById(R.id.img_tribute_1_2);
        tributeImage3 = findViewById(R.id.img_tribute_2_1);
        tributeImage4 = findViewById(R.id.img_tribute_2_2);
        tributeCheckBox = findViewById(R.id.cb_tribute);
        tributeRecycler = findViewById(R.id.recycler_tribute);

        ViewPressEffect.apply(timeLabel);
        ViewPressEffect.apply(payLabel);
        ViewPressEffect.apply(tipsText);

        // Each list setup uses the recycler found above; the adapters created here start empty and
        // are filled later by bindGodInfo and the bind methods.
        initIncenseList();
        initTimeList();
        initPayList();
        initTributeList();
    }

    /**
     * Incense options in a four-column grid; a click rebinds the durations and the incense image
     * and animation for the clicked option.
     */
    public final void initIncenseList() {
        incenseRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        incenseAdapter = new PrayGodIncenseAdapter();
        incenseRecycler.setAdapter(incenseAdapter);
        incenseAdapter.setClickListener(new BaseViewHolder.ItemClickListener<DTOGodWishInfoData.DTOPayConfig>() {
            @Override
            public void onItemClick(DTOGodWishInfoData.DTOPayConfig item, int position) {
                // The selection moves even for a null item, but nothing is rebound in that case.
                incenseAdapter.setSelectedPosition(position);
                if (item != null) {
                    // Durations are bound before the incense image; bindPayTagList keeps the
                    // current duration index, clamped to the new list, so index 3 with a two-item
                    // list becomes 1.
                    bindPayTagList(item.getPayTagList());
                    bindPayConfig(item);
                }
            }
        });
    }

    /**
     * Starts at four columns, but bindPayTagList resets the span to the duration count, capped at
     * 4.
     */
    public final void initTimeList() {
        timeLayoutManager = new GridLayoutManager(this, 4);
        timeRecycler.setLayoutManager(timeLayoutManager);
        timeAdapter = new PrayGodPrayTimeAdapter();
        timeRecycler.setAdapter(timeAdapter);
        timeAdapter.setClickListener(new BaseViewHolder.ItemClickListener<DTOGodWishInfoData.DTOPayTag>() {
            @Override
            public void onItemClick(DTOGodWishInfoData.DTOPayTag item, int position) {
                timeAdapter.setSelectedPosition(position);
                // Recomputes price, merit and offerings for the clicked duration and makes it the
                // new payTagCache.
                bindPayTag(item);
            }
        });
    }

    /**
     * Two-column list of payment types; a click only moves the selection, which createOrder reads
     * at submit time.
     */
    public final void initPayList() {
        payRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        payAdapter = new PrayGodPayAdapter();
        payRecycler.setAdapter(payAdapter);
        payAdapter.setClickListener(new BaseViewHolder.ItemClickListener<String>() {
            @Override
            public void onItemClick(String item, int position) {
                payAdapter.setSelectedPosition(position);
            }
        });
    }

    /**
     * Vertical list of offering entries, refilled by bindPayTag and setTributeSelected.
     */
    public final void initTributeList() {
        tributeRecycler.setLayoutManager(new LinearLayoutManager(this));
        tributeAdapter = new PrayGodTributeAdapter();
        tributeRecycler.setAdapter(tributeAdapter);
    }

    /**
     * 设置事件监听
     */
    public final void initListeners() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //返回
                finish();
            }
        });

        //提交祈愿，支付获取订单
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            // Submit handler: reads both inputs, validates them and places the order.
            @Override
            public void onClick(View view) {
                //提交祈愿，下单//
                //获取输入//
                String name = wishNameEdit.getText().toString().trim();
                String content = wishContentEdit.getText().toString().trim();
                // Both fields are trimmed, so whitespace-only input counts as empty; the name is
                // checked first, so with both empty only the name toast shows.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show("许愿人名字不能为空");
                    wishNameEdit.setFocusable(true);
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("许愿内容不能为空");
                    wishContentEdit.setFocusable(true);
                    return;
                }
                //保存名字//
                WishCache.saveName(name);
                // The name was stored just above so bindGodInfo can prefill it on the next visit;
                // note the argument order is content, then name.
                createOrder(content, name);
            }
        });

        //--许愿--输入内容--监听--//
        wishContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // At 120 or more characters this only shows a toast and does not shorten the text.
                if (editable.toString().length() >= 120) {
                    ToastUtils.show("最多只能输入120个字");
                }
                // Counter shows the untrimmed length, e.g. 37 characters gives "37/120".
                wishCountText.setText(editable.toString().length() + "/120");
            }
        });

        //--许愿--输入名字--监听--//
        wishNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same toast-only warning for the name at 10 or more characters; the name has no
                // counter.
                if (editable.toString().length() >= 10) {
                    ToastUtils.show("最多只能输入10个字");
                }
            }
        });

        //--勾选供品--//
        tributeCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Also fires when bindPayTag calls setChecked and the checked state actually
                // changes, so binding a duration can re-enter setTributeSelected.
                setTributeSelected(isChecked);
            }
        });

    }

    //设置供品选中状态处理//
    public final void setTributeSelected(boolean isSelected) {
        // Nothing to price until a duration has been bound.
        if (payTagCache == null) {
            return;
        }
        //价格处理//
        float price;
        int merit;
        DTOGodWishInfoData.DTOPayTribute tribute = payTagCache.getTribute();
        // When checked, the offering's price and merit replace the duration's rather than adding
        // to them, e.g. duration 9.9 and offering 19.9 shows "￥19.9".
        if (tribute != null && isSelected) {
            price = payTagCache.getTribute().getPrice();
            merit = payTagCache.getTribute().getMeritsValue();
        } else {
            price = payTagCache.getPrice();
            merit = payTagCache.getMeritsValue();
        }
        // Zero or negative prices are shown as free.
        if (price > 0) {
            priceText.setText("￥" + price);
        } else {
            priceText.setText("免费");
        }
        meritsText.setText("功德值：" + merit);

        //供品按钮处理//
        if (isSelected) {
            // The checked state shows both the offering images and the offering list.
            tributeRecycler.setVisibility(View.VISIBLE);
            showTributeImages(tribute.getList());
            tributeAdapter.replaceItems(tribute.getList());
        } else {
            // Unchecking hides the list and all four images regardless of which were visible.
            tributeRecycler.setVisibility(View.GONE);
            tributeImage1.setVisibility(View.GONE);
            tributeImage2.setVisibility(View.GONE);
            tributeImage3.setVisibility(View.GONE);
            tributeImage4.setVisibility(View.GONE);
        }
    }

    //显示供品-显示两个位置的两个图片
    public final void showTributeImages(List<DTOGodWishInfoData.DTOPayTributeList> tributeList) {
        // All four images are hidden first, so a position missing from the list stays hidden.
        tributeImage1.setVisibility(View.GONE);
        tributeImage2.setVisibility(View.GONE);
        tributeImage3.setVisibility(View.GONE);
        tributeImage4.setVisibility(View.GONE);
        for (DTOGodWishInfoData.DTOPayTributeList itemTribute : tributeList) {
            if (itemTribute != null) {
                // Position 1 puts the same picture into images 1 and 2, and position 2 does the
                // same for images 3 and 4; other positions are ignored, and a later entry with the
                // same position overrides the picture.
                if (itemTribute.getPosition() == 1) {
                    tributeImage1.setVisibility(View.VISIBLE);
                    tributeImage2.setVisibility(View.VISIBLE);
                    ImageLoader.load(tributeImage1, itemTribute.getTributeImg());
                    ImageLoader.load(tributeImage2, itemTribute.getTributeImg());
                    continue;
                }
                if (itemTribute.getPosition() == 2) {
                    tributeImage3.setVisibility(View.VISIBLE);
                    tributeImage4.setVisibility(View.VISIBLE);
                    ImageLoader.load(tributeImage3, itemTribute.getTributeImg());
                    ImageLoader.load(tributeImage4, itemTribute.getTributeImg());
                }
            }

        }
    }

    //支付//
    public final void createOrder(String content, String name) {
        // Builds the order from the current selections: duration pay tag, or the offering's pay
        // tag when the box is checked and the duration has an offering, plus the payment type,
        // deity code, wish text and name, with "god" as the last argument.
        if (timeAdapter == null) {
            return;
        }
        if (payAdapter == null) {
            return;
        }
        // Uses whichever duration index the adapter currently marks as selected.
        DTOGodWishInfoData.DTOPayTag payTag = timeAdapter.getItem(timeAdapter.getSelectedPosition());
        String apiPayTag = payTag.getPayTag();
        //供品加成//
        if (tributeCheckBox.isChecked()) {
            DTOGodWishInfoData.DTOPayTribute tribute = payTag.getTribute();
            if (tribute != null) {
                apiPayTag = tribute.getPayTag();
            }
        }

        String payType = payAdapter.getItem(payAdapter.getSelectedPosition());

        //支付下单-执行//
        PayRepository
                .getInstance()
                .createOrder(payType, apiPayTag, godCode, content, name, "god")
                .I(Schedulers.a())
                .z(AndroidSchedulers.mainThread())
                .F(new Consumer<ApiResponse<DTOPrayAppOrder>>() {
                    @Override
                    public void accept(ApiResponse<DTOPrayAppOrder> dtoPrayAppOrderApiResponse) throws Throwable {
                        if (dtoPrayAppOrderApiResponse != null) {
                            // A response code of 90000 only shows the server's message in a dialog
                            // and places no payment.
                            if (dtoPrayAppOrderApiResponse.code == 90000) {
                                showMessageDialog(dtoPrayAppOrderApiResponse.msg);
                            } else if (dtoPrayAppOrderApiResponse.data != null) {
                                // When isOpenPay is false, no payment is made and the invite page
                                // opens directly.
                                boolean isOpenPay = dtoPrayAppOrderApiResponse.data.isOpenPay();
                                // This payment type comes from the server response, not from the
                                // user's selection, and it alone picks the branch below; any value
                                // other than "ali" or "wx" does nothing.
                                String payType = dtoPrayAppOrderApiResponse.data.getType();
                                DTOPrayAppOrder.DTOPayment dtoPayment = dtoPrayAppOrderApiResponse.data.getPayment();

                                if (isOpenPay) {
                                    if (dtoPayment != null) {
                                        if (TextUtils.equals("ali", payType)) {
                                            // The "ali" branch sends the server's single param
                                            // string as the order info.
                                            String orderString = dtoPayment.getParam();
                                            //--支付宝-请求--//
                                            PayRequest request = new PayRequest();
                                            request.setBusinessType("pray_god");
                                            request.setOrderInfo(orderString);
                                            PayManager.getInstance().payAli(PrayGodWishActivity.this, request);
                                        } else if (TextUtils.equals("wx", payType)) {
                                            //--微信-请求--//
                                            PayRequest request = new PayRequest();
                                            request.setAppId("YOUR_WX_APP_ID");
                                            // The "wx" branch fills every field except the app id
                                            // from the server's payment object; both branches use
                                            // the same business type.
                                            request.setPartnerId(dtoPayment.getPartnerId());
                                            request.setPrepayId(dtoPayment.getPrepayId());
                                            request.setPackageValue(dtoPayment.getPackageStr());
                                            request.setNonceStr(dtoPayment.getNonceStr());
                                            request.setTimestamp(dtoPayment.getTimestamp());
                                            request.setBusinessType("pray_god");
                                            request.setSign(dtoPayment.getSign());
                                            PayManager.getInstance().payWx(PrayGodWishActivity.this, request);
                                        }
                                    }
                                } else {
                                    // Leaves this screen after navigating, so going back skips the
                                    // wish form.
                                    openGodInviteByCode(godCode);
                                }

                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        ToastUtils.show("下单失败，请稍后重试");
                    }
                });
    }

    ///-------------------数据加载相关----------------------//
    public final void loadData() {
        // Only the deity info is fetched; everything else is filled from its response.
        getGodInfo(godCode);
    }

    //-----------获取神明参数-请求网络-----------//
    public final void getGodInfo(String code) {
        ApiManager
                .getInstance()
                .getApi()
                .getGodInfo(code)
                .I(Schedulers.a())
                .z(AndroidSchedulers.mainThread())
                .F(new Consumer<ApiResponse<DTOGodWishInfoData>>() {
                    @Override
                    public void accept(ApiResponse<DTOGodWishInfoData> dtoGodWishInfoDataApiResponse) throws Throwable {
                        if (dtoGodWishInfoDataApiResponse != null) {
                            // A response with null data is passed on and ignored by bindGodInfo's
                            // null check.
                            bindGodInfo(dtoGodWishInfoDataApiResponse.data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        ToastUtils.show("加载失败，请稍后重试");
                    }
                });
    }

    //-----------获取神明参数-设置参数-----------//
    public final void bindGodInfo(DTOGodWishInfoData data) {
        if (data == null) {
            return;
        }
        // Info fills the image, the title, the last saved name and the default wish; setting the
        // wish text also triggers the content watcher, so the counter updates.
        DTOGodWishInfoData.DTOInfo info = data.getInfo();
        if (info != null) {
            //神明图片
            ImageLoader.load(godImage, info.getGodImgUrl());
            //标题
            titleText.setText(info.getGodName());
            //名字
            wishNameEdit.setText(WishCache.getName());

            //祈愿赠语//
            //使用默认祈愿内容//
            wishContentEdit.setText(info.getDefaultWish());
        }

        DTOGodWishInfoData.DTOWishPay pay = data.getPay();
        if (pay != null) {

            //历史选择
            if (incenseAdapter != null) {
                List<DTOGodWishInfoData.DTOPayConfig> configList = pay.getPayConfig();
                // The first incense option whose nameTag equals this value is preselected, e.g.
                // tags a, b, c with "b" gives index 1; with no match index 0 is used.
                String selectedConfig = pay.getSelected();
                incenseAdapter.replaceItems(configList);

                //处理默认选中//
                if (configList != null && configList.size() > 0) {
                    //历史默认选择//
                    int historyPosition = 0;
                    for (int i = 0; i < configList.size(); i++) {
                        DTOGodWishInfoData.DTOPayConfig item = configList.get(i);
                        if (item != null) {
                            if (TextUtils.equals(selectedConfig, item.getNameTag())) {
                                historyPosition = i;
                                break;
                            }
                        }
                    }
                    //防止越界//
                    historyPosition = Math.min(historyPosition, configList.size() - 1);
                    //绑定选中状态//
                    DTOGodWishInfoData.DTOPayConfig payConfig = configList.get(historyPosition);
                    if (payConfig != null) {
                        //绑定时长//
                        bindPayTagList(payConfig.getPayTagList());
                        //绑定香气图片与动画//
                        bindPayConfig(payConfig);
                    }
                    incenseAdapter.setSelectedPosition(historyPosition);
                } else {
                    //默认选中第一个//
                    incenseAdapter.setSelectedPosition(0);
                }
            }

            //支付-标签集合
            if (payAdapter != null) {
                // Payment types are filled whenever pay data exists, independent of the incense
                // options.
                payAdapter.replaceItems(pay.getPayType());
            }
        }
    }

    //设置香气相关参数显示//
    public final void bindPayConfig(DTOGodWishInfoData.DTOPayConfig payConfig) {
        // Loads the incense picture and passes the option's level to IncenseLevelHelper for the
        // background animation.
        if (payConfig == null) {
            return;
        }
        //设置香气图片
        ImageLoader.load(incenseImage, payConfig.getImg());
        //计算动画设置
        IncenseLevelHelper.apply(godBgAnimation, payConfig.getLevel());
    }

    //时长列表
    public final void bindPayTagList(List<DTOGodWishInfoData.DTOPayTag> payTags) {
        if (timeAdapter != null) {
            if (payTags != null) {
                // Span is the duration count clamped to 1..4: one item gives one column in
                // single-item mode, three give three columns, and six give four columns over two
                // rows.
                boolean isOneRow = (payTags.size() == 1);
                //列数至少为1//
                int spanCount = Math.max(1, Math.min(4, payTags.size()));
                timeLayoutManager.setSpanCount(spanCount);
                timeAdapter.setSingleItemMode(isOneRow);
                int selectPosition = timeAdapter.getSelectedPosition();
                if (payTags.size() > 0) {
                    // Keeps the previous duration index, clamped, e.g. index 2 with a two-item
                    // list becomes 1.
                    selectPosition = Math.min(selectPosition, payTags.size() - 1);
                    DTOGodWishInfoData.DTOPayTag payTag = payTags.get(selectPosition);
                    if (payTag != null) {
                        // Payment methods are shown only when this duration's own price is
                        // positive; the offering price is not considered, and clicking another
                        // duration later does not change this visibility.
                        if (payTag.getPrice() > 0) {
                            payRecycler.setVisibility(View.VISIBLE);
                            payLabel.setVisibility(View.VISIBLE);
                        } else {
                            payRecycler.setVisibility(View.GONE);
                            payLabel.setVisibility(View.GONE);
                        }
                        bindPayTag(payTag);
                    }
                    timeAdapter.setSelectedPosition(selectPosition);
                } else {
                    // An empty list resets the selection to 0 without binding any duration.
                    timeAdapter.setSelectedPosition(0);
                }
            }
            // Items are replaced last, after the selection and price were set, and a null list is
            // passed through as is.
            timeAdapter.replaceItems(payTags);
        }
    }

    //设置时长相关参数显示//
    public final void bindPayTag(DTOGodWishInfoData.DTOPayTag payTag) {
        // Makes this duration the cache that setTributeSelected reads, then sets the price, merit
        // and offering views.
        if (payTag == null) {
            return;
        }
        payTagCache = payTag;
        //用于确定价格//
        float price;
        int merit;
        //供品显示隐藏判定//
        DTOGodWishInfoData.DTOPayTribute tribute = payTag.getTribute();
        // The offering's own selected flag, not the checkbox, decides whether its price is used
        // here.
        if (tribute != null && tribute.isSelected()) {
            price = payTag.getTribute().getPrice();
            merit = payTag.getTribute().getMeritsValue();
        } else {
            price = payTag.getPrice();
            merit = payTag.getMeritsValue();
        }
        if (price > 0) {
            priceText.setText("￥" + price);
        } else {
            priceText.setText("免费");
        }
        meritsText.setText("功德值：" + merit);
        //供品加成
        if (tribute != null) {
            tributeCheckBox.setVisibility(View.VISIBLE);

            if (tribute.isSelected()) {
                //显示勾选状态（供品）//
                tributeCheckBox.setChecked(true);
                //供品列表显示//
                tributeRecycler.setVisibility(View.VISIBLE);
                showTributeImages(tribute.getList());
            } else {
                //未勾选//
                tributeCheckBox.setChecked(false);
                //供品列表隐藏//
                tributeRecycler.setVisibility(View.GONE);
            }

            //设置供品列表
            List<DTOGodWishInfoData.DTOPayTributeList> list = tribute.getList();
            // The list is refilled in both cases but is visible only in the checked case.
            tributeAdapter.replaceItems(list);
        } else {
            // Without an offering everything related is hidden, but the checkbox keeps its checked
            // state.
            tributeRecycler.setVisibility(View.GONE);
            tributeCheckBox.setVisibility(View.GONE);
            //隐藏供品图片//
            tributeImage1.setVisibility(View.GONE);
            tributeImage2.setVisibility(View.GONE);
            tributeImage3.setVisibility(View.GONE);
            tributeImage4.setVisibility(View.GONE);
        }
    }

    //跳转邀请页面-传入神像code，并关闭当前页面//
    public final void openGodInviteByCode(String code) {
        // Opens the invite page for the same deity and closes this one, so back does not return to
        // the form.
        ARouter.getInstance().build("/pray/godInVite").withString("god_code", code).navigation();
        finish();
    }

    //错误弹窗
    public final void showMessageDialog(String msg) {
        // The dialog is built every time but shown only while the activity is not finishing.
        Dialog dialog = new MessageDialog(PrayGodWishActivity.this, msg);
        if (!this.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onPaySuccess(String payType) {
        // Success goes to the invite page for the current deity and closes this screen.
        openGodInviteByCode(godCode);
    }

    @Override
    public void onPayCancel(String payType) {
        // Cancelling does the same as success; payType is unused in both.
        openGodInviteByCode(godCode);
    }
}
