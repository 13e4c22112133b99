/*
 * Shows the route "/pray/godPray" screen for making a wish to a god. onCreate first fills godCode,
 * wishName and wishContent from the launching Intent. It then inflates the layout and sets up the
 * status bar and three grid lists (incense, time and payment). Next it wires the back and
 * bottom-bar taps and requests the god's details with the encoded god_code. Last, it registers
 * with PayManager, and onDestroy unregisters it. The answer's pay types fill the payment grid, and
 * its first offering's first tier gives the price and merit lines. A payment result tagged "pray_god", whether
 * success or failure, closes the screen.
 */
package com.lanberia.wnl.module.pray.god;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.wnl.R;
import com.lanberia.library_weather.wnl.module.pray.god.adapter.PrayGodIncenseAdapter;
import com.lanberia.library_weather.wnl.module.pray.god.adapter.PrayGodPayAdapter;
import com.lanberia.library_weather.wnl.module.pray.god.adapter.PrayGodPrayTimeAdapter;
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodPray;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;

import app.crypto.aes.AesCodec;
import app.network.RetrofitFactory;
import app.network.api.PrayVipApi;
import d.w.e.f.response.ApiResponse2;
import d.w.e.l.pay.PayCallback;
import d.w.e.l.pay.PayManager;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONObject;

/**
 * 神明许愿
 */
@Route(path = "/pray/godPray")
public class PrayGodPrayActivity extends BaseActivity implements PayCallback {

    // 获取神明详情
    @Autowired(name = "god_code")
    public String godCode;
    // 获取许愿信息
    @Autowired(name = "wish_name")
    public String wishName;
    /**
     * Filled from the "wish_content" extra during injection; stays null when the Intent does not
     * carry it.
     */
    @Autowired(name = "wish_content")
    public String wishContent;
    // 回退按钮
    public ImageView backImage;
    // 香数量
    public RecyclerView incenseRecycler;
    /**
     * Created in initIncenseList, so it is null until initViews has run.
     */
    public PrayGodIncenseAdapter incenseAdapter;
    // 时间
    public RecyclerView timeRecycler;
    /**
     * Kept as a field alongside the adapter; this grid has 4 columns, while the incense and
     * payment grids have 2.
     */
    public GridLayoutManager timeLayoutManager;
    public PrayGodPrayTimeAdapter prayTimeAdapter;
    // 支付方式
    public RecyclerView payRecycler;
    /**
     * Holds the selected payment position, which the item click listener set in initPayList
     * updates.
     */
    public PrayGodPayAdapter payAdapter;
    // 底部控件
    public RelativeLayout bottomLayout;
    // 功德值与价格
    public TextView meritsText;
    public TextView priceText;
    private Disposable prayDisposable;

    /**
     * Looks up the status bar view by id, so it must run after setContentView in onCreate. It
     * makes the bar transparent with light (non-dark) icons.
     */
    public final void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .statusBarAlpha(0f)
                .init();
    }

    /**
     * 校验数据是否都选择好
     */
    public final void validateAdapters() {
        // Returns early if either adapter has not been built yet, which can only happen before
        // initTimeList or initPayList has run.
        if (prayTimeAdapter == null) {
            return;
        }
        if (payAdapter == null) {
            return;
        }
    }

    /**
     * 请求神明：获取细节
     */
    public final void requestPrayData() {
        // If godCode is null, org.json's put drops the key instead of storing null, so the body
        // becomes "{}".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("god_code", godCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request body is the JSON text passed through AesCodec.encrypt rather than sent raw.
        String encodeParam = AesCodec.encrypt(jsonObject.toString());
        if (PrayVipApi.Holder.instance == null) {
            PrayVipApi.Holder.instance = RetrofitFactory.create(PrayVipApi.class, "https://api.calendar.example");
        }
        prayDisposable = PrayVipApi.Holder.instance.requestGodPray(encodeParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse2<DTOGodPray>>() {
                    @Override
                    public void accept(ApiResponse2<DTOGodPray> apiResponse) throws Throwable {
                        // A null response is dropped. Otherwise its data field, which may itself
                        // be null, is handed to onPrayDataLoaded.
                        if (apiResponse == null) {
                            return;
                        }
                        onPrayDataLoaded(apiResponse.data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // 忽略请求错误
                    }
                });
    }

    /**
     * 祈祷的详细数据获取后
     *
     * @param data 神明数据
     */
    public final void onPrayDataLoaded(DTOGodPray data) {
        if (data == null || data.getPay() == null) {
            return;
        }
        payAdapter.replaceItems(data.getPay().getPayType());
        DTOGodPray.DTOPayTag tag = data.getPay().getPayConfig().get(0).getPayTagList().get(0);
        priceText.setText("￥" + tag.getPrice());
        meritsText.setText("功德值：" + (int) tag.getMeritsValue());
    }

    /**
     * 初始化香列表
     */
    public final void initIncenseList() {
        incenseRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        incenseAdapter = new PrayGodIncenseAdapter();
        incenseRecycler.setAdapter(incenseAdapter);
    }

    /**
     * 初始化时间列表
     */
    public final void initTimeList() {
        timeLayoutManager = new GridLayoutManager(this, 4);
        timeRecycler.setLayoutManager(timeLayoutManager);
        prayTimeAdapter = new PrayGodPrayTimeAdapter();
        timeRecycler.setAdapter(prayTimeAdapter);
    }

    /**
     * 初始化支付列表
     */
    public final void initPayList() {
        payRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        payAdapter = new PrayGodPayAdapter();
        payRecycler.setAdapter(payAdapter);
        // The clicked position becomes the adapter's selection; the item string is not used.
        payAdapter.setOnItemClickListener(new BaseViewHolder.ItemClickListener<String>() {
            @Override
            public void onItemClick(String item, int position) {
                // Example: tapping the second payment option stores position 1.
                payAdapter.setSelectedPosition(position);
            }
        });
    }

    /**
     * 初始化view
     */
    public final void initViews() {
        // findViewById needs the layout that onCreate sets beforehand; without it, these lookups
        // return null and the list setup below would crash.
        backImage = findViewById(R.id.img_back);

        ImageView godImage = findViewById(R.id.img_god);

        ImageView incenseImage = findViewById(R.id.img_incense);
        incenseRecycler = findViewById(R.id.recycler_incense);

        timeRecycler = findViewById(R.id.recycler_time);

        TextView payLabelText = findViewById(R.id.tv_pay_label);
        payRecycler = findViewById(R.id.recycler_pay);

        meritsText = findViewById(R.id.tv_merits);

        priceText = findViewById(R.id.tv_price);

        bottomLayout = findViewById(R.id.rel_bottom);
        // The three init calls come after their RecyclerView fields are assigned, since each one
        // dereferences its field.
        initIncenseList();
        initTimeList();
        initPayList();
    }

    /**
     * 添加监听函数
     */
    public final void initListeners() {
        backImage.setOnClickListener(v -> finish());

        // Tapping the bottom bar runs validateAdapters on the current time and payment adapters.
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAdapters();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注入初始化
        ARouter.getInstance().inject(this);
        // The layout is set after injection and before initStatusBar and initViews, both of which
        // look up views in it.
        setContentView(R.layout.pray_activity_god_pray);

        initStatusBar();

        // initListeners depends on backImage and bottomLayout, which initViews assigns, so this
        // order must stay.
        initViews();
        initListeners();

        // Runs after injection, so godCode already holds the extra's value here.
        requestPrayData();
        // Registration lets PayManager deliver onPaySuccess and onPayFailed to this screen; it is
        // paired with unregister in onDestroy.
        PayManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops payment results from reaching a screen that
        // is being destroyed.
        PayManager.getInstance().removeListener(this);
        if (prayDisposable != null) {
            prayDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 支付结果：成功
     *
     * @param payLog 支付来源标识
     */
    @Override
    public void onPaySuccess(String payLog) {
        // Only results tagged "pray_god" act here; any other tag is ignored and the screen stays
        // open.
        if (TextUtils.equals(payLog, "pray_god")) {
            // 关闭当前页
            finish();
        }
    }

    /**
     * 支付结果：失败
     *
     * @param payLog 支付来源标识
     */
    @Override
    public void onPayFailed(String payLog) {
        // A failed payment with the "pray_god" tag also closes the screen, the same as a success.
        if (TextUtils.equals(payLog, "pray_god")) {
            // 关闭当前页
            finish();
        }
    }
}
