/*
 * Draws a banner page indicator as a row of rounded pills, with the current page drawn wider and
 * in the selected color, and provides it to the banner through the Indicator interface. An
 * instance built with isInternalView false hands the banner a FrameLayout holding a fresh internal
 * instance, placed bottom-end with the configured margins. Internal instances return themselves.
 * The outer instance keeps the current position and count and forwards each page change to the
 * first child of that container. onMeasure and onDraw share one width rule: one selected width,
 * normal widths for the rest, with spacing between them.
 */
package com.garlario.flashai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.Indicator;
import com.garlario.flashai.R;

public class HomeBannerIndicator extends View implements Indicator {
    private static final String TAG = "CustomBannerIndicator";
    // 容器视图
    private FrameLayout containerView = null;
    
    private final Paint mPaint;
    private final RectF mRectF;
    private int mCurrentPosition;
    private int mIndicatorCount;
    private int mNormalColor;
    private int mSelectedColor;
    private int mNormalWidth;
    private int mSelectedWidth;
    private int mHeight;
    private float mCornerRadius;
    private int mSpacing;
    private int mMarginRight;
    private int mMarginBottom;
    private IndicatorConfig mIndicatorConfig;
    /**
     * True for the copy placed inside containerView. Such an instance returns itself from
     * getIndicatorView and forwards no page changes.
     */
    private boolean mIsInternalView = false;
    

    public HomeBannerIndicator(Context context) {
        this(context, false);
    }

    public HomeBannerIndicator(Context context, boolean isInternalView) {
        super(context);
        mIsInternalView = isInternalView;
        
        mPaint = new Paint();
        mRectF = new RectF();
        mNormalColor = context.getResources().getColor(R.color.banner_indicator_normal);
        mSelectedColor = context.getResources().getColor(R.color.banner_indicator_selected);
        mNormalWidth = context.getResources().getDimensionPixelSize(R.dimen.banner_indicator_normal_width);
        mSelectedWidth = context.getResources().getDimensionPixelSize(R.dimen.banner_indicator_selected_width);
        mHeight = context.getResources().getDimensionPixelSize(R.dimen.banner_indicator_height);
        mCornerRadius = context.getResources().getDimensionPixelSize(R.dimen.banner_indicator_corner_radius);
        mSpacing = context.getResources().getDimensionPixelSize(R.dimen.banner_indicator_spacing);
        mMarginRight = context.getResources().getDimensionPixelSize(R.dimen.banner_indicator_margin_right);
        mMarginBottom = context.getResources().getDimensionPixelSize(R.dimen.banner_indicator_margin_bottom);
        
        mPaint.setAntiAlias(true);
        mCurrentPosition = 0;
        // Three pills until the banner reports a real count through onPageChanged.
        mIndicatorCount = 3;
        
        mIndicatorConfig = new IndicatorConfig();
        // Asks for right alignment with the same right and bottom margins that the container
        // layout params use below.
        mIndicatorConfig.setGravity(IndicatorConfig.Direction.RIGHT);
        mIndicatorConfig.setMargins(new IndicatorConfig.Margins(0, 0, mMarginRight, mMarginBottom));
    }

    @Override
    public IndicatorConfig getIndicatorConfig() {
        return mIndicatorConfig;
    }

    @Override
    public View getIndicatorView() {
        // 如果是内部视图，直接返回自身
        if (mIsInternalView) {
            return this;
        }
        
        // Both branches give the container one fresh inner indicator that copies the current count
        // and position.
        // A container left in another screen's banner (a reopened home tab) is not reused there.
        if (containerView == null || containerView.getContext() != getContext()) {
            // 创建容器视图
            containerView = new FrameLayout(getContext());
            // These params place the inner copy bottom-end inside the container, with the same
            // margins as the config.
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            containerParams.gravity = Gravity.BOTTOM | Gravity.END;
            containerParams.rightMargin = mMarginRight;
            containerParams.bottomMargin = mMarginBottom;
            
            // 创建内部HomeBannerIndicator实例
            HomeBannerIndicator indicator = new HomeBannerIndicator(getContext(), true);
            indicator.setIndicatorCount(mIndicatorCount);
            indicator.setCurrentPage(mCurrentPosition);
            containerView.addView(indicator, containerParams);
        } else {
            // 清空容器
            containerView.removeAllViews();
            // 重新创建指示器并设置当前状态
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            containerParams.gravity = Gravity.BOTTOM | Gravity.END;
            containerParams.rightMargin = mMarginRight;
            containerParams.bottomMargin = mMarginBottom;
            
            HomeBannerIndicator indicator = new HomeBannerIndicator(getContext(), true);
            indicator.setIndicatorCount(mIndicatorCount);
            indicator.setCurrentPage(mCurrentPosition);
            containerView.addView(indicator, containerParams);
        }
        
        // The container is returned, never the outer instance itself. Later page changes reach the
        // inner pills only through the forwarding in onPageSelected and onPageChanged.
        return containerView;
    }

    /**
     * Scroll progress is ignored; the pills only jump when a page is selected or changed.
     */
    @Override
    public void onPageScrollStateChanged(int i) {
        
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        
    }

    /**
     * Only the container's first child is updated, and only when it is a HomeBannerIndicator. The
     * outer instance also keeps the position, so a rebuilt container starts on the same page.
     */
    @Override
    public void onPageSelected(int i) {
        // 更新当前选中位置
        mCurrentPosition = i;
        
        // 如果是内部视图或者容器视图不存在，则只需要更新自身
        if (!mIsInternalView && containerView != null && containerView.getChildCount() > 0) {
            // 更新内部指示器
            View child = containerView.getChildAt(0);
            if (child instanceof HomeBannerIndicator) {
                HomeBannerIndicator indicator = (HomeBannerIndicator) child;
                indicator.setCurrentPage(i);
            }
        }
        
        // 重绘自身
        invalidate();
    }

    /**
     * 设置当前选中位置
     * @param position 当前位置
     */
    public void setCurrentPage(int position) {
        mCurrentPosition = position;
        invalidate();
    }

    /**
     * 设置指示器总数
     * @param count 指示器总数
     */
    public void setIndicatorCount(int count) {
        // The count changes the measured width, which is why requestLayout is called as well as
        // invalidate.
        mIndicatorCount = count;
        requestLayout();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // 绘制指示器
        if (mIndicatorCount > 0) {
            // x is the right edge of the pill being drawn. With normal width 10, selected width
            // 20, spacing 5, three pills and page 1 selected, the rects span 0..10, 15..35 and
            // 40..50, each from 0 to mHeight tall.
            float x = 0;
            
            for (int i = 0; i < mIndicatorCount; i++) {
                // 设置颜色和大小
                if (mCurrentPosition == i) {
                    mPaint.setColor(mSelectedColor);
                    x += mSelectedWidth;
                } else {
                    mPaint.setColor(mNormalColor);
                    x += mNormalWidth;
                }
                
                // 绘制圆角矩形
                mRectF.set(x - (mCurrentPosition == i ? mSelectedWidth : mNormalWidth), 
                          0, 
                          x, 
                          mHeight);
                canvas.drawRoundRect(mRectF, mCornerRadius, mCornerRadius, mPaint);
                
                x += mSpacing;
            }
        }
    }

    /**
     * The measure specs are ignored, and the size comes from the pill sizes alone. The example in
     * onDraw gives 20 + 2*10 + 2*5 = 50 wide. With a count of 0 or less, the width of three normal
     * pills and two gaps is used, even though nothing is drawn.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        // 计算所需宽度
        int width;
        if (mIndicatorCount <= 0) {
            width = mNormalWidth * 3 + mSpacing * 2;
        } else {
            // 当前选中的指示器使用selectedWidth，其他使用normalWidth
            width = mSelectedWidth + (mIndicatorCount - 1) * mNormalWidth + (mIndicatorCount - 1) * mSpacing;
        }
        
        setMeasuredDimension(width, mHeight);
    }
    
    /**
     * The outer count is stored as given, but the inner copy gets at least 3. With 2 pages it lays
     * out and draws 3 pills, while requestLayout lets the outer instance remeasure to the new
     * width.
     */
    @Override
    public void onPageChanged(int position, int count) {
        mCurrentPosition = position;
        mIndicatorCount = count;
        
        // 如果是内部视图或者容器视图不存在，则只需要更新自身
        if (!mIsInternalView && containerView != null && containerView.getChildCount() > 0) {
            // 更新内部指示器
            View child = containerView.getChildAt(0);
            if (child instanceof HomeBannerIndicator) {
                HomeBannerIndicator indicator = (HomeBannerIndicator) child;
                indicator.setIndicatorCount(Math.max(3, count));
                indicator.setCurrentPage(position);
            }
        }
        
        // 重绘自身
        invalidate();
        // 请求重新布局以更新宽度
        requestLayout();
    }
}
