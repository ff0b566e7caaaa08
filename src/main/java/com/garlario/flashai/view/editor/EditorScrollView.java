/*
 * A ScrollView for editor content that can cap its own height, restyles its vertical scrollbar and
 * coordinates touch handling with its parent. Each constructor runs init after the superclass,
 * reading the optional maximum height, installing thin rounded scrollbar drawables through
 * reflection and fixing scrollbar size, over-scroll mode and padding. onMeasure enforces the
 * height cap, while the two touch overrides let gestures pass through when nothing can scroll and
 * keep them from ancestors when something can.
 */
package com.garlario.flashai.view.editor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.garlario.flash.obfuscated.StyleableAttributes;

import java.lang.reflect.Method;

/**
 * 自定义 ScrollView，提供美化的滚动条样式
 * 适用于编辑器内容的滚动
 */
public class EditorScrollView extends ScrollView {

    /**
     * Height cap in pixels; 0 or less means unbounded, whether it comes from the attribute default
     * or from setMaxHeight.
     */
    private int maxHeight; // 最大高度（px）

    public EditorScrollView(Context context) {
        super(context);
        init(context, null);
    }

    public EditorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EditorScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 清除内边距
     */
    private void clearPadding() {
        setPadding(0, 0, 0, 0);
    }

    /**
     * Runs after the superclass constructor, so the padding set at the end replaces any padding
     * from the layout; the right 4dp keeps content clear of the scrollbar.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.EditorScrollView);
            // Read as a dimension converted to whole pixels; the default 0 leaves the height
            // unbounded.
            maxHeight = a.getDimensionPixelSize(0, 0);
            a.recycle();
        }

        // 设置滚动条样式
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);

        // 使用反射设置滚动条拖动块和轨道的 Drawable
        try {
            // getMethod finds only public methods; if either one is missing at runtime the
            // exception is swallowed and the platform's default scrollbar drawables stay in place.
            Method setThumbDrawableMethod = ScrollView.class.getMethod(
                "setVerticalScrollbarThumbDrawable", Drawable.class);
            Method setTrackDrawableMethod = ScrollView.class.getMethod(
                "setVerticalScrollbarTrackDrawable", Drawable.class);
            
            setThumbDrawableMethod.invoke(this, createScrollbarThumbDrawable(context));
            setTrackDrawableMethod.invoke(this, createScrollbarTrackDrawable(context));
        } catch (Exception e) {
            // 如果反射失败，使用系统默认滚动条
        }

        // 设置滚动条宽度
        setScrollBarSize(dpToPx(context, 2.5f)); // 厚度 2.5dp

        // 设置过度滚动模式（仅在内容可滚动时启用）
        setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);

        // 设置右侧内边距 4dp，为滚动条留出空间
        setPadding(0, 0, dpToPx(context, 4f), 0);
    }

    /**
     * 创建滚动条拖动块的 Drawable
     */
    private Drawable createScrollbarThumbDrawable(Context context) {
        GradientDrawable thumb = new GradientDrawable();
        thumb.setShape(GradientDrawable.RECTANGLE);
        thumb.setColor(0x33FFFFFF); // 半透明白色
        thumb.setCornerRadius(dpToPx(context, 5f)); // 圆角 5dp
        thumb.setSize(dpToPx(context, 3f), 0); // 宽度 3dp，长度由系统自动计算
        return thumb;
    }

    /**
     * 创建滚动条轨道的 Drawable
     */
    private Drawable createScrollbarTrackDrawable(Context context) {
        GradientDrawable track = new GradientDrawable();
        track.setShape(GradientDrawable.RECTANGLE);
        track.setColor(0x00FFFFFF); // 完全透明
        track.setCornerRadius(dpToPx(context, 2f));
        return track;
    }

    /**
     * dp 转 px
     */
    private int dpToPx(Context context, float dp) {
        // The cast truncates toward zero: 2.5dp at density 2.0 gives 5px, while at density 1.5 it
        // gives 3.75, cast to 3px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        );
    }

    /**
     * 设置 ScrollView 的最大高度
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // The value is in pixels; requestLayout makes onMeasure run again with the new cap.
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // 如果设置了最大高度，限制测量高度
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            
            // The spec is narrowed to AT_MOST maxHeight when the parent offers more or no bound;
            // e.g. with a 600px cap an EXACTLY 800 spec becomes AT_MOST 600, while EXACTLY 400
            // passes through unchanged.
            if (heightSize > maxHeight || heightMode == MeasureSpec.UNSPECIFIED) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 如果内容不能滚动，不拦截事件，让其他 View 处理
        if (!canScrollVertically(1) && !canScrollVertically(-1)) {
            // With no scroll range in either direction, returning false lets child views receive
            // the whole gesture.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 如果内容可以滚动，阻止父容器拦截触摸事件
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            // Stops ancestors, such as an outer scroll container, from taking over the gesture
            // while this view can still scroll.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }
}
