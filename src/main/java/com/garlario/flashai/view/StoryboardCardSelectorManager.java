/*
 * Tracks selection across a shared list of storyboard card items and draws a round checkbox on
 * each card view. setCardItems must be called first; until then the bulk operations return early
 * and the count reports zero. setupCheckboxForCard adds a tagged checkbox to a card. Its click
 * handler flips that item's selected flag, repaints the clicked checkbox and reports the new
 * counts through the listener. The items themselves hold the selected state, and this manager only
 * reads and writes it.
 */
package com.garlario.flashai.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.garlario.flashai.R;
import com.garlario.flashai.model.storyboard.StoryboardCardItem;

import java.util.ArrayList;
import java.util.List;

public class StoryboardCardSelectorManager {

    private Context context;
    /**
     * Held by reference, so setSelected calls made here change the caller's items, and changes
     * made elsewhere show up in the counts.
     */
    private List<StoryboardCardItem> cardItems;
    private OnSelectionChangedListener selectionChangedListener;
    /**
     * Only decides whether newly built checkboxes start visible; changing it does not show or hide
     * checkboxes already added to cards.
     */
    private boolean selectModeEnabled = false;
    
    /**
     * Point at the checkbox most recently built by setupCheckboxForCard. Each call replaces them,
     * so updateCheckboxState paints only that latest one.
     */
    private FrameLayout checkboxContainer;
    private ImageView checkboxIcon;

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int selectedCount, int totalCount);
    }

    public StoryboardCardSelectorManager(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.0, 24dp gives 48.5
     * and becomes 48, and at density 1.5, 15dp gives 23.0 and becomes 23.
     */
    private int dp2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Clears every flag and then reports once, so the listener sees a single update with zero
     * selected rather than one per item. Checkbox visuals are not repainted here.
     */
    public void deselectAll() {
        if (cardItems == null) return;
        
        for (StoryboardCardItem item : cardItems) {
            item.setSelected(false);
        }
        notifySelectionChanged();
    }

    /**
     * Counts the flagged items on each call, and the long from the stream is narrowed to int.
     */
    public int getSelectedCount() {
        if (cardItems == null) return 0;
        return (int) cardItems.stream().filter(StoryboardCardItem::isSelected).count();
    }

    /**
     * Returns a new list on each call, in the order of the backing list, so callers can change it
     * without touching the stored items.
     */
    public List<StoryboardCardItem> getSelectedItems() {
        if (cardItems == null) return new ArrayList<>();
        
        List<StoryboardCardItem> selectedItems = new ArrayList<>();
        for (StoryboardCardItem item : cardItems) {
            if (item.isSelected()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    public boolean isSelectModeEnabled() {
        return selectModeEnabled;
    }

    /**
     * Reports nothing until both a listener and an item list are set; the total is the full list
     * size, so an empty list reports 0 of 0.
     */
    public void notifySelectionChanged() {
        if (selectionChangedListener != null && cardItems != null) {
            int selectedCount = getSelectedCount();
            int totalCount = cardItems.size();
            selectionChangedListener.onSelectionChanged(selectedCount, totalCount);
        }
    }

    public void selectAll() {
        if (cardItems == null) return;
        
        for (StoryboardCardItem item : cardItems) {
            item.setSelected(true);
        }
        notifySelectionChanged();
    }

    public void setCardItems(List<StoryboardCardItem> items) {
        this.cardItems = items;
    }

    /**
     * Affects only the first tagged view found under rootView, which may be rootView itself if it
     * carries the tag.
     */
    public void setCheckboxVisible(ViewGroup rootView, boolean visible) {
        View checkbox = rootView.findViewWithTag("storyboard_checkbox_container");
        if (checkbox != null) {
            checkbox.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.selectionChangedListener = listener;
    }

    /**
     * Notifies so the listener can refresh with the current counts, even though no selection
     * changed.
     */
    public void setSelectMode(boolean enabled) {
        this.selectModeEnabled = enabled;
        notifySelectionChanged();
    }

    /**
     * A null card or item makes this a no-op. An existing tagged checkbox is removed first so that
     * rebinding the same card does not stack checkboxes. At density 2.0 this gives a 48px
     * container, placed 30px from the top and end edges, holding a 34px icon.
     */
    public void setupCheckboxForCard(ViewGroup cardView, StoryboardCardItem cardItem) {
        if (cardView == null || cardItem == null) return;

        View existingCheckbox = cardView.findViewWithTag("storyboard_checkbox_container");
        if (existingCheckbox != null) {
            cardView.removeView(existingCheckbox);
        }

        checkboxContainer = new FrameLayout(context);
        checkboxContainer.setTag("storyboard_checkbox_container");
        
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(dp2px(24), dp2px(24));
        containerParams.gravity = Gravity.TOP | Gravity.END;
        containerParams.topMargin = dp2px(15);
        containerParams.rightMargin = dp2px(15);
        checkboxContainer.setLayoutParams(containerParams);

        checkboxIcon = new ImageView(context);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(dp2px(17), dp2px(17));
        iconParams.gravity = Gravity.CENTER;
        checkboxIcon.setLayoutParams(iconParams);
        checkboxIcon.setImageResource(R.drawable.ic_confirm_mellow);

        checkboxContainer.addView(checkboxIcon);

        // Paints through the fields just assigned above, so the drawn state matches this card's
        // item.
        updateCheckboxState(cardItem.isSelected());

        // The lambda captures this card's item, so each checkbox toggles its own item even after
        // the fields point at a later card.
        checkboxContainer.setOnClickListener(v -> handleCheckboxClick(this, cardItem, v));

        cardView.addView(checkboxContainer);
        
        // Visibility comes from the mode at the moment the checkbox is built.
        checkboxContainer.setVisibility(selectModeEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * The clicked view is the checkbox container, a FrameLayout and therefore a ViewGroup.
     * findViewWithTag in updateCardCheckboxState matches the container itself, so the clicked
     * checkbox is repainted rather than the last one built. The other branch paints the
     * latest-built checkbox.
     */
    public static void handleCheckboxClick(StoryboardCardSelectorManager manager, StoryboardCardItem cardItem, View v) {
        boolean newSelectedState = !cardItem.isSelected();
        cardItem.setSelected(newSelectedState);
        if (v instanceof ViewGroup) {
            manager.updateCardCheckboxState((ViewGroup) v, newSelectedState);
        } else {
            manager.updateCheckboxState(newSelectedState);
        }
        manager.notifySelectionChanged();
    }

    /**
     * When selected, draws a solid oval in a fixed fill color with the icon shown. When
     * unselected, draws a transparent oval with a 2dp white ring and makes the icon INVISIBLE, so
     * it keeps its space. A fresh drawable is made on each call so checkboxes never share a
     * background. Nothing happens unless the tagged view is a FrameLayout.
     */
    public void updateCardCheckboxState(ViewGroup cardView, boolean selected) {
        View checkboxContainer = cardView.findViewWithTag("storyboard_checkbox_container");
        if (checkboxContainer instanceof FrameLayout) {
            GradientDrawable checkboxBackground = new GradientDrawable();
            checkboxBackground.setShape(GradientDrawable.OVAL);
            
            ImageView icon = null;
            FrameLayout frameLayout = (FrameLayout) checkboxContainer;
            // The icon is taken only from the first child; with any other layout it stays null and
            // only the background changes.
            if (frameLayout.getChildCount() > 0) {
                View firstChild = frameLayout.getChildAt(0);
                if (firstChild instanceof ImageView) {
                    icon = (ImageView) firstChild;
                }
            }
            
            if (selected) {
                checkboxBackground.setColor(Color.parseColor("#8369E8"));
                if (icon != null) {
                    icon.setVisibility(View.VISIBLE);
                }
            } else {
                checkboxBackground.setStroke(dp2px(2), Color.WHITE);
                checkboxBackground.setColor(Color.TRANSPARENT);
                if (icon != null) {
                    icon.setVisibility(View.INVISIBLE);
                }
            }
            checkboxContainer.setBackground(checkboxBackground);
        }
    }

    /**
     * Paints the same way as updateCardCheckboxState, but on the latest-built checkbox fields, and
     * returns early before any checkbox exists.
     */
    public void updateCheckboxState(boolean selected) {
        if (checkboxContainer == null) return;

        GradientDrawable checkboxBackground = new GradientDrawable();
        checkboxBackground.setShape(GradientDrawable.OVAL);
        
        if (selected) {
            checkboxBackground.setColor(Color.parseColor("#8369E8"));
            checkboxIcon.setVisibility(View.VISIBLE);
        } else {
            checkboxBackground.setStroke(dp2px(2), Color.WHITE);
            checkboxBackground.setColor(Color.TRANSPARENT);
            checkboxIcon.setVisibility(View.INVISIBLE);
        }
        
        checkboxContainer.setBackground(checkboxBackground);
    }
}
