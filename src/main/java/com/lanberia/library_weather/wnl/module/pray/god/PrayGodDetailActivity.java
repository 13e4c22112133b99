/*
 * Shows one god's detail page, identified by the godCode that ARouter injects at the start of
 * onCreate. onCreate binds the views and hands clicks to listener objects. loadGodDetail then
 * fetches the detail on an IO thread and delivers it on the main thread to DetailInfoConsumer, or
 * the failure to DetailRetryErrorConsumer. bindGodInfo fills the views and records godName and
 * godInvited, which the dialog and the labels rely on. deleteGod posts an encrypted god_code.
 */
package com.lanberia.library_weather.wnl.module.pray.god;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodDetail;

import ui.util.StringUtils;
import app.view.widget.style.util.GodPageViewHelper;
import app.crypto.aes.AesCodec;
import app.network.RetrofitFactory;
import app.info.ImageUtilsKt;
import app.network.api.PrayVipApi;
import app.pray.god.dialog.PrayDeleteGodDialog;
import app.pray.god.listener.DetailActionClickListener;
import app.pray.god.listener.DetailCallbackImpl;
import app.pray.god.listener.DetailCloseListener;
import app.pray.god.listener.DetailErrorConsumer;
import app.pray.god.listener.DetailFetchClickListener;
import app.pray.god.listener.DetailFinishConsumer;
import app.pray.god.listener.DetailInfoConsumer;
import app.pray.god.listener.DetailRetryErrorConsumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;

@Route(path = "/pray/godDetail")
public class PrayGodDetailActivity extends BaseActivity {
  @Autowired(name = "god_code")
  public String godCode;

  public ImageView imgBack;
  public TextView titleView;
  public RelativeLayout bottomLayout;
  public TextView bottomView;
  public ImageView godImage;
  public TextView inviteNumberView;
  public TextView descriptionTitleView;
  public TextView descriptionView;
  public TextView invitedView;
  public TextView deleteGodView;
  public LottieAnimationView godBgView;

  /**
   * False until bindGodInfo has run with a non-null godInfo.
   */
  public boolean godInvited;
  public String godName;

  private Disposable godDetailDisposable;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must run before loadGodDetail, which sends godCode in the request.
    ARouter.getInstance().inject(this);

    setContentView(R.layout.pray_activity_god_detail);

    StringUtils.initStatusBar(ImmersionBar.with(this).statusBarView(findViewById(R.id.wnl_status_bar_view)), R.color.transparent, false, 0.0F);

    imgBack = findViewById(R.id.img_back);
    titleView = findViewById(R.id.tv_title);
    bottomLayout = findViewById(R.id.rel_bottom);
    bottomView = findViewById(R.id.tv_bottom);
    godImage = findViewById(R.id.img_god);
    inviteNumberView = findViewById(R.id.tv_invite_number);
    descriptionTitleView = findViewById(R.id.tv_description_title);
    descriptionView = findViewById(R.id.tv_description);
    invitedView = findViewById(R.id.tv_invited);
    deleteGodView = findViewById(R.id.tv_del_god);
    godBgView = findViewById(R.id.lottie_god_bg);

    GodPageViewHelper.setTextBold(invitedView);
    GodPageViewHelper.setTextBold(bottomView);

    imgBack.setOnClickListener(new DetailCloseListener(this));

    bottomLayout.setOnClickListener(new DetailFetchClickListener(this));

    deleteGodView.setOnClickListener(new DetailActionClickListener(this));

    loadGodDetail(this);
  }

  /**
   * Loads the detail and binds it. It runs again after an invite, so the invited state and the
   * labels follow the server.
   */
  public static void loadGodDetail(PrayGodDetailActivity self) {
    // Lazily create the shared API service
    if (PrayVipApi.PrayVipApiHolder.instance == null) {
      PrayVipApi.PrayVipApiHolder.instance = RetrofitFactory.create(PrayVipApi.class, "https://api.example");
    }
    PrayVipApi api = PrayVipApi.PrayVipApiHolder.instance;
    // Cancels any earlier request before starting a new one, so a slower earlier response cannot
    // overwrite the views after a newer load.
    if (self.godDetailDisposable != null) {
      self.godDetailDisposable.dispose();
    }
    // The network call runs on the IO scheduler. Both consumers run on the main thread, where
    // views may be changed.
    self.godDetailDisposable = api.getGodDetail(self.godCode)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new DetailInfoConsumer(self), new DetailRetryErrorConsumer(self));
  }

  @Override
  protected void onDestroy() {
    // Disposing stops a pending detail response from reaching views of a destroyed activity.
    if (godDetailDisposable != null) {
      godDetailDisposable.dispose();
    }
    super.onDestroy();
  }

  /**
   * A null godInfo leaves every view and field unchanged.
   */
  public static void bindGodInfo(PrayGodDetailActivity self, DTOGodDetail.DTOGodInfo godInfo) {
    if (godInfo != null) {
      ImageUtilsKt.loadUrlImage(self.godImage, godInfo.getGodImgUrl());

      self.godName = godInfo.getGodName();
      self.titleView.setText(godInfo.getGodName());

      // A null or empty count description hides the view entirely rather than showing a blank
      // line.
      if (!TextUtils.isEmpty(godInfo.getInvitedNumberDesc())) {
        self.inviteNumberView.setVisibility(View.VISIBLE);
        self.inviteNumberView.setText(godInfo.getInvitedNumberDesc());
      } else {
        self.inviteNumberView.setVisibility(View.GONE);
      }

      self.descriptionView.setText(godInfo.getGodDesc());
      self.descriptionTitleView.setText(godInfo.getGodName());

      self.godInvited = godInfo.isInvited();
      // An invited god shows the invited badge and the delete action and uses the continue-incense
      // label. Otherwise both views are hidden and the bottom label becomes the invite prompt.
      if (self.godInvited) {
        self.invitedView.setVisibility(View.VISIBLE);
        self.deleteGodView.setVisibility(View.VISIBLE);

        self.bottomView.setText("虔诚续香");
      } else {
        self.invitedView.setVisibility(View.GONE);
        self.deleteGodView.setVisibility(View.GONE);

        self.bottomView.setText("恭请神明");
      }

      // A level of 0 or below leaves the background animation as it was.
      if (godInfo.getLevel() > 0) {
        GodPageViewHelper.setLottieLevel(self.godBgView, godInfo.getLevel());
      }
    }
  }

  public static void deleteGod(PrayGodDetailActivity self) {
    JSONObject object = new JSONObject();
    try {
      // If put throws, the trace is printed and the empty object is still encrypted and sent.
      object.put("god_code", self.godCode);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // The request body is the AES-encrypted JSON text, e.g. {"god_code":"x"} for godCode "x".
    String data = AesCodec.encrypt(object.toString());
    if (PrayVipApi.PrayVipApiHolder.instance == null) {
      PrayVipApi.PrayVipApiHolder.instance = RetrofitFactory.create(PrayVipApi.class, "https://api.example");
    }
    PrayVipApi api = PrayVipApi.PrayVipApiHolder.instance;
    api.postGodSendOff(data)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new DetailFinishConsumer(self), new DetailErrorConsumer(self));
  }

  public static void onGodInvited(PrayGodDetailActivity self) {
    // Opens the wish page for the same god, passing godCode under the `god_code` key that the
    // detail page itself reads.
    ARouter.getInstance()
      .build("/pray/godWish")
      .withString("god_code", self.godCode).navigation();
  }

  public static void onActionClick(PrayGodDetailActivity self) {
    // The dialog receives godName, which is null until bindGodInfo has run.
    PrayDeleteGodDialog dialog = new PrayDeleteGodDialog(self, self.godName);
    dialog.callback = new DetailCallbackImpl(self);
    dialog.show();
  }
}
