/*
 * Click handler that passes its inspiration item to the owning adapter's clickListener. All four
 * modes behave the same way: if the adapter's clickListener is set, its onItemClick receives the
 * item, and otherwise the click is ignored.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

import com.garlario.flashai.model.inspiration.InspirationItem;

public final class InspirationClickListener implements View.OnClickListener {
    public final int mode;
    public final InspirationAdapter owner;
    public final InspirationItem item;



    public InspirationClickListener(InspirationAdapter inspirationAdapter, InspirationItem inspirationItem, int i, int i2) {
        this.mode = i2;
        this.owner = inspirationAdapter;
        this.item = inspirationItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                InspirationAdapter inspirationAdapter = this.owner;
                // The listener is read at click time, not at construction, so a listener set on
                // the adapter after this object was created is still used.
                AdapterHolder adapterHolder = inspirationAdapter.clickListener;
                if (adapterHolder != null) {
                    adapterHolder.onItemClick(this.item);
                    return;
                }
                return;
            case 1:
                AdapterHolder adapterHolder2 = this.owner.clickListener;
                if(adapterHolder2!= null) {
                    adapterHolder2.onItemClick(this.item);
                    return;
                }
                return;
            case 2:
                AdapterHolder adapterHolder3 = this.owner.clickListener;
                if(adapterHolder3!= null) {
                    adapterHolder3.onItemClick(this.item);
                    return;
                }
                return;
            default:
                AdapterHolder adapterHolder4 = this.owner.clickListener;
                if(adapterHolder4!= null) {
                    adapterHolder4.onItemClick(this.item);
                    return;
                }
                return;
        }
    }
}
