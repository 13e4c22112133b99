/*
 * Shows the wish form for one god, identified by the god_code route extra, and keeps the price,
 * merit and offering displays in step with the user's choices. onCreate injects godCode, sets up
 * four RecyclerViews with their adapters and listener objects that hold this activity, then
 * requests the wish info on an IO thread and delivers it on the main thread to
 * PrayGodWishInfoConsumer or WishInitErrorConsumer. fillGodInfo picks the incense config and feeds
 * its tags to bindPayTags. bindPayTags picks a duration tag and passes it to bindPayTag, which may
 * call bindTributes. The activity is registered with PayManager for its whole lifetime, and a
 * payment callback sends the user to the invite route and closes this screen.
 */
package com.lanberia.library_weather.wnl.module.pray.god;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.god.adapter.PrayGodIncenseAdapter;
import com.lanberia.library_weather.wnl.module.pray.god.adapter.PrayGodPayAdapter;
import com.lanberia.library_weather.wnl.module.pray.god.adapter.PrayGodPrayTimeAdapter;
import com.lanberia.library_weather.wnl.module.pray.god.adapter.PrayGodTributeAdapter;
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodWishInfoData;

import app.info.ImageUtilsKt;
import app.network.RetrofitFactory;
import d.w.e.l.pay.PayCallback;
import d.w.e.l.pay.PayManager;
import app.network.api.PrayVipApi;
import app.pray.god.listener.PrayGodWishInfoConsumer;
import app.pray.god.listener.PrayGodWishTributeListener;
import app.pray.god.listener.WishCloseListener;
import app.pray.god.listener.WishIncenseSelectListener;
import app.pray.god.listener.WishInitErrorConsumer;
import common.app.weather.wnl.module.pray.god.WishNameTextWatcher;
import app.pray.god.listener.WishPaySelectListener;
import app.pray.god.listener.WishPrayTimeSelectListener;
import app.pray.god.listener.WishSubmitClickListener;
import app.pray.god.listener.WishTextLimitWatcher;
import app.pray.god.dialog.PrayGodTipsDialog;
import ui.util.StringUtils;
import common.util.ui.view.helper.GodWishViewHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * 许愿详情界面
 */
@Route(path = "/pray/godWish")
public class PrayGodWishActivity extends BaseActivity implements PayCallback {

    // god code, 神仙code
    @Autowired(name = "god_code")
    public String godCode;

    public TextView titleText;

    public LottieAnimationView godBackgroundAnim;
    public ImageView godImage;
    public ImageView incenseImage;
    public ImageView backButton;
    public PrayGodIncenseAdapter incenseAdapter;
    public EditText wishNameInput;
    public EditText wishContentInput;
    public RecyclerView timeRecycler;
    public TextView timeLabel;
    public CheckBox tributeCheckBox;
    public PrayGodPrayTimeAdapter prayTimeAdapter;
    /**
     * Kept as a field because bindPayTags changes its span count whenever a new list of duration
     * tags arrives.
     */
    public GridLayoutManager gridLayoutManager;
    public PrayGodPayAdapter payAdapter;
    public TextView payLabel;
    public RecyclerView payRecycler;
    public RecyclerView tributeRecycler;
    public RecyclerView incenseRecycler;
    public TextView wishTipsText;
    public TextView meritsText;
    public RelativeLayout bottomLayout;
    public TextView priceText;
    public TextView wishCountText;
    public PrayGodTributeAdapter tributeAdapter;

    /**
     * Set to the last non-null tag shown by bindPayTag; a null tag leaves the previous value in
     * place.
     */
    public DTOGodWishInfoData.DTOPayTag selectedPayTag;

    private Disposable wishInfoDisposable;

    /**
     * Two pairs of offering slots: a tribute at position 1 loads the same image into both top
     * views, and one at position 2 loads it into both bottom views.
     */
    public ImageView tributeImageTop1;
    public ImageView tributeImageTop2;
    public ImageView tributeImageBottom1;
    public ImageView tributeImageBottom2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before fetchData, which sends godCode; if the launching Intent has no god_code
        // extra, the field keeps its current value, null here.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.pray_activity_god_wish_info);

        initStatusBar();

        // 图片
        backButton = findViewById(R.id.img_back);
        titleText = findViewById(R.id.tv_title);
        godImage = findViewById(R.id.img_god);
        godBackgroundAnim = findViewById(R.id.lottie_god_bg);
        incenseImage = findViewById(R.id.img_incense);

        tributeImageTop1 = findViewById(R.id.img_tribute_1_1);
        tributeImageTop2 = findViewById(R.id.img_tribute_1_2);
        tributeImageBottom1 = findViewById(R.id.img_tribute_2_1);
        tributeImageBottom2 = findViewById(R.id.img_tribute_2_2);

        // 文本
        wishNameInput = findViewById(R.id.et_wish_name);
        wishContentInput = findViewById(R.id.et_wish_content);
        wishCountText=  findViewById(R.id.tv_wish_content_number);
        wishTipsText=  findViewById(R.id.tv_wish_tips);
        meritsText = findViewById(R.id.tv_merits);
        timeLabel = findViewById(R.id.tv_time_label);
        payLabel = findViewById(R.id.tv_pay_label);
        priceText = findViewById(R.id.tv_price);

        // group
        bottomLayout = findViewById(R.id.rel_bottom);

        // adapter
        incenseRecycler = findViewById(R.id.recycler_incense);
        timeRecycler = findViewById(R.id.recycler_time);
        payRecycler = findViewById(R.id.recycler_pay);
        tributeRecycler = findViewById(R.id.recycler_tribute);
        tributeCheckBox = findViewById(R.id.cb_tribute);

        GodWishViewHelper.boldText(timeLabel);
        GodWishViewHelper.boldText(payLabel);
        GodWishViewHelper.boldText(wishTipsText);

        // 香厂
        incenseRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        incenseAdapter = new PrayGodIncenseAdapter();
        incenseRecycler.setAdapter(incenseAdapter);
        // Each listener object receives this activity, so the handling of taps lives in those
        // classes and not in this one.
        incenseAdapter.setClickListener(new WishIncenseSelectListener(this));
        // 祈求时长
        gridLayoutManager = new GridLayoutManager(this, 4);
        timeRecycler.setLayoutManager(gridLayoutManager);
        prayTimeAdapter = new PrayGodPrayTimeAdapter();
        timeRecycler.setAdapter(prayTimeAdapter);
        prayTimeAdapter.setClickListener(new WishPrayTimeSelectListener(this));
        // 支持方式
        payRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        payAdapter = new PrayGodPayAdapter();
        payRecycler.setAdapter(payAdapter);
        payAdapter.setClickListener(new WishPaySelectListener(this));
        // 祭品列表
        tributeRecycler.setLayoutManager(new LinearLayoutManager(this));
        tributeAdapter = new PrayGodTributeAdapter();
        // No click listener is set on tribute items here; in this class the tribute list is filled
        // only by bindPayTag.
        tributeRecycler.setAdapter(tributeAdapter);


        backButton.setOnClickListener(new WishCloseListener(this));
        bottomLayout.setOnClickListener(new WishSubmitClickListener(this));
        wishContentInput.addTextChangedListener(new WishTextLimitWatcher(this));
        wishNameInput.addTextChangedListener(new WishNameTextWatcher(this));

        tributeCheckBox.setOnCheckedChangeListener(new PrayGodWishTributeListener(this));

        // All adapters and listeners above are created before the request starts, so results
        // delivered on the main thread find them in place.
        fetchData();
        // Paired with removeListener in onDestroy so that PayManager stops calling back into this
        // activity once it is destroyed.
        PayManager.getInstance().listeners.add(this);
    }

    private void fetchData() {
        // the API instance is created once and shared
        if (PrayVipApi.Holder.instance == null) {
            PrayVipApi.Holder.instance = RetrofitFactory.create(PrayVipApi.class, "https://api.service.example");
        }
        PrayVipApi api = PrayVipApi.Holder.instance;
        // The request runs on the IO scheduler and both consumers run on the main thread, so they
        // can update views directly.
        wishInfoDisposable = api.getGodWishInfo(godCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new PrayGodWishInfoConsumer(this),
                        new WishInitErrorConsumer(this)
                );
    }

    private void initStatusBar() {
        StringUtils.initStatusBar(ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view)), R.color.transparent, false, 0.0f);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wishInfoDisposable != null) {
            wishInfoDisposable.dispose();
        }
        PayManager.getInstance().listeners.remove(this);
    }


    @Override
    public void onPaySuccess(String tradeNo) {
        // PayManager calls this because the activity registered itself in onCreate; the god code
        // is passed on so the invite screen shows the same god.
        navigateToInvite(godCode);
    }

    @Override
    public void onPayFailed(String reason) {
        navigateToInvite(godCode);
    }

    /**
     * Uses the same god_code key that this activity reads on entry, then finishes so this form
     * leaves the back stack.
     */
    public final void navigateToInvite(String godCode) {
        ARouter.getInstance().build("/pray/godInVite")
                .withString("god_code", godCode)
                .navigation();
        finish();
    }

    /**
     * A null config is ignored. Otherwise the incense image is loaded from the config's URL, and
     * the config's level is passed to GodWishViewHelper.playLevelAnim with the background Lottie
     * view.
     */
    public final void bindPayConfig(DTOGodWishInfoData.DTOPayConfig payConfig) {
        if (payConfig == null) {
            return;
        }
        ImageUtilsKt.loadUrlImage(incenseImage, payConfig.getImg());
        GodWishViewHelper.playLevelAnim(godBackgroundAnim, payConfig.getLevel());
    }

    /**
     * Shows the price and merits for one duration tag. When the tag has a tribute that is
     * selected, the tribute's price and merits replace the tag's own. Example: a tag priced 6.6
     * with a selected tribute priced 9.9 and merits 99 shows "￥9.9" and "功德值：99". A price of 0 or
     * less shows 免费 instead.
     */
    public final void bindPayTag(DTOGodWishInfoData.DTOPayTag payTag) {
        if (payTag == null) {
            return;
        }
        selectedPayTag = payTag;
        float price = 0;
        int merits;
        DTOGodWishInfoData.DTOPayTribute tribute = payTag.getTribute();
        if (tribute != null && tribute.isSelected()) {
            price = payTag.getTribute().getPrice();
            merits = payTag.getTribute().getMeritsValue();
        } else {
            price = payTag.getPrice();
            merits = payTag.getMeritsValue();
        }
        if (price > 0) {
            priceText.setText("￥" + price);
        } else {
            priceText.setText("免费");
        }
        meritsText.setText("功德值：" + merits);

        // With a tribute, the checkbox follows its selected flag and the list is shown only when
        // the tribute is selected. The adapter gets the items either way, so the list already
        // holds them if it is shown later.
        if (tribute != null) {
            tributeCheckBox.setVisibility(View.VISIBLE);

            if (tribute.isSelected()) {
                tributeCheckBox.setChecked(true);
                tributeRecycler.setVisibility(View.VISIBLE);
                // Only a selected tribute puts offering images on the altar slots.
                bindTributes(tribute.getList());
            } else {
                tributeCheckBox.setChecked(false);
                tributeRecycler.setVisibility(View.GONE);
            }
            List<DTOGodWishInfoData.DTOPayTributeList> tributes = tribute.getList();
            tributeAdapter.replaceItems(tributes);
        } else {
            // Without a tribute every offering control and all four slot images are hidden, which
            // also clears any slots left by an earlier tag.
            tributeRecycler.setVisibility(View.GONE);
            tributeCheckBox.setVisibility(View.GONE);
            tributeImageTop1.setVisibility(View.GONE);
            tributeImageTop2.setVisibility(View.GONE);
            tributeImageBottom1.setVisibility(View.GONE);
            tributeImageBottom2.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early if the duration adapter does not exist yet. A null list keeps the span count
     * and selection as they were and just hands null to the adapter.
     */
    public final void bindPayTags(List<DTOGodWishInfoData.DTOPayTag> list) {
        if (null == prayTimeAdapter) {
            return;
        }

        int selectedIndex = 0;
        if (list != null) {
            // With exactly one tag the adapter is told to use single selection.
            boolean singleSelection = list.size() == 1;
            // One column per tag, up to four. For example, 3 tags give 3 columns and 7 tags give 4
            // columns over two rows.
            int spanCount = Math.max(1, Math.min(4, list.size()));
            gridLayoutManager.setSpanCount(spanCount);
            prayTimeAdapter.singleSelection = singleSelection;
            // The previous selection is kept across rebinds and then clamped to the new list. For
            // example, a selection of 5 with 3 new tags becomes 2.
            selectedIndex = prayTimeAdapter.selectedPosition;
            if (list.size() > 0) {
                selectedIndex = Math.min(selectedIndex, list.size() - 1);
                DTOGodWishInfoData.DTOPayTag tag = list.get(selectedIndex);
                if (tag != null) {
                    // The payment-method label and list appear only when the selected tag costs
                    // money; a free tag hides them.
                    if (tag.getPrice() > 0) {
                        payLabel.setVisibility(View.VISIBLE);
                        payRecycler.setVisibility(View.VISIBLE);
                    } else {
                        payLabel.setVisibility(View.GONE);
                        payRecycler.setVisibility(View.GONE);
                    }
                    bindPayTag(tag);
                }
                // The clamped index is written back so the adapter highlights the tag that was
                // actually bound.
                prayTimeAdapter.selectedPosition = selectedIndex;
                prayTimeAdapter.notifyDataSetChanged();
            } else {
                prayTimeAdapter.selectedPosition = 0;
                prayTimeAdapter.notifyDataSetChanged();
            }
        }
        prayTimeAdapter.replaceItems(list);
    }

    /**
     * Hides all four slots first so images from an earlier tribute list do not stay on screen.
     * Then only the positions present are shown and loaded. Null entries and positions other than
     * 1 and 2 are skipped, and if two entries share a position, the later one's image wins.
     */
    public final void bindTributes(List<DTOGodWishInfoData.DTOPayTributeList> tributes) {
        tributeImageTop1.setVisibility(View.GONE);
        tributeImageTop2.setVisibility(View.GONE);
        tributeImageBottom1.setVisibility(View.GONE);
        tributeImageBottom2.setVisibility(View.GONE);
        for (DTOGodWishInfoData.DTOPayTributeList tribute : tributes) {
            if (tribute == null) {
                continue;
            }
            if (tribute.getPosition() == 1) {
                tributeImageTop1.setVisibility(View.VISIBLE);
                tributeImageTop2.setVisibility(View.VISIBLE);
                ImageUtilsKt.loadUrlImage(tributeImageTop1, tribute.getTributeImg());
                ImageUtilsKt.loadUrlImage(tributeImageTop2, tribute.getTributeImg());
            } else if (tribute.getPosition() == 2) {
                tributeImageBottom1.setVisibility(View.VISIBLE);
                tributeImageBottom2.setVisibility(View.VISIBLE);
                ImageUtilsKt.loadUrlImage(tributeImageBottom1, tribute.getTributeImg());
                ImageUtilsKt.loadUrlImage(tributeImageBottom2, tribute.getTributeImg());
            }
        }
    }

    /**
     * The dialog is built first, but shown only while the activity is not finishing.
     */
    public static void showResultMessage(PrayGodWishActivity activity, String godWishTips) {
        PrayGodTipsDialog dialog = new PrayGodTipsDialog(activity, godWishTips);
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Fills the header from info, then the incense and payment sections from pay; when pay is
     * missing it stops after the header. The wish name is always set from
     * GodWishViewHelper.getDefaultWishName, not from a server value.
     */
    public static void fillGodInfo(PrayGodWishActivity activity, DTOGodWishInfoData infoData) {
        if (null == infoData) {
            return;
        }
        DTOGodWishInfoData.DTOInfo info = infoData.getInfo();
        if (null != info) {
            ImageUtilsKt.loadUrlImage(activity.godImage, info.getGodImgUrl());
            activity.titleText.setText(info.getGodName());
            activity.wishNameInput.setText(GodWishViewHelper.getDefaultWishName());
            activity.wishContentInput.setText(info.getDefaultWish());
        }

        DTOGodWishInfoData.DTOWishPay pay = infoData.getPay();
        if (null == pay) {
            return;
        }
        if (activity.incenseAdapter != null) {
            List<DTOGodWishInfoData.DTOPayConfig> payConfig = pay.getPayConfig();
            String selectedIncense = pay.getSelected();
            activity.incenseAdapter.replaceItems(payConfig);
            // Picks the first config whose nameTag equals pay.getSelected(), and falls back to
            // index 0 when there is no match. For example, name tags [a, b, c] with "b" selected
            // give index 1.
            if (payConfig != null && payConfig.size() > 0) {
                int index = 0;
                for (int i = 0; i < payConfig.size(); i++) {
                    DTOGodWishInfoData.DTOPayConfig payItem = payConfig.get(i);
                    if (payItem != null && TextUtils.equals(selectedIncense, payItem.getNameTag())) {
                        index = i;
                        break;
                    }
                }

                index = Math.min(index, payConfig.size() - 1);
                DTOGodWishInfoData.DTOPayConfig payItem = payConfig.get(index);
                if (payItem != null) {
                    // The tags are bound before the config, so the price, merits and offerings
                    // shown come from the tag chosen inside this config.
                    activity.bindPayTags(payItem.getPayTagList());
                    activity.bindPayConfig(payItem);
                }
                // The highlight is set after the data is bound and then refreshed so the incense
                // grid marks the chosen config.
                activity.incenseAdapter.selectedIndex = index;
                activity.incenseAdapter.notifyDataSetChanged();
            } else {
                activity.incenseAdapter.selectedIndex = 0;
                activity.incenseAdapter.notifyDataSetChanged();
            }
        }

        // 支持方式
        if (activity.payAdapter != null) {
            // Payment types are set whether or not the incense list was empty or the incense
            // adapter was present.
            List<String> payTypes = pay.getPayType();
            activity.payAdapter.replaceItems(payTypes);
        }
    }

}
