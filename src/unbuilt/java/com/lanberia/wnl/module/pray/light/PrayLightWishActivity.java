/*
 * Shows a form for lighting a lamp and making a wish. It loads the lamp's info for mLightCode and
 * fills in its description, tags, plan options and payment methods, then lets the user submit a
 * name and a wish. Picking a plan updates the price, the merit text, the fire animation and the
 * lamp image. Submitting creates an order, and the response decides what happens next: a tip
 * dialog, an ali or wx payment through PayManager tagged "light_wish", or a jump straight to the
 * detail page. mWishId comes from the order response and is read later by the payment and refresh
 * callbacks when they open the detail page.
 */
package com.lanberia.wnl.module.pray.light;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.airbnb.lottie.LottieListener;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.god.adapter.PrayGodPayAdapter;
import com.lanberia.wnl.module.pray.light.adapter.PrayLightPaySelectAdapter;
import com.lanberia.wnl.module.pray.light.adapter.PrayLightTagAdapter;
import com.lanberia.wnl.module.pray.light.dto.DTOLightWishInfoData;
import com.lanberia.wnl.module.pray.pay.dto.DTOPrayAppOrder;
import com.lanberia.library_base.base.BaseActivity;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.lanberia.library_ui.app.TitleBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import lib.base.core.http.response.ApiResponse;
import lib.base.core.util.ImageLoader;
import lib.base.core.util.ToastUtils;
import lib.module.app.feature.pray.WishCache;
import lib.module.app.feature.pray.dialog.tip.MessageDialog;
import lib.module.app.feature.pray.model.config.PayConfig;
import lib.module.app.feature.pray.repository.PayRepository;
import lib.module.app.feature.pray.widget.ViewPressEffect;
import lib.module.app.network.ApiManager;
import lib.module.payment.sdk.channel.PayCallback;
import lib.module.payment.sdk.channel.PayManager;
import lib.module.payment.sdk.channel.PayRequest;

import java.util.List;

/**
 * 描述:点灯祈福许愿
 */
@Route(path = "/pray/lightWish")
public class PrayLightWishActivity extends BaseActivity implements PayCallback {
  /**
   * 点灯的code
   */
  @Autowired(name = "light_code")
  public String mLightCode;

  /**
   * Views bound by initViews from pray_activity_light_wish; they stay null until onCreate has
   * called initViews, so every binding method depends on that having run.
   */
  public TitleBar mTitleBar;
  public ImageView mImageLight;
  public ImageView mImgLightBgLamp;
  public LottieAnimationView mLottieLightFire;
  public TextView mTvLightRange;
  public TextView mTvWishTips;
  public EditText mEtWishName;
  public EditText mEtWishContent;
  public TextView mTvWishContentNumber;
  public TextView mTvDescTitle;
  public TextView mTvDesc;
  public TextView mTvWishNumber;
  public RecyclerView mRecyclerLightTag;
  public TextView mTvTimeLabel;
  public RecyclerView mRecyclerTimeSelect;
  public TextView mTvPayLabel;
  public RecyclerView mRecyclerPayType;
  public TextView mTvPrice;
  public TextView mTvMerits;
  public TextView mTvBottomPrice;
  public RelativeLayout mRelBottom;

  /**
   * 规格数据
   */
  public PrayLightPaySelectAdapter mPaySelectAdapter;

  /**
   * 支付方式数据
   */
  public PrayGodPayAdapter mGodPayAdapter;

  /**
   * 标签数据
   */
  public PrayLightTagAdapter mTagAdapter;

  /**
   * 许愿id(用于跳转详情)
   */
  public int mWishId;

  /**
   * 页面内的请求订阅
   */
  private final CompositeDisposable mDisposables = new CompositeDisposable();

  /**
   * 来源为点灯许愿时打开详情
   */
  @Override
  public void onRefreshEvent(String msg) {
    // "light_wish" is the from value set on every PayRequest in submitWish, so only this screen's
    // payments land here; mWishId must already hold the order's id, otherwise openDetailAndFinish
    // only closes the page.
    if (TextUtils.equals("light_wish", msg)) {
      openDetailAndFinish(mWishId);
    }
  }

  /**
   * 来源为点灯许愿时打开详情
   */
  @Override
  public void onPayEvent(String msg) {
    // Same handling as onRefreshEvent, so either event path ends the page, with or without the
    // detail page opening.
    if (TextUtils.equals("light_wish", msg)) {
      openDetailAndFinish(mWishId);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before loadWishInfo, because the generated injector fills mLightCode from the
    // "light_code" extra and the request sends that value.
    ARouter.getInstance().inject(this);
    // Layout first, then status bar and views, then listeners that use those views, then the
    // request whose callback writes into the views and adapters.
    setContentView(R.layout.pray_activity_light_wish);
    initStatusBar();
    initViews();
    initListeners();
    loadWishInfo();
    // Registers this activity as a PayCallback so payment results reach it; paired with the
    // unregister in onDestroy.
    PayManager.getInstance().register(this);
  }

  @Override
  public void onDestroy() {
    // Unregistered before super.onDestroy so PayManager no longer holds this activity once it is
    // destroyed.
    PayManager.getInstance().unregister(this);
    mDisposables.clear();
    super.onDestroy();
  }

  /**
   * 初始化statusBar
   */
  public final void initStatusBar() {
    // Transparent status bar with alpha 0 and light icons, using wnl_status_bar_view as the bar's
    // placeholder inside the layout.
    ImmersionBar.with(this)
      .statusBarView(findViewById(R.id.wnl_status_bar_view))
      .statusBarColor(R.color.transparent)
      .statusBarDarkFont(false)
      .statusBarAlpha(0)
      .init();
  }

  /**
   * 初始化View
   */
  public final void initViews() {
    mTitleBar = findViewById(R.id.title_bar_pray_light_wish);
    mImageLight = findViewById(R.id.img_light);
    mImgLightBgLamp = findViewById(R.id.img_light_bg_lamp);
    mLottieLightFire = findViewById(R.id.lottie_light_fire);
    mTvLightRange = findViewById(R.id.tv_light_range);
    mTvWishTips = findViewById(R.id.tv_wish_tips);
    mEtWishName = findViewById(R.id.et_wish_name);
    mEtWishContent = findViewById(R.id.et_wish_content);
    mTvWishContentNumber = findViewById(R.id.tv_wish_content_number);
    mTvDescTitle = findViewById(R.id.tv_desc_title);
    mTvDesc = findViewById(R.id.tv_desc);
    mTvWishNumber = findViewById(R.id.tv_wish_number);
    mRecyclerLightTag = findViewById(R.id.recycler_light_tag);
    mTvTimeLabel = findViewById(R.id.tv_time_label);
    mRecyclerTimeSelect = findViewById(R.id.recycler_time_select);
    mTvPayLabel = findViewById(R.id.tv_pay_label);
    mRecyclerPayType = findViewById(R.id.recycler_pay_type);
    mTvPrice = findViewById(R.id.tv_price);
    mTvMerits = findViewById(R.id.tv_merits);
    mTvBottomPrice = findViewById(R.id.tv_bottom_price);
    mRelBottom = findViewById(R.id.rel_bottom);
    ViewPressEffect.attach(mTvWishTips);
    ViewPressEffect.attach(mTvTimeLabel);
    ViewPressEffect.attach(mTvPayLabel);
    // The adapters are created here, which is why bindWishInfo and submitWish normally find them
    // non-null.
    initRecyclerViews();
  }

  /**
   * 初始化列表
   */
  public final void initRecyclerViews() {
    // Plan options sit in a 4-column grid, payment methods in a 2-column grid, and tags in one
    // horizontal row.
    mRecyclerTimeSelect.setLayoutManager(new GridLayoutManager(this, 4));
    mPaySelectAdapter = new PrayLightPaySelectAdapter();
    mRecyclerTimeSelect.setAdapter(mPaySelectAdapter);
    mRecyclerPayType.setLayoutManager(new GridLayoutManager(this, 2));
    mGodPayAdapter = new PrayGodPayAdapter();
    mRecyclerPayType.setAdapter(mGodPayAdapter);
    mRecyclerLightTag.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    mTagAdapter = new PrayLightTagAdapter();
    mRecyclerLightTag.setAdapter(mTagAdapter);
    mGodPayAdapter.setClickListener(new BaseViewHolder.ItemClickListener<String>() {
      @Override
      public void onClick(String payType, int position) {
        // Only records the chosen method; submitWish reads this selected index when the order is
        // created.
        mGodPayAdapter.setSelectedIndex(position);
      }
    });
    mPaySelectAdapter.setClickListener(new BaseViewHolder.ItemClickListener<PayConfig>() {
      @Override
      public void onClick(PayConfig paySelect, int position) {
        // The index is stored for submitWish, and the plan is rebound at once so the price, merit,
        // animation and image follow the tap.
        mPaySelectAdapter.setSelectedIndex(position);
        bindPayConfig(paySelect);
      }
    });
  }

  /**
   * 初始化监听
   */
  public final void initListeners() {
    mTitleBar.setLeftButtonClickListener(new TitleBar.LeftButtonClickListener() {
      @Override
      public void onClick() {
        finish();
      }
    });
    mRelBottom.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Both inputs are trimmed, so input made only of spaces counts as empty and is rejected by
        // the checks below.
        String paramLightName = mEtWishName.getText().toString().trim();
        String paramLightContent = mEtWishContent.getText().toString().trim();
        if (TextUtils.isEmpty(paramLightName)) {
          ToastUtils.show("许愿人不能为空");
          return;
        }
        if (TextUtils.isEmpty(paramLightContent)) {
          ToastUtils.show("心愿内容不能为空");
          return;
        }
        // 保存的许愿人
        WishCache.saveName(paramLightName);
        // The name is cached before the request, so bindWishInfo prefills it next time even if the
        // order fails.
        submitWish(paramLightName, paramLightContent);
      }
    });
    mEtWishContent.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // The warning toast repeats on every edit once the text reaches 120 characters; the
        // counter shows the current length, e.g. 35 characters reads "35/120".
        if (s.toString().length() >= 120) {
          ToastUtils.showLong("最多只能输入120个字");
        }
        mTvWishContentNumber.setText(s.toString().length() + "/120");
      }
    });
    mEtWishName.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Same warning rule for the name at 10 characters, without a counter.
        if (s.toString().length() >= 10) {
          ToastUtils.showLong("最多只能输入10个字");
        }
      }
    });
  }

  /**
   * 绑定许愿信息
   */
  public final void bindWishInfo(DTOLightWishInfoData lightWishInfoContainer) {
    // A null container leaves the whole form unbound; otherwise the info part and the pay part
    // below are bound independently, and either may be missing.
    if (lightWishInfoContainer == null) {
      return;
    }
    DTOLightWishInfoData.DTOLightWishInfo lightWishInfo = lightWishInfoContainer.getInfo();
    if (lightWishInfo != null) {
      ImageLoader.load(mImageLight, lightWishInfo.getLightImg());
      mTvDescTitle.setText(lightWishInfo.getLightName() + "介绍");
      mTvDesc.setText(lightWishInfo.getLightDesc());
      mTitleBar.setTitle(lightWishInfo.getLightName());
      // Prefills the name saved by the last submit click.
      mEtWishName.setText(WishCache.getCachedName());
      mTvWishNumber.setText(lightWishInfo.getUsedNumberDesc());
      // The server's default wish replaces the content only when it is non-empty, so an empty
      // default leaves the field as it is.
      if (!TextUtils.isEmpty(lightWishInfo.getDefaultWish())) {
        mEtWishContent.setText(lightWishInfo.getDefaultWish());
      }
      if (mTagAdapter != null) {
        mTagAdapter.replaceItems(lightWishInfo.getLightTag());
      }
      mTvLightRange.setText(lightWishInfo.getUseRangeDesc());
    }
    DTOLightWishInfoData.DTOLightPay lightPay;
    if (lightWishInfoContainer != null
      && (lightPay = lightWishInfoContainer.getPay()) != null) {
      List<PayConfig> paySelectListParam = lightPay.getPayConfigs();
      // Payment methods are replaced only when plan options exist, so a pay block without configs
      // leaves both lists unchanged.
      if (paySelectListParam != null) {
        if (mPaySelectAdapter != null) {
          mPaySelectAdapter.replaceItems(paySelectListParam);
        }
        if (mGodPayAdapter != null) {
          mGodPayAdapter.replaceItems(lightPay.getPayType());
        }
        // Picks the first plan whose key equals the server's selected key and falls back to 0 when
        // none matches; e.g. keys [a, b, c] with "b" gives 1, and "x" gives 0.
        int selectIndex = 0;
        PayConfig payConfigParam;
        for (int i = 0; i < paySelectListParam.size(); i++) {
          payConfigParam = paySelectListParam.get(i);
          if (payConfigParam != null && TextUtils.equals(lightPay.getSelected(), payConfigParam.getKey())) {
            selectIndex = i;
            break;
          }
        }
        // 设置选中选项和绑定对应的价格详情
        if (paySelectListParam.size() > selectIndex) {
          // The size check covers an empty list: with 0 plans, 0 > 0 fails, so nothing is bound or
          // selected.
          bindPayConfig(paySelectListParam.get(selectIndex));
          mPaySelectAdapter.setSelectedIndex(selectIndex);
        }
      }
    }
  }

  /**
   * 绑定选项和价格
   *
   * @param payConfig PayConfig
   */
  public final void bindPayConfig(PayConfig payConfig) {
    // A null plan leaves the previously bound price, animation and image in place.
    if (payConfig == null) {
      return;
    }
    float price = payConfig.getPrice();
    mTvMerits.setText("功德值+" + payConfig.getMerit());
    // A price of 0 or less shows 免费 in both price views and hides the payment methods; e.g. 9.9
    // shows "￥9.9" at the bottom and "9.9" beside the merit.
    if (price <= 0) {
      mTvPrice.setText("免费");
      mTvBottomPrice.setText("免费");
      mRecyclerPayType.setVisibility(View.GONE);
    } else {
      mTvBottomPrice.setText("￥" + payConfig.getPrice());
      mTvPrice.setText(String.valueOf(payConfig.getPrice()));
      mRecyclerPayType.setVisibility(View.VISIBLE);
    }
    // An animation URL shows the fire view and loops it forever, and load errors go to an empty
    // listener; without a URL the view is hidden so no earlier plan's fire stays.
    if (!TextUtils.isEmpty(payConfig.getAnimationUrl())) {
      mLottieLightFire.setVisibility(View.VISIBLE);
      mLottieLightFire.setAnimationFromUrl(payConfig.getAnimationUrl());
      mLottieLightFire.setFailureListener(new LottieListener<Throwable>() {
        @Override
        public void onResult(Throwable result) {
          // 加载失败时不做处理
        }
      });
      mLottieLightFire.setRepeatCount(ValueAnimator.INFINITE);
      mLottieLightFire.r();
    } else {
      mLottieLightFire.setVisibility(View.GONE);
    }
    // The lamp background is hidden when the plan has no image URL, so an image from an earlier
    // plan does not linger.
    if (!TextUtils.isEmpty(payConfig.getImageUrl())) {
      ImageLoader.load(mImgLightBgLamp, payConfig.getImageUrl());
      mImgLightBgLamp.setVisibility(View.VISIBLE);
    } else {
      mImgLightBgLamp.setVisibility(View.GONE);
    }
  }

  /**
   * 展示提示对话框
   *
   * @param tipInfo String
   */
  public final void showTipDialog(String tipInfo) {
    // A null message shows nothing, and the dialog is not shown once the activity is finishing.
    if (tipInfo == null) {
      return;
    }
    MessageDialog messageDialog = new MessageDialog(this, tipInfo);
    if (!isFinishing()) {
      messageDialog.show();
    }
  }

  /**
   * 提交心愿
   *
   * @param wishName    String
   * @param wishContent String
   */
  public final void submitWish(String wishName, String wishContent) {
    if (mGodPayAdapter == null) {
      return;
    }
    // Reads the selected plan; a null item stops the submit. The plan's key goes to createOrder as
    // payType, and the chosen method string goes first as paramType.
    PayConfig payConfig = mPaySelectAdapter.getItem(mPaySelectAdapter.getSelectedIndex());
    if (payConfig == null) {
      return;
    }
    String payType = payConfig.getKey();
    String paramType = mGodPayAdapter.getItem(mGodPayAdapter.getSelectedIndex());
    // The order is created on the io scheduler, and the result is handled on the main thread
    // because it opens dialogs, pages and payment screens.
    mDisposables.add(PayRepository.getInstance().createOrder(paramType, payType,
      mLightCode, wishContent, wishName, "light")
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Consumer<ApiResponse<DTOPrayAppOrder>>() {
        @Override
        public void accept(ApiResponse<DTOPrayAppOrder> dtoPrayAppOrderApiResponse) throws Throwable {
          if (dtoPrayAppOrderApiResponse == null) {
            return;
          }
          // For response code 90000 the server message is shown in a dialog, and no payment or
          // navigation follows.
          if (dtoPrayAppOrderApiResponse.code == 90000) {
            // 跳转提示弹窗
            showTipDialog(dtoPrayAppOrderApiResponse.message);
          } else {
            DTOPrayAppOrder prayAppOrder = dtoPrayAppOrderApiResponse.data;
            if (prayAppOrder != null) {
              // Payment starts only when openPay is true and payment data is present; otherwise
              // the wish is complete and the detail page opens at once. mWishId is stored first so
              // a later payment event can open it too.
              boolean needPay = prayAppOrder.isOpenPay();
              String payType = dtoPrayAppOrderApiResponse.data.getType();
              mWishId = dtoPrayAppOrderApiResponse.data.getWishId();
              DTOPrayAppOrder.DTOPayment dtoPayment = dtoPrayAppOrderApiResponse.data.getPayment();
              if (needPay && dtoPayment != null) {
                // 需要去支付
                if (TextUtils.equals("ali", payType)) {
                  String aliParam = dtoPayment.getParam();
                  PayRequest payRequest = new PayRequest();
                  payRequest.setFrom("light_wish");
                  payRequest.setParam(aliParam);
                  PayManager.getInstance().payAli(PrayLightWishActivity.this, payRequest);
                } else if (TextUtils.equals("wx", payType)) {
                  PayRequest payRequest = new PayRequest();
                  payRequest.setAppId("YOUR_WX_APP_ID");
                  payRequest.setPartnerId(dtoPayment.getPartnerId());
                  payRequest.setPrepayId(dtoPayment.getPrepayId());
                  payRequest.setPackageValue(dtoPayment.getPackageStr());
                  payRequest.setNonceStr(dtoPayment.getNonceStr());
                  payRequest.setTimestamp(dtoPayment.getTimestamp());
                  payRequest.setFrom("light_wish");
                  payRequest.setSign(dtoPayment.getSign());
                  PayManager.getInstance().payWx(PrayLightWishActivity.this, payRequest);
                }
              } else {
                openDetailAndFinish(mWishId);
              }
            }
          }
        }
      }, new Consumer<Throwable>() {
        // Request failures show a message, and the form stays open so the user can submit again.
        @Override
        public void accept(Throwable throwable) throws Throwable {
          ToastUtils.show("提交失败，请稍后重试");
        }
      }));
  }

  /**
   * 获取心愿信息
   */
  public final void loadWishInfo() {
    // Fetches the lamp info for the injected mLightCode and binds it on the main thread; null data
    // or an error leaves the form unbound.
    mDisposables.add(ApiManager.getInstance().getPrayApi().getLightWish(mLightCode)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Consumer<ApiResponse<DTOLightWishInfoData>>() {
        @Override
        public void accept(ApiResponse<DTOLightWishInfoData> dtoLightWishInfoContainerApiResponse) throws Throwable {
          DTOLightWishInfoData lightWishInfoContainer = dtoLightWishInfoContainerApiResponse.data;
          if (lightWishInfoContainer != null) {
            bindWishInfo(lightWishInfoContainer);
          }
        }
      }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Throwable {
          ToastUtils.show("加载失败，请稍后重试");
        }
      }));
  }

  /**
   * 打开点灯详情并关闭本页面
   *
   * @param wishId 许愿id
   */
  public final void openDetailAndFinish(int wishId) {
    // A wishId of 0 means no order id is known, so the page only closes; otherwise the detail page
    // opens with from = 1 before this page finishes.
    if (wishId != 0) {
      ARouter.getInstance().build("/pray/lightDetail")
        .withInt("wish_id", wishId)
        .withInt("from", 1)
        .navigation();
    }
    finish();
  }
}
