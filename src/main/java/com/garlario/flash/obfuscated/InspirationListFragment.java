/*
 * Shows inspiration categories as ViewPager pages under a pull-to-refresh layout. onViewCreated
 * reads the arguments. In series mode it builds one category from the series type or ID. Otherwise
 * it parses the category list from AppDataManager's inspiration JSON. Either list feeds an
 * InspirationPagerAdapter, and a pull to refresh reloads only the current page. initViews must run
 * before setupPageListener and the adapter setup, because both use the viewPager it looks up.
 */
package com.garlario.flash.obfuscated;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garlario.flashai.R;
import com.garlario.flashai.manager.AppDataManager;
import com.garlario.flashai.model.inspiration.InspirationCategory;
import com.garlario.flashai.ui.activity.InspirationListActivity;
import com.garlario.flashai.utils.JsonParseUtil;
import com.garlario.flashai.view.refresh.FlashLottieRefreshHeader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class InspirationListFragment extends BaseFragment implements ResultListener {

    /**
     * Backs the adapter; rebuilt on each onViewCreated and null before the first.
     */
    public ArrayList categories;
    public InspirationPagerAdapter adapter;
    public ViewPager viewPager;
    public SmartRefreshLayout refreshLayout;

    @Override
    public final void onDataReset() {
    }

    /**
     * Reloads only the visible page, then ends the refresh animation after a 600 ms delay without
     * waiting for the page load.
     */
    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        if (this.adapter != null) {
            this.adapter.refreshPage(this.viewPager.getCurrentItem());
        }
        ((SmartRefreshLayout) refreshLayout).finishRefresh(600, true, Boolean.FALSE);
    }

    @Override
    public final void setupPageListener() {
        // Clearing first stops listeners from piling up when the view is created again.
        this.viewPager.clearOnPageChangeListeners();
        this.viewPager.addOnPageChangeListener(new EmptyPageChangeListener());
    }

    @Override
    public final void initViews(View view) {
        int i;
        this.refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.inspiration_list_refresh_layout);
        this.viewPager = (ViewPager) view.findViewById(R.id.inspiration_list_view_pager);
        SmartRefreshLayout smartRefreshLayout = this.refreshLayout;
        if (smartRefreshLayout != null) {
            // The top padding is 0 when the host is InspirationListActivity and the refresh header
            // padding dimension otherwise; the other three paddings are kept.
            if (getActivity() instanceof InspirationListActivity) {
                i = 0;
            } else {
                i = getResources().getDimensionPixelSize(R.dimen.flash_lottie_refresh_header_padding);
            }
            smartRefreshLayout.setPadding(smartRefreshLayout.getPaddingLeft(), i, this.refreshLayout.getPaddingRight(), this.refreshLayout.getPaddingBottom());
            this.refreshLayout.setEnableRefresh(true);
            this.refreshLayout.setRefreshHeader(new FlashLottieRefreshHeader(requireContext()));
            // Registering this fragment makes a pull gesture call onRefresh.
            this.refreshLayout.setOnRefreshListener(this);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.inspiration_fragment_list, viewGroup, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateUiState(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        String str;
        boolean z;
        super.onViewCreated(view, bundle);
        updateUiState(true);
        initViews(view);
        // Without arguments the fragment takes the non-series path with no series ID or type.
        Bundle arguments = getArguments();
        String str2 = null;
        if (arguments != null) {
            boolean z2 = arguments.getBoolean("is_specific_series", false);
            String string = arguments.getString("series_id");
            str2 = arguments.getString("series_type");
            z = z2;
            str = string;
        } else {
            str = null;
            z = false;
        }
        setupPageListener();
        String str3 = "default";
        // Series mode: a single category page with a TouchConsumeListener on the pager.
        if (z) {
            ViewPager viewPager2 = this.viewPager;
            if (viewPager2 != null) {
                viewPager2.setOnTouchListener(new TouchConsumeListener(0));
            }
            // Any exception while building the series page is swallowed, which leaves the pager
            // without an adapter.
            try {
                if (getArguments() != null) {
                    getArguments().getString("title", "系列内容");
                }
                // A non-empty series type is used as the name. Otherwise, for type null and ID
                // "abc123", the name becomes "abc". An ID of three or fewer characters, or a null
                // or empty ID, gives the name "default". The ID stays the second value in every
                // case.
                this.categories = new ArrayList();
                // Without a series type, the series id minus its last three characters serves as the name
                InspirationCategory inspirationCategory = (str2 == null || str2.isEmpty()) ? (str == null || str.isEmpty()) ? new InspirationCategory(str3, str) : (str.length() <= 3 || str.length() - 3 <= 0) ? new InspirationCategory(str3, str) : new InspirationCategory(str.substring(0, str.length() - 3), str) : new InspirationCategory(str2, str);
                this.categories.add(inspirationCategory);
                inspirationCategory.getName();
                inspirationCategory.getDisplayText();
                // The list holds the one category added above, so the adapter is always set here
                // unless an earlier step threw.
                if (!this.categories.isEmpty()) {
                    InspirationPagerAdapter inspirationPagerAdapter = new InspirationPagerAdapter(getChildFragmentManager(), this.categories, true);
                    this.adapter = inspirationPagerAdapter;
                    this.viewPager.setAdapter(inspirationPagerAdapter);
                    this.viewPager.setOffscreenPageLimit(1);
                    // Jumps to the only page without a scroll animation.
                    this.viewPager.setCurrentItem(0, false);
                    this.categories.size();
                }
            } catch (Exception unused) {
            }
        } else {
            // Default mode: categories come from the cached inspiration JSON.
            this.categories = new ArrayList();
            try {
                // The data must have the shape {categories:{categories:[...]}}. A missing key or
                // bad entry jumps to the catch, which keeps the categories parsed before it.
                JSONArray jSONArray = AppDataManager.getInstance().getInspirationData().getJSONObject("categories").getJSONArray("categories");
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    String string3 = jSONObject.getString("classificationName");
                    String string4 = jSONObject.getString("classificationId");
                    // An entry has one of three forms: a stringResId naming a string resource, a
                    // literal display text, or only a name and ID. stringResId takes precedence
                    // when both resource and display keys are present.
                    if (jSONObject.has("stringResId")) {
                        String string5 = jSONObject.getString("stringResId");
                        int identifier = getResources().getIdentifier(string5, "string", requireContext().getPackageName());
                        // getIdentifier returns 0 when no string resource has that name, so such
                        // an entry is skipped rather than added with a bad ID.
                        if (identifier != 0) {
                            this.categories.add(new InspirationCategory(string3, string4, identifier));
                        }
                    } else if (jSONObject.has("display")) {
                        String string6 = jSONObject.getString("display");
                        this.categories.add(new InspirationCategory(string3, string4, string6));
                    } else {
                        this.categories.add(new InspirationCategory(string3, string4));
                    }
                }
                this.categories.size();
                JsonParseUtil.toJSONString(this.categories);
            } catch (Exception e) {
                e.getMessage();
                e.printStackTrace();
            }
            // The adapter is set only when at least one category parsed; with none the pager stays
            // empty.
            ArrayList arrayList = this.categories;
            if (arrayList != null && !arrayList.isEmpty()) {
                InspirationPagerAdapter inspirationPagerAdapter2 = new InspirationPagerAdapter(getChildFragmentManager(), this.categories, true);
                this.adapter = inspirationPagerAdapter2;
                this.viewPager.setAdapter(inspirationPagerAdapter2);
                // A limit of 1 keeps one page on each side of the current page alive.
                this.viewPager.setOffscreenPageLimit(1);
            }
        }
    }
}
