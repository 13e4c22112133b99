/*
 * Detail screen for one prayer light. onCreate reads the "wish_id" route extra, inflates the
 * layout and looks up the views. It then sets up a horizontal tag list and click listeners.
 * Finally it sends the id, as AES-encrypted JSON, to the light detail API on an IO thread, with
 * the result delivered to DetailDataConsumer or DetailErrorConsumer on the main thread. bindDetail
 * writes the returned info into the views and chooses which parts are visible from the votive and
 * effective flags. Every view must be found before the request goes out, because bindDetail writes
 * straight into those fields.
 */
package com.lanberia.library_weather.wnl.module.pray.light;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import app.crypto.aes.AesCodec;
import app.info.ImageUtilsKt;
import app.network.RetrofitFactory;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;
import app.network.api.PrayVipApi;
import com.lanberia.library_weather.wnl.module.pray.light.adapter.PrayLightTagAdapter;
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightDetailData;

import com.app.widget.text.style.LampDetailViewHelper;
import ui.util.StringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;
import app.pray.light.wish.listener.DetailBackListener;
import app.pray.light.wish.listener.DetailDataConsumer;
import app.pray.light.wish.listener.DetailErrorConsumer;
import app.pray.light.wish.listener.DetailPayClickListener;
import app.pray.light.wish.listener.DetailResultCallback;
import app.pray.light.wish.listener.DetailVotivePayClickListener;

/**
 * <p>描述：祈福灯详情</p>
 * <p>
 */
@Route(path = "/pray/lightDetail")
public class PrayLightDetailActivity extends BaseActivity {

    // data
    @Autowired(name = "wish_id")
    public int wishId;
    /**
     * Injected from the "from" extra and left at 0 when the intent lacks it.
     */
    @Autowired(name = "from")
    public int entryFrom;

    /**
     * Created in onCreate before the request is sent; bindDetail still checks it for null before
     * replacing the tags.
     */
    public PrayLightTagAdapter tagAdapter;

    public TitleBar titleBar; // 标题栏
    public TextView wishLabelText; // 许愿标签
    public TextView wishNameText; // 许愿人
    public TextView wishContentText; // 许愿内容
    public TextView descText; // 灯描述

    public ImageView lightImage; // 灯图片
    public ImageView lightBgImage; // 灯背景图（仅生效展示）
    public LottieAnimationView lightFireAnimation; // 灯动画图（仅生效展示）
    public TextView wishNumberText; // 生效描述
    public RecyclerView tagRecycler; // 灯tag

    public TextView continueText;
    public ImageView giveBackImage; // 回赠图（仅已供奉展示）
    public TextView giveBackText;
    public TextView giveBackDescText; // 回赠描述

    /**
     * Copies of the wish person and wish text from the most recent bindDetail call; they stay null
     * until data has arrived.
     */
    public String wishName;
    public String wishDesc;

    private Disposable detailDisposable;

    /**
     * The steps run in order: inject the route extras, inflate the layout, find the views, wire
     * the list and listeners, then send the request.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 模块自动注入
        ARouter.getInstance().inject(this);
        // The layout must be inflated before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.pray_activity_light_detail);
        // 状态栏设置
        StringUtils.initStatusBar(ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view)), R.color.transparent, false, 0f);

        // The views are stored in public fields so the static bindDetail and the listener objects
        // can reach them through the activity.
        titleBar = findViewById(R.id.title_bar_pray_light_detail);
        wishLabelText = findViewById(R.id.tv_wish_label);
        continueText = findViewById(R.id.tv_continue);
        giveBackText = findViewById(R.id.tv_give_back);
        wishNameText = findViewById(R.id.tv_wish_name);
        wishContentText = findViewById(R.id.tv_wish_content);
        wishNumberText = findViewById(R.id.tv_wish_number);
        descText = findViewById(R.id.tv_desc);
        giveBackDescText = findViewById(R.id.tv_give_back_desc);

        lightImage = findViewById(R.id.img_light);
        lightBgImage = findViewById(R.id.img_light_bg_lamp);
        lightFireAnimation = findViewById(R.id.lottie_light_fire);
        tagRecycler = findViewById(R.id.recycler_light_tag);
        giveBackImage = findViewById(R.id.img_give_back);

        LampDetailViewHelper.styleTextView(wishLabelText);
        LampDetailViewHelper.styleTextView(continueText);
        LampDetailViewHelper.styleTextView(giveBackText);

        // A horizontal, non-reversed row, so tags are laid out left to right in list order.
        tagRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = new PrayLightTagAdapter();
        tagRecycler.setAdapter(tagAdapter);

        // Each listener gets this activity so it can act on its fields.
        titleBar.setLeftButtonClickListener(new DetailBackListener(this));
        continueText.setOnClickListener(new DetailPayClickListener(this));
        giveBackText.setOnClickListener(new DetailVotivePayClickListener(this));

        // 请求数据
        JSONObject json = new JSONObject();
        // JSONObject.put declares a checked exception. If it fails, the body stays "{}" and the
        // request still goes out without a wish_id.
        try {
            // wishId was filled by the ARouter injection above; if the extra is missing it is 0,
            // and 0 is sent.
            json.put("wish_id", wishId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The whole JSON text is encrypted into a single string, which is the only argument passed
        // to the API call.
        String jsonStr = AesCodec.encrypt(json.toString());
        // 接口实例懒加载
        if (PrayVipApi.Holder.instance == null) {
            // The API is created on first use and kept in PrayVipApi.Holder.instance, so later
            // screens reuse the same instance.
            PrayVipApi.Holder.instance = RetrofitFactory.create(PrayVipApi.class, "https://api.calendar.example");
        }
        PrayVipApi api = PrayVipApi.Holder.instance;
        // The network call runs on an IO thread, and results are switched to the main thread
        // because both consumers end up changing views.
        detailDisposable = api.getLightDetail(jsonStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DetailDataConsumer(this), new DetailErrorConsumer(this));
    }

    @Override
    protected void onDestroy() {
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        super.onDestroy();
    }

    // 绑定数据
    public static void showDetailInfo(PrayLightDetailActivity activity, DTOLightDetailData.DTOLightDetailInfo info) {
        // A null info returns early and leaves every view as the layout defined it.
        if (info == null) return;
        activity.wishName = info.getWishPeople();
        activity.wishDesc = info.getWishDesc();

        activity.titleBar.setTitle(info.getLightName());
        activity.wishNameText.setText(info.getWishPeople());
        activity.wishContentText.setText(info.getWishDesc());
        activity.descText.setText(info.getLightDesc());
        // The votive merits text goes into the give-back description label, whether or not the
        // give-back image is shown.
        activity.giveBackDescText.setText(info.getVotiveMerits());

        ImageUtilsKt.loadUrlImage(activity.lightImage, info.getLightImg());
        activity.wishNumberText.setText(info.getEffectiveDesc());

        // Once votive, only the give-back image shows and both action buttons are hidden;
        // otherwise the image is hidden and both buttons are shown.
        if (info.isVotive()) {
            activity.giveBackImage.setVisibility(View.VISIBLE);
            activity.continueText.setVisibility(View.GONE);
            activity.giveBackText.setVisibility(View.GONE);
        } else {
            activity.giveBackImage.setVisibility(View.GONE);
            activity.continueText.setVisibility(View.VISIBLE);
            activity.giveBackText.setVisibility(View.VISIBLE);
        }

        // The lamp background and fire animation are shown only for an effective light; otherwise
        // both are hidden.
        if (info.isEffective()) {// 动画加载
            activity.lightBgImage.setVisibility(View.VISIBLE);
            ImageUtilsKt.loadUrlImage(activity.lightBgImage, info.getLightBgImg());
            String lottieUrl = info.getLightFireImg();
            // An empty or null animation URL hides the animation view instead of trying to load
            // it.
            if (!TextUtils.isEmpty(lottieUrl)) {
                activity.lightFireAnimation.setVisibility(View.VISIBLE);
                activity.lightFireAnimation.setAnimationFromUrl(lottieUrl);
                // The failure listener is attached right after the URL is set, so it is in place
                // for a failed load.
                activity.lightFireAnimation.setFailureListener(new DetailResultCallback(activity));
                // INFINITE makes the fire animation loop for as long as the view is shown.
                activity.lightFireAnimation.setRepeatCount(LottieDrawable.INFINITE);
                activity.lightFireAnimation.playAnimation();
            } else {
                activity.lightFireAnimation.setVisibility(View.GONE);
            }
        } else {
            activity.lightBgImage.setVisibility(View.GONE);
            activity.lightFireAnimation.setVisibility(View.GONE);
        }

        // The tags are replaced, not appended, so a second bind does not duplicate the old tags.
        if (activity.tagAdapter != null) {
            activity.tagAdapter.replaceItems(info.getLightTag());
        }
    }
}
