/*
 * Receives a loaded list for an InspirationCategoryFragment and copies it into the fragment's
 * items. Category 0 reuses the existing adapter and refreshes it. Any other category builds a new
 * InspirationAdapter, sets its load-more footer by whether the parent fragment is an
 * InspirationFragment, wires a click holder and attaches the adapter to the recycler view.
 */
package com.garlario.flash.obfuscated;

import java.util.ArrayList;

public final class FragmentListCallback implements ListCallback {
    public final int category;
    public final InspirationCategoryFragment fragment;

    public FragmentListCallback(InspirationCategoryFragment inspirationCategoryFragment, int i) {
        this.category = i;
        this.fragment = inspirationCategoryFragment;
    }

    @Override
    public final void onListReady(ArrayList arrayList) {
        switch (this.category) {
            case 0:
                this.fragment.items.clear();
                // Clearing and then adding replaces the contents in place, so an adapter that
                // already holds this same list sees the new entries.
                this.fragment.items.addAll(arrayList);
                InspirationAdapter inspirationAdapter = this.fragment.adapter;
                inspirationAdapter.items = this.fragment.items;
                inspirationAdapter.notifyDataSetChanged();
                return;
            default:
                this.fragment.items.clear();
                this.fragment.items.addAll(arrayList);
                InspirationAdapter newAdapter = new InspirationAdapter();
                newAdapter.showLoadMore = false;
                // The new adapter holds the incoming list, not fragment.items, so later changes to
                // fragment.items do not reach it.
                newAdapter.items = arrayList;
                this.fragment.adapter = newAdapter;
                if (this.fragment.getParentFragment() instanceof InspirationFragment) {
                    InspirationAdapter inspirationAdapter2 = this.fragment.adapter;
                    if (!inspirationAdapter2.showLoadMore) {
                        inspirationAdapter2.showLoadMore = true;
                        inspirationAdapter2.notifyDataSetChanged();
                    }
                } else {
                    InspirationAdapter inspirationAdapter3 = this.fragment.adapter;
                    if (inspirationAdapter3.showLoadMore) {
                        inspirationAdapter3.showLoadMore = false;
                        inspirationAdapter3.notifyDataSetChanged();
                    }
                }
                // The click listener and setAdapter come after the footer state is settled.
                this.fragment.adapter.clickListener = new AdapterHolder(this.fragment);
                this.fragment.recyclerView.setAdapter(this.fragment.adapter);
                return;
        }
    }
}
