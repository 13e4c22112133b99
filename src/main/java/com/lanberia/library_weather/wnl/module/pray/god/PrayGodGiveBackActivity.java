/*
 * Shows the give-back page for one wish: it posts the encrypted wish_id, binds the returned god,
 * wish text and payment options, and closes when a payment tagged for this page ends. onCreate
 * injects wishId and wires a 4-column time-config grid and a 2-column pay-type grid to their
 * adapters and listeners. It then starts the request, whose result goes to GiveBackResultConsumer
 * and whose error goes to GiveBackErrorConsumer. The activity registers with PayManager as a
 * PayCallback in onCreate and unregisters in onDestroy, where the request is also disposed.
 */
package com.lanberia.library_weather.wnl.module.pray.god;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.god.adapter.PrayGodPayAdapter;
import com.lanberia.library_weather.wnl.module.pray.god.adapter.PrayGodPrayGiveBackAdapter;
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodGiveBackData;

import ui.util.StringUtils;
import app.view.widget.style.util.GodPageViewHelper;
import app.crypto.aes.AesCodec;
import app.network.RetrofitFactory;
import d.w.e.l.pay.PayCallback;
import d.w.e.l.pay.PayManager;
import app.info.ImageUtilsKt;
import app.network.api.PrayVipApi;
import app.pray.god.dialog.PrayGodTipsDialog;
import app.pray.god.listener.GiveBackCloseListener;
import app.pray.god.listener.GiveBackConfigSelectListener;
import app.pray.god.listener.GiveBackErrorConsumer;
import app.pray.god.listener.GiveBackPaySelectListener;
import app.pray.god.listener.GiveBackResultConsumer;
import app.pray.god.listener.GiveBackSubmitClickListener;
import app.pray.god.listener.PrayGodGiveBackErrorCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

@Route(path = "/pray/godGiveBack")
public class PrayGodGiveBackActivity extends BaseActivity implements PayCallback {

  /**
   * 0 when the launching intent carries no `wish_id`.
   */
  @Autowired(name = "wish_id")
  public int wishId;

  public ImageView backView;
  public TextView titleView;
  public ImageView godImageView;
  public ImageView incenseImageView;
  public TextView tipsView;
  public TextView wishContentView;
  public TextView meritsView;
  public RelativeLayout bottomLayout;
  public RecyclerView timeRecycler;
  public RecyclerView payTypeRecycler;
  public LottieAnimationView godBgView;
  public LottieAnimationView smokeView;

  public PrayGodPrayGiveBackAdapter giveBackAdapter;
  public PrayGodPayAdapter payAdapter;

  /** The data and order requests, disposed in onDestroy. */
  public final CompositeDisposable disposables = new CompositeDisposable();

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must run before the request body is built, which reads wishId.
    ARouter.getInstance().inject(this);

    setContentView(R.layout.pray_activity_god_give_back);

    StringUtils.initStatusBar(ImmersionBar.with(this).statusBarView(findViewById(R.id.wnl_status_bar_view)), R.color.transparent, true, 0.0F);

    backView = findViewById(R.id.img_back);
    titleView = findViewById(R.id.tv_title);
    godImageView = findViewById(R.id.img_god);
    incenseImageView = findViewById(R.id.img_incense);
    godBgView = findViewById(R.id.lottie_god_bg);
    tipsView = findViewById(R.id.tv_tips);
    wishContentView = findViewById(R.id.tv_wish_content);
    meritsView = findViewById(R.id.tv_merits);
    bottomLayout = findViewById(R.id.rel_bottom);
    timeRecycler = findViewById(R.id.recycler_time);
    payTypeRecycler = findViewById(R.id.recycler_pay_type);
    godBgView = findViewById(R.id.lottie_god_bg);
    smokeView = findViewById(R.id.lottie_smoke);

    giveBackAdapter = new PrayGodPrayGiveBackAdapter();
    timeRecycler.setLayoutManager(new GridLayoutManager(this, 4));
    timeRecycler.setAdapter(giveBackAdapter);
    giveBackAdapter.setOnItemClickListener(new GiveBackConfigSelectListener(this));

    payAdapter = new PrayGodPayAdapter();
    payTypeRecycler.setLayoutManager(new GridLayoutManager(this, 2));
    payTypeRecycler.setAdapter(payAdapter);
    payAdapter.setOnItemClickListener(new GiveBackPaySelectListener(this));

    backView.setOnClickListener(new GiveBackCloseListener(this));
    bottomLayout.setOnClickListener(new GiveBackSubmitClickListener(this));

    // If put throws, the trace is printed and an empty object is encrypted and sent instead.
    JSONObject object = new JSONObject();
    try {
      object.put("wish_id", wishId);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // The body is the AES-encrypted JSON text, e.g. {"wish_id":7} for wishId 7.
    String data = AesCodec.encrypt(object.toString());
    // Lazily create the shared API service
    if (PrayVipApi.PrayVipApiHolder.instance == null) {
      PrayVipApi.PrayVipApiHolder.instance = RetrofitFactory.create(PrayVipApi.class, "https://api.example");
    }
    PrayVipApi api = PrayVipApi.PrayVipApiHolder.instance;
    // Added to disposables so onDestroy cancels a response still in flight.
    disposables.add(api.postGodGiveBack(data)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new GiveBackResultConsumer(this), new GiveBackErrorConsumer(this)));

    // Must be paired with the removal in onDestroy, or PayManager keeps calling and holding the
    // destroyed activity.
    PayManager.getInstance().listeners.add(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    PayManager.getInstance().listeners.remove(this);
    disposables.dispose();
  }

  @Override
  public void onPaySuccess(String extra) {
    // Only payments tagged `pay_tag_give_back` concern this page; success and failure both close
    // it.
    if (TextUtils.equals("pay_tag_give_back", extra)) {
      finish();
    }
  }

  @Override
  public void onPayFailed(String extra) {
    if (TextUtils.equals("pay_tag_give_back", extra)) {
      finish();
    }
  }

  /**
   * A null config is ignored. Otherwise the merits label becomes the prefix plus the value, e.g.
   * meritsValue 10 gives "功德10".
   */
  public final void bindPayConfig(DTOGodGiveBackData.DTOPayConfig payConfig) {
    if (payConfig == null) {
      return;
    }

    meritsView.setText(new StringBuilder("功德")
      .append(payConfig.getMeritsValue())
      .toString());
  }

  public static void bindGiveBackData(PrayGodGiveBackActivity self, DTOGodGiveBackData data) {
    if (data != null) {
      self.titleView.setText(data.getGodName());
      self.tipsView.setText(data.getAdmireDesc());
      self.wishContentView.setText(data.getVotiveDesc());

      DTOGodGiveBackData.DTOPay dtoPay = data.getPay();
      if (dtoPay != null) {
        String selected = dtoPay.getSelected();

        // Falls back to the first config when no payTag matches. For example, tags [a, b, c] with
        // selected "b" give index 1, while selected "z" gives 0.
        int selectIndex = 0;

        List<DTOGodGiveBackData.DTOPayConfig> configList = dtoPay.getPayConfigs();
        if (configList != null) {
          for (int i = 0; i < configList.size(); i++) {
            DTOGodGiveBackData.DTOPayConfig config = configList.get(i);
            if (config != null && TextUtils.equals(config.getPayTag(), selected)) {
              selectIndex = i;
              break;
            }
          }

          if (self.giveBackAdapter != null) {
            self.giveBackAdapter.setData(configList);

            self.giveBackAdapter.selectedPosition = selectIndex;
            self.giveBackAdapter.notifyDataSetChanged();
          }

          // Guards the empty list: with size 0 the check 0 > 0 fails, so no merits are bound.
          if (configList.size() > selectIndex) {
            self.bindPayConfig(configList.get(selectIndex));
          }
        }

        List<String> payType = dtoPay.getPayType();
        if (self.payAdapter != null) {
          self.payAdapter.setData(payType);
        }
      }

      ImageUtilsKt.loadUrlImage(self.godImageView, data.getGodImg());

      // An effective wish shows the looping smoke animation, the incense image and the level
      // background. Otherwise only the smoke view is hidden.
      if (data.isEffective()) {
        self.smokeView.setVisibility(View.VISIBLE);

        try {
          self.smokeView.setVisibility(View.VISIBLE);
          self.smokeView.setImageAssetsFolder("god/smoke/images");
          self.smokeView.setAnimation("god/smoke/data.json");

          // Animation load failures go to this callback rather than to Lottie's default failure
          // handling.
          self.smokeView.setFailureListener(new PrayGodGiveBackErrorCallback(self));

          // -1 is Lottie's infinite repeat count, so the smoke loops until the view is gone.
          self.smokeView.setRepeatCount(-1);
          self.smokeView.playAnimation();
        } catch (Exception e) {
          e.printStackTrace();
        }

        ImageUtilsKt.loadUrlImage(self.incenseImageView, data.getJossSticksImg());

        if (data.getLevel() > 0) {
          GodPageViewHelper.setLottieLevel(self.godBgView, data.getLevel());
        }
      } else {
        self.smokeView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Null text shows nothing. The dialog is only shown while the activity is not finishing, so it
   * is never attached to a page that is closing.
   */
  public static void showMessage(PrayGodGiveBackActivity self, String data) {
    if (data != null) {
      PrayGodTipsDialog dialog = new PrayGodTipsDialog(self, data);

      if (!self.isFinishing()) {
        dialog.show();
      }
    }
  }
}
