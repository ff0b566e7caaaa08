/*
 * Adapter over a fixed categories list. pages holds the fragments that exist now, keyed by
 * position: it is filled in instantiateItem and cleared in destroyItem, so refreshPage reaches
 * only live pages.
 */
package com.garlario.flash.obfuscated;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.garlario.flashai.model.inspiration.InspirationCategory;

import java.util.ArrayList;

/**
 * One InspirationCategoryFragment page per category (the shown page and one on each side are
 * built, each loading its templates); refreshPage reloads the page at a position.
 */
public final class InspirationPagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList categories;
    public final boolean isSeries;
    private final SparseArray<InspirationCategoryFragment> pages = new SparseArray<>();

    public InspirationPagerAdapter(FragmentManager fragmentManager, ArrayList categories, boolean isSeries) {
        // With this behavior only the current page's fragment is resumed; its neighbours stop at
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.categories = categories;
        this.isSeries = isSeries;
    }

    @Override
    public Fragment getItem(int position) {
        InspirationCategory category = (InspirationCategory) categories.get(position);
        // Called only when the adapter has no fragment for the position; each page gets its
        // position and isSeries.
        return InspirationCategoryFragment.newInstance(category.getName(), category.getCategoryId(), position, isSeries);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        InspirationCategory category = (InspirationCategory) categories.get(position);
        // Display text wins when present; otherwise the category name is the tab title.
        return category.hasDisplayText() ? category.getDisplayText() : category.getName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The super call may return a fragment restored from saved state rather than one from
        // getItem, and recording it here covers both cases.
        Object page = super.instantiateItem(container, position);
        pages.put(position, (InspirationCategoryFragment) page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Dropped so refreshPage skips positions whose page is gone.
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    public void refreshPage(int position) {
        InspirationCategoryFragment page = pages.get(position);
        // Skips a position with no page and a page not yet added to its activity.
        if (page != null && page.isAdded()) {
            page.loadData();
        }
    }
}
