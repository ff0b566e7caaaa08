/*
 * Holds one record row's icon, title, time and value views, looked up once by id so binding code
 * skips repeated findViewById calls.
 */
package com.garlario.flash.obfuscated;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.R;

public final class RecordViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView time;
    public final TextView title;
    public final TextView value;

    public RecordViewHolder(View view) {
        super(view);
        // Each lookup yields null if the inflated layout lacks that id, and the casts assume the
        // matching widget types.
        this.icon = (ImageView) view.findViewById(R.id.iv_record_icon);
        this.title = (TextView) view.findViewById(R.id.tv_record_title);
        this.time = (TextView) view.findViewById(R.id.tv_record_time);
        this.value = (TextView) view.findViewById(R.id.tv_record_value);
    }
}
