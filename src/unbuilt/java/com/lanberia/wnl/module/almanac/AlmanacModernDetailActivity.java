/*
 * Shows the day's modern almanac as ten titled sections in a main list, with a side index list
 * kept in step with it. onCreate injects targetPosition, finds views, then setupAdapters builds
 * both adapters from one shared item list. Clicking an index entry scrolls the main list to that
 * section, and scrolling the main list moves the index selection to the first visible section. On
 * open, the main list jumps to targetPosition.
 */
package com.lanberia.wnl.module.almanac;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.wnl.R;
import com.lanberia.wnl.core.db.mdoel.api.ApiModernModel;
import com.lanberia.wnl.module.almanac.adapter.AlmanacModernAdapter;
import com.lanberia.wnl.module.almanac.adapter.AlmanacModernIndexAdapter;
import com.lanberia.library_base.base.BaseActivity;

import lib.calendar.main.data.UserInfo;
import lib.calendar.main.data.repo.CalendarRepository;
import lib.calendar.main.state.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>老黄历详解</p>
 *
 */
@Route(path = "/wnl/almanacModern")
public class AlmanacModernDetailActivity extends BaseActivity {

    /**
     * Set from the "targetPosition" intent extra and 0 when absent; valid values are 0 to 9, the
     * positions of the ten sections built in setupAdapters.
     */
    @Autowired
    public int targetPosition;

    public ImageView backButton;
    public RecyclerView almanacRecycler;
    public RecyclerView indexRecycler;

    /**
     * Kept in a field because the click handler and scroll listener both use it to find and
     * position items.
     */
    public LinearLayoutManager layoutManager;
    public AlmanacModernAdapter almanacAdapter;
    public AlmanacModernIndexAdapter indexAdapter;

    /**
     * 初始化状态栏
     */
    public final void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .statusBarAlpha(0.0f)
                .init();
    }

    public final void setupAdapters() {
        layoutManager = new LinearLayoutManager(this);
        almanacRecycler.setLayoutManager(layoutManager);
        almanacAdapter = new AlmanacModernAdapter();
        almanacRecycler.setAdapter(almanacAdapter);

        indexRecycler.setLayoutManager(new LinearLayoutManager(this));
        indexAdapter = new AlmanacModernIndexAdapter();
        indexRecycler.setAdapter(indexAdapter);

        // Index position i maps to main-list position i because both adapters receive the same
        // list. scrollToPositionWithOffset with offset 0 pins the section's top to the list's top,
        // rather than just bringing it on screen.
        indexAdapter.setOnItemClickListener((item, position) -> {
            if (almanacRecycler != null) {
                almanacRecycler.scrollToPosition(position);
            }
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        });

        almanacRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when nothing
                // is laid out, and that value is passed to selectPosition unchanged.
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                indexAdapter.selectPosition(firstVisibleItemPosition);
            }
        });

        // Without user info no data is set, both lists stay empty and no initial scroll happens.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            ApiModernModel model = CalendarRepository.getInstance().getModern(userInfo.getId());
            List<AlmanacModernAdapter.Item> data = new ArrayList<>();
            AlmanacModernAdapter.Item item1 = new AlmanacModernAdapter.Item();
            // Each section shares the same model, and its type is its list index, 0 to 9; the
            // adapters read the section from type and the label from title.
            item1.setType(0);
            item1.setModel(model);
            item1.setTitle("宜忌");
            data.add(item1);
            AlmanacModernAdapter.Item item2 = new AlmanacModernAdapter.Item();
            item2.setType(1);
            item2.setModel(model);
            item2.setTitle("冲煞");
            data.add(item2);
            AlmanacModernAdapter.Item item3 = new AlmanacModernAdapter.Item();
            item3.setType(2);
            item3.setModel(model);
            item3.setTitle("值神");
            data.add(item3);
            AlmanacModernAdapter.Item item4 = new AlmanacModernAdapter.Item();
            item4.setType(3);
            item4.setModel(model);
            item4.setTitle("五行");
            data.add(item4);
            AlmanacModernAdapter.Item item5 = new AlmanacModernAdapter.Item();
            item5.setType(4);
            item5.setModel(model);
            item5.setTitle("吉神");
            data.add(item5);
            AlmanacModernAdapter.Item item6 = new AlmanacModernAdapter.Item();
            item6.setType(5);
            item6.setModel(model);
            item6.setTitle("凶神");
            data.add(item6);
            AlmanacModernAdapter.Item item7 = new AlmanacModernAdapter.Item();
            item7.setType(6);
            item7.setModel(model);
            item7.setTitle("胎神");
            data.add(item7);
            AlmanacModernAdapter.Item item8 = new AlmanacModernAdapter.Item();
            item8.setType(7);
            item8.setModel(model);
            item8.setTitle("彭祖");
            data.add(item8);
            AlmanacModernAdapter.Item item9 = new AlmanacModernAdapter.Item();
            item9.setType(8);
            item9.setModel(model);
            item9.setTitle("建除");
            data.add(item9);
            AlmanacModernAdapter.Item item10 = new AlmanacModernAdapter.Item();
            item10.setType(9);
            item10.setModel(model);
            item10.setTitle("星宿");
            data.add(item10);

            // The same list instance goes to both adapters, so their positions line up one to one.
            almanacAdapter.setData(data);
            indexAdapter.setData(data);
            if (almanacRecycler != null) {
                // The initial jump happens after setData; for example targetPosition 3 puts the 五行
                // section at the top of the main list.
                almanacRecycler.scrollToPosition(targetPosition);
            }
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(targetPosition, 0);
            }
        }
    }

    public final void initViews() {

        initStatusBar();
        almanacRecycler = findViewById(R.id.recycler_almanac_modern);
        indexRecycler = findViewById(R.id.recycler_almanac_modern_index);
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(view -> finish());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before setupAdapters, which reads targetPosition; initViews must
        // come before it too, because setupAdapters uses the recyclers it finds.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_almanac_modern_detail);
        initViews();
        setupAdapters();
    }
}
