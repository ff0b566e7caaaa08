/*
 * Runnable that acts on a Toolbar: action type 0 collapses its expanded action view, and any other
 * type, for example 1, invalidates its menu so it is rebuilt.
 */
package com.garlario.flash.obfuscated;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarAction implements Runnable
{
    public final int actionType;
    public final Toolbar toolbar;

    public ToolbarAction(final Toolbar toolbar, final int actionType) {
        super();
        this.actionType = actionType;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0: {
                this.toolbar.collapseActionView();
                return;
            }
            default: {
                this.toolbar.invalidateMenu();
                return;
            }
        }
    }
}
