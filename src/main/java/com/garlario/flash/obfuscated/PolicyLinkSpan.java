/*
 * Clickable text span for the privacy policy screen. When tapped, kind 0 opens the user service
 * agreement page and any other kind opens the privacy policy page, each through the activity's
 * openWebPage. Either kind is drawn in the same fixed colour with no underline.
 */
package com.garlario.flash.obfuscated;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garlario.flashai.ui.activity.PrivacyPolicyActivity;

/**
 * 可点击的链接Span
 */
public final class PolicyLinkSpan extends ClickableSpan {
    public final int kind;
    public final PrivacyPolicyActivity activity;

    public PolicyLinkSpan(PrivacyPolicyActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The second argument is the title string, meaning User Agreement.
                activity.openWebPage("https://www.app-site.example/UserServiceAgreement.html", "用户协议");
                return;
            default:
                // The second argument is the title string, meaning Privacy Policy.
                activity.openWebPage("https://www.app-site.example/PrivacyPolicy.html", "隐私政策");
                return;
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // Both branches do the same thing, so kind has no effect on how the link looks.
        switch (kind) {
            case 0:
                // super runs first so that the colour and underline it applies are then overridden
                // by the two calls below.
                super.updateDrawState(textPaint);
                textPaint.setColor(Color.parseColor("#FF9C7EFF"));
                textPaint.setUnderlineText(false);
                return;
            default:
                super.updateDrawState(textPaint);
                textPaint.setColor(Color.parseColor("#FF9C7EFF"));
                textPaint.setUnderlineText(false);
                return;
        }
    }
}
