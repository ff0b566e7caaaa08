/*
 * Shows a full-screen membership dialog. onCreate applies a no-title style, and onCreateView
 * inflates the layout and then rebuilds parts of it in code: blur settings, a gradient tag label
 * that replaces the XML one, and an arc view added with margins. The close and VIP buttons both
 * use DialogClickListener3, told apart by codes 0 and 1. onStart hands the dialog to
 * StatusBarUtils.setupFullScreenMask once getDialog() returns one.
 */
package com.garlario.flash.obfuscated;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.github.mmin18.widget.RealtimeBlurView;
import com.garlario.flashai.R;
import com.garlario.flashai.ui.vip.ArcPathView;
import com.garlario.flashai.ui.vip.GradientTextView;
import com.garlario.flashai.utils.StatusBarUtils;

public class VipDialogFragment extends DialogFragment {
    public VipDialogListener listener;

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置DialogFragment样式
        setStyle(STYLE_NO_TITLE, R.style.VipDialogStyle);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself; passing
        // true would add it to the container twice.
        View rootView = inflater.inflate(R.layout.dialog_vip, container, false);
        
        // 初始化毛玻璃效果
        RealtimeBlurView realtimeBlurView = rootView.findViewById(R.id.blur_view);
        
        // 设置模糊半径
        int radius = (int) (40 * requireContext().getResources().getDisplayMetrics().density);
        // Blur radius is in pixels, so the 40 is scaled by density. On a density 2.75 screen this
        // gives (int) 110.0 = 110 px.
        realtimeBlurView.setBlurRadius(radius);
        
        // 设置透明的覆盖颜色
        realtimeBlurView.setOverlayColor(0x00000000);
        
        // 内容布局按轮廓裁剪
        FrameLayout contentContainer = rootView.findViewById(R.id.dialog_container);
        // Clipping follows each view's outline, which by default comes from its background, so
        // both the content and the blur are trimmed to that background's shape.
        contentContainer.setClipToOutline(true);
        
        // blur_view也按轮廓裁剪
        realtimeBlurView.setClipToOutline(true);
        
        // 设置半透明黑色背景
        View darkOverlay = rootView.findViewById(R.id.dark_overlay);
        // Alpha 80 out of 255 makes the black about 31 percent opaque.
        darkOverlay.setBackgroundColor(Color.argb(80, 0, 0, 0));

        // 会员专享功能标签渐变色应用
        FrameLayout vipTagContainer = rootView.findViewById(R.id.vip_tag_container);
        TextView originalTextView = rootView.findViewById(R.id.tv_vip_tag);
        
        // 创建渐变色TextView
        GradientTextView gradientTextView = new GradientTextView(requireContext());
        gradientTextView.setText("会员专享功能");
        gradientTextView.setTextSize(13);
        // Copying the typeface and gravity from the XML label keeps the replacement looking the
        // same, while the size is fixed at 13 sp.
        gradientTextView.setTypeface(originalTextView.getTypeface());
        gradientTextView.setGravity(originalTextView.getGravity());
        
        // 设置布局参数
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = android.view.Gravity.CENTER;
        gradientTextView.setLayoutParams(params);
        
        // 替换原始TextView
        vipTagContainer.removeView(originalTextView);
        // The original is removed before the new label is added, so the container ends up holding
        // only the gradient view, and tv_vip_tag can no longer be found in the hierarchy.
        vipTagContainer.addView(gradientTextView);

        // ArcPathView设置
        FrameLayout arcBottomContainer = rootView.findViewById(R.id.arc_bottom_container);
        
        // 动态创建ArcPathView
        ArcPathView arcPathView = new ArcPathView(requireContext());
        
        // 设置布局参数
        FrameLayout.LayoutParams arcParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        
        // 添加左右边距：16dp * density
        int margin = (int) (16 * requireContext().getResources().getDisplayMetrics().density);
        // At density 3 the margin is 48 px on each side, so the arc is 96 px narrower than its
        // container.
        arcParams.setMargins(margin, 0, margin, 0);
        
        arcPathView.setLayoutParams(arcParams);
        
        // 添加到容器中
        arcBottomContainer.addView(arcPathView);

        // 设置关闭按钮点击事件
        rootView.findViewById(R.id.close_button_container).setOnClickListener(new DialogClickListener3(this, 0));

        // 设置开通会员按钮点击事件
        TextView btnVip = rootView.findViewById(R.id.btn_vip);
        // Both buttons share one listener class; the second argument, 0 or 1, is what tells close
        // and VIP apart.
        btnVip.setOnClickListener(new DialogClickListener3(this, 1));
        
        return rootView;
    }
    
    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // getDialog() returns null when the fragment is used without a dialog, so the mask is
            // applied only when a dialog exists at start.
            StatusBarUtils.setupFullScreenMask(dialog);
        }
    }
}
