/*
 * Shows an inspiration list under a title bar by hosting InspirationListFragment and copying every
 * intent extra into the fragment's arguments. The title falls back to "灵感空间" when it is missing or
 * empty.
 */
package com.garlario.flashai.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.garlario.flash.obfuscated.InspirationListFragment;
import com.garlario.flashai.R;

public class InspirationListActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspiration_list);
        setTransparentStatusBar();
        setTransparentNavigationBar(0);
        // 从 Intent 获取参数
        String title = getIntent().getStringExtra("title");
        String seriesId = getIntent().getStringExtra("series_id");
        String seriesType = getIntent().getStringExtra("series_type");
        boolean isSpecificSeries = getIntent().getBooleanExtra("is_specific_series", false);

        // 设置标题（默认"灵感空间"）
        String finalTitle = TextUtils.isEmpty(title) ? "灵感空间" : title;
        setupTitleBar(finalTitle, true,true);
        setTitleBarVisible(true);

        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            // 创建 Fragment
            Fragment fragment = new InspirationListFragment();
            Bundle args = new Bundle();
            if (getIntent().getExtras() != null) {
                // Extras are copied whole, so the fragment sees title, series_id and any other
                // keys exactly as the caller sent them.
                args.putAll(getIntent().getExtras());
            }
            fragment.setArguments(args);

            // 添加到容器
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }
}
