/*
 * Shows a titled vertical list of detail items handed in through the launching Intent. onCreate
 * sets the layout, finds the title bar and list, reads the "title" and "list" extras, then fills a
 * new adapter; the title bar's back button closes the screen.
 */
package com.lanberia.weather.module.forty;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.weather.R;
import com.lanberia.weather.module.forty.adapter.FortyDetailAdapter;
import com.lanberia.weather.module.forty.bean.FortyBean;
import com.dorromex.baselib.nightmode.BaseNightModeActivity;
import com.lanberia.library_ui.app.TitleBar;

import java.util.List;

public class FortyDetailActivity extends BaseNightModeActivity {

    public TitleBar titleBar;
    public RecyclerView recyclerView;

    public FortyDetailAdapter adapter;

    public String title;
    public List<FortyBean.DetailItem> list;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forty_detail);
        ARouter.getInstance().inject(this);

        setupImmersionBar();
        titleBar = findViewById(R.id.title_bar_forty_detail);
        recyclerView = findViewById(R.id.recycler_forty_detail);

        // The "list" extra must have been put as a Serializable List of DetailItem; if it is
        // missing, list stays null and that null is what setupRecycler passes to replaceItems.
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            list = (List<FortyBean.DetailItem>) getIntent().getSerializableExtra("list");
        }

        // An empty or missing title leaves whatever title the layout defines.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }

        titleBar.setLeftButtonClickListener(new TitleBar.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }
        });

        // Must come after the views are found and the extras read, since it uses both recyclerView
        // and list.
        setupRecycler();
    }

    public final void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FortyDetailAdapter();
        recyclerView.setAdapter(adapter);
        adapter.replaceItems(list);
    }

    /**
     * Dark status bar icons over a transparent status bar color, applied to this activity's
     * window.
     */
    public final void setupImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(com.dorromex.baselib.R.color.transparent)
                .init();
    }
}
