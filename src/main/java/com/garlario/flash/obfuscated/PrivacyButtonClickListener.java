package com.garlario.flash.obfuscated;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.ui.activity.PrivacyPolicyActivity;

/**
 * The consent card's buttons. Kind 0 (agree) stores app_settings/privacy_agreed, which
 * PrivacyPolicyActivity and FlashDreamApplication read, starts the OAID step and opens MainActivity; kind 1 (disagree)
 * leaves without storing anything.
 */
public final class PrivacyButtonClickListener implements View.OnClickListener {
    public final PrivacyPolicyActivity activity;
    public final int kind;

    public PrivacyButtonClickListener(PrivacyPolicyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                        .putBoolean("privacy_agreed", true).apply();
                // The OAID step that FlashDreamApplication starts when consent is already stored
                // (it sets pendingLogin, which device registration waits for) starts on consent too.
                new Thread(new DispatchTask(activity.getApplication(), 15), "OAIDInitThread").start();
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            default:
                activity.finish();
                return;
        }
    }
}
