/*
 * Shows one inspiration category as a two-column grid of templates loaded by paged network
 * requests. newInstance packs the category id and series flag into the fragment arguments, and
 * onCreate reads them back. initViews builds the grid, and loadData creates the API service and
 * asks for page 1. loadTemplates posts the current page number and a page size of 20 to one of two
 * endpoints, chosen by isSeries, and sends the results to the given list callback through a
 * dispatcher.
 */
package com.garlario.flash.obfuscated;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.R;
import com.garlario.flashai.network.api.InspirationDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.network.base.RequestBodyFactory;
import com.garlario.flashai.utils.JsonParseUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class InspirationCategoryFragment
extends BaseFragment {
    public InspirationAdapter adapter;
    public InspirationDataApi api;
    public String categoryId;
    public boolean isLoading;
    public boolean isSeries;
    public final ArrayList items = new ArrayList<>();
    /**
     * Page index sent with each request; it starts at 1 and loadData resets it to 1 before each
     * fresh load.
     */
    public int pageNum = 1;
    public RecyclerView recyclerView;

    @Override
    public final void loadData() {
        // loadTemplates uses api, so loadData must run before any call to it.
        this.api = NetworkManager.getIns().createService(InspirationDataApi.class);
        this.pageNum = 1;
        this.loadTemplates(this.categoryId, new FragmentListCallback(this, 1));
    }

    @Override
    public final void onEmptyState() {
    }

    @Override
    public final void initViews(View view) {
        this.recyclerView = (RecyclerView)view.findViewById(R.id.category_recycler_view);
        this.recyclerView.addOnScrollListener(new ScrollLoadListener(this));
        GridLayoutManager manager = new GridLayoutManager(this.requireContext(), 2);
        this.recyclerView.setLayoutManager(manager);
        RecyclerView recyclerView = this.recyclerView;
        // Its span count must match the layout manager's two columns, or the spacing will not line
        // up with the grid.
        GridSpacingDecoration gridSpacingDecoration = new GridSpacingDecoration();
        gridSpacingDecoration.spanCount = 2;
        gridSpacingDecoration.includeEdge = true;
        recyclerView.addItemDecoration(gridSpacingDecoration);
    }

    public final void loadTemplates(String id, ListCallback listCallback) {
        ArrayList arrayList = new ArrayList<>();
        // Each call builds its own empty list and dispatcher, and passes the caller's list
        // callback along.
        TaggedDispatcher dispatcher = new TaggedDispatcher(18, arrayList, listCallback);
        // Series use a different endpoint than plain classifications
        if (this.isSeries) {
            // The map is serialised to JSON as the request body, for example pageNum 1 and
            // pageSize 20 on the first load. The two branches differ only in the endpoint and the
            // callback tag: 0 for series and 1 for classifications.
            HashMap map = new HashMap<>(2);
            map.put("pageNum", this.pageNum);
            map.put("pageSize", 20);
            this.api.getTemplateById(id, new RequestBodyFactory().createRequestBody(JsonParseUtil.toJSONString(map))).enqueue(new CategoryResponseCallback(dispatcher, 0));
        } else {
            HashMap map = new HashMap<>(2);
            map.put("pageNum", this.pageNum);
            map.put("pageSize", 20);
            this.api.getTemplateByClassificationId(id, new RequestBodyFactory().createRequestBody(JsonParseUtil.toJSONString(map))).enqueue(new CategoryResponseCallback(dispatcher, 1));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.getArguments() != null) {
            this.getArguments().getString("categoryName", "");
            // If an argument is missing, the category id falls back to an empty string and the
            // series flag to false.
            this.categoryId = this.getArguments().getString("categoryId", "");
            this.getArguments().getInt("categoryPosition", 0);
            this.isSeries = this.getArguments().getBoolean("isSeries", false);
        }
    }

    public static InspirationCategoryFragment newInstance(String categoryName, String categoryId, int position, boolean isSeries) {
        InspirationCategoryFragment inspirationCategoryFragment = new InspirationCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryName", categoryName);
        bundle.putString("categoryId", categoryId);
        bundle.putBoolean("isSeries", isSeries);
        bundle.putInt("categoryPosition", position);
        inspirationCategoryFragment.setArguments(bundle);
        return inspirationCategoryFragment;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_inspiration_category, viewGroup, false);
    }
}
