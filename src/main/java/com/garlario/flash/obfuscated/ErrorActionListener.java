package com.garlario.flash.obfuscated;

import android.view.View;

import com.garlario.flashai.error.ErrorHandler;

/**
 * The action button of ErrorHandler's snackbars: kind 0 opens the network settings, 1 the login
 * after an API error, 2 the login after an HTTP 401.
 */
public final class ErrorActionListener implements View.OnClickListener {
    public final ErrorHandler handler;
    public final int kind;

    public ErrorActionListener(ErrorHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ErrorHandler.onNetworkSettingsClick(handler, view);
                return;
            case 1:
                ErrorHandler.onApiLoginClick(handler, view);
                return;
            default:
                ErrorHandler.onHttpLoginClick(handler, view);
                return;
        }
    }
}
