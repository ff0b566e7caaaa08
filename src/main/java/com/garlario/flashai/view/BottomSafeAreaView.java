/*
 * A frame layout that shows either a live blur or a flat background of the same tint behind its
 * content. init builds a full-size inner container with a plain color view and a RealtimeBlurView
 * stacked above it. setUseBlurEffect shows exactly one of the two. All three constructors run the
 * same init, so the blur starts with radius 10, downsample factor 4 and the tab-bar color as
 * overlay.
 */
package com.garlario.flashai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.mmin18.widget.RealtimeBlurView;
import com.garlario.flashai.R;

/**
 * 底部安全区域视图
 * 带模糊效果的背景视图
 * 可通过setUseBlurEffect控制是否启用模糊效果
 */
public class BottomSafeAreaView extends FrameLayout {
    
    private RealtimeBlurView blurView;
    private View backgroundView;
    /**
     * Because the default is true, a new view starts with the blur shown and the color view gone.
     */
    private boolean useBlurEffect = true; // 默认使用模糊效果
    
    public BottomSafeAreaView(@NonNull Context context) {
        super(context);
        init(context, null);
    }
    
    public BottomSafeAreaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    
    public BottomSafeAreaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
    
    private void init(Context context, AttributeSet attrs) {
        // 创建内部容器用于放置模糊视图
        FrameLayout container = new FrameLayout(context);
        container.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        ));
        addView(container);
        
        // 创建快速模式背景视图（作为回退选项）
        backgroundView = new View(context);
        // LayoutParams here is the inherited FrameLayout.LayoutParams, which matches the
        // container's type.
        LayoutParams backgroundParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        backgroundView.setLayoutParams(backgroundParams);
        // 设置与模糊视图叠加色相同的背景色
        backgroundView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTabBarBackground));
        container.addView(backgroundView);
        
        // 创建模糊视图
        blurView = new RealtimeBlurView(context, attrs);
        LayoutParams blurParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        blurView.setLayoutParams(blurParams);
        // 设置模糊效果
        blurView.setBlurRadius(10);
        blurView.setOverlayColor(ContextCompat.getColor(context, R.color.colorTabBarBackground));
        // A factor of 4 blurs a smaller copy of the backdrop, trading detail for speed.
        blurView.setDownsampleFactor(4f);
        // Added after backgroundView, so it is drawn on top of it.
        container.addView(blurView);
        
        // 根据配置设置初始状态
        setUseBlurEffect(useBlurEffect);
    }
    
    /**
     * 设置是否使用模糊效果
     * @param useBlurEffect true使用模糊效果，false使用快速模式
     */
    public void setUseBlurEffect(boolean useBlurEffect) {
        this.useBlurEffect = useBlurEffect;
        if (blurView != null) {
            blurView.setVisibility(useBlurEffect ? VISIBLE : GONE);
        }
        if (backgroundView != null) {
            backgroundView.setVisibility(useBlurEffect ? GONE : VISIBLE);
        }
    }
    
    /**
     * 获取是否使用模糊效果
     * @return true使用模糊效果，false使用快速模式
     */
    public boolean isUseBlurEffect() {
        return useBlurEffect;
    }
    
    /**
     * 设置模糊半径
     */
    public void setBlurRadius(int radius) {
        // Only the blur view changes. The fallback color view keeps the color set in init, so
        // after setOverlayColor the two modes can show different tints.
        if (blurView != null) {
            blurView.setBlurRadius(radius);
        }
    }
    
    /**
     * 设置覆盖颜色（叠加在模糊效果之上的颜色）
     */
    public void setOverlayColor(int color) {
        if (blurView != null) {
            blurView.setOverlayColor(color);
        }
    }
}
