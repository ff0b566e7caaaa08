/*
 * Sets the height of a bottom spacer view to the bottom inset reported by NavigationBarUtils, so
 * content stays clear of the navigation area. On Vivo devices a small reported inset is raised to
 * a floor of 4 dp.
 */
package com.garlario.flashai.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 安全区域工具类
 * 负责处理底部安全区域适配
 */
public class SafeAreaUtils {
    
    private static final String TAG = "SafeAreaUtils";
    
    // Vivo设备的最小安全区域高度（dp）
    private static final float MIN_SAFE_AREA_HEIGHT_DP = 4f;
    
    /**
     * 调整底部安全区域
     * @param bottomSafeAreaView 底部安全区域View
     * @param activity 当前Activity
     */
    public static void adjustBottomSafeArea(View bottomSafeAreaView, Activity activity) {
        if (bottomSafeAreaView == null || activity == null) {
           
            return;
        }
        
        // 获取底部安全区域高度
        int bottomSafeAreaHeight = NavigationBarUtils.getBottomInsetHeight();
        
        // 计算最小安全区域高度（像素）
        final float scale = activity.getResources().getDisplayMetrics().density;
        // Example: at density 2.75, 4 dp gives 11 px, truncated by the int cast.
        int minHeightPx = (int) (MIN_SAFE_AREA_HEIGHT_DP * scale);
        
        // 如果是Vivo设备且检测到的高度太小，使用最小安全区域
        if (NavigationBarUtils.isVivoBrand() && bottomSafeAreaHeight < minHeightPx) {
            // The floor applies only on Vivo devices; elsewhere an inset of 0 leaves the spacer at
            // zero height.
            bottomSafeAreaHeight = minHeightPx;
         
        }
        
        // 为底部安全区域View设置正确高度
        ViewGroup.LayoutParams params = bottomSafeAreaView.getLayoutParams();
        if (params != null) {
            // The inset value is used as a pixel height; a view without layout params keeps its
            // current height.
            params.height = bottomSafeAreaHeight;
            bottomSafeAreaView.setLayoutParams(params);
            NavigationBarUtils.getDeviceBrand();
        }
    }
    
    /**
     * 为Activity设置正确的底部安全区域
     * @param activity 当前Activity
     * @param bottomSafeAreaViewId 底部安全区域View的资源ID
     */
    public static void setupBottomSafeArea(Activity activity, int bottomSafeAreaViewId) {
        if (activity == null) {
           
            return;
        }
        
        // A missing view id is ignored without error.
        View bottomSafeAreaView = activity.findViewById(bottomSafeAreaViewId);
        if (bottomSafeAreaView != null) {
            adjustBottomSafeArea(bottomSafeAreaView, activity);
        }
    }
}
