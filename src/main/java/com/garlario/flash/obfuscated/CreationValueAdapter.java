/*
 * Binds point-cost records into rows inflated from item_creation_value_record. Each row gets an
 * icon picked by record type, plus the record's name, creation time and point value, with the
 * value coloured by its sign. activity supplies the colour lookups and must be set before any row
 * binds.
 */
package com.garlario.flash.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.R;
import com.garlario.flashai.model.user.PointCostRecordBean;
import com.garlario.flashai.ui.activity.CreationValueActivity;

import java.util.ArrayList;

public final class CreationValueAdapter extends RecyclerView.Adapter
{
    public CreationValueActivity activity;
    public DispatchingCallback listener;
    /**
     * Raw list of PointCostRecordBean.Records; a null list counts as zero rows.
     */
    public ArrayList records;

    @Override
    public final int getItemCount() {
        if (this.records == null) {
            return 0;
        }
        return this.records.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final RecordViewHolder recordViewHolder = (RecordViewHolder)viewHolder;
        final PointCostRecordBean.Records records = (PointCostRecordBean.Records)this.records.get(position);
        // Types 0 to 5 share the image-to-video icon and types 6 and 7 the VIP benefit icon; every
        // other type, such as 9 or -1, gets the default creation-value icon.
        switch (records.getType()) {
            default: {
                recordViewHolder.icon.setImageResource(R.drawable.ic_creation_value);
                break;
            }
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5: {
                recordViewHolder.icon.setImageResource(R.drawable.ic_creation_image_to_video);
                break;
            }
            case 6:
            case 7: {
                recordViewHolder.icon.setImageResource(R.drawable.ic_creation_vip_benefit);
                break;
            }
        }
        recordViewHolder.title.setText((CharSequence)records.getName());
        recordViewHolder.time.setText((CharSequence)records.getCreateTime());
        recordViewHolder.value.setText((CharSequence)String.valueOf(records.getRecord()));
        final TextView value = recordViewHolder.value;
        // Zero and gains show green and losses show white: a record of 0 or 20 is green, while -5
        // is white.
        if (records.getRecord() >= 0) {
            value.setTextColor(ContextCompat.getColor(this.activity, R.color.colorGreen));
        }
        else {
            value.setTextColor(ContextCompat.getColor(this.activity, R.color.colorWhite));
        }
        // A click listener is attached only when listener is set.
        if (this.listener != null) {
            recordViewHolder.itemView.setOnClickListener((View.OnClickListener)new ClickDispatcher2(this, records, position));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // Passing false leaves attaching the row to RecyclerView, while the parent's layout params
        // still apply.
        return new RecordViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_creation_value_record, viewGroup, false));
    }
}
