/*
 * Click listener for the web view screen that passes every click to the activity's onBackPressed,
 * so the button acts like the back action; the mode value does not change the result.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

import com.garlario.flashai.ui.activity.WebViewActivity;

public final class WebViewBackClickListener implements View.OnClickListener {
	public final int mode;
	public final WebViewActivity activity;

	public WebViewBackClickListener(WebViewActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (this.mode) {
		case 0:
			this.activity.onBackPressed();
			break;
		default:
			this.activity.onBackPressed();
		}

	}
}
