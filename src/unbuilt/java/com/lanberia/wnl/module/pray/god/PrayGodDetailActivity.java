/*
 * Shows one god's detail page for the god_code passed in the route, and lets the user invite, keep
 * praying to, or delete that god. onCreate injects godCode, builds the views and listeners, then
 * loads the detail. bindGodInfo fills the screen and sets the invited flag and godName, which the
 * bottom button and the delete dialog later read. Inviting calls the server and then opens the
 * wish page, while deleting asks for confirmation, calls the server and closes the page. Every
 * network call runs on the io scheduler and delivers its result on the main thread.
 */
package com.lanberia.wnl.module.pray.god;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.god.dto.DTOGodDetail;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_base.http.data.BaseDTO;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import lib.app.main.api.ApiManager;
import lib.app.main.module.pray.god.dialog.ConfirmDialog;
import lib.app.main.module.pray.god.level.IncenseLevelHelper;
import lib.app.main.module.pray.widget.ViewPressEffect;
import lib.base.core.codec.ParamEncoder;
import lib.base.core.http.model.ApiResponse;
import lib.base.core.image.ImageLoader;

import org.json.JSONObject;

@Route(path = "/pray/godDetail")
public class PrayGodDetailActivity extends BaseActivity {
    /**
     * Filled from the intent extra "god_code" by ARouter injection in onCreate. It stays null if
     * the extra is missing, and every request and the wish page route send it as it is.
     */
    @Autowired(name = "god_code")
    public String godCode;
    public ImageView imgBack;
    public TextView tvTitle;
    public RelativeLayout bottomLayout;
    public TextView bottomText;

    public ImageView godImage;
    public TextView inviteNumberText;
    public TextView descriptionTitleText;
    public TextView descriptionText;
    public TextView invitedText;
    public TextView delGodText;
    /**
     * False until bindGodInfo runs, so a bottom click before the detail arrives takes the invite
     * path.
     */
    public boolean invited;
    public LottieAnimationView godBgAnimation;

    /**
     * Null until bindGodInfo runs, and the confirm dialog receives whatever value it holds at
     * click time.
     */
    public String godName; // 神明名称，删除信息会用

    /**
     * Must run after setContentView, since it looks up the status bar placeholder view in the
     * layout. It uses light status bar text over a fully transparent bar.
     */
    public final void initStatusBar() {
        // 这里状态栏高度做了自适应
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .statusBarAlpha(0.0F)
                .init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before loadGodDetail and before any click handler, because they all
        // read godCode.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.pray_activity_god_detail);

        initStatusBar();
        // initViews must come before initListeners, which sets listeners on the view fields that
        // initViews assigns.
        initViews();
        initListeners();
        // 加载神明详情信息
        loadGodDetail();
    }

    /**
     * 删除神明请求
     */
    public final void deleteGod() {
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put declares JSONException, hence the catch.
        try {
            jsonObject.put("god_code", godCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The JSON text is passed through ParamEncoder and sent as the single request parameter.
        String param = ParamEncoder.encode(jsonObject.toString());
        ApiManager.getInstance().getApi().deleteGod(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<BaseDTO>>() {
                    @Override
                    public void accept(ApiResponse<BaseDTO> response) throws Throwable {
                        // The page closes as soon as any response arrives, and the response
                        // content is not inspected.
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Toast.makeText(PrayGodDetailActivity.this, "删除失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 加载信息
     */
    public final void loadGodDetail() {
        // Unlike invite and delete, the detail call sends godCode directly rather than an encoded
        // JSON body.
        ApiManager.getInstance().getApi().getGodDetail(godCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<DTOGodDetail>>() {
                    @Override
                    public void accept(ApiResponse<DTOGodDetail> response) throws Throwable {
                        // A missing response or missing data leaves the layout as inflated, with
                        // invited still false.
                        if (response != null && response.data != null) {
                            // 绑定神明信息
                            bindGodInfo(response.data.getGodInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Toast.makeText(PrayGodDetailActivity.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 初始化UI
     */
    public final void initViews() {
        // 返回按钮
        imgBack = findViewById(R.id.img_back);
        // 标题
        tvTitle = findViewById(R.id.tv_title);
        // 底部布局
        bottomLayout = findViewById(R.id.rel_bottom);
        // 底部文本
        bottomText = findViewById(R.id.tv_bottom);
        // 神明图片
        godImage = findViewById(R.id.img_god);
        // 受邀人数
        inviteNumberText = findViewById(R.id.tv_invite_number);
        // 描述标题
        descriptionTitleText = findViewById(R.id.tv_description_title);
        // 描述
        descriptionText = findViewById(R.id.tv_description);
        // 已受邀标签
        invitedText = findViewById(R.id.tv_invited);
        // 删除神明
        delGodText = findViewById(R.id.tv_del_god);
        // 背景动画
        godBgAnimation = findViewById(R.id.lottie_god_bg);

        // 设置高亮
        ViewPressEffect.apply(invitedText);
        ViewPressEffect.apply(bottomText);
    }

    /**
     * 请求迎请祈愿
     */
    public final void requestInviteGod() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("god_code", godCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String param = ParamEncoder.encode(jsonObject.toString());
        ApiManager.getInstance().getApi().inviteGod(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<BaseDTO>>() {
                    @Override
                    public void accept(ApiResponse<BaseDTO> response) throws Throwable {
                        // On any response the wish page opens. The invited flag and the labels
                        // here are refreshed by reloading the detail, which runs bindGodInfo again.
                        loadGodDetail();
                        openWishPage();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Toast.makeText(PrayGodDetailActivity.this, "迎请失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 打开祈愿页面
     */
    public final void openWishPage() {
        // Forwards the same godCode as the "god_code" extra of the wish route.
        ARouter.getInstance()
                .build("/pray/godWish")
                .withString("god_code", godCode)
                .navigation();
    }

    /**
     * 绑定神明信息
     */
    public final void bindGodInfo(DTOGodDetail.DTOGodInfo persona) {
        // With no god info nothing is bound, so godName stays null and invited keeps its previous
        // value.
        if (persona == null) {
            return;
        }
        // 神明图片
        ImageLoader.load(godImage, persona.getGodImgUrl());
        godName = persona.getGodName();
        // 标题
        tvTitle.setText(persona.getGodName());

        // 受邀描述
        if (!TextUtils.isEmpty(persona.getInvitedNumberDesc())) {
            // The invite count line is shown only for a non-empty description. Null or an empty
            // string hides it with GONE, so it takes no space.
            inviteNumberText.setVisibility(View.VISIBLE);
            inviteNumberText.setText(persona.getInvitedNumberDesc());
        } else {
            inviteNumberText.setVisibility(View.GONE);
        }

        // 描述
        descriptionText.setText(persona.getGodDesc());
        // 描述标题
        descriptionTitleText.setText(persona.getGodName());
        // Stored so the bottom click listener, which was set up before any data arrived, can
        // choose between opening the wish page and inviting.
        invited = persona.isInvited();

        // 是否已迎请
        if (invited) {
            // 显示受邀
            invitedText.setVisibility(View.VISIBLE);
            // 显示删除
            delGodText.setVisibility(View.VISIBLE);
            // 底部
            bottomText.setText("虔诚续香");
        } else {
            // 隐藏受邀
            invitedText.setVisibility(View.GONE);
            // 隐藏删除
            delGodText.setVisibility(View.GONE);
            // 底部
            bottomText.setText("恭请神明");
        }

        // 初始化等级
        if (persona.getLevel() > 0) {
            // A level of 0 or below skips this call and leaves the background animation as the
            // layout defines it.
            IncenseLevelHelper.apply(godBgAnimation, persona.getLevel());
        }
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
        // 底部监听
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已邀请，跳转到祈愿页面
                if (invited) {
                    openWishPage();
                } else { // 没有迎请，请求邀请祈愿
                    requestInviteGod();
                }
            }
        });
        // 删除点击
        delGodText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });

    }

    /**
     * 显示删除弹窗
     */
    public final void showDeleteDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, godName);
        dialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Deletion is requested only after the user confirms in the dialog.
                deleteGod();
            }
        });
        dialog.show();
    }
}
