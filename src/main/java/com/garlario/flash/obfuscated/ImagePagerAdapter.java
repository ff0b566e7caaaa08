/*
 * Feeds pages to a ViewPager from the popup's w list and, as the pager's page-change listener,
 * passes each newly selected index back to that same popup. All methods share the popupView
 * reference: getCount reads the list size, onPageSelected writes the index, and instantiateItem
 * builds a hidden, centred progress bar sized from 40 dp before reading the requested entry.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.core.ImageViewerPopupView;

public final class ImagePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    /**
     * Popup whose w list gives the page count and whose x field and p() method receive page
     * selections.
     */
    public final ImageViewerPopupView popupView;

    public ImagePagerAdapter(ImageViewerPopupView imageViewerPopupView) {
        this.popupView = imageViewerPopupView;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // The object given here is the page view itself, matching the identity check in
        // isViewFromObject, so it can be removed from the container directly.
        viewGroup.removeView((View) obj);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        ImageViewerPopupView imageViewerPopupView = this.popupView;
        // One page per entry in the popup's w list; an empty list gives a pager with no pages.
        return imageViewerPopupView.w.size();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        ImageViewerPopupView imageViewerPopupView = this.popupView;
        Context context = viewGroup.getContext();
        new FrameLayout(context).setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Context barContext = viewGroup.getContext();
        ProgressBar progressBar = new ProgressBar(barContext);
        progressBar.setIndeterminate(true);
        // 40 dp is converted to pixels for the current density.
        int size = DisplayUtils.dpToPx(imageViewerPopupView.p.getContext(), 40.0F);
        // The bar is a square of the converted size, centred in a FrameLayout parent; for example,
        // 40 dp at density 3.0 gives 120 by 120 px.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(params);
        // GONE means the bar takes no space in the layout.
        progressBar.setVisibility(View.GONE);
        imageViewerPopupView.w.get(i);
        // No page view is produced; reaching this point always fails.
        throw null;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final boolean isViewFromObject(View view, Object obj) {
        // Identity comparison: the key object for a page must be the very view that was added to
        // the container.
        return obj == view;
    }

    /**
     * Only selection matters here, so scroll state and scroll progress are ignored.
     */
    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        ImageViewerPopupView imageViewerPopupView = this.popupView;
        // The index is written to x before p() runs, so that call sees the new selection.
        imageViewerPopupView.x = i;
        imageViewerPopupView.p();
    }
}
