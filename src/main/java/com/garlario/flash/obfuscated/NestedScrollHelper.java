/*
 * Supports pull-to-refresh scrolling around a content view. It finds the scrollable child under a
 * touch point, asks SmartUtil whether the content can still refresh or load more, and shifts the
 * content and the optional header and footer views by a pull offset. As an animator listener, it
 * also turns a fling's animated values into scroll steps. prepareFling must run before the
 * animator starts, because it seeds lastScrollOffset, the value each update subtracts to get its
 * step.
 */
package com.garlario.flash.obfuscated;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.util.SmartUtil;

public final class NestedScrollHelper implements ValueAnimator.AnimatorUpdateListener {
    public View headerView;
    public View footerView;
    /**
     * Holds the last animated value that was applied; onAnimationUpdate scrolls by the difference
     * from it and then stores the new value.
     */
    public int lastScrollOffset = 0;
    public boolean downEnabled = true;
    public boolean upEnabled = true;
    /**
     * Its value is read as the touch PointF, and its flag is passed to canLoadMore; the
     * constructor sets the flag to true.
     */
    public final IdResult scrollState = new IdResult();
    public View scrollView;
    public final View targetView;
    public View contentView;

    /**
     * All three view roles start as the same view; scrollView and contentView are not final and
     * can be replaced later.
     */
    public NestedScrollHelper(View view) {
        this.scrollState.flag = true;
        this.scrollView = view;
        this.targetView = view;
        this.contentView = view;
    }

    /**
     * Hit-tests children from the last index down, so the topmost drawn child wins. The point is
     * shifted into the child's coordinates while recursing and shifted back afterwards, so the
     * caller's PointF ends up unchanged.
     */
    public static View findNestedScrollTarget(View view, PointF pointF, View view2) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            PointF pointF2 = new PointF();
            while (childCount > 0) {
                View childAt = viewGroup.getChildAt(childCount - 1);
                if (SmartUtil.isTransformedTouchPointInView(viewGroup, childAt, pointF.x, pointF.y, pointF2)) {
                    // A scrollable child that is not a pager is the answer, while pagers and
                    // non-scrollable children are searched inside. Once a child is hit, lower
                    // siblings are never tried, even when the recursion returns the fallback
                    // view2.
                    if ((childAt instanceof ViewPager) || (childAt instanceof ViewPager2) || !SmartUtil.isScrollableView(childAt)) {
                        pointF.offset(pointF2.x, pointF2.y);
                        View findNestedScrollTarget = findNestedScrollTarget(childAt, pointF, view2);
                        pointF.offset(-pointF2.x, -pointF2.y);
                        return findNestedScrollTarget;
                    }
                    return childAt;
                }
                childCount--;
            }
            return view2;
        }
        return view2;
    }

    /**
     * Both checks return false when their enabled flag is off, without calling SmartUtil;
     * canScrollUp asks canLoadMore and canScrollDown asks canRefresh.
     */
    public final boolean canScrollUp() {
        if (this.upEnabled) {
            IdResult idResult = this.scrollState;
            if (SmartUtil.canLoadMore(this.contentView, (PointF) idResult.value, idResult.flag)) {
                return true;
            }
        }
        return false;
    }

    public final boolean canScrollDown() {
        if (this.downEnabled) {
            IdResult idResult = this.scrollState;
            if (SmartUtil.canRefresh(this.contentView, (PointF) idResult.value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies a pull offset i. A positive i moves the view with id i2 inside targetView, a
     * negative i moves the view with id i3, and -1 skips that lookup. When one of those inner
     * views takes the offset, targetView stays at 0; otherwise targetView itself moves. For i =
     * 120 with an i2 view found, that view and headerView move 120, while targetView and
     * footerView stay at 0.
     */
    public final void translateHeaders(int i, int i2, int i3) {
        View view = this.targetView;
        boolean z = false;
        if (i2 != -1) {
            View findViewById = view.findViewById(i2);
            if (findViewById != null) {
                if (i > 0) {
                    findViewById.setTranslationY(i);
                    z = true;
                } else if (findViewById.getTranslationY() > 0.0f) {
                    findViewById.setTranslationY(0.0f);
                }
            }
        } else {
            z = false;
        }
        if (i3 != -1) {
            View findViewById2 = view.findViewById(i3);
            if (findViewById2 != null) {
                if (i < 0) {
                    findViewById2.setTranslationY(i);
                    z = true;
                } else if (findViewById2.getTranslationY() < 0.0f) {
                    findViewById2.setTranslationY(0.0f);
                }
            }
        }
        if (z) {
            view.setTranslationY(0.0f);
        } else {
            view.setTranslationY(i);
        }
        View view2 = this.headerView;
        if (view2 != null) {
            view2.setTranslationY(Math.max(0, i));
        }
        View view3 = this.footerView;
        if (view3 != null) {
            view3.setTranslationY(Math.min(0, i));
        }
    }

    /**
     * Accepts a fling only if the scroll view can still move that way: a negative i needs room to
     * scroll down (canScrollVertically(1)), and a positive i needs room to scroll up. It then
     * records i as the starting value and returns this. A zero i, a null view or no room returns
     * null.
     */
    public final NestedScrollHelper prepareFling(int i) {
        View view = this.scrollView;
        if (view != null && i != 0) {
            if (i < 0 && view.canScrollVertically(1)) {
                this.lastScrollOffset = i;
                return this;
            } else if (i > 0 && this.scrollView.canScrollVertically(-1)) {
                this.lastScrollOffset = i;
                return this;
            }
        }
        return null;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        try {
            // The step is the change since the last frame, scaled by scaleY: going from -300 to
            // -250 at scale 1 scrolls by 50. AbsListView goes through SmartUtil.scrollListBy, and
            // other views use scrollBy.
            float scaleY = (intValue - this.lastScrollOffset) * this.scrollView.getScaleY();
            View view = this.scrollView;
            if (view instanceof AbsListView) {
                AbsListView absListView = (AbsListView) view;
                SmartUtil.scrollListBy(absListView, (int) scaleY);
            } else {
                view.scrollBy(0, (int) scaleY);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Stored even when the scroll threw, so a failed frame's distance is not added to the next
        // step.
        this.lastScrollOffset = intValue;
    }
}
