/*
 * Holds one list row's icon and text views, looked up once when the holder is created so that
 * binding can reuse them.
 */
package com.garlario.flash.obfuscated;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.R;

public final class BenefitViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView textView;

    public BenefitViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null if the row layout lacks these ids.
        this.iconView = (ImageView) itemView.findViewById(R.id.iv_benefit_icon);
        this.textView = (TextView) itemView.findViewById(R.id.tv_benefit_text);
    }
}
