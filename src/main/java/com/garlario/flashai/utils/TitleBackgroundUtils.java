/*
 * Puts a title background image behind a screen's content and keeps it styled. addTitleBackground
 * creates an ImageView showing a drawable picked by background type. It inserts the view at index
 * 0 of the root layout, so it draws beneath every other child, with layout params matched to the
 * root's class. updateBackgroundResource later swaps that drawable by the same type mapping.
 * setTitleBarTransparent clears the title bar's own background so the image shows through.
 */
package com.garlario.flashai.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garlario.flashai.R;

/**
 * 标题背景设置工具类
 * @description 提供标题背景资源设置功能
 */
public class TitleBackgroundUtils {

    // 背景类型常量
    public static final int BACKGROUND_TYPE_DEFAULT = 0;  // 默认背景
    /**
     * Any type value other than 1 falls back to the default drawable.
     */
    public static final int BACKGROUND_TYPE_VIP = 1;      // VIP背景

    /**
     * 添加标题背景
     * 根据父布局类型动态创建ImageView
     *
     * @param context 上下文
     * @param rootView 根布局
     * @return 创建的标题背景ImageView
     */
    public static ImageView addTitleBackground(Context context, ViewGroup rootView) {
        // Uses the default background type.
        return addTitleBackground(context, rootView, BACKGROUND_TYPE_DEFAULT);
    }

    /**
     * 设置标题栏透明
     *
     * @param titleBar 标题栏
     */
    public static void setTitleBarTransparent(View titleBar) {
        if (titleBar == null) return;

        // 设置标题栏背景透明
        titleBar.setBackgroundColor(0);

        // 如果是ViewGroup，设置其直接子控件背景透明
        if (titleBar instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) titleBar;
            // Only direct children are cleared; views nested deeper keep their backgrounds.
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // 只设置有背景的控件
                if (child.getBackground() != null) {
                    child.setBackgroundColor(0);
                }
            }
        }
    }

    /**
     * 根据背景类型更新资源
     *
     * @param bgImageView 背景ImageView
     * @param backgroundType 背景类型
     */
    public static void updateBackgroundResource(ImageView bgImageView, int backgroundType) {
        if (bgImageView == null) return;
        int resId = getBackgroundResourceByType(backgroundType);
        // Works on any ImageView, though it is meant for the one returned by addTitleBackground.
        bgImageView.setImageResource(resId);
    }

    /**
     * 添加标题背景
     * 根据父布局类型动态创建ImageView
     *
     * @param context 上下文
     * @param rootView 根布局
     * @param backgroundType 背景类型
     * @return 创建的标题背景ImageView
     */
    public static ImageView addTitleBackground(Context context, ViewGroup rootView, int backgroundType) {
        // Callers must handle a null return when either argument is null.
        if (context == null || rootView == null) {
            return null;
        }

        // 创建背景ImageView
        ImageView bgImageView = new ImageView(context);
        // Every view created here gets the same id, so calling this twice on one root adds two
        // views sharing that id.
        bgImageView.setId(R.id.iv_title_background);

        // 设置ScaleType
        bgImageView.setAdjustViewBounds(true);
        // With WRAP_CONTENT height and adjusted bounds, the height follows the drawable's aspect
        // ratio across the full width, anchored at the top.
        bgImageView.setScaleType(ImageView.ScaleType.FIT_START);

        // 设置背景资源
        int resId = getBackgroundResourceByType(backgroundType);
        bgImageView.setImageResource(resId);

        // 根据父布局类型设置不同的LayoutParams
        ViewGroup.LayoutParams params;

        // The params must be the root's own LayoutParams class, so that placement rules such as
        // the top constraint or top alignment take effect.
        if (rootView instanceof ConstraintLayout) {
            // ConstraintLayout 布局参数
            ConstraintLayout.LayoutParams constraintParams =
                    new ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
            constraintParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params = constraintParams;
        } else if (rootView instanceof RelativeLayout) {
            // RelativeLayout 布局参数
            RelativeLayout.LayoutParams relativeParams =
                    new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params = relativeParams;
        } else {
            // 默认使用通用ViewGroup参数
            params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }

        // 添加到布局的最底层
        rootView.addView(bgImageView, 0, params);

        return bgImageView;
    }

    /**
     * 获取背景资源ID
     *
     * @param backgroundType 背景类型
     * @return 资源ID
     */
    private static int getBackgroundResourceByType(int backgroundType) {
        // A switch maps the type to a drawable, so a new type needs a case here to get its own
        // image.
        switch (backgroundType) {
            case BACKGROUND_TYPE_VIP:
                return R.drawable.bg_title_vip;
            default:
                return R.drawable.bg_title;
        }
    }
}
