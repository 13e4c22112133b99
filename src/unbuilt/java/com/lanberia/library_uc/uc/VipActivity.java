/*
 * Lets the user choose a VIP product and a payment method, pay with WeChat or Alipay, and then
 * checks the order. onCreate loads the product bean into a two-row RecyclerView. The adapter's
 * selection callbacks keep productIndex and paymentIndex, which point into that bean's product and
 * payment lists. Tapping pay encodes the chosen product id and pay type, creates an order, stores
 * it in orderBean and passes a PayRequest to PayManager. PayManager calls back with a scene; for
 * "vip" the order is queried and the result screen opens with status 0 when paid or 1 otherwise.
 */
package com.lanberia.library_uc.uc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_uc.R;
import com.lanberia.library_uc.uc.adapter.VipPageAdapter;
import com.lanberia.library_uc.uc.bean.OrderBean;
import com.lanberia.library_uc.uc.bean.QueryOrderBean;
import com.lanberia.library_uc.uc.bean.UserBean;
import com.lanberia.library_uc.uc.bean.VipProductBean;
import com.dorromex.baselib.nightmode.BaseNightModeActivity;
import com.lanberia.library_ui.app.TitleBar;

import com.framework.base.http.response.ApiResponse;
import com.framework.base.crypto.ParamEncoder;
import com.framework.base.analytics.AnalyticsEvent;
import com.framework.base.analytics.EventPoster;
import com.framework.base.image.ImageLoader;
import com.usercenter.library.core.UserManager;
import com.usercenter.library.core.network.api.ApiClient;
import com.usercenter.library.core.pay.PayCallback;
import com.usercenter.library.core.pay.PayManager;
import com.usercenter.library.core.pay.PayRequest;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * VIP付费
 */
@Route(path = "/uc/vip")
public class VipActivity extends BaseNightModeActivity implements PayCallback {

    public TitleBar titleBar;
    public RecyclerView recyclerView;
    /**
     * Created in initAdapter and filled in showProducts; both rows it holds point at the same
     * product bean.
     */
    public VipPageAdapter pageAdapter;

    public ImageView avatarImage;
    public TextView nameText;
    public TextView vipDescText;

    public TextView paymentResultText;
    public TextView payText;

    //选中的商品索引
    public int productIndex;

    //选中的支付方式索引
    public int paymentIndex;
    /**
     * The last product response. updatePriceText and createOrder both read it, and until it
     * arrives neither one shows a price or sends an order.
     */
    public VipProductBean productBean;
    /**
     * The order from the most recent pay tap. queryOrderStatus reads its order id when PayManager
     * reports back, and each new tap replaces it.
     */
    public OrderBean orderBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_lib_activity_vip);
        initImmersionBar();
        initViews();
        setListeners();

        // The adapter is built before loadProducts so the response has a list to fill;
        // showProducts skips the list if the adapter is null.
        initAdapter();
        loadProducts();

        loadUserInfo();

        // From here until onDestroy, PayManager delivers payment callbacks to this instance.
        PayManager.getInstance().register(this);
        postPageShowEvent();
    }

    private void postPageShowEvent() {
        AnalyticsEvent event = new AnalyticsEvent();
        event.setPageName("vip_page");

        EventPoster.post(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PayManager.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public final void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .init();
    }

    public final void initViews() {
        titleBar = findViewById(R.id.title_bar_vip);
        recyclerView = findViewById(R.id.recycler_vip_page);
        avatarImage = findViewById(R.id.img_user_avatar);
        nameText = findViewById(R.id.tv_user_name);
        vipDescText = findViewById(R.id.tv_vip_desc);

        paymentResultText = findViewById(R.id.tv_payment_result);
        payText = findViewById(R.id.tv_pay);
    }

    public final void initAdapter() {
        pageAdapter = new VipPageAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(pageAdapter);
        pageAdapter.setListener(new VipPageAdapter.SelectListener() {
            @Override
            public void onProductSelected(int index) {
                // productIndex starts at 0, so the first product is priced and ordered until the
                // user picks another one.
                productIndex = index;
                updatePriceText();
            }

            @Override
            public void onPaymentSelected(int index) {
                // The choice is only stored for createOrder; the price text does not depend on it.
                paymentIndex = index;
            }
        });
    }

    public final void loadProducts() {
        ApiClient.getInstance().getService()
                .getProducts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<VipProductBean>>() {
                    @Override
                    public void accept(ApiResponse<VipProductBean> response) throws Throwable {
                        if (response != null) {
                            // The field is set before showProducts because updatePriceText, which
                            // runs at the end of showProducts, reads productBean and not its
                            // parameter.
                            productBean = response.data;
                            showProducts(response.data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors show a message. The list stays empty and a pay tap finds no product.
                    @Override
                    public void accept(Throwable t) throws Throwable {
                        Toast.makeText(VipActivity.this, "商品加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public final void showProducts(VipProductBean productBean) {
        if (productBean == null) {
            return;
        }
        List<VipPageAdapter.VipPageItem> itemList = new ArrayList<>();
        VipPageAdapter.VipPageItem productItem = new VipPageAdapter.VipPageItem();
        // The product row gets view type 1001 and the payment row 1002. Both carry the whole bean
        // rather than a single entry.
        productItem.setViewType(1001);
        productItem.setProduct(productBean);
        itemList.add(productItem);
        VipPageAdapter.VipPageItem payItem = new VipPageAdapter.VipPageItem();
        payItem.setViewType(1002);
        payItem.setProduct(productBean);
        itemList.add(payItem);

        if (pageAdapter != null) {
            pageAdapter.replaceItems(itemList);
        }

        updatePriceText();
    }

    public final void updatePriceText() {
        if (productBean != null) {
            List<VipProductBean.VipProduct> products = productBean.getProduct();
            // Bounds check example: with 3 products, index 2 shows the third price, and index 3 is
            // skipped so the old text stays.
            if (products != null && products.size() > productIndex) {
                VipProductBean.VipProduct product = products.get(productIndex);
                if (product != null) {
                    paymentResultText.setText(product.getPresentPrice());
                }
            }
        }
    }

    public final void setListeners() {
        titleBar.setLeftButtonClickListener(new TitleBar.LeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setRightButtonClickListener(new TitleBar.RightClickListener() {
            @Override
            public void onClick() {
                ARouter.getInstance()
                        .build("/uc/orderHistory")
                        .navigation();
            }
        });
        payText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder();
            }
        });
    }

    public final void createOrder() {
        // productId stays 0 and payType stays null unless both lists hold the selected indexes;
        // either default stops the request below.
        int productId = 0;
        String payType = null;
        if (productBean != null) {
            List<VipProductBean.VipProduct> products = productBean.getProduct();
            if (products != null && products.size() > productIndex) {
                VipProductBean.VipProduct product = products.get(productIndex);
                if (product != null) {
                    productId = product.getId();
                }
            }

            List<VipProductBean.VipPayment> payments = productBean.getPayment();
            if (payments != null && payments.size() > paymentIndex) {
                VipProductBean.VipPayment payment = payments.get(paymentIndex);
                if (payment != null) {
                    payType = payment.getType();
                }
            }
        }

        // Example: product id 5 with type "wx" sends the encoded JSON text holding product_id 5
        // and type "wx". An id of 0 or less, or no pay type, sends nothing.
        if (productId > 0 && payType != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("product_id", productId);
                jsonObject.put("type", payType);
                // ParamEncoder turns the JSON text into the single string argument that
                // createOrder takes.
                String encodedParam = ParamEncoder.encode(jsonObject.toString());
                ApiClient.getInstance().getService()
                        .createOrder(encodedParam)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ApiResponse<OrderBean>>() {
                            @Override
                            public void accept(ApiResponse<OrderBean> response) throws Throwable {
                                orderBean = response.data;
                                handlePayment(response.data);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable t) throws Throwable {
                                Toast.makeText(VipActivity.this, "下单失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception e) {
                // Exceptions thrown while building or encoding the parameter end here, and no
                // order is sent.
                e.printStackTrace();
            }
        }
    }

    /**
     * Chooses the payer from the type the server returns in the order, not from the selected
     * index. "wx" goes to WeChat and "ali" to Alipay; any other value, or a null order, does
     * nothing.
     */
    public final void handlePayment(OrderBean response) {
        if (response != null) {
            String type = response.getType();
            if (TextUtils.equals("wx", type)) {
                payWithWechat(response.getPayment());
            } else if (TextUtils.equals("ali", type)) {
                payWithAlipay(response.getPayment());
            }
        }
    }

    public final void payWithWechat(OrderBean.Payment payment) {
        if (payment == null) {
            return;
        }
        PayRequest payRequest = new PayRequest();
        // The same "vip" scene comes back in PayManager's callbacks, and only callbacks with that
        // scene trigger a status query here.
        payRequest.setScene("vip");
        payRequest.setAppId("YOUR_WECHAT_APP_ID");
        // These fields are copied one to one from the payment block in the server's order
        // response.
        payRequest.setPartnerId(payment.getPartnerId());
        payRequest.setPrepayId(payment.getPrepayid());
        payRequest.setPackageInfo(payment.getPackageInfo());
        payRequest.setNonceStr(payment.getNonceStr());
        payRequest.setTimestamp(payment.getTimestamp());
        payRequest.setSign(payment.getSign());

        PayManager.getInstance().payByWechat(this, payRequest);
    }

    public final void payWithAlipay(OrderBean.Payment payment) {
        if (payment == null) {
            return;
        }
        // Alipay needs only the single param string from the server's payment block.
        String param = payment.getParam();
        PayRequest payRequest = new PayRequest();
        payRequest.setScene("vip");
        payRequest.setParam(param);

        PayManager.getInstance().payByAlipay(this, payRequest);
    }

    @Override
    public void onPaySuccessEvent(String scene) {
        // Callbacks for any other scene are ignored.
        if (TextUtils.equals("vip", scene)) {
            queryOrderStatus();
        }
    }

    @Override
    public void onRefreshEvent(String scene) {
        // A refresh event also queries the order, so the status check can run even without a
        // success event.
        if (TextUtils.equals("vip", scene)) {
            queryOrderStatus();
        }
    }

    public final void queryOrderStatus() {
        // With no created order or no payment block there is nothing to query, and no result
        // screen opens.
        if (orderBean != null) {
            OrderBean.Payment payment = orderBean.getPayment();
            if (payment != null) {
                String orderId = payment.getOrderId();
                ApiClient.getInstance().getService()
                        .queryOrder(orderId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ApiResponse<QueryOrderBean>>() {
                            @Override
                            public void accept(ApiResponse<QueryOrderBean> response) throws Throwable {
                                QueryOrderBean data = response.data;
                                if (data != null) {
                                    // The server's status 1 means paid. The result screen uses the
                                    // opposite codes: 0 for success and 1 for failure.
                                    if (data.getStatus() == 1) {
                                        //支付成功
                                        UserManager.getInstance().clearUser();
                                        ARouter.getInstance().build("/uc/orderResult")
                                                .withInt("status", 0)
                                                .navigation();
                                        // finish closes the VIP page, and return skips the failure
                                        // navigation below.
                                        finish();
                                        return;
                                    }
                                }
                                //支付失败
                                ARouter.getInstance().build("/uc/orderResult")
                                        .withInt("status", 1)
                                        .navigation();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable t) throws Throwable {
                                // Request errors are reported on the result screen as a failure,
                                // status 1.
                                ARouter.getInstance().build("/uc/orderResult")
                                        .withInt("status", 1)
                                        .navigation();
                            }
                        });
            }
        }
    }

    public final void loadUserInfo() {
        UserBean userBean = UserManager.getInstance().getUser();
        if (userBean != null) {
            ImageLoader.load(avatarImage, userBean.getAvatar());
            // An empty name keeps the layout's text instead of clearing it.
            if (!TextUtils.isEmpty(userBean.getName())) {
                nameText.setText(userBean.getName());
            }
            // VIP state comes from UserManager.isVip, while the expiry text comes from the bean's
            // getVipTime.
            if (UserManager.getInstance().isVip()) {
                vipDescText.setText("VIP会员到期时间：" + userBean.getVipTime());
            } else {
                vipDescText.setText("您当前还不是VIP会员");
            }
        }
    }
}
