/*
 * Shows the VIP products and the user's membership state, and handles the result of a VIP payment.
 * onCreate binds the views and wires listener objects for back, order history, purchase and
 * adapter events. It also starts the product list request, whose result goes to
 * VipProductLoadConsumer, fills the user header from UserManager and registers with PayManager.
 * Nothing in this class assigns product or order, so they are filled from outside and only read
 * here, by refreshPrice and queryPaymentStatus. PayManager reports success or failure through
 * PayCallback, and either outcome triggers a server query whose answer opens the result screen.
 */
package com.lanberia.library_weather.vip;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_base.user.UserAvatarView;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.vip.adapter.VipPageAdapter;
import com.lanberia.library_weather.vip.bean.OrderBean;
import com.lanberia.library_weather.vip.bean.QueryOrderBean;
import com.lanberia.library_weather.vip.bean.VipProductBean;

import d.w.e.l.pay.PayCallback;
import d.w.e.l.pay.PayManager;
import app.user.UserManager;
import app.user.model.UserInfo;
import app.setting.BooleanConstants;
import app.network.RetrofitFactory;
import d.w.e.f.response.ApiResponse2;
import app.network.api.PrayVipApi;
import vip.callback.VipBackListener;
import vip.callback.VipOrderHistoryListener;
import vip.callback.VipPurchaseClickListener;
import vip.callback.VipPageAdapterListener;
import vip.callback.VipProductLoadConsumer;
import vip.callback.ThrowableConsumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

@Route(path = "/vip/vip")
public class VipActivity extends BaseActivity  implements PayCallback {

    public TitleBar titleBar;
    public UserAvatarView avatarView;

    public TextView userNameView;
    public TextView vipDescView;
    public TextView paymentResultView;

    public TextView payButton;

    public RecyclerView pageRecyclerView;

    public VipPageAdapter pageAdapter;

    /**
     * Product list response; refreshPrice reads it together with selectedIndex to show the chosen
     * price.
     */
    public VipProductBean product;

    /**
     * Index into product.getProduct(); it starts at 0, so the first product is the default choice.
     */
    public int selectedIndex;

    public int pendingIndex;

    /**
     * Its payment order id is what queryPaymentStatus sends to the server; while it is null,
     * payment callbacks do nothing.
     */
    public OrderBean order; //正在支付的订单

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.transparent)
            .init();

        titleBar = findViewById(R.id.title_bar_vip);
        pageRecyclerView = findViewById(R.id.recycler_vip_page);
        avatarView = findViewById(R.id.img_user_avatar);
        userNameView = findViewById(R.id.tv_user_name);
        vipDescView = findViewById(R.id.tv_vip_desc);
        paymentResultView = findViewById(R.id.tv_payment_result);
        payButton = findViewById(R.id.tv_pay);

        titleBar.setLeftButtonClickListener(new VipBackListener(this));
        titleBar.setRightButtonClickListener(new VipOrderHistoryListener(this));

        payButton.setOnClickListener(new VipPurchaseClickListener(this));

        pageAdapter = new VipPageAdapter();
        pageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        pageRecyclerView.setAdapter(pageAdapter);
        pageAdapter.callback = new VipPageAdapterListener(this);

        // Same lazy creation of the shared client as in the other screens of this package.
        if (PrayVipApi.Holder.instance == null) {
            PrayVipApi.Holder.instance = RetrofitFactory.create(PrayVipApi.class, "https://api.service.example");
        }
        PrayVipApi api = PrayVipApi.Holder.instance;
        // Results arrive on the main thread; success goes to VipProductLoadConsumer and errors go
        // to ThrowableConsumer, and both are given this activity.
        api.getProductList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new VipProductLoadConsumer(this), new ThrowableConsumer(this));

        UserInfo user = UserManager.INSTANCE.getUserInfo();
        // With no user info, the avatar, name and VIP text keep their layout defaults.
        if (user != null) {
            // The default avatar depends on the flavor flag: one icon when IS_WEATHER is true, the
            // other otherwise.
            int resId = BooleanConstants.is_weather_app ? R.mipmap.ic_default_avatar_logout : R.mipmap.ic_default_avatar_logout_wnl;
            avatarView.refreshAvatar(resId);
            // A blank user name keeps the layout's placeholder text.
            if (!TextUtils.isEmpty(user.getName())) {
                userNameView.setText(user.getName());
            }
            boolean isVip = UserManager.INSTANCE.isVip();
            if (isVip) {
                // The expiry text is the fixed prefix followed by vipExpireTime exactly as stored,
                // with no formatting.
                String vipDate = new StringBuilder("VIP会员到期时间：").append(user.getVipTime()).toString();
                vipDescView.setText(vipDate);
            } else {
                vipDescView.setText("您当前还不是VIP会员");
            }
        }

        //注册支付监听
        PayManager.getInstance().listeners.add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addListener call in onCreate; without it this activity would stay
        // registered with PayManager after destruction.
        PayManager.getInstance().listeners.remove(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows the present price of the selected product. Each null check and the bounds check skip
     * the update without error; for example, with 3 products an index of 3 leaves the previous
     * text in place.
     */
    public final void refreshPrice() {
        if (product != null) {
            List<VipProductBean.VipProduct> products = product.getProduct();
            if (products != null) {
                if (products.size() > selectedIndex) {
                    VipProductBean.VipProduct vipProduct = products.get(selectedIndex);
                    if (vipProduct != null) {
                        String presentPrice = vipProduct.getPresentPrice();
                        paymentResultView.setText(presentPrice);
                    }
                }
            }
        }
    }

    @Override
    public void onPaySuccess(String productId) {
        // Callbacks for other product ids are ignored; only "vip" triggers a status check.
        if (TextUtils.equals("vip", productId)) {
            queryPaymentStatus();
        }
    }

    @Override
    public void onPayFailed(String productId) {
        // A reported failure also queries the server, so the result screen reflects the order's
        // recorded status rather than the client's report alone.
        if (TextUtils.equals("vip", productId)) {
            queryPaymentStatus();
        }
    }

    /**
     * Asks the server for the status of the current order and routes to the result screen. It does
     * nothing when no order or no payment info is held.
     */
    public final void queryPaymentStatus() {
        if (order != null) {
            OrderBean.Payment payment = order.getPayment();
            if (payment != null) {
                String orderNo = payment.getOrderId();
                if (PrayVipApi.Holder.instance == null) {
                    PrayVipApi.Holder.instance = RetrofitFactory.create(PrayVipApi.class, "https://api.service.example");
                }
                PrayVipApi api = PrayVipApi.Holder.instance;
                api.queryOrder(orderNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ApiResponse2<QueryOrderBean>>() {
                        @Override
                        public void accept(ApiResponse2<QueryOrderBean> response) throws Throwable {
                            QueryOrderBean queryOrderBean = response.data;
                            // Only status 1 counts as paid; any other value, or a response without
                            // data, leads to the failure screen.
                            if (queryOrderBean != null && queryOrderBean.getStatus() == 1) {
                                //支付成功
                                UserManager.INSTANCE.refreshUser();

                                // On success a user refresh is requested, the result screen opens
                                // with status 0, and this screen finishes so going back skips it.
                                ARouter.getInstance()
                                    .build("/vip/orderResult")
                                    .withInt("status", 0)
                                    .navigation();

                                VipActivity.this.finish();
                            } else {
                                // Status 1 makes the result screen show its failure layout; this
                                // screen stays open underneath so the user can try again.
                                ARouter.getInstance()
                                    .build("/vip/orderResult")
                                    .withInt("status", 1)
                                    .navigation();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            // Network or parsing errors show the same failure screen as an unpaid
                            // order.
                            ARouter.getInstance()
                                .build("/vip/orderResult")
                                .withInt("status", 1)
                                .navigation();
                        }
                    });
            }
        }
    }
}
