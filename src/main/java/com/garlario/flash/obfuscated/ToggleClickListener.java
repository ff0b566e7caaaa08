/*
 * Click listener that writes a shared flag and refreshes two image views through
 * ResultFactory.updateSelection. Mode 0 sets the flag to true, and any other mode sets it to
 * false. The flag is the first slot of an array, so whoever holds that same array sees the change.
 */
package com.garlario.flash.obfuscated;

import android.view.View;
import android.widget.ImageView;

public final class ToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final boolean[] state;
    public final ImageView primaryView;
    public final ImageView secondaryView;

    public ToggleClickListener(boolean[] zArr, ImageView imageView, ImageView imageView2, int i) {
        this.mode = i;
        this.state = zArr;
        this.primaryView = imageView;
        this.secondaryView = imageView2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.state[0] = true;
                ResultFactory.updateSelection(this.primaryView, this.secondaryView, true);
                return;
            default:
                this.state[0] = false;
                ResultFactory.updateSelection(this.primaryView, this.secondaryView, false);
                return;
        }
    }
}
