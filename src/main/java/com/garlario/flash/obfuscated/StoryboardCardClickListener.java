/*
 * Click handler for a storyboard card whose behavior depends on action. With action 0 it toggles
 * selection while the adapter's selectorManager is in select mode; otherwise it opens the render
 * or detail screen for items with status 2 or 3. Any other action opens the render screen only for
 * status 2. It reaches the hosting CreationFragment by casting the target of the adapter's
 * itemClickListener. The fragment's own selectMode flag can still turn a click into a selection
 * toggle.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garlario.flashai.model.storyboard.StoryboardCardItem;
import com.garlario.flashai.ui.activity.CreationDetailActivity;
import com.garlario.flashai.ui.activity.StoryboardRenderActivity;

public final class StoryboardCardClickListener implements View.OnClickListener {
    public final int action;
    public final StoryboardCardViewHolder viewHolder;
    public final StoryboardCardItem item;

    public StoryboardCardClickListener(StoryboardCardViewHolder viewHolder, StoryboardCardItem cardItem, int action) {
        this.action = action;
        this.viewHolder = viewHolder;
        this.item = cardItem;
    }

    @Override
    public void onClick(View view) {
        StoryboardCardItem currentItem = this.item;
        StoryboardCardViewHolder cardView = this.viewHolder;

        switch (this.action) {
            case 0:
                SelectionAdapter adapter = cardView.adapter;
                // Select mode on the adapter's selectorManager takes priority. The selected flag
                // is flipped, the checkbox at the holder's stored position is updated, listeners
                // are notified, and no screen is opened.
                if (adapter.selectorManager != null && adapter.selectorManager.isSelectModeEnabled()) {
                    boolean newSelection = !currentItem.isSelected();
                    currentItem.setSelected(newSelection);
                    adapter.selectorManager.updateCardCheckboxState(cardView.position, newSelection);
                    adapter.selectorManager.notifySelectionChanged();
                } else if (adapter.itemClickListener != null &&
                        (currentItem.getStatus() == 2 || currentItem.getStatus() == 3)) {

                    ActivityActionListener listener = adapter.itemClickListener;
                    cardView.getAdapterPosition();

                    // The listener's target must be a CreationFragment; any other type throws
                    // ClassCastException.
                    CreationFragment fragment = (CreationFragment) listener.target;
                    // The fragment's selectMode is a second selection path: the item is toggled
                    // and the selectorManager is notified, but no checkbox update is made.
                    if (fragment.selectMode) {
                        currentItem.setSelected(!currentItem.isSelected());
                        fragment.adapter.selectorManager.notifySelectionChanged();
                    } else {
                        Intent intent;
                        // Status 2 opens StoryboardRenderActivity with the record id under
                        // "recordId" and the lens count under "lenNum". Status 3 opens
                        // CreationDetailActivity with the item's JSON string under "dataString".
                        if (currentItem.getStatus() == 2) {
                            // requireContext throws IllegalStateException if the fragment is not
                            // attached.
                            Context context = fragment.requireContext();
                            intent = new Intent(context, StoryboardRenderActivity.class);
                            intent.putExtra("recordId", currentItem.getId());
                            intent.putExtra("lenNum", currentItem.getLensNum());
                        } else {
                            intent = new Intent(fragment.getContext(), CreationDetailActivity.class);
                            intent.putExtra("dataString", currentItem.getJsonData());
                        }
                        fragment.startActivity(intent);
                    }
                }
                break;
            default:
                // Other actions skip selectorManager entirely and open the render screen only when
                // the fragment is not in select mode and the status is 2. Any other status does
                // nothing.
                ActivityActionListener listener = cardView.adapter.itemClickListener;
                if (listener != null) {
                    cardView.getAdapterPosition();
                    CreationFragment fragment = (CreationFragment) listener.target;
                    if (!fragment.selectMode && currentItem.getStatus() == 2) {
                        Context context = fragment.requireContext();
                        Intent intent = new Intent(context, StoryboardRenderActivity.class);
                        intent.putExtra("recordId", currentItem.getId());
                        intent.putExtra("lenNum", currentItem.getLensNum());
                        fragment.startActivity(intent);
                    }
                }
                break;
        }
    }
}
