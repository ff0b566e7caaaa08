/*
 * Full-screen popup that shows a message with a confirm button and a close icon. The constructor
 * stores the message and callback and fixes the confirm label. k() looks up the four views in the
 * dialog_comfirm_center layout and gives the confirm button a rounded four-colour gradient. It
 * then fills in the texts and wires both buttons to ConfirmDialogButtonListener instances that
 * share this dialog.
 */
package com.garlario.flashai.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.garlario.flash.obfuscated.ConfirmCallback;
import com.garlario.flash.obfuscated.ConfirmDialogButtonListener;
import com.garlario.flashai.R;
import com.garlario.flashai.utils.DensityUtil;

public class CenterConfirmDialog extends FullScreenPopupView {

    /**
     * Applied to the title only when non-empty; otherwise the title text from the layout stays.
     */
    public final String defaultTitle = "";
    public final ConfirmCallback confirmCallback;
    public final String content;
    public TextView titleView;
    public TextView contentView;
    public TextView confirmView;

    public ImageView closeView;
    public final String confirmText;

    /**
     * content may be null or empty, in which case the content view keeps whatever text the layout
     * defines.
     */
    public CenterConfirmDialog(@NonNull Context context,String content, ConfirmCallback confirmCallback) {
        super(context);
        this.content = content;
        this.confirmText = "开启";
        this.confirmCallback = confirmCallback;

    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_comfirm_center;
    }

    @Override
    public final void k() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        confirmView = findViewById(R.id.tv_confirm);
        closeView = findViewById(R.id.iv_close);
        // 创建渐变
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,new int[]{Color.parseColor("#80E7FF"),Color.parseColor("#ADBFE8"),Color.parseColor("#95D9E0"),Color.parseColor("#D8E3F6")});
        // The colours run left to right in the listed order, and the corner radius is whatever
        // DensityUtil.dipToPx returns for 24 on this context.
        gradientDrawable.setCornerRadius(DensityUtil.dipToPx(getContext(),24));
        confirmView.setBackground(gradientDrawable);

        if(!TextUtils.isEmpty(defaultTitle)){
            titleView.setText(defaultTitle);
        }
        if(!TextUtils.isEmpty(content)){
            contentView.setText(content);
        }
        if(!TextUtils.isEmpty(confirmText)){
            confirmView.setText(confirmText);
        }
        // Both clicks use the same listener class with this dialog, told apart only by the second
        // argument: 0 for confirm, 1 for close.
        confirmView.setOnClickListener(new ConfirmDialogButtonListener(this, 0));
        closeView.setOnClickListener(new ConfirmDialogButtonListener(this, 1));
    }




}
