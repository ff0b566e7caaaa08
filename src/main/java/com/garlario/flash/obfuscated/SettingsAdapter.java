/*
 * RecyclerView adapter for the settings screen. It shows three card sections separated by spacer
 * rows, five rows in all. The constructor builds a fixed array of PaymentCallback entries:
 * getItemViewType returns each entry's payMethod, and a card entry's target holds a section
 * PaymentCallback whose target is a SettingLabel array. onCreateViewHolder builds either a
 * vertical LinearLayout card or a fixed-height spacer. onBindViewHolder fills each card with one
 * inflated row per SettingLabel, reads profile values from the activity's userPreferences, and
 * attaches a SettingsClickListener2 to every row.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garlario.flashai.R;
import com.garlario.flashai.ui.activity.SettingsActivity;

public final class SettingsAdapter extends RecyclerView.Adapter {
    public final SettingsActivity activity;
    public final PaymentCallback[] sections;

    public SettingsAdapter(SettingsActivity activity) {
        this.activity = activity;

        // Labels are shown verbatim as row titles. onBindViewHolder also matches "头像", "昵称" and
        // "ID" by string, so renaming them here changes which rows receive profile data.
        PaymentCallback profileSection = new PaymentCallback(0, new SettingLabel[]{
                new SettingLabel(0, "头像", null),
                new SettingLabel(0, "昵称", null),
                new SettingLabel(0, "ID", null)}, 2);

        PaymentCallback accountSection = new PaymentCallback(1, new SettingLabel[]{
                new SettingLabel(1, "注销账号", null),
                new SettingLabel(1, "清除缓存", null),
                new SettingLabel(1, "检查更新", null)}, 2);

        PaymentCallback legalSection = new PaymentCallback(2, new SettingLabel[]{
                new SettingLabel(1, "用户服务协议", null),
                new SettingLabel(1, "隐私政策", null),
                new SettingLabel(1, "会员服务协议", null),
                new SettingLabel(1, "算法公示", ""),
                new SettingLabel(1, "意见反馈", "")}, 2);

        PaymentCallback[] sectionList = {profileSection, accountSection, legalSection};

        // Each section card is followed by a spacer, except the last one
        this.sections = new PaymentCallback[5];
        int index = 0;
        // Fills indices 0 to 4 as card, spacer, card, spacer, card, with a first constructor
        // argument of 2 for cards and 3 for spacers. The array size of 5 must equal 3 sections
        // plus 2 spacers; otherwise the loop overflows or leaves null slots that getItemViewType
        // would dereference.
        for (int sectionIndex = 0; sectionIndex < 3; sectionIndex++) {
            this.sections[index++] = new PaymentCallback(2, sectionList[sectionIndex], 3);
            if (sectionIndex < 2) {
                this.sections[index++] = new PaymentCallback(3, null, 3);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // viewType comes from getItemViewType, so the fixed sections array only ever produces 2 or
        // 3; any other value throws.
        switch (viewType) {
            case 2:
                LinearLayout container = new LinearLayout(context);
                container.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                container.setOrientation(LinearLayout.VERTICAL);
                container.setBackgroundResource(R.drawable.bg_settings_card);
                int padding = this.activity.getResources().getDimensionPixelSize(R.dimen.settings_card_padding_vertical);
                container.setPadding(0, padding, 0, padding);
                SectionViewHolder sectionHolder = new SectionViewHolder(container);
                // The container is stored on the holder so onBindViewHolder can add rows to it
                // directly.
                sectionHolder.container = container;
                return sectionHolder;
            case 3:
                View spacer = new View(context);
                // The spacer has no content, and its height is the settings_card_spacing
                // dimension.
                spacer.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        this.activity.getResources().getDimensionPixelSize(R.dimen.settings_card_spacing)));
                return new ItemViewHolder(spacer);
            default:
                throw new IllegalArgumentException(TextFormatter.concatIntAndString(viewType, "未知的视图类型："));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PaymentCallback section = this.sections[position];
        // Spacer holders are ItemViewHolder rather than SectionViewHolder, so they are skipped and
        // need no binding.
        if (holder instanceof SectionViewHolder) {
            SectionViewHolder sectionHolder = (SectionViewHolder) holder;
            PaymentCallback sectionData = (PaymentCallback) section.target;
            // Rows are removed before they are re-added, so a recycled card does not pile up rows
            // from an earlier bind.
            sectionHolder.container.removeAllViews();

            for (int i = 0; i < ((SettingLabel[]) sectionData.target).length; i++) {
                SettingLabel item = ((SettingLabel[]) sectionData.target)[i];
                View itemView;
                TextView titleView;
                TextView valueView;

                // kind 1 rows use the navigation layout and show their stored value. Every other
                // kind uses the property layout, where the profile labels get live data from
                // userPreferences.
                if (item.kind == 1) {
                    itemView = this.activity.getLayoutInflater().inflate(R.layout.item_settings_navigation,
                            sectionHolder.container, false);
                    titleView = itemView.findViewById(R.id.settings_item_title);
                    valueView = itemView.findViewById(R.id.settings_item_value);

                    titleView.setText(item.label);
                    // Any non-null value is shown, even an empty one, so "" gives a visible blank
                    // field while null hides the field.
                    if (item.value != null) {
                        valueView.setText(item.value);
                        valueView.setVisibility(View.VISIBLE);
                    } else {
                        valueView.setVisibility(View.GONE);
                    }

                    // Navigation rows pass 0 as the last listener argument; property rows pass 1.
                    itemView.setOnClickListener(new SettingsClickListener2(this, sectionData, item, 0));
                } else {
                    itemView = this.activity.getLayoutInflater().inflate(R.layout.item_settings_property,
                            sectionHolder.container, false);
                    titleView = itemView.findViewById(R.id.settings_item_title);
                    valueView = itemView.findViewById(R.id.settings_item_value);

                    titleView.setText(item.label);
                    // For the avatar row, a 40 dp ImageView replaces valueView at the same child
                    // index. Density converts dp to px; for example, 40 × 2.75 gives 110 px.
                    if ("头像".equals(item.label)) {
                        ImageView avatarView = new ImageView(this.activity.getApplicationContext());
                        avatarView.setLayoutParams(new LinearLayout.LayoutParams(
                                (int) (40 * this.activity.getResources().getDisplayMetrics().density),
                                (int) (40 * this.activity.getResources().getDisplayMetrics().density)));
                        // A null or empty photo falls back to the default avatar drawable. The
                        // same drawable is used while loading and on error, and CircleCrop crops
                        // the image to a circle.
                        Glide.with(this.activity.getBaseContext())
                                .load(TextUtils.isEmpty(activity.userPreferences.getUserPhoto()) ?
                                        R.drawable.ic_default_avatar : activity.userPreferences.getUserPhoto())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .placeholder(R.drawable.ic_default_avatar)
                                .error(R.drawable.ic_default_avatar)
                                .into(avatarView);
                        LinearLayout itemLayout = (LinearLayout) itemView;
                        int valueIndex = itemLayout.indexOfChild(valueView);
                        itemLayout.removeView(valueView);
                        itemLayout.addView(avatarView, valueIndex);
                        valueView.setVisibility(View.GONE);
                    } else if ("昵称".equals(item.label)) {
                        // A null or empty user name is replaced by a fixed fallback name.
                        valueView.setText(TextUtils.isEmpty(activity.userPreferences.getUserName()) ?
                                "FlashDream用户" : activity.userPreferences.getUserName());
                        valueView.setVisibility(View.VISIBLE);
                    } else if ("ID".equals(item.label)) {
                        // The ID is shown as returned, with no fallback, unlike the name.
                        valueView.setText(activity.userPreferences.getUserId());
                        valueView.setVisibility(View.VISIBLE);
                    } else if (item.value != null) {
                        valueView.setText(item.value);
                        valueView.setVisibility(View.VISIBLE);
                    } else {
                        valueView.setVisibility(View.GONE);
                    }

                    itemView.setOnClickListener(new SettingsClickListener2(this, sectionData, item, 1));
                }

                // Every row gets the item background regardless of kind and is then appended in
                // array order.
                itemView.setBackgroundResource(R.drawable.bg_settings_item);
                sectionHolder.container.addView(itemView);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView passes positions below getItemCount, so the index stays within the
        // five-entry array.
        return this.sections[position].payMethod;
    }

    @Override
    public int getItemCount() {
        return this.sections.length;
    }
}
