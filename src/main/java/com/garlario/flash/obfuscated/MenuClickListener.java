/*
 * One click listener for three cases chosen by kind: a banner item click, a bottom-navigation item
 * click and a font picked from a list. The fields owner, item and position hold the host, the
 * clicked entry and its index for whichever case was built. In the font case the adapter's
 * selected font is replaced, the new and old rows are both redrawn, and the adapter's selection
 * listener is told of the choice.
 */
package com.garlario.flash.obfuscated;

import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnBannerListener;
import com.garlario.flashai.view.CustomBottomNavigationView;

import java.util.ArrayList;

public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;
    public final int position;

    /**
     * Arguments are stored shifted: adapter becomes owner, the second argument becomes item, the
     * third becomes position, and the fourth picks the kind.
     */
    public MenuClickListener(RecyclerView.Adapter adapter, Object owner, int item, int position) {
        this.kind = position;
        this.owner = adapter;
        this.item = owner;
        this.position = item;
    }

    public MenuClickListener(CustomBottomNavigationView bottomNavigationView, int menuItemId, MenuItem menuItem) {
        // This constructor always builds the bottom-navigation case.
        this.kind = 1;
        this.owner = bottomNavigationView;
        this.position = menuItemId;
        this.item = menuItem;
    }

    @Override
    public final void onClick(View view) {
        // Kinds other than 0 and 1 are handled as the font case.
        switch (this.kind) {
            case 0:
                // The banner library's item click: its adapter hands the item and position to its
                // OnBannerListener, which it keeps private (no public getter in banner 2.2.3).
                try {
                    java.lang.reflect.Field field = BannerAdapter.class.getDeclaredField("mOnBannerListener");
                    field.setAccessible(true);
                    OnBannerListener listener = (OnBannerListener) field.get(this.owner);
                    if (listener != null) {
                        listener.OnBannerClick(this.item, this.position);
                    }
                } catch (ReflectiveOperationException e) {
                    // A reflection failure is swallowed, so the click has no effect.
                    e.getMessage();
                }
                break;
            case 1:
                CustomBottomNavigationView.dispatchItemClick((CustomBottomNavigationView) this.owner, this.position, (MenuItem) this.item, view);
                break;
            default:
                // The item must be a StringPair2 whose first value is the font name, and the owner
                // a FontListAdapter.
                String font = ((StringPair2) this.item).first;
                int position = this.position;
                FontListAdapter adapter = (FontListAdapter) this.owner;
                ArrayList fonts = adapter.items;
                try {
                    String oldSelected = adapter.selectedFont;
                    adapter.selectedFont = font;

                    // The clicked row is redrawn at the position stored when the listener was
                    // built, not at the holder's current position.
                    adapter.notifyItemChanged(position);

                    // The previous row is found by a linear search on font names: selecting B
                    // after A redraws B's row, then A's; no earlier selection, or a name no longer
                    // listed, skips this.
                    if (oldSelected != null) {
                        int oldPosition = -1;
                        for (int i = 0; i < fonts.size(); i++) {
                            if (((StringPair2) fonts.get(i)).first.equals(oldSelected)) {
                                oldPosition = i;
                                break;
                            }
                        }
                        if (oldPosition != -1) {
                            adapter.notifyItemChanged(oldPosition);
                        }
                    }

                    // The callback is the target stored in the adapter's MultiEventAdapter, which
                    // must be a FontSelectCallback.
                    MultiEventAdapter multiEventAdapter = adapter.selectionListener;
                    if (multiEventAdapter != null) {
                        FontSelectCallback fontSelectCallback = (FontSelectCallback) multiEventAdapter.target;
                        try {
                            fontSelectCallback.onFontSelected(font);
                        } catch (Exception e) {
                            // A failing callback is swallowed, so the selection change already
                            // made stays in place.
                            e.getMessage();
                        }
                    }
                } catch (Exception e) {
                    // Any other exception in this branch is caught here and ignored.
                    e.getMessage();
                }
                break;
        }
    }
}
