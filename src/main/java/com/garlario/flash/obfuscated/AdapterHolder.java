/*
 * Turns a click on a category page's card into a TemplateExplorerActivity start, carrying the
 * card's id.
 */
package com.garlario.flash.obfuscated;

import android.content.Intent;

import com.garlario.flashai.model.inspiration.InspirationItem;
import com.garlario.flashai.ui.activity.TemplateExplorerActivity;

/** Click listener of a category page's cards: a card opens its template. */
public final class AdapterHolder {
    public final InspirationCategoryFragment fragment;

    public AdapterHolder(InspirationCategoryFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(InspirationItem item) {
        // The id goes under "template_id", the key the explorer screen reads, and the screen is
        // started through the fragment.
        Intent intent = new Intent(fragment.getActivity(), TemplateExplorerActivity.class);
        intent.putExtra("template_id", item.getId());
        fragment.startActivity(intent);
    }
}
