/*
 * A click listener whose type code picks its action. Type 1 hands the clicked view to the error
 * handler's dismiss handling.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

import com.garlario.flashai.error.ErrorHandler;
import com.garlario.flashai.ui.fragment.HomeFragment;

public final class ErrorClickListener implements View.OnClickListener {

    public final int type;

    public ErrorClickListener(int i2) {
        this.type = i2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                break;
            case 1:
                ErrorHandler.onDismissClick(view);
                break;
            default:
                boolean active = HomeFragment.dataLoaded;
                return;
        }
    }

}
