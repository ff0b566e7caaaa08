package com.garlario.flash.obfuscated;

import android.view.View;

import com.garlario.flashai.ui.activity.SettingsActivity;

public final class SettingsClickListener2 implements View.OnClickListener {
	public final int mode;
	public final PaymentCallback settingValue;
	public final SettingsAdapter host;
	public final SettingLabel settingLabel;


	public SettingsClickListener2(SettingsAdapter host, PaymentCallback settingValue, SettingLabel settingLabel, int mode) {
		this.mode = mode;
		this.host = host;
		this.settingValue = settingValue;
		this.settingLabel = settingLabel;
	}

	@Override
	public final void onClick(View v) {
		// Both branches make the same call. Every mode passes the row's payMethod and title to
		// SettingsActivity.handleSettingsClick.
		switch (mode){
			case 0:
				SettingsActivity.handleSettingsClick(
						host.activity, settingValue.payMethod, settingLabel.label);
				return;
			default:
				SettingsActivity.handleSettingsClick(
						host.activity, settingValue.payMethod, settingLabel.label);
				return;
		}
	}
}
